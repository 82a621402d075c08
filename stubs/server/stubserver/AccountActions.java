package stubserver;

import com.brivolix.huixinfu.config.UrlConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Base64;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in backend server (see StubServer).
 * Accounts: SMS codes, login, registration and passwords, the user record, real-name and
 * merchant-application data, banks and branches, image uploads.
 */
class AccountActions {
    private final Store s;

    private AccountActions(Store store) {
        s = store;
    }

    static void register(Map<String, StubServer.Action> map, Store store) {
        AccountActions a = new AccountActions(store);
        map.put("1000", a::sendCode);
        map.put("1001", a::checkCode);
        map.put("1003", a::login);
        map.put("1143", a::codeLogin);
        map.put("1017", a::userInfo);
        map.put("1083", a::chatToken);
        map.put("1085", a::applyMerchant);
        map.put("1150", a::registerUser);
        map.put("1151", a::resetPassword);
        map.put("1152", a::changePassword);
        map.put("1006", a::banks);
        map.put("1044", a::branches);
        map.put("1009", a::uploadImage);
        map.put("1046", a::realName);
        map.put("1047", a::certImages);
        map.put("1111", a::faceResult);
    }

    // ---- the user record (server-actions.md §4) -------------------------------------------

    JsonObject record(JsonObject user) {
        JsonObject m = Store.merchant(user).deepCopy();
        m.remove("Password");
        m.addProperty("IsSign", signedToday(user) ? "true" : "false");
        m.addProperty("Inergral", String.valueOf(user.get("Points").getAsInt()));
        JsonObject data = new JsonObject();
        data.add("Merchant", m);
        data.add("BankInfo", orDefault(user, "BankInfo", bankDefaults(m)));
        data.add("Bank_stlno", orDefault(user, "Bank_stlno", stlnoDefaults()));
        data.add("ImagelistUrl", user.has("ImagelistUrl") ? user.get("ImagelistUrl") : new JsonArray());
        data.add("BuesinessMerchantInfo", orDefault(user, "BuesinessMerchantInfo", new JsonObject()));
        JsonObject parent = s.user(Store.str(m, "RecommendNo"));
        data.add("ShareholderInfo", parent == null ? new JsonObject()
                : Store.pick(Store.merchant(parent), "MerchantNo", "Name", "PhoneNumber"));
        JsonObject wallet = user.getAsJsonObject("Wallet");
        data.addProperty("DTotalMoney", wallet.getAsJsonObject("1").get("balance").getAsDouble()
                + wallet.getAsJsonObject("2").get("balance").getAsDouble());
        data.addProperty("PayUrl", UrlConfig.PayUrl);
        return Store.ok(data);
    }

    static boolean signedToday(JsonObject user) {
        for (JsonElement d : user.getAsJsonArray("SignDays")) {
            if (d.getAsString().equals(Store.today())) {
                return true;
            }
        }
        return false;
    }

    private static JsonElement orDefault(JsonObject user, String key, JsonObject def) {
        return user.has(key) && user.get(key).isJsonObject() ? user.get(key) : def;
    }

    private static JsonObject bankDefaults(JsonObject m) {
        JsonObject b = new JsonObject();
        for (String k : new String[]{"BankName", "BigBankCode", "BranchBankCode", "CardNo", "City", "PeopleName", "Province"}) {
            b.addProperty(k, "");
        }
        b.addProperty("Id", 0);
        b.addProperty("MerchantID", m.get("ID").getAsInt());
        b.addProperty("Type", 1);
        return b;
    }

    private static JsonObject stlnoDefaults() {
        JsonObject b = new JsonObject();
        for (String k : new String[]{"BANK", "BANK_CODE", "BANK_FLAG", "BANK_NAME", "CITY", "OPEN_STLNO", "PROV"}) {
            b.addProperty(k, "");
        }
        b.addProperty("Id", 0);
        return b;
    }

    // ---- codes, login, passwords -----------------------------------------------------------

