package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in backend server (see StubServer).
 * The agent's team: members, customers, agents and their levels, VIP months, the team's POS
 * trades and the merchant ranking.
 */
class TeamActions {
    private final Store s;

    private TeamActions(Store store) {
        s = store;
    }

    static void register(Map<String, StubServer.Action> map, Store store) {
        TeamActions a = new TeamActions(store);
        map.put("1049", a::levelSummary);
        map.put("1091", a::customers);
        map.put("1120", a::managementSummary);
        map.put("1121", a::managementList);
        map.put("1124", a::myAgents);
        map.put("1125", a::levelFilter);
        map.put("1126", a::assignableLevels);
        map.put("1127", a::setLevel);
        map.put("1136", a::members);
        map.put("1141", a::giveVip);
        map.put("1139", a::tradeQuery);
        map.put("1144", a::analysis);
        map.put("1153", a::myMerchants);
    }

    private static boolean contains(String value, String filter) {
        return filter.trim().isEmpty() || value.contains(filter.trim());
    }

    private static JsonObject m(JsonObject user) {
        return Store.merchant(user);
    }

    private static int level(JsonObject user) {
        return m(user).get("LevelValue").getAsInt();
    }

    private JsonObject levelSummary(JsonObject req) {
        String no = Store.str(req, "MerchantNo");
        if (s.user(no) == null) {
            return Store.fail("商户不存在");
        }
        List<JsonObject> direct = s.direct(no);
        List<JsonObject> indirect = s.indirect(no);
        JsonArray levels = new JsonArray();
        List<Integer> values = new ArrayList<>();
        values.add(0);
        for (JsonObject l : Store.objects(s.list("agentLevels"))) {
            values.add(l.get("LevelValue").getAsInt());
        }
        for (int v : values) {
            JsonObject row = new JsonObject();
            row.addProperty("Name", s.levelName(v));
            row.addProperty("FirstCount", direct.stream().filter(u -> level(u) == v).count());
            row.addProperty("SecondCount", indirect.stream().filter(u -> level(u) == v).count());
            row.addProperty("LevelValue", v);
            levels.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("MerchantCount", String.valueOf(direct.size() + indirect.size()));
        data.addProperty("TransMoney", Store.successSum(s.teamTrades(no)));
        data.add("RecomMemberLevel", levels);
        return Store.ok(data);
    }

    private JsonObject customers(JsonObject req) {
        String no = Store.str(req, "MerchantNo");
        if (s.user(no) == null) {
            return Store.fail("商户不存在");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : s.direct(no)) {
            JsonObject r = Store.pick(m(u), "Name", "PhoneNumber", "HeadImage");
            r.addProperty("ID", Store.str(m(u), "ID"));
            r.addProperty("SupportAddTime", Store.str(m(u), "AddTime"));
            rows.add(r);
        }
        int size = Math.max(1, Store.num(req, "PageSize", 10));
        JsonObject data = new JsonObject();
        data.addProperty("PageCount", Store.pageCount(rows.size(), size));
        data.addProperty("Count", String.valueOf(rows.size()));
        data.add("list", Store.page(rows, Store.num(req, "CurPage", 1), size));
        return Store.ok(data);
    }

    /**
     * 1153, my merchants (MerchantDetailFragment): Level -1 = every level, Type 0 all / 1 under
     * review / 2 approved / 3 not approved, Source 0 all / 1 direct / 2 indirect, name and phone
     * filters, one page. MerchantList is the JSON text of the page's rows.
     */
    private JsonObject myMerchants(JsonObject req) {
        String no = Store.str(req, "MerchantNo");
        if (s.user(no) == null) {
            return Store.fail("商户不存在");
        }
        int lv = Store.num(req, "Level", -1);
        int type = Store.num(req, "Type", 0);
        int source = Store.num(req, "Source", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : s.team(no)) {
            int state = m(u).get("CheckState").getAsInt();
            if ((lv < 0 || lv == level(u))
                    && (type == 0 || (type == 3 ? state != 1 && state != 2 : state == type))
                    && (source == 0 || source == s.relation(no, u))
                    && contains(Store.str(m(u), "Name"), Store.str(req, "Name"))
                    && contains(Store.str(m(u), "PhoneNumber"), Store.str(req, "PhoneNumber"))) {
                JsonObject r = Store.pick(m(u), "Name", "PhoneNumber", "AddTime");
                r.addProperty("LevelName", s.levelName(level(u)));
                rows.add(r);
            }
        }
        int size = Math.max(1, Store.num(req, "PageSize", 10));
        JsonObject data = new JsonObject();
        data.addProperty("MerchantList", Store.GSON.toJson(Store.page(rows, Store.num(req, "CurPage", 1), size)));
        data.addProperty("PageCount", Store.pageCount(rows.size(), size));
        data.addProperty("Count", String.valueOf(rows.size()));
        return Store.ok(data);
    }

    private JsonObject managementSummary(JsonObject req) {
        String no = Store.str(req, "MerchantNo");
        if (s.user(no) == null) {
            return Store.fail("商户不存在");
        }
        List<JsonObject> team = s.team(no);
        String month = Store.today().substring(0, 7);
        JsonObject data = new JsonObject();
        data.addProperty("merchantCount", String.valueOf(team.size()));
        data.addProperty("sumTransMoney", Store.successSum(s.teamTrades(no)));
        data.addProperty("dayMerchantCount", String.valueOf(team.stream()
                .filter(u -> Store.str(m(u), "AddTime").startsWith(Store.today())).count()));
        data.addProperty("mounthMerchantCount", String.valueOf(team.stream()
                .filter(u -> Store.str(m(u), "AddTime").startsWith(month)).count()));
        return Store.ok(data);
    }

    private JsonObject managementList(JsonObject req) {
        String no = Store.str(req, "MerchantNo");
        if (s.user(no) == null) {
            return Store.fail("商户不存在");
        }
        int cj = Store.num(req, "Cj", 1);
        String state = Store.str(req, "CheckState").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : cj == 2 ? s.indirect(no) : s.direct(no)) {
            String st = Store.str(m(u), "CheckState");
            if (state.isEmpty() || state.equals("-1") || state.equals(st)) {
                JsonObject r = Store.pick(m(u), "AddTime", "Name", "MerchantNo", "PhoneNumber");
                r.addProperty("cj", String.valueOf(cj == 2 ? 2 : 1));
                r.addProperty("CheckState", st);
                rows.add(r);
            }
        }
        int size = Math.max(1, Store.num(req, "PageSize", 10));
        JsonObject data = new JsonObject();
        data.add("data", Store.page(rows, Store.num(req, "CurPage", 1), size));
        data.addProperty("pageCount", Store.pageCount(rows.size(), size));
        data.addProperty("merchantCount", rows.size());
        return Store.ok(data);
    }

