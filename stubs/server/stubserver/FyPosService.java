// Stand-in for the card-payment (phone POS) back end that the app's com.pos.fuyu module calls, which
// is not part of the project.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The card-payment (phone POS) back end below /fypos/, which the app's com.pos.fuyu module calls:
 * form fields data = Base64(AES(JSON)) under a per-request key, key = Base64(RSA(that key)) under
 * this back end's public key; replies {resCode, resMsg, data = Base64(AES(JSON)) under the same key}.
 * checkQuery tells whether the merchant code passed today's face check (checkFlag 0), needs one (1)
 * or is closed for the day after five failed checks (2); trade checks the order, its amount, the
 * card number's check digit and that a signature is present, not the day's face check.
 */
class FyPosService {
    /** The private half of com.pos.fuyu.utils.KeyUtils.PLATFORM_KEY; a key made for this stand-in. */
    private static final String PRIVATE_KEY = "MIICeAIBADANBgkqhkiG9w0BAQEFAASCAmIwggJeAgEAAoGBAN2koDpA/Cjl3dWpAOLED+/6pwrmFZVceVij8r8z5TNs2ruOnWvUm6ZStkE2IDJgiO1+7fabvZ72uTnmziJGEfXI1rdV4pMFQYuuArIj7SWhT1/5ZTmtip7AwveiEILp3qC5z5t8w1RS4jciTVb06nOMZcmkSCtXHUWrEoWVA6oZAgMBAAECgYAVX/I80/YNeqeTWp5VgCt6TP2tiSVlN1sTf5IiOt68gB+zDUyksMcG+fyOGupteU5TOxW3XesiSLBxw063UvMZxzHMnQrYODASDYf0YjJswRE+RA9HaLSJDJfuF5TaYCiOmesOXS+MWN/Jbjrr4yW2R4axDSp/O39FF0+uGW2QQQJBAOK6DNNLLfF4MGJ1Pv/gTnvX/STCPAZLJxo99v/jiGUwV0aKMOpfE7bPO36aYuRycgcx5QXi3nzCnpe5HeQtijkCQQD6Qou2cwLPv0Ld3Y0jgtfBFesOVXdPVayGL/7r9RBE0+zwQJMeDjLht3M/zNTFioeaAMh2rcmblPIL6m+THp7hAkEAgajSgtdgm9IXIYdZku1NFOftXeMyforl/szm/2m4691cW/vVg4MB/C7BIGLcITcN3O18wwP+Jq0KE0yLOp2MiQJBAI7sOkY0YMKshE+ZG+XP79AB6IADJ2RTlXf9KSUwi94C+iordtmPWle2IUeqf0lh2BeHovTEQ4NrCODtPlNTBYECQQCNMxKZVhAMn4xdnGJOpXxIBXxld/CmyC9+y7/Ux47eqZDrbgRwpkdMksROnqi34uioGPVa7xP/OvnaV2WUAmAS";
    private static final int MAX_FACE_FAILURES = 5;

    private final Store s;
    /** Per merchant code and day: "passed" or the number of failed face checks. */
    private final Map<String, Object> faceToday = new HashMap<>();

    FyPosService(Store store) {
        s = store;
    }

    JsonObject handle(String name, Map<String, String> form) {
        String key;
        JsonObject req;
        try {
            key = new String(rsa(Base64.getDecoder().decode(form.get("key").replace(' ', '+'))), StandardCharsets.UTF_8);
            String json = new String(aes(Cipher.DECRYPT_MODE, key,
                    Base64.getDecoder().decode(form.get("data").replace(' ', '+'))), StandardCharsets.UTF_8);
            JsonElement el = new JsonParser().parse(json);
            req = el.getAsJsonObject();
        } catch (Exception e) {
            return result("9999", "报文解析失败", null, null);
        }
        synchronized (s) {
            JsonObject config = s.root.getAsJsonObject("payment").getAsJsonObject("phonePos");
            String merCode = Store.str(req, "chMerCode");
            switch (name) {
                case "checkQuery":
                    if (!merCode.equals(Store.str(config, "chMerCode"))) {
                        return result("1001", "商户不存在", null, null);
                    }
                    JsonObject flag = new JsonObject();
                    flag.addProperty("checkFlag", faceFlag(merCode));
                    return result("0000", "成功", flag, key);
                case "check":
                    return check(config, req, key);
                case "faceConfirm":
                    return faceConfirm(req, key);
                case "trade":
                    return trade(config, req, key);
                default:
                    return null;
            }
        }
    }

