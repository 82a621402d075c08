package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in backend server (see StubServer).
 * POS terminals (机具): inventory, allotting to sub-agents and calling back, binding, the
 * acquiring status of a merchant and the dashboard figures.
 */
class PosActions {
    private final Store s;

    private PosActions(Store store) {
        s = store;
    }

    static void register(Map<String, StubServer.Action> map, Store store) {
        PosActions a = new PosActions(store);
        map.put("1019", a::acquiringStatus);
        map.put("1101", a::cashBack);
        map.put("1122", a::dashboard);
        map.put("1123", a::benefit);
        map.put("1128", a::inventory);
        map.put("1129", a::directAgents);
        map.put("1130", a::allot);
        map.put("1131", a::allotGroups);
        map.put("1132", a::callBack);
        map.put("1133", a::groupMachines);
        map.put("1134", a::records);
        map.put("1135", a::subInventory);
        map.put("1137", a::bindDetail);
        map.put("1138", a::bind);
        map.put("1142", a::myMachines);
        map.put("1156", a::activatedUsers);
    }

    private List<JsonObject> machines() {
        return Store.objects(s.list("machines"));
    }

    private JsonObject machine(String id) {
        for (JsonObject m : machines()) {
            if (Store.str(m, "ID").equals(id.trim())) {
                return m;
            }
        }
        return null;
    }

    static String state(JsonObject m) {
        if (Store.str(m, "BoundMerchant").isEmpty()) {
            return "未绑定";
        }
        return "1".equals(Store.str(m, "Activated")) ? "已激活" : "已绑定";
    }

    private static boolean free(JsonObject m) {
        return Store.str(m, "BoundMerchant").isEmpty();
    }

    private static boolean ofType(JsonObject m, JsonObject req) {
        String type = Store.str(req, "Type").trim();
        return type.isEmpty() || type.equals(Store.str(m, "Type"));
    }

    private static JsonObject brief(JsonObject m) {
        JsonObject r = Store.pick(m, "ID", "Name", "MachineNumber");
        r.addProperty("State", state(m));
        return r;
    }

    private static int size(JsonObject req) {
        return Math.max(1, Store.num(req, "PageSize", 10));
    }

    private static JsonObject paged(List<JsonObject> rows, JsonObject req) {
        JsonObject data = new JsonObject();
        data.add("data", Store.page(rows, Store.num(req, "CurPage", 1), size(req)));
        data.addProperty("pageCount", Store.pageCount(rows.size(), size(req)));
        return data;
    }

    /** Machines owned by the agent and by the members of the agent's team. */
    private List<JsonObject> teamMachines(String agentNo, JsonObject req) {
        List<String> owners = new ArrayList<>();
        owners.add(agentNo);
        for (JsonObject u : s.team(agentNo)) {
            owners.add(Store.no(u));
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : machines()) {
            if (owners.contains(Store.str(m, "Owner")) && ofType(m, req)) {
                out.add(m);
            }
        }
        return out;
    }

    private static boolean activatedOn(JsonObject m, String day) {
        return "1".equals(Store.str(m, "Activated")) && Store.str(m, "ActivateTime").startsWith(day);
    }

    // ---- status and figures ---------------------------------------------------------------

    private JsonObject acquiringStatus(JsonObject req) {
        JsonObject user = s.user(Store.any(req, "MchtNo", "MerchantNo"));
        if (user == null) {
            return Store.fail("商户不存在");
        }
        JsonObject b = Store.obj(user, "PosBinding");
        JsonObject data = new JsonObject();
        data.addProperty("ID", Store.str(Store.merchant(user), "ID"));
        data.addProperty("MCHT_NO", Store.no(user));
        data.addProperty("ROUTYPE", Store.str(req, "RoutType"));
        data.addProperty("STATUS", b == null ? "0" : Store.str(b, "STATUS"));
        data.addProperty("THRID_MCHT_NO", b == null ? "" : Store.str(b, "THRID_MCHT_NO"));
        data.addProperty("THRID_MCHT_KEY", b == null ? "" : Store.str(b, "THRID_MCHT_KEY"));
        data.addProperty("THRID_MCHT_KEY1", "");
        return Store.ok(data);
    }

