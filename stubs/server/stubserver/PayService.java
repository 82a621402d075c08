package stubserver;

import com.brivolix.huixinfu.config.UrlConfig;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;

/**
 * Part of the stand-in backend server (see StubServer).
 * The payment and order endpoints below /pay/ (plain forms in, plain JSON out). Orders are only
 * recorded as unpaid: no endpoint here ever reports a payment as done, except a payment from
 * the user's own balance, which the server itself carries out.
 */
class PayService {
    private final Store s;

    PayService(Store store) {
        s = store;
    }

    JsonObject handle(String name, Map<String, String> form) {
        synchronized (s) {
            switch (name) {
                case "order":
                    return order(form);
                case "getPayUrl":
                    return address("/pay/channelOrder");
                case "phonePos":
                    return address("/pay/phonePosOrder");
                case "channelOrder":
                    return "SP".equals(f(form, "type")) ? phonePosOrder(form) : channelOrder(form);
                case "phonePosOrder":
                    return phonePosOrder(form);
                case "upgrade":
                    return upgrade(form);
                default:
                    return null;
            }
        }
    }

    private static String f(Map<String, String> form, String key) {
        String v = form.get(key);
        return v == null ? "" : v.trim();
    }

    private static JsonObject result(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.addProperty("msg", message);
        o.addProperty("data", "");
        return o;
    }

    private JsonObject address(String path) {
        JsonObject o = result("200", "");
        o.addProperty("data", UrlConfig.HOST + path);
        return o;
    }

