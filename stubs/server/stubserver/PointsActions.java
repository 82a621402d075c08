package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in backend server (see StubServer).
 * Red packets, daily sign-in and points (惠心券): lists, claiming, signing, exchanging.
 */
class PointsActions {
    private static final String[] WEEK = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
    /** Points per yuan when points are turned into money (1145). */
    private static final int POINTS_PER_YUAN = 100;

    private final Store s;

    private PointsActions(Store store) {
        s = store;
    }

    static void register(Map<String, StubServer.Action> map, Store store) {
        PointsActions a = new PointsActions(store);
        map.put("1103", a::tasks);
        map.put("1104", a::claim);
        map.put("1105", a::myPackets);
        map.put("1114", a::signCalendar);
        map.put("1115", a::sign);
        map.put("1116", a::pointRecords);
        map.put("1117", a::exchange);
        map.put("1145", a::toMoney);
    }

    private static boolean claimedBy(JsonObject packet, String no) {
        for (JsonElement e : packet.getAsJsonArray("ClaimedBy")) {
            if (e.getAsString().equals(no)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject tasks(JsonObject req) {
        String no = Store.str(req, "MerchantNo");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : Store.objects(s.list("taskPackets"))) {
            JsonObject r = Store.pick(p, "Id", "Money", "AddTime", "EndTime");
            r.addProperty("Receive", claimedBy(p, no) ? "1" : "0");
            rows.add(r);
        }
        rows.sort(Comparator.comparing((JsonObject r) -> Store.str(r, "AddTime")).reversed());
        int size = Math.max(1, Store.num(req, "PageSize", 10));
        JsonObject data = new JsonObject();
        data.addProperty("pageCount", Store.pageCount(rows.size(), size));
        data.add("data", Store.page(rows, Store.num(req, "CurPage", 1), size));
        return Store.ok(data);
    }

    private JsonObject claim(JsonObject req) {
        JsonObject user = s.user(Store.str(req, "MerchantNo"));
        if (user == null) {
            return Store.fail("商户不存在");
        }
        for (JsonObject p : Store.objects(s.list("taskPackets"))) {
            if (!Store.str(p, "Id").equals(Store.str(req, "RedId").trim())) {
                continue;
            }
            if (claimedBy(p, Store.no(user))) {
                return Store.fail("您已领取过该红包");
            }
            if (Store.day(Store.str(p, "EndTime")).compareTo(Store.today()) < 0) {
                return Store.fail("红包已过期");
            }
            p.getAsJsonArray("ClaimedBy").add(Store.no(user));
            JsonObject r = new JsonObject();
            r.addProperty("MerchantNo", Store.no(user));
            r.addProperty("ReceiveTime", Store.now());
            r.addProperty("Money", Store.str(p, "Money"));
            r.addProperty("Name", "任务红包");
            r.addProperty("State", "-1");
            s.list("packetRecords").add(r);
            JsonObject w = user.getAsJsonObject("Wallet").getAsJsonObject("1");
            w.addProperty("balance", Math.round((w.get("balance").getAsDouble() + Store.dbl(p, "Money")) * 100) / 100.0);
            return Store.okText("领取成功，" + Store.str(p, "Money") + "元已存入余额", "");
        }
        return Store.fail("红包不存在");
    }

    private JsonObject myPackets(JsonObject req) {
        String no = Store.str(req, "MerchantNo");
        String state = Store.str(req, "State").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : Store.objects(s.list("packetRecords"))) {
            if (Store.str(r, "MerchantNo").equals(no) && Store.str(r, "State").equals(state)) {
                rows.add(r);
            }
        }
        rows.sort(Comparator.comparing((JsonObject r) -> Store.str(r, "ReceiveTime")).reversed());
        int size = Math.max(1, Store.num(req, "PageSize", 10));
        JsonObject data = new JsonObject();
        data.addProperty("pageCont", Store.pageCount(rows.size(), size));
        data.addProperty("count", rows.size());
        data.add("data", Store.page(rows, Store.num(req, "CurPage", 1), size));
        return Store.ok(data);
    }

    private String integralOf(LocalDate day) {
        return s.list("signIntegral").get(day.getDayOfWeek().getValue() - 1).getAsString();
    }

    private JsonObject signCalendar(JsonObject req) {
        JsonObject user = s.user(Store.str(req, "MerchantNo"));
        if (user == null) {
            return Store.fail("商户不存在");
        }
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        JsonArray out = new JsonArray();
        for (int i = 0; i < 7; i++) {
            LocalDate d = monday.plusDays(i);
            JsonObject r = new JsonObject();
            r.addProperty("Date", d.format(Store.DAY));
            r.addProperty("DayOfWeek", WEEK[i]);
            r.addProperty("Integral", integralOf(d));
            boolean signed = false;
            for (JsonElement e : user.getAsJsonArray("SignDays")) {
                signed |= e.getAsString().equals(d.format(Store.DAY));
            }
            r.addProperty("SignIn", signed ? "1" : "0");
            out.add(r);
        }
        return Store.ok(out);
    }

    private void addPoints(JsonObject user, int points, int kind, String text) {
        user.addProperty("Points", user.get("Points").getAsInt() + (kind == 0 ? points : -points));
        JsonObject r = new JsonObject();
        r.addProperty("MerchantNo", Store.no(user));
        r.addProperty("Integral", String.valueOf(points));
        r.addProperty("AddTime", Store.now());
        r.addProperty("Type", text);
        r.addProperty("Kind", kind);
        s.list("pointRecords").add(r);
    }

    private JsonObject sign(JsonObject req) {
        JsonObject user = s.user(Store.str(req, "MerchantNo"));
        if (user == null) {
            return Store.fail("商户不存在");
        }
        if (!Store.today().equals(Store.str(req, "SignDate").trim())) {
            return Store.fail("只能签到今天");
        }
        if (AccountActions.signedToday(user)) {
            return Store.fail("今日已签到");
        }
        user.getAsJsonArray("SignDays").add(Store.today());
        int points = Integer.parseInt(integralOf(LocalDate.now()));
        addPoints(user, points, 0, "签到奖励");
        return Store.okText("签到成功，惠心券+" + points, "");
    }

    private JsonObject pointRecords(JsonObject req) {
        JsonObject user = s.user(Store.str(req, "MerchantNo"));
        if (user == null) {
            return Store.fail("商户不存在");
        }
        int kind = Store.num(req, "Type", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : Store.objects(s.list("pointRecords"))) {
            if (Store.str(r, "MerchantNo").equals(Store.no(user)) && r.get("Kind").getAsInt() == kind) {
                rows.add(r);
            }
        }
        rows.sort(Comparator.comparing((JsonObject r) -> Store.str(r, "AddTime")).reversed());
        int size = Math.max(1, Store.num(req, "PageSize", 10));
        JsonObject data = new JsonObject();
        data.add("data", Store.page(rows, Store.num(req, "CurPage", 1), size));
        data.addProperty("pageCount", Store.pageCount(rows.size(), size));
        data.addProperty("integral", String.valueOf(user.get("Points").getAsInt()));
        return Store.ok(data);
    }

    private JsonObject exchange(JsonObject req) {
        JsonObject user = s.user(Store.str(req, "MerchantNo"));
        if (user == null) {
            return Store.fail("商户不存在");
        }
        int points;
        try {
            points = (int) Math.floor(Double.parseDouble(Store.str(req, "Integral").trim()));
        } catch (NumberFormatException e) {
            points = 0;
        }
        if (points <= 0) {
            return Store.fail("请输入兑换数量");
        }
        if (points > user.get("Points").getAsInt()) {
            return Store.fail("惠心券不足");
        }
        addPoints(user, points, 1, "惠心券兑换");
        return Store.okText("兑换成功", "");
    }

    private JsonObject toMoney(JsonObject req) {
        JsonObject user = s.user(Store.str(req, "MerchantNo"));
        if (user == null) {
            return Store.fail("商户不存在");
        }
        int points = user.get("Points").getAsInt();
        if (points < POINTS_PER_YUAN) {
            return Store.fail("惠心券不足" + POINTS_PER_YUAN + "，暂不能兑换");
        }
        int yuan = points / POINTS_PER_YUAN;
        addPoints(user, yuan * POINTS_PER_YUAN, 1, "兑换现金");
        JsonObject w = user.getAsJsonObject("Wallet").getAsJsonObject("1");
        w.addProperty("balance", Math.round((w.get("balance").getAsDouble() + yuan) * 100) / 100.0);
        Store.merchant(user).addProperty("IsShowIntegraToMoeny", "false");
        return Store.okText("已兑换" + yuan + "元到余额", "");
    }
}