    private JsonObject cashBack(JsonObject req) {
        String no = Store.str(req, "MerchantNo").trim();
        if (s.user(no) == null) {
            return Store.fail("请先登录");
        }
        JsonArray active = new JsonArray();
        JsonArray inactive = new JsonArray();
        for (JsonObject m : machines()) {
            if (Store.str(m, "Owner").equals(no)) {
                JsonObject r = new JsonObject();
                r.addProperty("Money", Store.dbl(m, "ReturnMoney"));
                ("1".equals(Store.str(m, "Activated")) ? active : inactive).add(r);
            }
        }
        JsonObject lists = new JsonObject();
        lists.add("activateCount", active);
        lists.add("noActivateCount", inactive);
        JsonObject data = new JsonObject();
        data.addProperty("totalCount", active.size() + inactive.size());
        data.addProperty("activeCount", active.size());
        data.addProperty("noActiveCount", inactive.size());
        data.add("data", lists);
        return Store.ok(data);
    }

    private double profit(String owner, String day) {
        double total = 0;
        for (JsonObject p : Store.objects(s.list("profits"))) {
            if (Store.str(p, "Owner").equals(owner) && Store.str(p, "SettleDate").startsWith(day)) {
                total += Store.dbl(p, "SettleProfit");
            }
        }
        return Math.round(total * 100) / 100.0;
    }

    private JsonObject dashboard(JsonObject req) {
        String no = Store.str(req, "MerchantNo");
        if (s.user(no) == null) {
            return Store.fail("商户不存在");
        }
        String today = Store.today();
        String yesterday = java.time.LocalDate.now().minusDays(1).format(Store.DAY);
        List<JsonObject> all = teamMachines(no, new JsonObject());
        List<JsonObject> trades = s.teamTrades(no);
        List<JsonObject> todayTrades = new ArrayList<>();
        List<JsonObject> yesterdayTrades = new ArrayList<>();
        int success = 0;
        for (JsonObject t : trades) {
            if ("成功".equals(Store.str(t, "OrderState"))) {
                success++;
            }
            if (Store.str(t, "TransDate").startsWith(today)) {
                todayTrades.add(t);
            } else if (Store.str(t, "TransDate").startsWith(yesterday)) {
                yesterdayTrades.add(t);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("todayPosProfit", profit(no, today));
        data.addProperty("activatePosConutToday", String.valueOf(all.stream().filter(m -> activatedOn(m, today)).count()));
        data.addProperty("activatePosConutYesterday", String.valueOf(all.stream().filter(m -> activatedOn(m, yesterday)).count()));
        data.addProperty("totalPosTransMoeny", Store.money(Store.successSum(trades)));
        data.addProperty("transCount", String.valueOf(success));
        data.addProperty("totalPosProfit", profit(no, ""));
        data.addProperty("posCount", String.valueOf(all.size()));
        data.addProperty("todayPosTransMoeny", Store.successSum(todayTrades));
        data.addProperty("yesterdayPosTransMoeny", Store.successSum(yesterdayTrades));
        return Store.ok(data);
    }

    private JsonObject benefit(JsonObject req) {
        String no = Store.str(req, "MerchantNo");
        if (s.user(no) == null) {
            return Store.fail("商户不存在");
        }
        String today = Store.today();
        String yesterday = java.time.LocalDate.now().minusDays(1).format(Store.DAY);
        List<JsonObject> all = teamMachines(no, req);
        long active = all.stream().filter(m -> "1".equals(Store.str(m, "Activated"))).count();
        long subActive = all.stream().filter(m -> "1".equals(Store.str(m, "Activated"))
                && !Store.str(m, "Owner").equals(no)).count();
        long trades = 0;
        long yesterdayTrades = 0;
        for (JsonObject t : s.teamTrades(no)) {
            if (ofType(t, req)) {
                trades++;
                if (Store.str(t, "TransDate").startsWith(yesterday)) {
                    yesterdayTrades++;
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("JJZS", String.valueOf(all.size()));
        data.addProperty("ZJH", String.valueOf(active));
        data.addProperty("WJH", String.valueOf(all.size() - active));
        data.addProperty("BRJH", String.valueOf(all.stream().filter(m -> activatedOn(m, today)).count()));
        data.addProperty("XJJH", String.valueOf(subActive));
        data.addProperty("JYZBS", String.valueOf(trades));
        data.addProperty("ZRJYZBS", String.valueOf(yesterdayTrades));
        data.addProperty("ZFR", Store.money(profit(no, "")));
        data.addProperty("ZRFR", Store.money(profit(no, yesterday)));
        return Store.ok(data);
    }

    // ---- inventory, allotting, calling back -----------------------------------------------

    private JsonObject inventory(JsonObject req) {
        String no = Store.str(req, "MerchantNo");
        if (s.user(no) == null) {
            return Store.fail("商户不存在");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : machines()) {
            if (Store.str(m, "Owner").equals(no) && free(m) && ofType(m, req)) {
                JsonObject r = Store.pick(m, "ID", "MachineNumber", "Name", "ReturnMoney", "DepositMoney", "PolicyLimitDay");
                r.addProperty("IsChecked", false);
                rows.add(r);
            }
        }
        JsonObject data = paged(rows, req);
        data.addProperty("count", rows.size());
        return Store.ok(data);
    }

    private List<JsonObject> directAgentsOf(String no) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : s.direct(no)) {
            if ("true".equals(Store.str(Store.merchant(u), "bIsAgent"))) {
                out.add(u);
            }
        }
        return out;
    }

    private JsonObject directAgents(JsonObject req) {
        String no = Store.str(req, "MerchantNo");
        if (s.user(no) == null) {
            return Store.fail("商户不存在");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : directAgentsOf(no)) {
            JsonObject r = Store.pick(Store.merchant(u), "Name", "MerchantNo", "PhoneNumber");
            int level = Store.merchant(u).get("LevelValue").getAsInt();
            r.addProperty("LevelValue", String.valueOf(level));
            r.addProperty("LevelName", "V" + level);
            rows.add(r);
        }
        JsonObject data = new JsonObject();
        data.add("data", Store.page(rows, Store.num(req, "CurPage", 1), 50));
        return Store.ok(data);
    }

    private static List<String> ids(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e == null || e.isJsonNull()) {
            return out;
        }
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(x.getAsString().trim());
            }
        } else {
            for (String x : e.getAsString().split(",")) {
                if (!x.trim().isEmpty()) {
                    out.add(x.trim());
                }
            }
        }
        return out;
    }

