package stubserver;

import com.brivolix.huixinfu.config.UrlConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the stand-in backend server (see StubServer).
 * The server's data, loaded once from data.json and changed in memory only, with the lookups and
 * reply helpers the action classes share. "{HOST}" in the file becomes UrlConfig.HOST and
 * "{D-n}" becomes the date n days before today (yyyy-MM-dd), so dated rows stay current.
 */
class Store {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final Random RANDOM = new Random();

    final JsonObject root;
    /** Uploaded images by path below PHOTO_URI. */
    final Map<String, byte[]> photos = new HashMap<>();
    /** phone -> {code, type, time} made by 1000. */
    private final Map<String, String[]> sms = new HashMap<>();

    Store(String text) {
        text = text.replace("{HOST}", UrlConfig.HOST);
        Matcher m = Pattern.compile("\\{D-(\\d+)\\}").matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(sb, LocalDate.now().minusDays(Integer.parseInt(m.group(1))).format(DAY));
        }
        m.appendTail(sb);
        root = new JsonParser().parse(sb.toString()).getAsJsonObject();
    }

    // ---- replies -------------------------------------------------------------------------

    static JsonObject reply(int result, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("nResul", result);
        o.addProperty("sMessage", message == null ? "" : message);
        o.add("Data", data == null ? new JsonPrimitive("") : data);
        return o;
    }

    /** Success with Data = the JSON text of data. */
    static JsonObject ok(JsonElement data) {
        return ok("", data);
    }

    static JsonObject ok(String message, JsonElement data) {
        return reply(1, message, new JsonPrimitive(GSON.toJson(data)));
    }

    /** Success with Data = a plain string. */
    static JsonObject okText(String message, String text) {
        return reply(1, message, new JsonPrimitive(text));
    }

    static JsonObject fail(String message) {
        return reply(0, message, null);
    }

    // ---- request fields ------------------------------------------------------------------

    static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) {
            return "";
        }
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The first of the keys that is present, or "". */
    static String any(JsonObject o, String... keys) {
        for (String k : keys) {
            if (o != null && o.has(k) && !o.get(k).isJsonNull()) {
                return str(o, k);
            }
        }
        return "";
    }

    static int num(JsonObject o, String key, int def) {
        try {
            return Integer.parseInt(str(o, key).trim());
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(str(o, key).trim());
            } catch (NumberFormatException e2) {
                return def;
            }
        }
    }

    static double dbl(JsonObject o, String key) {
        try {
            return Double.parseDouble(str(o, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonObject obj(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : null;
    }

    // ---- lists and paging ----------------------------------------------------------------

    JsonArray list(String name) {
        if (!root.has(name)) {
            root.add(name, new JsonArray());
        }
        return root.getAsJsonArray(name);
    }

    static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    static int pageCount(int total, int size) {
        return Math.max(1, (total + size - 1) / size);
    }

    static JsonArray page(List<JsonObject> all, int page, int size) {
        JsonArray out = new JsonArray();
        int from = Math.max(0, (page - 1) * size);
        for (int i = from; i < all.size() && i < from + size; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    static JsonArray arrayOf(List<JsonObject> all) {
        return page(all, 1, Integer.MAX_VALUE);
    }

    /** A copy of o with only the given keys (missing keys as ""). */
    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) {
            out.add(k, o.has(k) ? o.get(k) : new JsonPrimitive(""));
        }
        return out;
    }

    static String today() {
        return LocalDate.now().format(DAY);
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** The yyyy-MM-dd part of a date or date-time text. */
    static String day(String dateTime) {
        return dateTime.length() >= 10 ? dateTime.substring(0, 10) : dateTime;
    }

    /** True when the day of the text lies in [start, end]; an empty bound is open. */
    static boolean inRange(String dateTime, String start, String end) {
        String d = day(dateTime);
        return (start.isEmpty() || d.compareTo(start.trim()) >= 0) && (end.isEmpty() || d.compareTo(end.trim()) <= 0);
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    int nextId(String counter) {
        JsonObject ids = root.getAsJsonObject("nextIds");
        int id = ids.get(counter).getAsInt();
        ids.addProperty(counter, id + 1);
        return id;
    }

    String newOrderNo(String prefix) {
        return prefix + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + (1000 + RANDOM.nextInt(9000));
    }

    // ---- users ---------------------------------------------------------------------------

    List<JsonObject> users() {
        return objects(list("users"));
    }

    static JsonObject merchant(JsonObject user) {
        return user.getAsJsonObject("Merchant");
    }

    static String no(JsonObject user) {
        return str(merchant(user), "MerchantNo");
    }

    JsonObject user(String merchantNo) {
        for (JsonObject u : users()) {
            if (!merchantNo.isEmpty() && no(u).equalsIgnoreCase(merchantNo.trim())) {
                return u;
            }
        }
        return null;
    }

    JsonObject userByPhone(String phone) {
        for (JsonObject u : users()) {
            if (!phone.isEmpty() && str(merchant(u), "PhoneNumber").equals(phone.trim())) {
                return u;
            }
        }
        return null;
    }

    JsonObject userById(int id) {
        for (JsonObject u : users()) {
            if (merchant(u).get("ID").getAsInt() == id) {
                return u;
            }
        }
        return null;
    }

    /** Users whose RecommendNo is this merchant. */
    List<JsonObject> direct(String merchantNo) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : users()) {
            if (!merchantNo.isEmpty() && str(merchant(u), "RecommendNo").equals(merchantNo)) {
                out.add(u);
            }
        }
        return out;
    }

    /** Users recommended by this merchant's direct members. */
    List<JsonObject> indirect(String merchantNo) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : direct(merchantNo)) {
            out.addAll(direct(no(d)));
        }
        return out;
    }

    List<JsonObject> team(String merchantNo) {
        List<JsonObject> out = direct(merchantNo);
        out.addAll(indirect(merchantNo));
        return out;
    }

    /** 1 for a direct member of the agent, 2 for an indirect one, 0 otherwise. */
    int relation(String agentNo, JsonObject member) {
        String rec = str(merchant(member), "RecommendNo");
        if (rec.isEmpty()) {
            return 0;
        }
        if (rec.equals(agentNo)) {
            return 1;
        }
        JsonObject parent = user(rec);
        return parent != null && str(merchant(parent), "RecommendNo").equals(agentNo) ? 2 : 0;
    }

    /** POS trades of the members of agentNo's team. */
    List<JsonObject> teamTrades(String agentNo) {
        List<String> members = new ArrayList<>();
        for (JsonObject u : team(agentNo)) {
            members.add(no(u));
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : objects(list("posTrades"))) {
            if (members.contains(str(t, "MerchantNo"))) {
                out.add(t);
            }
        }
        return out;
    }

    /** Sum of TransMoney over the successful trades. */
    static double successSum(List<JsonObject> trades) {
        double total = 0;
        for (JsonObject t : trades) {
            if ("成功".equals(str(t, "OrderState"))) {
                total += dbl(t, "TransMoney");
            }
        }
        return Math.round(total * 100) / 100.0;
    }

    /** The name of an agent level from agentLevels, or "普通会员". */
    String levelName(int levelValue) {
        for (JsonObject l : objects(list("agentLevels"))) {
            if (l.get("LevelValue").getAsInt() == levelValue) {
                return str(l, "Name");
            }
        }
        return "普通会员";
    }

    // ---- SMS codes -----------------------------------------------------------------------

    String makeSmsCode(String phone, String type) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        sms.put(phone, new String[]{code, type, String.valueOf(System.currentTimeMillis())});
        return code;
    }

    String smsCode(String phone) {
        String[] s = sms.get(phone);
        return s == null ? null : s[0];
    }

    /** Checks a code made by 1000 for this phone (valid 10 minutes) and uses it up. */
    boolean useSmsCode(String phone, String code) {
        String[] s = sms.get(phone);
        if (s == null || code == null || !s[0].equals(code.trim())
                || System.currentTimeMillis() - Long.parseLong(s[2]) > 10 * 60 * 1000L) {
            return false;
        }
        sms.remove(phone);
        return true;
    }
}
