package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Part of the stand-in backend server (see StubServer).
 * The two outside services the app reaches through string resources: POS management below /pf
 * (pf_Url = HOST + "/pf") and the nearby-merchant coupon service below /pos (pos_url = HOST +
 * "/pos"), whose forms carry sign = Base64(md5 of the sorted "k=v&…&key=<key>" text).
 */
class PartnerService {
    private static final int PAGE_SIZE = 10;

    private final Store s;

    PartnerService(Store store) {
        s = store;
    }

    JsonObject handle(String path, Map<String, String> form) {
        synchronized (s) {
            switch (path) {
                case "/pf/app/mchtNo":
                    return merchantStatus(form);
                case "/pf/app/bindMachine":
                    return bind(form);
                case "/pf/app/unBindMachine":
                    return unbind(form);
                case "/pos/nearby/queryMerchant":
                    return nearby(form);
                case "/pos/nearby/getGift":
                    return gift(form);
                case "/pos/coupon/list":
                    return coupons(form, false);
                case "/pos/coupon/record":
                    return coupons(form, true);
                default:
                    return null;
            }
        }
    }

    private static String f(Map<String, String> form, String... keys) {
        for (String k : keys) {
            String v = form.get(k);
            if (v != null) {
                return v.trim();
            }
        }
        return "";
    }

    // ---- POS management (/pf) -----------------------------------------------------------