    private void record(String agentNo, JsonObject target, JsonObject m, int operaType) {
        JsonObject r = new JsonObject();
        r.addProperty("AgentMerchantNo", agentNo);
        r.addProperty("MerchantNo", Store.no(target));
        r.addProperty("Name", Store.str(Store.merchant(target), "Name"));
        r.addProperty("MachineNumber", Store.str(m, "MachineNumber"));
        r.addProperty("StockName", Store.str(m, "Name"));
        r.addProperty("IsActivate", Store.str(m, "Activated"));
        r.addProperty("State", operaType == 1 ? "已下拨" : "已回拨");
        r.addProperty("AddTime", Store.now());
        r.addProperty("OperaType", operaType);
        r.addProperty("Type", Store.str(m, "Type"));
        s.list("machineRecords").add(r);
    }

    private JsonObject allot(JsonObject req) {
        String agentNo = Store.str(req, "AgentMerchantNo");
        JsonObject target = s.user(Store.str(req, "MerchantNo"));
        if (s.user(agentNo) == null || target == null || !directAgentsOf(agentNo).contains(target)) {
            return Store.fail("只能下拨给直属代理商");
        }
        List<String> chosen = ids(req.has("SockIds") ? req.get("SockIds") : req.get("StockIds"));
        if (chosen.isEmpty()) {
            return Store.fail("请选择要下拨的机具");
        }
        List<JsonObject> moving = new ArrayList<>();
        for (String id : chosen) {
            JsonObject m = machine(id);
            if (m == null || !Store.str(m, "Owner").equals(agentNo) || !free(m)) {
                return Store.fail("机具" + (m == null ? id : Store.str(m, "MachineNumber")) + "不在您的库存中");
            }
            moving.add(m);
        }
        JsonArray stock = new JsonArray();
        for (JsonObject m : moving) {
            m.addProperty("Owner", Store.no(target));
            m.addProperty("AllotFrom", agentNo);
            stock.add(Store.str(m, "ID"));
            record(agentNo, target, m, 1);
        }
        JsonObject group = new JsonObject();
        group.addProperty("ID", "G" + s.nextId("allotment"));
        group.addProperty("AgentMerchantNo", agentNo);
        group.addProperty("MerchantNo", Store.no(target));
        group.addProperty("Type", Store.str(moving.get(0), "Type"));
        group.add("StockIds", stock);
        group.addProperty("AddTime", Store.now());
        s.list("allotments").add(group);
        return Store.okText("下拨成功，共" + moving.size() + "台", "");
    }