    private JsonObject sendCode(JsonObject req) {
        String phone = Store.str(req, "PhoneNumber").trim();
        if (!phone.matches("1\\d{10}")) {
            return Store.fail("手机号码格式不正确");
        }
        String type = Store.str(req, "Type") + "/" + Store.str(req, "OperaType");
        String code = s.makeSmsCode(phone, type);
        // No text message goes out here: the code from makeSmsCode is only printed to this
        // server's standard output for a tester to read, although the reply still says the SMS was
        // sent, whereas a real SMS-code service delivers the code to the phone.
        System.out.println("[stub-server] SMS code for " + phone + ": " + code + " (Type/OperaType " + type + ")");
        return Store.okText("短信已发送", "");
    }

    private JsonObject checkCode(JsonObject req) {
        if (!s.useSmsCode(Store.str(req, "PhoneNumber").trim(), Store.str(req, "Code"))) {
            return Store.fail("验证码错误或已过期");
        }
        return Store.okText("验证通过", "");
    }

    private JsonObject login(JsonObject req) {
        String account = Store.str(req, "UserName").trim();
        JsonObject user = s.userByPhone(account);
        if (user == null) {
            user = s.user(account);
        }
        if (user == null || !Store.str(Store.merchant(user), "Password").equals(Store.str(req, "Pwd"))) {
            return Store.fail("账号或密码错误");
        }
        return record(user);
    }

    private JsonObject codeLogin(JsonObject req) {
        String phone = Store.str(req, "Phone").trim();
        JsonObject user = s.userByPhone(phone);
        if (user == null) {
            return Store.fail("该手机号未注册");
        }
        if (!s.useSmsCode(phone, Store.str(req, "Code"))) {
            return Store.fail("验证码错误或已过期");
        }
        return record(user);
    }

    private JsonObject userInfo(JsonObject req) {
        JsonObject user = s.user(Store.any(req, "MerchantNo", "merchantNo"));
        return user == null ? Store.fail("商户不存在") : record(user);
    }

    private JsonObject chatToken(JsonObject req) {
        JsonObject user = s.user(Store.str(req, "MerchantNo"));
        if (user == null) {
            return Store.fail("商户不存在");
        }
        JsonObject m = Store.merchant(user);
        if (Store.str(m, "Token").isEmpty()) {
            m.addProperty("Token", "rc_" + StubServer.md5(Store.no(user) + System.nanoTime()).substring(0, 24));
        }
        return Store.okText("", Store.str(m, "Token"));
    }

    private JsonObject registerUser(JsonObject req) {
        String phone = Store.str(req, "PhoneNumber").trim();
        String password = Store.str(req, "Password");
        if (!phone.matches("1\\d{10}")) {
            return Store.fail("手机号码格式不正确");
        }
        if (s.userByPhone(phone) != null) {
            return Store.fail("该手机号已注册");
        }
        if (password.length() < 6) {
            return Store.fail("密码不能少于6位");
        }
        String referrer = Store.str(req, "RecommendNo").trim();
        String recommendNo = "";
        if (!referrer.isEmpty()) {
            JsonObject ref = s.userByPhone(referrer);
            if (ref == null) {
                ref = s.user(referrer);
            }
            if (ref == null) {
                return Store.fail("推荐人不存在");
            }
            recommendNo = Store.no(ref);
        }
        if (!s.useSmsCode(phone, Store.str(req, "Code"))) {
            return Store.fail("验证码错误或已过期");
        }
        JsonObject user = newUser(phone, password, "用户" + phone.substring(7), recommendNo, 0);
        return Store.okText("注册成功", Store.no(user));
    }

    private JsonObject resetPassword(JsonObject req) {
        String phone = Store.str(req, "PhoneNumber").trim();
        JsonObject user = s.userByPhone(phone);
        if (user == null) {
            return Store.fail("该手机号未注册");
        }
        if (Store.str(req, "Password").length() < 6) {
            return Store.fail("密码不能少于6位");
        }
        if (!s.useSmsCode(phone, Store.str(req, "Code"))) {
            return Store.fail("验证码错误或已过期");
        }
        Store.merchant(user).addProperty("Password", Store.str(req, "Password"));
        return Store.okText("密码重置成功", "");
    }

    private JsonObject changePassword(JsonObject req) {
        JsonObject user = req.has("MerchantNo") ? s.user(Store.str(req, "MerchantNo"))
                : s.userByPhone(Store.str(req, "PhoneNumber").trim());
        if (user == null) {
            return Store.fail("商户不存在");
        }
        if (!Store.str(Store.merchant(user), "Password").equals(Store.str(req, "OldPassword"))) {
            return Store.fail("原密码错误");
        }
        if (Store.str(req, "Password").length() < 6) {
            return Store.fail("密码不能少于6位");
        }
        Store.merchant(user).addProperty("Password", Store.str(req, "Password"));
        return Store.okText("密码修改成功", "");
    }