    private static JsonObject pf(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    private JsonObject pfUser(Map<String, String> form) {
        return s.user(f(form, "mchtNo", "MchtNo", "merchantNo", "MerchantNo", "userId"));
    }

    /** The SN of the form: a known key, else any value that is the SN of a terminal. */
    private JsonObject machineOf(Map<String, String> form) {
        String sn = f(form, "sn", "SN", "snNo", "SnNo", "machineNo", "MachineNumber", "devices", "termSn");
        for (JsonObject m : Store.objects(s.list("machines"))) {
            String number = Store.str(m, "MachineNumber");
            if (number.equalsIgnoreCase(sn) || (sn.isEmpty() && form.containsValue(number))) {
                return m;
            }
        }
        return null;
    }

    private static JsonObject binding(JsonObject user) {
        JsonObject b = Store.obj(user, "PosBinding");
        if (b == null) {
            b = new JsonObject();
            b.addProperty("STATUS", "0");
            b.addProperty("THRID_MCHT_NO", "");
            b.addProperty("THRID_MCHT_KEY", "");
            user.add("PosBinding", b);
        }
        return b;
    }

    private JsonObject merchantStatus(Map<String, String> form) {
        JsonObject user = pfUser(form);
        if (user == null) {
            return pf("404", "商户不存在，请先完成进件");
        }
        if (Store.merchant(user).get("CheckState").getAsInt() != 2) {
            return pf("200", "商户尚未通过实名认证");
        }
        JsonObject b = binding(user);
        if (!Store.str(b, "SETTLE_IN").isEmpty()) {
            return pf("300", Store.str(b, "SETTLE_IN"));
        }
        JsonObject o = pf("200", "");
        o.addProperty("status", Store.str(b, "STATUS"));
        o.addProperty("thridMchtKey", Store.str(b, "THRID_MCHT_KEY"));
        return o;
    }

    private JsonObject bind(Map<String, String> form) {
        JsonObject user = pfUser(form);
        if (user == null) {
            return pf("404", "商户不存在");
        }
        if (Store.merchant(user).get("CheckState").getAsInt() != 2) {
            return pf("500", "该商户不是开通状态");
        }
        JsonObject m = machineOf(form);
        if (m == null) {
            return pf("500", "机具SN不存在");
        }
        JsonObject b = binding(user);
        if ("1".equals(Store.str(b, "STATUS"))) {
            return pf("500", "已绑定机具，请先解绑");
        }
        String bound = Store.str(m, "BoundMerchant");
        if (!bound.isEmpty() && !bound.equals(Store.no(user))) {
            return pf("500", "该机具已被其他商户绑定");
        }
        m.addProperty("BoundMerchant", Store.no(user));
        b.addProperty("STATUS", "1");
        b.addProperty("THRID_MCHT_KEY", Store.str(m, "MachineNumber"));
        if (Store.str(b, "THRID_MCHT_NO").isEmpty()) {
            b.addProperty("THRID_MCHT_NO", "C3" + Store.no(user).substring(2));
        }
        return pf("200", "绑定成功");
    }

    private JsonObject unbind(Map<String, String> form) {
        JsonObject user = pfUser(form);
        if (user == null) {
            return pf("404", "商户不存在");
        }
        JsonObject b = binding(user);
        JsonObject m = machineOf(form);
        if (m == null || !"1".equals(Store.str(b, "STATUS"))
                || !Store.str(m, "MachineNumber").equalsIgnoreCase(Store.str(b, "THRID_MCHT_KEY"))) {
            return pf("500", "该机具未与本商户绑定");
        }
        m.addProperty("BoundMerchant", "");
        b.addProperty("STATUS", "0");
        b.addProperty("THRID_MCHT_KEY", "");
        return pf("200", "解绑成功");
    }

    // ---- coupon service (/pos) -------------------------------------------------------------

    private static JsonObject coupon(int code, String error, JsonArray data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("errorMessage", error);
        o.add("data", data == null ? new JsonArray() : data);
        return o;
    }

    /** Null when sign, institution number and customer number are right, else the refusal. */
    private JsonObject refuse(Map<String, String> form) {
        JsonObject config = s.root.getAsJsonObject("couponService");
        Map<String, String> sorted = new TreeMap<>(form);
        sorted.remove("sign");
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            text.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        text.append("key=").append(Store.str(config, "key"));
        String sign = Base64.getEncoder().encodeToString(StubServer.md5(text.toString()).getBytes(StandardCharsets.UTF_8));
        if (!sign.equals(f(form, "sign"))) {
            return coupon(0, "签名错误", null);
        }
        if (!Store.str(config, "aNo").equals(f(form, "aNo"))) {
            return coupon(0, "机构号错误", null);
        }
        if (customer(f(form, "customerNo")) == null) {
            return coupon(0, "客户号不存在", null);
        }
        return null;
    }

    private JsonObject customer(String customerNo) {
        for (JsonObject u : s.users()) {
            JsonObject b = Store.obj(u, "PosBinding");
            if (b != null && !customerNo.isEmpty() && Store.str(b, "THRID_MCHT_NO").equals(customerNo)) {
                return u;
            }
        }
        return null;
    }

    private List<JsonObject> couponsOf(String customerNo) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : Store.objects(s.list("coupons"))) {
            if (Store.str(c, "customerNo").equals(customerNo)) {
                out.add(c);
            }
        }
        return out;
    }

    private static boolean usable(JsonObject c) {
        return "0".equals(Store.str(c, "fStatus")) && Store.str(c, "expiredDate").compareTo(Store.today()) >= 0;
    }

    private static int pageNum(Map<String, String> form) {
        try {
            return Math.max(1, Integer.parseInt(f(form, "pageNum")));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private JsonObject nearby(Map<String, String> form) {
        JsonObject refused = refuse(form);
        if (refused != null) {
            return refused;
        }
        String customerNo = f(form, "customerNo");
        String city = f(form, "city");
        String type = f(form, "type");
        String name = f(form, "name");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : Store.objects(s.list("couponMerchants"))) {
            String mCity = Store.str(m, "fCity");
            if ((city.isEmpty() || mCity.contains(city) || city.contains(mCity))
                    && (type.isEmpty() || type.equals("全部") || type.equals(Store.str(m, "industry")))
                    && (name.isEmpty() || Store.str(m, "fMerchantName").contains(name))) {
                JsonObject r = Store.pick(m, "fMerchantName", "expiredDate", "fMccCode", "fCity", "fCupsId");
                boolean held = false;
                for (JsonObject c : couponsOf(customerNo)) {
                    held |= usable(c) && Store.str(c, "fDestCupsid").equals(Store.str(m, "fCupsId"));
                }
                r.addProperty("isSelected", held);
                rows.add(r);
            }
        }
        return coupon(1, "", Store.page(rows, pageNum(form), PAGE_SIZE));
    }

    private JsonObject gift(Map<String, String> form) {
        JsonObject refused = refuse(form);
        if (refused != null) {
            return refused;
        }
        String customerNo = f(form, "customerNo");
        for (JsonObject m : Store.objects(s.list("couponMerchants"))) {
            if (!Store.str(m, "fCupsId").equals(f(form, "cupsId"))) {
                continue;
            }
            for (JsonObject c : couponsOf(customerNo)) {
                if (usable(c) && Store.str(c, "fDestCupsid").equals(Store.str(m, "fCupsId"))) {
                    return coupon(0, "您已领取过该商户的优惠券", null);
                }
            }
            JsonObject c = new JsonObject();
            c.addProperty("customerNo", customerNo);
            c.addProperty("expiredDate", Store.str(m, "expiredDate"));
            c.addProperty("fStatus", "0");
            c.addProperty("fDestCupsid", Store.str(m, "fCupsId"));
            c.addProperty("fUpdateTime", Store.now());
            c.addProperty("fDestMcc", Store.str(m, "fMccCode"));
            c.addProperty("fDestMercahntName", Store.str(m, "fMerchantName"));
            c.addProperty("fDestCity", Store.str(m, "fCity"));
            s.list("coupons").add(c);
            return coupon(1, "", null);
        }
        return coupon(0, "商户不存在", null);
    }

    /** Usable coupons, or (record) every coupon claimed, those no longer usable with fStatus "FALSE". */
    private JsonObject coupons(Map<String, String> form, boolean record) {
        JsonObject refused = refuse(form);
        if (refused != null) {
            return refused;
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : couponsOf(f(form, "customerNo"))) {
            if (record || usable(c)) {
                JsonObject r = Store.pick(c, "expiredDate", "fDestCupsid", "fDestMcc", "fDestMercahntName", "fDestCity");
                // The app reads fStatus "TRUE" as in use and fUpdateTime as epoch milliseconds.
                r.addProperty("fStatus", usable(c) ? "TRUE" : "FALSE");
                r.addProperty("fUpdateTime", String.valueOf(java.time.LocalDateTime.parse(Store.str(c, "fUpdateTime"), Store.TIME)
                        .atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()));
                rows.add(r);
            }
        }
        rows.sort((a, b) -> Long.compare(Long.parseLong(Store.str(b, "fUpdateTime")), Long.parseLong(Store.str(a, "fUpdateTime"))));
        return coupon(1, "", Store.page(rows, pageNum(form), PAGE_SIZE));
    }
}