    private static double amount(Map<String, String> form) {
        try {
            return Double.parseDouble(f(form, "money"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The payer: the first form field naming a known merchant, else the user record in ciphertext. */
    private JsonObject payer(Map<String, String> form, String... keys) {
        for (String k : keys) {
            JsonObject u = s.user(f(form, k));
            if (u != null) {
                return u;
            }
        }
        try {
            String text = StubServer.crypt(Cipher.DECRYPT_MODE, f(form, "ciphertext").replace(' ', '+'));
            JsonElement data = new JsonParser().parse(text);
            return s.user(Store.str(Store.obj(data.getAsJsonObject(), "Merchant"), "MerchantNo"));
        } catch (Exception e) {
            return null;
        }
    }

    private JsonObject newOrder(String kind, JsonObject user, double money, Map<String, String> form) {
        JsonObject o = new JsonObject();
        o.addProperty("OrderNo", s.newOrderNo("HX"));
        o.addProperty("Kind", kind);
        o.addProperty("MerchantNo", Store.no(user));
        o.addProperty("Money", money);
        o.addProperty("PayType", f(form, "type"));
        o.addProperty("State", "待支付");
        o.addProperty("AddTime", Store.now());
        JsonObject fields = new JsonObject();
        for (Map.Entry<String, String> e : form.entrySet()) {
            if (!e.getKey().equals("ciphertext")) {
                fields.addProperty(e.getKey(), e.getValue());
            }
        }
        o.add("Form", fields);
        s.list("orders").add(o);
        System.out.println("[stub-server] order " + Store.str(o, "OrderNo") + " " + kind + " " + Store.money(money)
                + " for " + Store.no(user) + " by " + f(form, "type"));
        return o;
    }

    private boolean knownLevel(String level) {
        for (String list : new String[]{"agentLevels", "vipLevels"}) {
            for (JsonObject l : Store.objects(s.list(list))) {
                if (Store.str(l, "LevelValue").equals(level)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** PayUrl: upgrade, VIP and terminal orders paid through the Alipay (A0) or WeChat (Z0) SDK. */
    private JsonObject order(Map<String, String> form) {
        JsonObject user = payer(form, "RechargeMerNo", "mchtNo");
        if (user == null) {
            return result("400", "商户不存在");
        }
        double money = amount(form);
        if (money <= 0) {
            return result("400", "金额不正确");
        }
        String kind;
        if ("BuyGoods".equals(f(form, "TransType"))) {
            JsonObject product = null;
            for (JsonObject p : Store.objects(s.list("products"))) {
                if (Store.str(p, "ID").equals(f(form, "GoodsId"))) {
                    product = p;
                }
            }
            int num;
            try {
                num = Integer.parseInt(f(form, "Num"));
            } catch (NumberFormatException e) {
                num = 0;
            }
            if (product == null || num < 1) {
                return result("400", "商品不存在");
            }
            if (Math.abs(Store.dbl(product, "ProductMoney") * num - money) > 0.01) {
                return result("400", "订单金额不正确");
            }
            boolean addressOk = false;
            for (JsonObject a : Store.objects(s.list("addresses"))) {
                addressOk |= Store.str(a, "ID").equals(f(form, "adressID")) && Store.str(a, "MerchantNo").equals(Store.no(user));
            }
            if (!addressOk) {
                return result("400", "请选择收货地址！");
            }
            kind = "购买机具";
        } else {
            if (!knownLevel(f(form, "Level"))) {
                return result("400", "等级不存在");
            }
            kind = "升级";
        }
        JsonObject config = s.root.getAsJsonObject("payment");
        String type = f(form, "type");
        if (!type.equals("A0") && !type.equals("Z0")) {
            return result("400", "不支持的支付方式");
        }
        JsonObject order = newOrder(kind, user, money, form);
        JsonObject reply = result("200", "下单成功");
        reply.addProperty("data", type.equals("A0") ? alipayOrder(config, order) : wechatOrder(config, order));
        return reply;
    }

    private static String enc(String v) {
        try {
            return URLEncoder.encode(v, "UTF-8");
        } catch (Exception e) {
            return v;
        }
    }

    private static String alipayOrder(JsonObject config, JsonObject order) {
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", Store.str(order, "OrderNo"));
        biz.addProperty("total_amount", Store.money(order.get("Money").getAsDouble()));
        biz.addProperty("subject", Store.str(order, "Kind"));
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        Map<String, String> p = new TreeMap<>();
        p.put("app_id", Store.str(config, "alipayAppId"));
        p.put("biz_content", Store.GSON.toJson(biz));
        p.put("charset", "utf-8");
        p.put("method", "alipay.trade.app.pay");
        p.put("sign_type", "RSA2");
        p.put("timestamp", Store.now());
        p.put("version", "1.0");
        StringBuilder plain = new StringBuilder();
        StringBuilder encoded = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) {
            plain.append(plain.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
            encoded.append(encoded.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(enc(e.getValue()));
        }
        return encoded + "&sign=" + enc(StubServer.md5(plain + Store.str(config, "signKey")));
    }

    private static String wechatOrder(JsonObject config, JsonObject order) {
        Map<String, String> p = new TreeMap<>();
        p.put("appid", Store.str(config, "wxAppId"));
        p.put("partnerid", Store.str(config, "wxPartnerId"));
        p.put("prepayid", "wx" + Store.str(order, "OrderNo"));
        p.put("noncestr", StubServer.md5(Store.str(order, "OrderNo") + System.nanoTime()).substring(0, 16));
        p.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        p.put("package", "Sign=WXPay");
        StringBuilder plain = new StringBuilder();
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> e : p.entrySet()) {
            plain.append(e.getKey()).append('=').append(e.getValue()).append('&');
            o.addProperty(e.getKey(), e.getValue());
        }
        o.addProperty("sign", StubServer.md5(plain + "key=" + Store.str(config, "signKey")).toUpperCase());
        return Store.GSON.toJson(o);
    }

    /** The channel that the form names (PayType = type, PayClass = business), if any. */
    private JsonObject channel(Map<String, String> form) {
        JsonObject any = null;
        for (JsonObject c : Store.objects(s.list("channels"))) {
            JsonObject p = c.getAsJsonObject("merchantPass");
            if (Store.str(p, "PayType").equals(f(form, "type"))) {
                if (Store.str(p, "PayClass").equals(f(form, "business"))) {
                    return c;
                }
                any = any == null ? c : any;
            }
        }
        return any;
    }

    /** Checks shared by the channel orders; null when the order may be made. */
    private JsonObject refuse(JsonObject user, JsonObject channel, double money) {
        if (user == null) {
            return result("400", "商户不存在");
        }
        if (Store.merchant(user).get("CheckState").getAsInt() != 2) {
            return result("400", "商户未通过实名认证");
        }
        if (money <= 0) {
            return result("400", "金额不正确");
        }
        if (channel != null) {
            JsonObject p = channel.getAsJsonObject("merchantPass");
            if (channel.get("Enable").getAsInt() != 1) {
                return result("400", "此通道暂时关闭");
            }
            if (money < Store.dbl(p, "SingleMinMoney") || money > Store.dbl(p, "SingleMaxMoney")) {
                return result("400", "单笔金额须在" + Store.str(p, "SingleMinMoney") + "至" + Store.str(p, "SingleMaxMoney") + "元之间");
            }
        }
        return null;
    }

    /** Channel payment (after GetPayUrl): K0 quick pay or a QR code order. */
    private JsonObject channelOrder(Map<String, String> form) {
        JsonObject user = payer(form, "mchtNo");
        JsonObject channel = channel(form);
        double money = amount(form);
        JsonObject refused = refuse(user, channel, money);
        if (refused != null) {
            return refused;
        }
        String type = f(form, "type");
        JsonObject order = newOrder("收款", user, money, form);
        String no = Store.str(order, "OrderNo");
        if (type.equals("K0")) {
            String routing = channel == null ? "" : Store.str(channel.getAsJsonObject("merchantPass"), "RoutingType");
            if (routing.equals("2")) {
                JsonObject reply = result("888", "下单成功");
                String html = "<html><head><meta charset=\"utf-8\"><title>cashier</title></head><body>"
                        + "<h1>快捷支付收银台</h1><p>订单号 " + no + "</p><p>金额 " + Store.money(money) + " 元</p>"
                        + "<form method=\"post\" action=\"" + UrlConfig.HOST + "/web/cashier\">"
                        + "<input type=\"hidden\" name=\"orderNo\" value=\"" + no + "\"/></form></body></html>";
                try {
                    reply.addProperty("data", StubServer.crypt(Cipher.ENCRYPT_MODE, html));
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                return reply;
            }
            JsonObject reply = result("666", "下单成功");
            reply.addProperty("outTradeNo", no);
            reply.addProperty("pay_url", UrlConfig.HOST + "/web/cashier?orderNo=" + no);
            return reply;
        }
        JsonObject reply = result("00", "下单成功");
        reply.addProperty("outTradeNo", no);
        reply.addProperty("pay_url", UrlConfig.HOST + "/web/qrpay?orderNo=" + no);
        return reply;
    }

    /** Card-reader (SP) payment: the order data handed to the reader SDK. */
    private JsonObject phonePosOrder(Map<String, String> form) {
        JsonObject user = payer(form, "mchtNo");
        JsonObject channel = channel(form);
        double money = amount(form);
        JsonObject refused = refuse(user, channel, money);
        if (refused != null) {
            return refused;
        }
        JsonObject order = newOrder("刷卡收款", user, money, form);
        JsonObject config = s.root.getAsJsonObject("payment").getAsJsonObject("phonePos");
        LocalDateTime now = LocalDateTime.now();
        JsonObject data = new JsonObject();
        data.addProperty("chMerCode", Store.str(config, "chMerCode"));
        data.addProperty("netCode", Store.str(config, "netCode"));
        data.addProperty("systrace", String.format("%06d", Store.RANDOM.nextInt(1000000)));
        data.addProperty("ip", Store.str(config, "ip"));
        data.addProperty("txnTime", now.format(DateTimeFormatter.ofPattern("HHmmss")));
        data.addProperty("orderCode", Store.str(order, "OrderNo"));
        data.addProperty("tranAmount", String.format("%012d", Math.round(money * 100)));
        data.addProperty("txnDate", now.format(DateTimeFormatter.ofPattern("yyyyMMdd")));
        data.addProperty("additionalInfo", Store.no(user));
        JsonObject reply = result("200", "下单成功");
        reply.addProperty("data", Store.GSON.toJson(data));
        return reply;
    }

    /** TYJK: agent upgrade by WeChat (Z0), Alipay (A0), quick pay, or the user's balance (B0). */
    private JsonObject upgrade(Map<String, String> form) {
        JsonObject user = payer(form, "RechargeMerNo", "mchtNo");
        if (user == null) {
            return result("01", "商户不存在");
        }
        double money = amount(form);
        if (money <= 0) {
            return result("01", "金额不正确");
        }
        int level;
        try {
            level = Integer.parseInt(f(form, "Level"));
        } catch (NumberFormatException e) {
            level = 0;
        }
        JsonObject m = Store.merchant(user);
        if (level > 0 && level <= m.get("LevelValue").getAsInt()) {
            return result("01", "无需升级");
        }
        String type = f(form, "type");
        if (type.equals("B0")) {
            JsonObject w = user.getAsJsonObject("Wallet").getAsJsonObject("1");
            double balance = w.get("balance").getAsDouble();
            JsonObject target = null;
            for (JsonObject l : Store.objects(s.list("agentLevels"))) {
                if (l.get("LevelValue").getAsInt() == level) {
                    target = l;
                }
            }
            if (target == null) {
                return result("01", "等级不存在");
            }
            if (money + 1e-9 < Store.dbl(target, "LevelStandardMoney")) {
                return result("01", "金额不正确");
            }
            if (balance < money) {
                return result("01", "余额不足");
            }
            w.addProperty("balance", Math.round((balance - money) * 100) / 100.0);
            m.addProperty("LevelValue", level);
            m.addProperty("bIsAgent", "true");
            JsonObject order = newOrder("余额升级", user, money, form);
            order.addProperty("State", "已支付");
            return result("00", "升级成功");
        }
        JsonObject order = newOrder("升级", user, money, form);
        JsonObject reply = result("00", "下单成功");
        String page = type.equals("Z0") || type.equals("A0") ? "/web/qrpay" : "/web/cashier";
        reply.addProperty("outTradeNo", Store.str(order, "OrderNo"));
        reply.addProperty("pay_url", UrlConfig.HOST + page + "?orderNo=" + Store.str(order, "OrderNo"));
        return reply;
    }
}
