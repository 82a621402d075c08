package stubserver;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in backend server (see StubServer).
 * Money: bills, balances and withdrawals, profit-share details and summaries, income records.
 */
class WalletActions {
    private final Store s;

    private WalletActions(Store store) {
        s = store;
    }

    static void register(Map<String, StubServer.Action> map, Store store) {
        WalletActions a = new WalletActions(store);
        map.put("1012", a::bills);
        map.put("1038", a::withdraw);
        map.put("1039", a::balance);
        map.put("1040", a::withdrawals);
        map.put("1079", a::profitDetails);
        map.put("1119", a::profitSummary);
        map.put("1146", a::withdrawNotice);
        map.put("1147", req -> a.couponRecords(req, "income"));
        map.put("1148", req -> a.couponRecords(req, "consume"));
    }

    private static Comparator<JsonObject> newestFirst(String key) {
        return Comparator.comparing((JsonObject o) -> Store.str(o, key)).reversed();
    }

    private JsonObject bills(JsonObject req) {
        String no = Store.str(req, "MerchantNo");
        if (s.user(no) == null) {
            return Store.fail("商户不存在");
        }
        String type = Store.str(req, "Type").trim();
        String state = Store.str(req, "OrderState").trim();
        List<JsonObject> rows = new ArrayList<>();
        double total = 0;
        for (JsonObject b : Store.objects(s.list("bills"))) {
            if (Store.str(b, "MerchantNo").equals(no)
                    && (type.isEmpty() || type.equals(Store.str(b, "Type")))
                    && (state.isEmpty() || state.equals("0") || state.equals(Store.str(b, "OrderState")))
                    && Store.inRange(Store.str(b, "TransDate"), Store.str(req, "StartDate"), Store.str(req, "EndDate"))) {
                rows.add(b);
                if ("00000".equals(Store.str(b, "OrderState"))) {
                    total += Store.dbl(b, "TransMoney");
                }
            }
        }
        rows.sort(newestFirst("TransDate"));
        int size = Math.max(1, Store.num(req, "PageSize", 30));
        JsonObject data = new JsonObject();
        data.add("data", Store.page(rows, Store.num(req, "CurPage", 1), size));
        data.addProperty("pageCount", Store.pageCount(rows.size(), size));
        data.addProperty("totalTransMoney", Math.round(total * 100) / 100.0);
        return Store.ok(data);
    }

    /**
     * The wallet "1" or "2"; any other type (the profit screen sends its line 1-4, and nothing when
     * opened the old way) is the profit wallet "2".
     */
    private static JsonObject wallet(JsonObject user, String type) {
        JsonObject w = Store.obj(user, "Wallet");
        JsonObject own = w == null ? null : Store.obj(w, type.trim());
        return own != null || w == null ? own : Store.obj(w, "2");
    }

    private JsonObject withdraw(JsonObject req) {
        JsonObject user = s.user(Store.str(req, "MerchantNo"));
        if (user == null) {
            return Store.fail("商户不存在");
        }
        JsonObject w = wallet(user, Store.str(req, "balanceType"));
        if (w == null) {
            return Store.fail("该商户没有钱包");
        }
        if (Store.merchant(user).get("CheckState").getAsInt() != 2) {
            return Store.fail("请先完成实名认证");
        }
        if (Store.str(Store.obj(user, "BankInfo"), "CardNo").isEmpty()) {
            return Store.fail("请先绑定结算卡");
        }
        double amount = Store.dbl(req, "PostMoney");
        double balance = w.get("balance").getAsDouble();
        if (amount <= 0) {
            return Store.fail("请输入提现金额");
        }
        if (amount > balance + 1e-9) {
            return Store.fail("余额不足");
        }
        double fee = amount * w.get("cashRate").getAsDouble() + w.get("singleCashRate").getAsDouble();
        double pay = Math.round((amount - fee) * 100) / 100.0;
        if (pay <= 0) {
            return Store.fail("提现金额不足以支付手续费");
        }
        w.addProperty("balance", Math.round((balance - amount) * 100) / 100.0);
        w.addProperty("alreadyPostCash", Math.round((w.get("alreadyPostCash").getAsDouble() + amount) * 100) / 100.0);
        JsonObject r = new JsonObject();
        r.addProperty("ID", s.nextId("withdrawal"));
        r.addProperty("MerchantNO", Store.no(user));
        r.addProperty("BalanceType", Store.str(req, "balanceType").trim().isEmpty() ? "2" : Store.str(req, "balanceType").trim());
        r.addProperty("PostMoney", amount);
        r.addProperty("PayMoney", pay);
        r.addProperty("PostDate", Store.now());
        r.addProperty("SettleState", 3);
        r.addProperty("SettleTime", "");
        for (String k : new String[]{"ClientID", "FailResaon", "SettleUserID", "StateCode", "TaxRate", "UserID"}) {
            r.add(k, JsonNull.INSTANCE);
        }
        s.list("withdrawals").add(r);
        return Store.okText("提现申请已提交", "");
    }