    /** A new merchant (not an agent) with empty wallets. */
    private JsonObject newUser(String phone, String password, String name, String recommendNo, int checkState) {
        int id = s.nextId("user");
        JsonObject m = new JsonObject();
        m.addProperty("ID", id);
        m.addProperty("MerchantNo", String.format("M1%08d", id));
        m.addProperty("Name", name);
        m.addProperty("PhoneNumber", phone);
        m.addProperty("Password", password);
        m.addProperty("RecommendNo", recommendNo);
        m.addProperty("AddTime", Store.now());
        m.addProperty("AgentID", 1);
        m.addProperty("CheckState", checkState);
        m.addProperty("LevelValue", 0);
        m.addProperty("bIsAgent", "false");
        m.addProperty("IsVip", "0");
        m.addProperty("IsShowSign", "true");
        m.addProperty("IsShowIntegraToMoeny", "false");
        m.addProperty("ShowIntegraToMoneyText", "");
        for (String k : new String[]{"IDCardNo", "ReserveNumber", "HeadImage", "DetailAddress", "ManagerName", "City",
                "Province", "Token", "Email", "ExpireTime", "PaymentCode", "licenseNumber"}) {
            m.addProperty(k, "");
        }
        m.addProperty("Type", 1);
        m.addProperty("SupportLeaveValue", 0);
        m.addProperty("FaceRecognitionState", 0);
        JsonObject user = new JsonObject();
        user.add("Merchant", m);
        JsonObject wallet = new JsonObject();
        for (String t : new String[]{"1", "2"}) {
            JsonObject w = new JsonObject();
            for (String k : new String[]{"balance", "alreadyPostCash", "yesterdayProfit", "sumProfit", "dayProfit", "sumDayProfit"}) {
                w.addProperty(k, 0.0);
            }
            w.addProperty("cashRate", 0.01);
            w.addProperty("singleCashRate", 2.0);
            wallet.add(t, w);
        }
        user.add("Wallet", wallet);
        user.addProperty("Points", 0);
        user.add("SignDays", new JsonArray());
        s.list("users").add(user);
        return user;
    }

    // ---- merchant application (1001 then 1085) -------------------------------------------

    private JsonObject applyMerchant(JsonObject req) {
        String phone = Store.str(req, "phoneNumber").trim();
        if (!phone.matches("1\\d{10}")) {
            return Store.fail("手机号码格式不正确");
        }
        if (s.userByPhone(phone) != null) {
            return Store.fail("该手机号已注册");
        }
        if (Store.str(req, "name").trim().isEmpty() || Store.str(req, "idCardNo").trim().length() != 18) {
            return Store.fail("商户信息不完整");
        }
        String password = Store.str(req, "password");
        JsonObject user = newUser(phone, password.isEmpty() ? phone.substring(5) : password,
                Store.str(req, "name").trim(), Store.str(req, "personMerNo").trim(), 1);
        JsonObject m = Store.merchant(user);
        m.addProperty("ManagerName", Store.str(req, "manageName"));
        m.addProperty("IDCardNo", Store.str(req, "idCardNo").trim());
        m.addProperty("ReserveNumber", Store.str(req, "reserveNumber"));
        m.addProperty("DetailAddress", Store.str(req, "detailAddress"));
        m.addProperty("Province", Store.str(req, "province"));
        m.addProperty("City", Store.str(req, "city"));
        m.addProperty("licenseNumber", Store.str(req, "licenseNumber"));
        setBank(user, Store.str(req, "manageName"), Store.str(req, "cardNo"), Store.str(req, "branchBankCode"),
                "", Store.str(req, "province"), Store.str(req, "city"));
        JsonObject info = req.deepCopy();
        for (String k : new String[]{"TransType", "TransKey", "TrasnTimeSpan", "password"}) {
            info.remove(k);
        }
        info.addProperty("MerchantNo", Store.no(user));
        info.addProperty("CheckSate", 1);
        user.add("BuesinessMerchantInfo", info);
        return Store.okText("提交成功，请等待审核", "");
    }