    /** Machines of the group still held, unbound, by the sub-agent they were allotted to. */
    private List<JsonObject> remaining(JsonObject group) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids(group.get("StockIds"))) {
            JsonObject m = machine(id);
            if (m != null && Store.str(m, "Owner").equals(Store.str(group, "MerchantNo"))
                    && Store.str(m, "AllotFrom").equals(Store.str(group, "AgentMerchantNo")) && free(m)) {
                out.add(m);
            }
        }
        return out;
    }

    private JsonObject allotGroups(JsonObject req) {
        String agentNo = Store.str(req, "AgentMerchantNo");
        if (s.user(agentNo) == null) {
            return Store.fail("商户不存在");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : Store.objects(s.list("allotments"))) {
            if (!Store.str(g, "AgentMerchantNo").equals(agentNo) || !ofType(g, req)) {
                continue;
            }
            List<JsonObject> left = remaining(g);
            if (left.isEmpty()) {
                continue;
            }
            JsonObject target = s.user(Store.str(g, "MerchantNo"));
            StringBuilder stock = new StringBuilder();
            for (JsonObject m : left) {
                stock.append(stock.length() == 0 ? "" : ",").append(Store.str(m, "ID"));
            }
            JsonObject r = new JsonObject();
            r.addProperty("MerchantNO", Store.str(g, "MerchantNo"));
            r.addProperty("Name", target == null ? "" : Store.str(Store.merchant(target), "Name"));
            r.addProperty("Nunber", String.valueOf(left.size()));
            r.addProperty("StockIds", stock.toString());
            rows.add(r);
        }
        return Store.ok(paged(rows, req));
    }

    private JsonObject callBack(JsonObject req) {
        String agentNo = Store.str(req, "AgentMerchantNo");
        JsonObject target = s.user(Store.str(req, "MerchantNo"));
        JsonObject m = machine(Store.any(req, "SockId", "StockId"));
        if (s.user(agentNo) == null || target == null || m == null) {
            return Store.fail("机具不存在");
        }
        if (!Store.str(m, "Owner").equals(Store.no(target)) || !Store.str(m, "AllotFrom").equals(agentNo)) {
            return Store.fail("该机具不是您下拨给该代理商的");
        }
        if (!free(m)) {
            return Store.fail("该机具已绑定，不能回拨");
        }
        m.addProperty("Owner", agentNo);
        m.addProperty("AllotFrom", "");
        record(agentNo, target, m, 2);
        return Store.okText("回拨成功", "");
    }

    private JsonObject groupMachines(JsonObject req) {
        JsonArray out = new JsonArray();
        for (String id : ids(req.get("StockIds"))) {
            JsonObject m = machine(id);
            if (m != null) {
                out.add(brief(m));
            }
        }
        return Store.ok(out);
    }

    private JsonObject records(JsonObject req) {
        String agentNo = Store.str(req, "AgentMerchantNo");
        int opera = Store.num(req, "OperaType", 1);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : Store.objects(s.list("machineRecords"))) {
            if (Store.str(r, "AgentMerchantNo").equals(agentNo) && r.get("OperaType").getAsInt() == opera && ofType(r, req)) {
                rows.add(r);
            }
        }
        rows.sort(Comparator.comparing((JsonObject r) -> Store.str(r, "AddTime")).reversed());
        return Store.ok(paged(rows, req));
    }

    private JsonObject subInventory(JsonObject req) {
        String agentNo = Store.str(req, "AgentMerchantNo");
        if (s.user(agentNo) == null) {
            return Store.fail("商户不存在");
        }
        List<JsonObject> rows = new ArrayList<>();
        int total = 0;
        int active = 0;
        for (JsonObject u : directAgentsOf(agentNo)) {
            int t = 0;
            int a = 0;
            for (JsonObject m : machines()) {
                if (Store.str(m, "Owner").equals(Store.no(u)) && ofType(m, req)) {
                    t++;
                    if ("1".equals(Store.str(m, "Activated"))) {
                        a++;
                    }
                }
            }
            JsonObject r = new JsonObject();
            r.addProperty("AgentMerchantNO", Store.no(u));
            r.addProperty("Name", Store.str(Store.merchant(u), "Name"));
            r.addProperty("WaitactiveCount", String.valueOf(t - a));
            r.addProperty("ActiveCount", String.valueOf(a));
            r.addProperty("TotalCount", String.valueOf(t));
            rows.add(r);
            total += t;
            active += a;
        }
        JsonObject data = paged(rows, req);
        data.addProperty("totalCount", total);
        data.addProperty("activeCount", active);
        data.addProperty("waitActiveCount", total - active);
        return Store.ok(data);
    }

    // ---- binding --------------------------------------------------------------------------

    private JsonObject bindDetail(JsonObject req) {
        String agentNo = Store.any(req, "AgentMerchantNo", "MerchantNo");
        if (s.user(agentNo) == null) {
            return Store.fail("商户不存在");
        }
        List<JsonObject> bound = new ArrayList<>();
        List<JsonObject> unbound = new ArrayList<>();
        for (JsonObject m : machines()) {
            if (Store.str(m, "Owner").equals(agentNo) && ofType(m, req)) {
                (free(m) ? unbound : bound).add(brief(m));
            }
        }
        int page = Store.num(req, "CurPage", 1);
        JsonObject lists = new JsonObject();
        lists.add("hasBindData", Store.page(bound, page, size(req)));
        lists.add("noBindData", Store.page(unbound, page, size(req)));
        JsonObject data = new JsonObject();
        data.add("data", lists);
        data.addProperty("pageCount", Store.pageCount(Math.max(bound.size(), unbound.size()), size(req)));
        return Store.ok(data);
    }

    private JsonObject bind(JsonObject req) {
        String agentNo = Store.str(req, "AgentMerchantNo");
        JsonObject merchant = s.user(Store.str(req, "MerchantNo"));
        JsonObject m = machine(Store.any(req, "StockId", "SockId"));
        if (merchant == null || m == null) {
            return Store.fail("机具不存在");
        }
        if (!Store.str(m, "Owner").equals(agentNo)) {
            return Store.fail("该机具不在您的库存中");
        }
        if (!free(m)) {
            return Store.fail("该机具已被绑定");
        }
        m.addProperty("BoundMerchant", Store.no(merchant));
        return Store.okText("绑定成功", "");
    }

    private JsonObject myMachines(JsonObject req) {
        String no = Store.str(req, "MerchantNo");
        if (s.user(no) == null) {
            return Store.fail("商户不存在");
        }
        JsonArray out = new JsonArray();
        for (JsonObject m : machines()) {
            if (Store.str(m, "BoundMerchant").equals(no)) {
                out.add(Store.pick(m, "ID", "MachineNumber", "Name"));
            }
        }
        return Store.ok(out);
    }

    /**
     * The users whose machines were activated under this user (1156, a free code): one row per activated
     * machine the user owns or allotted that is bound to another user, dated by its activation.
     */
    private JsonObject activatedUsers(JsonObject req) {
        String no = Store.str(req, "MerchantNo");
        if (s.user(no) == null) {
            return Store.fail("商户不存在");
        }
        JsonArray out = new JsonArray();
        for (JsonObject m : machines()) {
            JsonObject user = s.user(Store.str(m, "BoundMerchant"));
            if ("1".equals(Store.str(m, "Activated")) && user != null && !Store.no(user).equals(no)
                    && (Store.str(m, "Owner").equals(no) || Store.str(m, "AllotFrom").equals(no))) {
                JsonObject row = Store.pick(Store.merchant(user), "Name", "PhoneNumber", "HeadImage");
                row.addProperty("AddTime", Store.str(m, "ActivateTime"));
                out.add(row);
            }
        }
        return Store.ok(out);
    }
}