    private JsonObject balance(JsonObject req) {
        JsonObject user = s.user(Store.str(req, "MerchantNo"));
        if (user == null) {
            return Store.fail("商户不存在");
        }
        JsonObject w = wallet(user, Store.any(req, "BalanceType", "balanceType"));
        return w == null ? Store.fail("该商户没有钱包") : Store.ok(w);
    }

    private JsonObject withdrawals(JsonObject req) {
        String no = Store.str(req, "MerchantNo");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject w : Store.objects(s.list("withdrawals"))) {
            if (Store.str(w, "MerchantNO").equals(no)) {
                rows.add(w);
            }
        }
        rows.sort(newestFirst("PostDate"));
        int size = Math.max(1, Store.num(req, "PageSize", 10));
        JsonObject data = new JsonObject();
        data.add("RecommendPostCash", Store.page(rows, Store.num(req, "CurPage", 1), size));
        data.addProperty("PageCount", Store.pageCount(rows.size(), size));
        return Store.ok(data);
    }

    private List<JsonObject> profits(String owner, String merchantType, String type, String start, String end) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : Store.objects(s.list("profits"))) {
            if (Store.str(p, "Owner").equals(owner)
                    && (merchantType.trim().isEmpty() || merchantType.trim().equals(Store.str(p, "MerchantType")))
                    && (type.trim().isEmpty() || type.trim().equals(Store.str(p, "Type")))
                    && Store.inRange(Store.str(p, "SettleDate"), start, end)) {
                rows.add(p);
            }
        }
        rows.sort(newestFirst("SettleDate"));
        return rows;
    }

    private static double sumProfit(List<JsonObject> rows) {
        double t = 0;
        for (JsonObject p : rows) {
            t += Store.dbl(p, "SettleProfit");
        }
        return Math.round(t * 100) / 100.0;
    }

    /** One row per trade when StartDate == EndDate (GroupType 2), else one row per day (1). */
    private JsonObject profitDetails(JsonObject req) {
        String no = Store.str(req, "MerchantNo");
        if (s.user(no) == null) {
            return Store.fail("商户不存在");
        }
        String start = Store.str(req, "StartDate").trim();
        String end = Store.str(req, "EndDate").trim();
        List<JsonObject> rows = profits(no, Store.str(req, "MerchantType"), Store.str(req, "Type"), start, end);
        boolean perTrade = !start.isEmpty() && start.equals(end);
        List<JsonObject> shown = rows;
        if (!perTrade) {
            Map<String, JsonObject> days = new LinkedHashMap<>();
            for (JsonObject p : rows) {
                String day = Store.day(Store.str(p, "SettleDate"));
                JsonObject d = days.get(day);
                if (d == null) {
                    d = new JsonObject();
                    d.addProperty("ID", day);
                    d.addProperty("SettleDate", day);
                    d.addProperty("MerchantNo", no);
                    d.addProperty("Type", Store.str(req, "Type"));
                    d.addProperty("SettleMoney", 0.0);
                    d.addProperty("SettleProfit", 0.0);
                    d.addProperty("ProfitSource", 0.0);
                    days.put(day, d);
                }
                d.addProperty("SettleMoney", Math.round((d.get("SettleMoney").getAsDouble() + Store.dbl(p, "SettleMoney")) * 100) / 100.0);
                d.addProperty("SettleProfit", Math.round((d.get("SettleProfit").getAsDouble() + Store.dbl(p, "SettleProfit")) * 100) / 100.0);
            }
            shown = new ArrayList<>(days.values());
        }
        int size = Math.max(1, Store.num(req, "PageSize", 30));
        JsonObject data = new JsonObject();
        data.add("RecommendProfitView", Store.page(shown, Store.num(req, "CurPage", 1), size));
        data.addProperty("PageCount", Store.pageCount(shown.size(), size));
        data.addProperty("GroupType", perTrade ? 2 : 1);
        data.addProperty("TransProfit", sumProfit(rows));
        return Store.ok(data);
    }

    private JsonObject profitSummary(JsonObject req) {
        JsonObject user = s.user(Store.str(req, "MerchantNo"));
        if (user == null) {
            return Store.fail("商户不存在");
        }
        String no = Store.no(user);
        String type = Store.str(req, "MerchantType");
        String today = Store.today();
        String yesterday = LocalDate.now().minusDays(1).format(Store.DAY);
        JsonObject data = new JsonObject();
        data.addProperty("sumProfit", sumProfit(profits(no, type, "", "", "")));
        data.addProperty("yesterdayProfit", sumProfit(profits(no, type, "", yesterday, yesterday)));
        data.addProperty("todayProfit", sumProfit(profits(no, type, "", today, today)));
        data.addProperty("totalProfit", sumProfit(profits(no, "", "", "", "")));
        data.addProperty("balance", wallet(user, type).get("balance").getAsDouble());
        return Store.ok(data);
    }

    private JsonObject withdrawNotice(JsonObject req) {
        JsonObject user = s.user(Store.str(req, "MerchantNo"));
        if (user == null) {
            return Store.fail("商户不存在");
        }
        JsonObject data = s.root.getAsJsonObject("withdrawNotice").deepCopy();
        JsonObject bank = new JsonObject();
        JsonObject b = Store.obj(user, "BankInfo");
        for (String k : new String[]{"Id", "MerchantID", "CardNo", "BranchBankCode", "BankName", "BigBankCode",
                "PeopleName", "Province", "City", "Type"}) {
            bank.addProperty(k, Store.str(b, k));
        }
        bank.addProperty("PhoneNumber", Store.str(Store.merchant(user), "ReserveNumber"));
        for (String k : new String[]{"CardType", "IsDefault", "QuickToken", "ExpireTime", "SaveCode", "IsBindCard"}) {
            bank.addProperty(k, "");
        }
        data.add("bankInfo", bank);
        return Store.ok(data);
    }

    private JsonObject couponRecords(JsonObject req, String kind) {
        String no = Store.str(req, "MerchantNo");
        if (s.user(no) == null) {
            return Store.fail("商户不存在");
        }
        String source = Store.str(req, "Source").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : Store.objects(s.list("couponRecords"))) {
            if (Store.str(r, "MerchantNo").equals(no) && Store.str(r, "Kind").equals(kind)
                    && ("income".equals(kind) || source.equals(Store.str(r, "Source")))) {
                rows.add(r);
            }
        }
        rows.sort(newestFirst("AddTime"));
        int size = Math.max(1, Store.num(req, "PageSize", 10));
        JsonObject data = new JsonObject();
        data.add("list", Store.page(rows, Store.num(req, "CurPage", 1), size));
        data.addProperty("pageCount", Store.pageCount(rows.size(), size));
        return Store.ok(data);
    }
}