    private String levelRate(int levelValue) {
        for (JsonObject l : Store.objects(s.list("agentLevels"))) {
            if (l.get("LevelValue").getAsInt() == levelValue) {
                return Store.str(l, "Rate");
            }
        }
        return "";
    }

    /** A member row as MyAgentOutBean / SetAgentLevelOutBean read it. */
    private JsonObject agentRow(JsonObject u, int cj) {
        JsonObject r = Store.pick(m(u), "Name", "MerchantNo", "PhoneNumber", "AddTime", "HeadImage");
        r.addProperty("LevelValue", String.valueOf(level(u)));
        r.addProperty("LevelName", "V" + level(u));
        r.addProperty("Rate", levelRate(level(u)));
        r.addProperty("cj", cj);
        r.addProperty("CheckState", Store.str(m(u), "CheckState"));
        return r;
    }

    private JsonObject myAgents(JsonObject req) {
        String no = Store.str(req, "MerchantNo");
        if (s.user(no) == null) {
            return Store.fail("商户不存在");
        }
        int cj = Store.num(req, "Cj", 0);
        String lv = Store.str(req, "LevelValue").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : s.team(no)) {
            int rel = s.relation(no, u);
            if ("true".equals(Store.str(m(u), "bIsAgent"))
                    && (cj == 0 || cj == rel)
                    && (lv.isEmpty() || lv.equals("0") || lv.equals(String.valueOf(level(u))))
                    && contains(Store.str(m(u), "Name"), Store.str(req, "Name"))
                    && contains(Store.str(m(u), "PhoneNumber"), Store.str(req, "Phone"))) {
                rows.add(agentRow(u, rel));
            }
        }
        int size = Math.max(1, Store.num(req, "PageSize", 10));
        JsonObject data = new JsonObject();
        data.add("data", Store.page(rows, Store.num(req, "CurPage", 1), size));
        data.addProperty("pageCount", Store.pageCount(rows.size(), size));
        data.addProperty("merchantCount", rows.size());
        return Store.ok(data);
    }

    private JsonObject levelFilter(JsonObject req) {
        JsonArray out = new JsonArray();
        JsonObject all = new JsonObject();
        all.addProperty("Name", "全部");
        all.addProperty("LevelValue", "0");
        out.add(all);
        for (JsonObject l : Store.objects(s.list("agentLevels"))) {
            JsonObject r = new JsonObject();
            r.addProperty("Name", Store.str(l, "Name"));
            r.addProperty("LevelValue", Store.str(l, "LevelValue"));
            out.add(r);
        }
        return Store.ok(out);
    }

    private JsonObject assignableLevels(JsonObject req) {
        JsonObject own = s.user(Store.str(req, "MerchantNo"));
        JsonObject sub = s.user(Store.str(req, "SubMerchantNo"));
        if (own == null || sub == null || s.relation(Store.no(own), sub) != 1) {
            return Store.fail("只能设置直属代理的等级");
        }
        JsonArray list = new JsonArray();
        for (JsonObject l : Store.objects(s.list("agentLevels"))) {
            if (l.get("LevelValue").getAsInt() < level(own)) {
                JsonObject r = new JsonObject();
                r.addProperty("ID", Store.str(l, "ID"));
                r.addProperty("LevelValue", Store.str(l, "LevelValue"));
                r.addProperty("Name", Store.str(l, "Name"));
                list.add(r);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Store.ok(data);
    }

    private JsonObject setLevel(JsonObject req) {
        JsonObject own = s.user(Store.str(req, "MerchantNo"));
        JsonObject sub = s.user(Store.str(req, "SubMerchantNo"));
        if (own == null || sub == null || s.relation(Store.no(own), sub) != 1) {
            return Store.fail("只能设置直属代理的等级");
        }
        for (JsonObject l : Store.objects(s.list("agentLevels"))) {
            if (Store.str(l, "ID").equals(Store.str(req, "Level_Id").trim())) {
                if (l.get("LevelValue").getAsInt() >= level(own)) {
                    return Store.fail("不能设置为不低于自己的等级");
                }
                m(sub).addProperty("LevelValue", l.get("LevelValue").getAsInt());
                return Store.ok("设置成功", agentRow(sub, 1));
            }
        }
        return Store.fail("等级不存在");
    }

    private JsonObject members(JsonObject req) {
        String no = Store.str(req, "MerchantNo");
        if (s.user(no) == null) {
            return Store.fail("商户不存在");
        }
        boolean merchants = "1".equals(Store.str(req, "LevelType").trim());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : s.direct(no)) {
            if (merchants && "true".equals(Store.str(m(u), "bIsAgent"))) {
                continue;
            }
            if (!contains(Store.str(m(u), "Name"), Store.str(req, "Name"))
                    || !contains(Store.str(m(u), "PhoneNumber"), Store.str(req, "PhoneNumber"))) {
                continue;
            }
            JsonObject r = Store.pick(m(u), "Name", "MerchantNo", "PhoneNumber");
            r.addProperty("LevelValue", String.valueOf(level(u)));
            r.addProperty("LevelName", s.levelName(level(u)));
            if (merchants) {
                r.addProperty("AddTime", Store.str(m(u), "AddTime"));
                r.addProperty("ExpireTime", Store.str(m(u), "ExpireTime"));
                r.addProperty("HeadImage", Store.str(m(u), "HeadImage"));
                r.addProperty("Remark", vipRemark(u));
            }
            rows.add(r);
        }
        int size = Math.max(1, Store.num(req, "PageSize", 10));
        JsonObject data = new JsonObject();
        data.add("data", Store.page(rows, Store.num(req, "CurPage", 1), size));
        data.addProperty("pageCount", Store.pageCount(rows.size(), size));
        data.addProperty("count", String.valueOf(rows.size()));
        return Store.ok(data);
    }

    private static String vipRemark(JsonObject u) {
        return "1".equals(Store.str(m(u), "IsVip")) ? "VIP会员，到期时间" + Store.str(m(u), "ExpireTime") : "普通会员";
    }

    private JsonObject giveVip(JsonObject req) {
        String agentNo = Store.str(req, "AgentMerchantNo");
        JsonObject member = s.user(Store.str(req, "MerchantNo"));
        if (s.user(agentNo) == null || member == null || s.relation(agentNo, member) == 0) {
            return Store.fail("该会员不在您的团队中");
        }
        int months = Store.num(req, "Month", 0);
        if (months < 1 || months > 12) {
            return Store.fail("请选择开通月数");
        }
        String expire = Store.str(m(member), "ExpireTime");
        LocalDate from = LocalDate.now();
        if (expire.length() >= 10 && Store.day(expire).compareTo(Store.today()) > 0) {
            from = LocalDate.parse(Store.day(expire), Store.DAY);
        }
        m(member).addProperty("ExpireTime", from.plusMonths(months).format(Store.DAY));
        m(member).addProperty("IsVip", "1");
        JsonObject r = Store.pick(m(member), "Name", "PhoneNumber", "AddTime", "HeadImage", "ExpireTime", "MerchantNo");
        r.addProperty("LevelName", s.levelName(level(member)));
        return Store.ok("开通成功", r);
    }

    private JsonObject tradeQuery(JsonObject req) {
        String no = Store.str(req, "MerchantNo");
        if (s.user(no) == null) {
            return Store.fail("商户不存在");
        }
        String type = Store.str(req, "Type").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : s.teamTrades(no)) {
            if ((type.isEmpty() || type.equals(Store.str(t, "Type")))
                    && Store.inRange(Store.str(t, "TransDate"), Store.str(req, "StartDate"), Store.str(req, "EndDate"))
                    && contains(Store.str(t, "MerName"), Store.str(req, "Name"))) {
                rows.add(t);
            }
        }
        rows.sort(Comparator.comparing((JsonObject t) -> Store.str(t, "TransDate")).reversed());
        int size = Math.max(1, Store.num(req, "PageSize", 10));
        JsonObject data = new JsonObject();
        data.add("data", Store.page(rows, Store.num(req, "CurPage", 1), size));
        data.addProperty("pageCount", Store.pageCount(rows.size(), size));
        data.addProperty("sumTransMoeny", Store.money(Store.successSum(rows)));
        return Store.ok(data);
    }

    /** Type 1 all merchants, 2 quality (≥ 5000 元), 3 active (≥ 3 trades), 4 dormant (no trade). */
    private JsonObject analysis(JsonObject req) {
        String no = Store.str(req, "MerchantNo");
        if (s.user(no) == null) {
            return Store.fail("商户不存在");
        }
        Map<String, double[]> totals = new LinkedHashMap<>();
        Map<String, String> names = new LinkedHashMap<>();
        for (JsonObject u : s.team(no)) {
            if (!"true".equals(Store.str(m(u), "bIsAgent"))) {
                totals.put(Store.no(u), new double[2]);
                names.put(Store.no(u), Store.str(m(u), "Name"));
            }
        }
        for (JsonObject t : Store.objects(s.list("posTrades"))) {
            double[] tot = totals.get(Store.str(t, "MerchantNo"));
            if (tot != null && "成功".equals(Store.str(t, "OrderState"))
                    && Store.inRange(Store.str(t, "TransDate"), Store.str(req, "StartDate"), Store.str(req, "EndDate"))) {
                tot[0] += Store.dbl(t, "TransMoney");
                tot[1]++;
            }
        }
        int type = Store.num(req, "Type", 1);
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, double[]> e : totals.entrySet()) {
            double money = e.getValue()[0];
            int count = (int) e.getValue()[1];
            boolean keep = type == 2 ? money >= 5000 : type == 3 ? count >= 3 : type != 4 || count == 0;
            if (keep && contains(names.get(e.getKey()), Store.str(req, "Name"))) {
                JsonObject r = new JsonObject();
                r.addProperty("name", names.get(e.getKey()));
                r.addProperty("tmoney", Store.money(money));
                r.addProperty("tcount", String.valueOf(count));
                rows.add(r);
            }
        }
        rows.sort(Comparator.comparingDouble((JsonObject r) -> Store.dbl(r, "tmoney")).reversed());
        int size = Math.max(1, Store.num(req, "PageSize", 10));
        JsonObject data = new JsonObject();
        data.add("data", Store.page(rows, Store.num(req, "CurPage", 1), size));
        data.addProperty("pageCount", Store.pageCount(rows.size(), size));
        data.addProperty("count", String.valueOf(rows.size()));
        return Store.ok(data);
    }
}