    // ---- banks and branches ---------------------------------------------------------------

    private JsonObject banks(JsonObject req) {
        return Store.reply(1, "", s.list("banks"));
    }

    private JsonObject branches(JsonObject req) {
        String bank = Store.str(req, "BankCode").trim();
        String city = Store.str(req, "CityName").trim();
        String area = Store.str(req, "AeeaName").trim();
        String key = Store.str(req, "BankName").trim();
        List<JsonObject> hits = new java.util.ArrayList<>();
        for (JsonObject b : Store.objects(s.list("branches"))) {
            String name = Store.str(b, "BANK_NAME");
            String bcity = Store.str(b, "CITY");
            if ((bank.isEmpty() || Store.str(b, "BANK_CODE").equals(bank))
                    && (city.isEmpty() || bcity.contains(city) || city.contains(bcity))
                    && (area.isEmpty() || name.contains(area))
                    && (key.isEmpty() || name.contains(key))) {
                hits.add(b);
            }
        }
        int size = Math.max(1, Store.num(req, "PageSize", 30));
        JsonObject data = new JsonObject();
        data.addProperty("PageCount", Store.pageCount(hits.size(), size));
        data.add("bank_stlno", Store.page(hits, Store.num(req, "CurPage", 1), size));
        return Store.ok(data);
    }

    private JsonObject branch(String openStlno) {
        for (JsonObject b : Store.objects(s.list("branches"))) {
            if (Store.str(b, "OPEN_STLNO").equals(openStlno)) {
                return b;
            }
        }
        return null;
    }

    private void setBank(JsonObject user, String people, String cardNo, String openStlno, String bigBankCode,
                         String province, String city) {
        JsonObject br = branch(openStlno.trim());
        JsonObject b = new JsonObject();
        b.addProperty("BankName", br == null ? "" : Store.str(br, "BANK_NAME"));
        b.addProperty("BigBankCode", !bigBankCode.isEmpty() ? bigBankCode : br == null ? "" : Store.str(br, "BANK_CODE"));
        b.addProperty("BranchBankCode", openStlno.trim());
        b.addProperty("CardNo", cardNo.replace(" ", ""));
        b.addProperty("City", city);
        b.addProperty("Id", Store.merchant(user).get("ID").getAsInt());
        b.addProperty("MerchantID", Store.merchant(user).get("ID").getAsInt());
        b.addProperty("PeopleName", people);
        b.addProperty("Province", province);
        b.addProperty("Type", 1);
        user.add("BankInfo", b);
        if (br != null) {
            user.add("Bank_stlno", br.deepCopy());
        }
    }

    // ---- images and real name -------------------------------------------------------------

    private JsonObject uploadImage(JsonObject req) {
        JsonObject user = s.user(Store.str(req, "MerchantNo"));
        if (user == null) {
            return Store.fail("商户不存在");
        }
        String image = Store.any(req, "ImageBuf", "ImgStr");
        String num = Store.any(req, "Num", "ImgType");
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(image);
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        if (bytes.length == 0) {
            return Store.fail("上传图片失败，请重新上传");
        }
        String path = "upload/" + Store.no(user) + "/" + num + "_" + System.currentTimeMillis() + ".jpg";
        s.photos.put(path, bytes);
        return Store.okText("上传成功", path);
    }

