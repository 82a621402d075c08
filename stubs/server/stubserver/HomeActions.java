package stubserver;

import com.brivolix.huixinfu.config.UrlConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in backend server (see StubServer).
 * Home and configuration: version, notices, banners, service addresses, channels, levels, rates,
 * products and delivery addresses.
 */
class HomeActions {
    private final Store s;

    private HomeActions(Store store) {
        s = store;
    }

    static void register(Map<String, StubServer.Action> map, Store store) {
        HomeActions a = new HomeActions(store);
        map.put("1022", a::version);
        map.put("1028", a::notices);
        map.put("1069", a::markRead);
        map.put("1070", a::unreadCount);
        map.put("1076", a::newestNotice);
        map.put("1057", a::banners);
        map.put("1060", a::channels);
        map.put("1061", a::levels);
        map.put("1062", a::merchantRates);
        map.put("1102", a::levelRates);
        map.put("1090", a::managerUrl);
        map.put("1092", a::managerConfig);
        map.put("1098", a::products);
        map.put("1110", req -> Store.ok(store.root.get("serviceUrls")));
        map.put("1140", req -> Store.ok(store.root.get("privileges")));
        map.put("1154", a::taskCard);
        map.put("1155", req -> Store.ok(store.root.get("promoTexts")));
        map.put("1149", a::topUpUrl);
        map.put("1093", a::addAddress);
        map.put("1094", a::deleteAddress);
        map.put("1095", a::editAddress);
        map.put("1096", a::addresses);
        map.put("1097", a::defaultAddress);
    }

    private JsonObject version(JsonObject req) {
        JsonObject v = s.root.getAsJsonObject("version");
        JsonObject data = new JsonObject();
        data.add("versionNumberDection", v);
        if (Store.str(v, "VersionNumber").equals(Store.str(req, "VersionNumber").trim())) {
            return Store.ok("已是最新版本", data);
        }
        return Store.reply(2, "发现新版本" + Store.str(v, "VersionNumber"), new JsonPrimitive(Store.GSON.toJson(data)));
    }

    // ---- notices ---------------------------------------------------------------------------

    private List<JsonObject> noticesNewestFirst() {
        List<JsonObject> all = Store.objects(s.list("notices"));
        all.sort(Comparator.comparingInt((JsonObject n) -> n.get("SMSPushID").getAsInt()).reversed());
        return all;
    }

    private static boolean readBy(JsonObject notice, int userId) {
        for (JsonElement e : notice.getAsJsonArray("ReadBy")) {
            if (e.getAsInt() == userId) {
                return true;
            }
        }
        return false;
    }

