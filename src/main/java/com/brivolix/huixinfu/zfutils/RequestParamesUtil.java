/*
 * Builds the signed JSON bodies for the test, query, refund, refund query and upBack trades. Each
 * static builder fills a fresh request bean and passes sensitive fields through
 * EncryptManager.getEncryptDES first. It then asks EncryptManager.getReqSign to sign the bean's
 * getParamNames and getMap, stores that value with setSign, and serialises the bean with Gson.
 * Signing must come after TradeCode and mobKey are set, because getMap reads them at call time.
 * The beans are created per call and nothing is shared between calls.
 */
package com.brivolix.huixinfu.zfutils;

import com.google.gson.Gson;
import com.brivolix.huixinfu.App;

public class RequestParamesUtil {

	/**
	 * The private constructor leaves only the static builders usable.
	 */
	private RequestParamesUtil() {
	}

	/**
	 * 构建测试交易请求的 JSON
	 *
	 * @param app
	 * @param encryptManager 加密及签名
	 * @param TradeCode
	 * @param mobKey
	 * @param MerchantId
	 * @param MerchOrderId
	 * @param Amount
	 * @return 请求 JSON
	 */
	public static String Test(App app, EncryptManager encryptManager, String TradeCode, String mobKey, String MerchantId, String MerchOrderId, String Amount
			, String MobileNo, String Name, String CertNo, String BankAccount, String settleType, String accNo, String accName, String accProvince, String accCity, String bankName, String accType, String settleAmt) {
		RequestParams4TestBean requestParams4TestBean = new RequestParams4TestBean();

		requestParams4TestBean.setTradeCode(TradeCode);
		requestParams4TestBean.setMobKey(mobKey);
		// MerchantId, Amount, MobileNo, Name, CertNo and BankAccount are stored DES-encrypted.
		// MerchOrderId stays plain here, unlike in the other four builders.
		requestParams4TestBean.setMerchantId(encryptManager.getEncryptDES(MerchantId));
		requestParams4TestBean.setAmount(encryptManager.getEncryptDES(Amount));
		requestParams4TestBean.setMobileNo(encryptManager.getEncryptDES(MobileNo));
		requestParams4TestBean.setName(encryptManager.getEncryptDES(Name));
		requestParams4TestBean.setCertNo(encryptManager.getEncryptDES(CertNo));
		requestParams4TestBean.setBankAccount(encryptManager.getEncryptDES(BankAccount));

		// TradeTime is a fixed literal in the format shown, not the current time, and callers
		// cannot supply it.
		requestParams4TestBean.setTradeTime("2016-08-22 14:26:02");// yyyy-MM-dd HH:mm:ss
		requestParams4TestBean.setMerchOrderId(MerchOrderId);
		// Every builder in this class sends Version "2.0.0".
		requestParams4TestBean.setVersion("2.0.0");
		requestParams4TestBean.setOrderDesc("测试");
		requestParams4TestBean.setSettleType(settleType);
		// Only the account number and name of the settlement fields are encrypted; province, city,
		// bank name, type and amount go out as given.
		requestParams4TestBean.setAccNo(encryptManager.getEncryptDES(accNo));
		requestParams4TestBean.setAccName(encryptManager.getEncryptDES(accName));
		requestParams4TestBean.setAccProvince(accProvince);
		requestParams4TestBean.setAccCity(accCity);
		requestParams4TestBean.setBankName(bankName);
		requestParams4TestBean.setAccType(accType);
		requestParams4TestBean.setSettleAmt(settleAmt);

		// The signature covers only what the bean's getParamNames and getMap return, so it must
		// run after every field those read is set and before setSign.
		String Sign = encryptManager.getReqSign(requestParams4TestBean.getParamNames(), requestParams4TestBean.getMap());
		requestParams4TestBean.setSign(Sign);

		Gson gson = new Gson();
		// Gson uses field names as JSON keys and skips transient fields, so paramNames and map
		// never reach the JSON. By default it also leaves out fields that are still null.
		String json = gson.toJson(requestParams4TestBean);
		return json;
	}

	/**
	 * 构建查询请求的 JSON
	 *
	 * @param app
	 * @param encryptManager 加密及签名
	 * @param TradeCode
	 * @param mobKey
	 * @param MerchantId
	 * @param MerchOrderId
	 * @param TradeTime
	 * @return 请求 JSON
	 */
	public static String TestQuery(App app, EncryptManager encryptManager, String TradeCode, String mobKey, String MerchantId, String MerchOrderId, String TradeTime) {
		RequestParams4QureyBean requestParams4QureyBean = new RequestParams4QureyBean();

		requestParams4QureyBean.setTradeCode(TradeCode);
		requestParams4QureyBean.setMobKey(mobKey);
		requestParams4QureyBean.setMerchantId(encryptManager.getEncryptDES(MerchantId));
		requestParams4QureyBean.setTradeTime(TradeTime);
		// In the query, MerchOrderId is sent encrypted, so it differs from the plain order id that
		// Test sends.
		requestParams4QureyBean.setMerchOrderId(encryptManager.getEncryptDES(MerchOrderId));
		requestParams4QureyBean.setVersion("2.0.0");

		// For this bean getMap holds only TradeCode and mobKey, so the encrypted fields do not
		// feed the signature.
		String Sign = encryptManager.getReqSign(requestParams4QureyBean.getParamNames(), requestParams4QureyBean.getMap());
		requestParams4QureyBean.setSign(Sign);

		Gson gson = new Gson();
		String json = gson.toJson(requestParams4QureyBean);
		return json;
	}