    private String faceFlag(String merCode) {
        Object state = faceToday.get(merCode + "@" + Store.today());
        if ("passed".equals(state)) {
            return "0";
        }
        return state instanceof Integer && (Integer) state >= MAX_FACE_FAILURES ? "2" : "1";
    }

    /** Face check before a payment: the token must be a face image of the order's merchant. */
    private JsonObject check(JsonObject config, JsonObject req, String key) {
        String merCode = Store.str(req, "chMerCode");
        JsonObject order = order(Store.str(req, "orderCode"));
        if (!merCode.equals(Store.str(config, "chMerCode")) || order == null) {
            return result("1002", "订单不存在", null, null);
        }
        double similarity = FaceService.similarityToRegistered(s, s.user(Store.str(order, "MerchantNo")), Store.str(req, "tokenId"));
        JsonObject out = new JsonObject();
        String day = merCode + "@" + Store.today();
        if (similarity >= 80) {
            faceToday.put(day, "passed");
            out.addProperty("passFlag", "0");
            out.addProperty("remark", "通过");
        } else {
            Object n = faceToday.get(day);
            faceToday.put(day, (n instanceof Integer ? (Integer) n : 0) + 1);
            out.addProperty("passFlag", "1");
            out.addProperty("remark", "人脸与商户不符");
        }
        out.addProperty("similarity", String.format("%.1f", similarity));
        return result("0000", "成功", out, key);
    }

    /** Face confirmation of an order outside a card payment: the confirmation page. */
    private JsonObject faceConfirm(JsonObject req, String key) {
        JsonObject order = order(Store.str(req, "orderCode"));
        if (order == null || Store.str(req, "tokenId").isEmpty()) {
            return result("1002", "订单不存在", null, null);
        }
        String page = "<html><head><meta charset=\"utf-8\"></head><body><h1>刷脸确认已提交</h1><p>订单号 "
                + Store.str(order, "OrderNo") + "</p></body></html>";
        return result("0000", "成功", new com.google.gson.JsonPrimitive(page), key);
    }

    /** The card transaction: the order made by /pay/phonePosOrder, its amount, a signed card. */
    private JsonObject trade(JsonObject config, JsonObject req, String key) {
        JsonObject order = order(Store.str(req, "orderCode"));
        if (!Store.str(req, "chMerCode").equals(Store.str(config, "chMerCode")) || order == null
                || !"刷卡收款".equals(Store.str(order, "Kind"))) {
            return result("1002", "订单不存在", null, null);
        }
        if (!"待支付".equals(Store.str(order, "State"))) {
            return result("1003", "订单已处理", null, null);
        }
        long fen;
        try {
            fen = Long.parseLong(Store.str(req, "tranAmount"));
        } catch (NumberFormatException e) {
            fen = -1;
        }
        if (fen != Math.round(order.get("Money").getAsDouble() * 100)) {
            return result("1004", "交易金额与订单不符", null, null);
        }
        String cardNo = Store.str(req, "cardNo");
        if (!luhn(cardNo)) {
            return result("1005", "卡号无效", null, null);
        }
        if (Store.str(req, "sign").isEmpty()) {
            return result("1006", "交易未签名", null, null);
        }
        String time = Store.now();
        order.addProperty("State", "已支付");
        order.addProperty("CardNo", cardNo.substring(0, 6) + "******" + cardNo.substring(cardNo.length() - 4));
        order.addProperty("PayTime", time);
        JsonObject out = new JsonObject();
        out.addProperty("orderNo", Store.str(order, "OrderNo"));
        out.addProperty("statusCode", "00");
        out.addProperty("payTime", time);
        return result("0000", "交易成功", out, key);
    }

    private JsonObject order(String orderNo) {
        for (JsonObject o : Store.objects(s.list("orders"))) {
            if (Store.str(o, "OrderNo").equals(orderNo)) {
                return o;
            }
        }
        return null;
    }

    static boolean luhn(String no) {
        if (no == null || !no.matches("\\d{13,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < no.length(); i++) {
            int d = no.charAt(no.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    private static JsonObject result(String code, String msg, JsonElement data, String key) {
        JsonObject o = new JsonObject();
        o.addProperty("resCode", code);
        o.addProperty("resMsg", msg);
        if (data != null) {
            String text = data.isJsonPrimitive() ? data.getAsString() : Store.GSON.toJson(data);
            try {
                o.addProperty("data", Base64.getEncoder().encodeToString(
                        aes(Cipher.ENCRYPT_MODE, key, text.getBytes(StandardCharsets.UTF_8))));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return o;
    }

    private static byte[] aes(int mode, String key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher.doFinal(data);
    }

    private static byte[] rsa(byte[] data) throws Exception {
        PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        return cipher.doFinal(data);
    }
}