    private JsonObject notices(JsonObject req) {
        JsonObject user = s.user(Store.str(req, "MerchantNo"));
        int userId = user == null ? -1 : Store.merchant(user).get("ID").getAsInt();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject n : noticesNewestFirst()) {
            JsonObject r = Store.pick(n, "SMSPushID", "MessTitle", "MessContent", "AddTime");
            r.addProperty("IsNotifyAll", readBy(n, userId) ? 0 : 1);
            rows.add(r);
        }
        int size = Math.max(1, Store.num(req, "PageSize", 10));
        JsonObject data = new JsonObject();
        data.add("smsPushDetail", Store.page(rows, Store.num(req, "CurPage", 1), size));
        data.addProperty("nPageCount", Store.pageCount(rows.size(), size));
        return Store.ok(data);
    }

    private JsonObject markRead(JsonObject req) {
        int userId = Store.num(req, "MerchantID", -1);
        int pushId = Store.num(req, "SMSPushID", -1);
        for (JsonObject n : Store.objects(s.list("notices"))) {
            if (n.get("SMSPushID").getAsInt() == pushId) {
                if (s.userById(userId) == null) {
                    return Store.fail("商户不存在");
                }
                if (!readBy(n, userId)) {
                    n.getAsJsonArray("ReadBy").add(userId);
                }
                return Store.okText("", "");
            }
        }
        return Store.fail("消息不存在");
    }

    private JsonObject unreadCount(JsonObject req) {
        JsonObject user = s.userById(Store.num(req, "ID", -1));
        if (user == null) {
            return Store.fail("商户不存在");
        }
        int id = Store.merchant(user).get("ID").getAsInt();
        int unread = 0;
        for (JsonObject n : Store.objects(s.list("notices"))) {
            if (!readBy(n, id)) {
                unread++;
            }
        }
        return Store.okText("", String.valueOf(unread));
    }

    private JsonObject newestNotice(JsonObject req) {
        List<JsonObject> all = noticesNewestFirst();
        if (all.isEmpty()) {
            return Store.fail("暂无公告");
        }
        return Store.ok(Store.pick(all.get(0), "SMSPushID", "MessTitle", "MessContent"));
    }

    // ---- home configuration --------------------------------------------------------------

    private JsonObject banners(JsonObject req) {
        int type = Store.num(req, "Type", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : Store.objects(s.list("banners"))) {
            if (b.get("Type").getAsInt() == type) {
                rows.add(b);
            }
        }
        return Store.ok(Store.arrayOf(rows));
    }

    private JsonObject channels(JsonObject req) {
        String payType = Store.str(req, "PayType").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : Store.objects(s.list("channels"))) {
            if (Store.str(c.getAsJsonObject("merchantPass"), "PayType").equals(payType)) {
                rows.add(c);
            }
        }
        if (rows.isEmpty()) {
            return Store.reply(1, "暂无可用通道", null);
        }
        return Store.ok(Store.arrayOf(rows));
    }

    private JsonObject levels(JsonObject req) {
        int type = Store.num(req, "LeaveType", 3);
        return Store.ok(s.list(type == 4 ? "vipLevels" : "agentLevels"));
    }

    private JsonArray rates(int level) {
        JsonArray out = new JsonArray();
        for (JsonObject r : Store.objects(s.list("rates"))) {
            JsonObject row = r.deepCopy();
            JsonObject discounts = (JsonObject) row.remove("Discounts");
            String key = discounts.has(String.valueOf(level)) ? String.valueOf(level) : "0";
            row.add("Channel_Discount", discounts.get(key));
            out.add(row);
        }
        return out;
    }

    private JsonObject merchantRates(JsonObject req) {
        JsonObject user = s.user(Store.str(req, "MerchantNo"));
        if (user == null) {
            return Store.fail("商户不存在");
        }
        return Store.ok(rates(Store.merchant(user).get("LevelValue").getAsInt()));
    }

    private JsonObject levelRates(JsonObject req) {
        return Store.ok(rates(Store.num(req, "Leave", 0)));
    }

    private JsonObject managerUrl(JsonObject req) {
        String phone = Store.str(req, "Phone").trim();
        if (s.userByPhone(phone) == null) {
            return Store.fail("用户不存在");
        }
        return Store.okText("", UrlConfig.HOST + "/web/manager?phone=" + phone);
    }

    /** The task card (1154, a free code: the first commit names none): held by agents only. */
    private JsonObject taskCard(JsonObject req) {
        JsonObject user = s.user(Store.str(req, "MerchantNo"));
        if (user == null) {
            return Store.fail("商户不存在");
        }
        if (!"true".equals(Store.str(Store.merchant(user), "bIsAgent"))) {
            return Store.reply(-1, "您还不是代理", null);
        }
        return Store.okText("", "");
    }

    private JsonObject managerConfig(JsonObject req) {
        return Store.ok(s.list("managerConfig"));
    }

    private JsonObject products(JsonObject req) {
        JsonObject data = s.root.getAsJsonObject("productPage").deepCopy();
        data.add("_list", s.list("products"));
        return Store.ok(data);
    }

    private JsonObject topUpUrl(JsonObject req) {
        JsonObject user = s.user(Store.str(req, "MerchantNo"));
        if (user == null) {
            return Store.fail("商户不存在");
        }
        return Store.okText("", UrlConfig.HOST + "/web/topup?mchtNo=" + Store.no(user));
    }

    // ---- delivery addresses --------------------------------------------------------------

    private List<JsonObject> addressesOf(String merchantNo) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : Store.objects(s.list("addresses"))) {
            if (Store.str(a, "MerchantNo").equals(merchantNo)) {
                out.add(a);
            }
        }
        return out;
    }

    private JsonObject address(String id) {
        for (JsonObject a : Store.objects(s.list("addresses"))) {
            if (Store.str(a, "ID").equals(id.trim())) {
                return a;
            }
        }
        return null;
    }

    private static String checkAddress(JsonObject in) {
        if (Store.str(in, "Name").trim().isEmpty()) {
            return "请输入收货人";
        }
        if (!Store.str(in, "PhoneNumber").trim().matches("1\\d{10}")) {
            return "手机号码格式不正确";
        }
        if (Store.str(in, "DetailAdress").trim().isEmpty()) {
            return "请输入详细地址";
        }
        return null;
    }

    private static void copyAddress(JsonObject in, JsonObject a) {
        for (String k : new String[]{"ProviceName", "CityName", "DetailAdress", "AreaName", "ZipCode", "PhoneNumber", "Name"}) {
            a.addProperty(k, Store.str(in, k).trim());
        }
    }

    private JsonObject addAddress(JsonObject req) {
        JsonObject in = Store.obj(req, "MerchantAdress");
        JsonObject user = s.user(Store.str(in, "MerchantNo"));
        if (user == null) {
            return Store.fail("商户不存在");
        }
        String error = checkAddress(in);
        if (error != null) {
            return Store.fail(error);
        }
        JsonObject a = new JsonObject();
        a.addProperty("ID", String.valueOf(s.nextId("address")));
        a.addProperty("MerchantNo", Store.no(user));
        copyAddress(in, a);
        a.addProperty("IsShow", "true");
        a.addProperty("IsDefault", addressesOf(Store.no(user)).isEmpty() ? "1" : "0");
        s.list("addresses").add(a);
        return Store.okText("添加成功", "");
    }

    private JsonObject editAddress(JsonObject req) {
        JsonObject in = Store.obj(req, "MerchantAdress");
        JsonObject a = address(Store.str(in, "ID"));
        if (a == null) {
            return Store.fail("地址不存在");
        }
        String error = checkAddress(in);
        if (error != null) {
            return Store.fail(error);
        }
        copyAddress(in, a);
        return Store.okText("修改成功", "");
    }

    private JsonObject deleteAddress(JsonObject req) {
        JsonObject a = address(Store.str(req, "ID"));
        if (a == null) {
            return Store.fail("地址不存在");
        }
        s.list("addresses").remove(a);
        List<JsonObject> rest = addressesOf(Store.str(a, "MerchantNo"));
        if ("1".equals(Store.str(a, "IsDefault")) && !rest.isEmpty()) {
            rest.get(0).addProperty("IsDefault", "1");
        }
        return Store.okText("删除成功", "");
    }

    private JsonObject addresses(JsonObject req) {
        return Store.ok(Store.arrayOf(addressesOf(Store.str(req, "MerchantNo"))));
    }

    private JsonObject defaultAddress(JsonObject req) {
        JsonObject a = address(Store.str(req, "ID"));
        if (a == null || !Store.str(a, "MerchantNo").equals(Store.str(req, "MerchantNo"))) {
            return Store.fail("地址不存在");
        }
        for (JsonObject other : addressesOf(Store.str(a, "MerchantNo"))) {
            other.addProperty("IsDefault", other == a ? "1" : "0");
        }
        return Store.okText("设置成功", "");
    }
}