	/**
	 * 退款 refund
	 *
	 * @param app
	 * @param encryptManager 加密及签名
	 * @param TradeCode
	 * @param mobKey
	 * @param MerchantId
	 * @param MerchOrderId
	 * @param MerchRefundId
	 * @param TradeTime
	 * @param Amount
	 * @return 请求 JSON
	 */

	public static String refundMoney(App app, EncryptManager encryptManager, String TradeCode, String mobKey, String MerchantId, String MerchOrderId, String MerchRefundId, String TradeTime, String Amount) {
		RequestParams4RefundBean requestParams4RefundBean = new RequestParams4RefundBean();

		requestParams4RefundBean.setTradeCode(TradeCode);
		requestParams4RefundBean.setMobKey(mobKey);
		requestParams4RefundBean.setMerchantId(encryptManager.getEncryptDES(MerchantId));
		requestParams4RefundBean.setTradeTime(TradeTime);
		// The refund number is sent plain, while the order id and amount below are encrypted.
		requestParams4RefundBean.setMerchRefundId(MerchRefundId);// 商户退款号
		requestParams4RefundBean.setMerchOrderId(encryptManager.getEncryptDES(MerchOrderId));
		requestParams4RefundBean.setVersion("2.0.0");
		requestParams4RefundBean.setAmount(encryptManager.getEncryptDES(Amount));// 退款金额

		String Sign = encryptManager.getReqSign(requestParams4RefundBean.getParamNames(), requestParams4RefundBean.getMap());
		requestParams4RefundBean.setSign(Sign);

		Gson gson = new Gson();
		String json = gson.toJson(requestParams4RefundBean);
		return json;
	}

	/**
	 * refundQuery.
	 * 退款查询
	 *
	 * @param app
	 * @param encryptManager 加密及签名
	 * @param TradeCode
	 * @param mobKey
	 * @param MerchantId
	 * @param MerchOrderId   订单号
	 * @param MerchRefundId
	 * @param TradeTime
	 * @return 请求 JSON
	 */
	public static String refundQuery(App app, EncryptManager encryptManager, String TradeCode, String mobKey, String MerchantId, String MerchOrderId, String MerchRefundId, String TradeTime) {
		RequestParams4RefundQureyBean requestParams4RefundQureyBean = new RequestParams4RefundQureyBean();

		requestParams4RefundQureyBean.setTradeCode(TradeCode);
		requestParams4RefundQureyBean.setMobKey(mobKey);

		requestParams4RefundQureyBean.setMerchantId(encryptManager.getEncryptDES(MerchantId));
		requestParams4RefundQureyBean.setMerchOrderId(encryptManager.getEncryptDES(MerchOrderId));
		// The refund number is again sent plain, which matches how refundMoney sent it.
		requestParams4RefundQureyBean.setMerchRefundId(MerchRefundId);

		requestParams4RefundQureyBean.setVersion("2.0.0");
		requestParams4RefundQureyBean.setTradeTime(TradeTime);

		String sign = encryptManager.getReqSign(requestParams4RefundQureyBean.getParamNames(), requestParams4RefundQureyBean.getMap());
		requestParams4RefundQureyBean.setSign(sign);

		Gson gson = new Gson();
		String json = gson.toJson(requestParams4RefundQureyBean);
		return json;
	}

	/**
	 * 构建 upBack 请求的 JSON
	 *
	 * @param app
	 * @param encryptManager 加密及签名
	 * @param TradeCode
	 * @param mobKey
	 * @param MerchantId
	 * @param MerchOrderId
	 * @param TradeTime
	 * @param Amount
	 * @return 请求 JSON
	 */
	public static String upBack(App app, EncryptManager encryptManager, String TradeCode, String mobKey, String MerchantId, String MerchOrderId, String TradeTime, String Amount) {
		RequestParams4UpBean requestParams4UpBean = new RequestParams4UpBean();
		requestParams4UpBean.setTradeCode(TradeCode);
		requestParams4UpBean.setMobKey(mobKey);
		requestParams4UpBean.setMerchantId(encryptManager.getEncryptDES(MerchantId));
		requestParams4UpBean.setTradeTime(TradeTime);
		requestParams4UpBean.setMerchOrderId(encryptManager.getEncryptDES(MerchOrderId));
		requestParams4UpBean.setVersion("2.0.0");

		// The upBack amount is encrypted, just as in Test and refundMoney.
		requestParams4UpBean.setAmount(encryptManager.getEncryptDES(Amount));

		// As in the other builders, the signature is taken from TradeCode and mobKey only.
		String sign = encryptManager.getReqSign(requestParams4UpBean.getParamNames(), requestParams4UpBean.getMap());
		requestParams4UpBean.setSign(sign);

		Gson gson = new Gson();
		String json = gson.toJson(requestParams4UpBean);
		return json;
	}
}