    /** Finds a key of o ignoring case, searching nested objects too. */
    private static String ci(JsonObject o, String... names) {
        if (o == null) {
            return "";
        }
        for (String n : names) {
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                if (e.getKey().equalsIgnoreCase(n) && e.getValue().isJsonPrimitive()) {
                    return e.getValue().getAsString();
                }
            }
        }
        return "";
    }

    private static JsonObject nested(JsonObject req, String... names) {
        for (String n : names) {
            for (Map.Entry<String, JsonElement> e : req.entrySet()) {
                if (e.getKey().equalsIgnoreCase(n) && e.getValue().isJsonObject()) {
                    return e.getValue().getAsJsonObject();
                }
            }
        }
        return null;
    }

    private JsonObject realName(JsonObject req) {
        JsonObject mReq = nested(req, "Merchant", "MerchantBean", "merchantInfo");
        JsonObject bReq = nested(req, "BankInfo", "BankInfoBean", "bankInfo");
        if (mReq == null || bReq == null) {
            return Store.fail("提交信息不完整");
        }
        JsonObject user = null;
        try {
            user = s.userById(Integer.parseInt(ci(mReq, "ID", "Id").trim()));
        } catch (NumberFormatException ignored) {
            // looked up by merchant number below
        }
        if (user == null) {
            user = s.user(ci(mReq, "MerchantNo"));
        }
        if (user == null) {
            return Store.fail("商户不存在");
        }
        JsonObject m = Store.merchant(user);
        int state = m.get("CheckState").getAsInt();
        if (state == 4) {
            return Store.fail("您已被列入黑名单，无法提交");
        }
        if (state == 1) {
            return Store.fail("资料审核中，请勿重复提交");
        }
        String name = ci(mReq, "Name", "ManagerName").trim();
        String idNo = ci(mReq, "IDCardNo").trim();
        String phone = ci(mReq, "ReserveNumber", "PhoneNumber").trim();
        String card = ci(bReq, "CardNo").replace(" ", "");
        if (name.isEmpty()) {
            return Store.fail("请填写姓名");
        }
        if (idNo.length() != 18) {
            return Store.fail("身份证号码格式不正确");
        }
        if (!card.matches("\\d{16,19}")) {
            return Store.fail("银行卡号格式不正确");
        }
        if (!phone.isEmpty() && !phone.matches("1\\d{10}")) {
            return Store.fail("预留手机号格式不正确");
        }
        m.addProperty("Name", name);
        m.addProperty("ManagerName", ci(mReq, "ManagerName").isEmpty() ? name : ci(mReq, "ManagerName"));
        m.addProperty("IDCardNo", idNo);
        if (!phone.isEmpty()) {
            m.addProperty("ReserveNumber", phone);
        }
        m.addProperty("City", ci(mReq, "City"));
        m.addProperty("Province", ci(mReq, "Province"));
        if (!ci(mReq, "DetailAddress").isEmpty()) {
            m.addProperty("DetailAddress", ci(mReq, "DetailAddress"));
        }
        setBank(user, ci(bReq, "PeopleName").isEmpty() ? name : ci(bReq, "PeopleName"), card,
                ci(bReq, "BranchBankCode"), ci(bReq, "BigBankCode"), ci(bReq, "Province"), ci(bReq, "City"));
        if (!ci(bReq, "BankName").isEmpty()) {
            user.getAsJsonObject("BankInfo").addProperty("BankName", ci(bReq, "BankName"));
        }
        JsonElement images = req.get("ListImageUrl");
        if (images != null && images.isJsonArray() && images.getAsJsonArray().size() > 0) {
            user.add("ImagelistUrl", images);
        }
        String msg;
        if (state == 2) {
            msg = "修改成功";
        } else {
            m.addProperty("CheckState", 1);
            msg = "提交成功，等待审核";
        }
        JsonObject data = new JsonObject();
        data.addProperty("status", "0");
        data.addProperty("message", msg);
        return Store.ok(msg, data);
    }

    private JsonObject certImages(JsonObject req) {
        JsonObject user = s.userById(Store.num(req, "ID", -1));
        if (user == null) {
            return Store.fail("商户不存在");
        }
        JsonElement images = req.get("ImagelistUrl");
        if (images == null || !images.isJsonArray() || images.getAsJsonArray().size() < 6) {
            return Store.fail("请补充完信息");
        }
        JsonObject m = Store.merchant(user);
        if (m.get("CheckState").getAsInt() == 4) {
            return Store.fail("您已被列入黑名单，无法提交");
        }
        user.add("CertImages", images);
        if (m.get("CheckState").getAsInt() != 2) {
            m.addProperty("CheckState", 1);
        }
        return Store.okText("上传成功", "");
    }

    private JsonObject faceResult(JsonObject req) {
        JsonObject user = s.user(Store.str(req, "MerchantNo"));
        if (user == null) {
            return Store.fail("商户不存在");
        }
        if ("2".equals(Store.str(req, "FaceState"))) {
            Store.merchant(user).addProperty("FaceRecognitionState", 1);
            return Store.okText("人脸识别通过", "");
        }
        return Store.reply(0, "人脸识别未通过：" + Store.str(req, "FaceErrCode"), new JsonPrimitive(""));
    }
}
