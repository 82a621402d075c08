/*
 * Implements EidCard over NFC with one shared instance. newInstance wraps an IsoDep in NFCReader,
 * opens an eIDDeviceReader on it (closing any previous one) and returns the singleton. The other
 * methods call static SDK command classes, store each numeric return in the shared ret field and
 * turn failures into EidCardException codes: 500 for the too-short-tap and busy results, 400 for
 * PIN failures, 300 for unsupported flags, and 900 for thrown errors or other codes, described by
 * ErrorCode. Certificate and signing lookups find a container by name among 8 entries of 40 bytes,
 * preferring RSA1024 over SM2.
 */
package com.veltefen.sdk.impl;

import android.nfc.tech.IsoDep;
import android.util.Base64;

import com.veltefen.sdk.EidCard;
import com.veltefen.sdk.EidCardException;
import com.veltefen.sdk.NFCReader;
import com.trimps.eid.sdk.abstractReader.CardReader;
import com.trimps.eid.sdk.data.BoolResult;
import com.trimps.eid.sdk.data.ByteResult;
import com.trimps.eid.sdk.data.CertInfo;
import com.trimps.eid.sdk.data.ErrorCode;
import com.trimps.eid.sdk.data.FinancialCardInfo;
import com.trimps.eid.sdk.data.eiduai.Constants;
import com.trimps.eid.sdk.data.eiduai.UaiInfo;
import com.trimps.eid.sdk.idspapi.entity.GetAbilityInfo;
import com.trimps.eid.sdk.idspapi.entity.GetCardBankNO;
import com.trimps.eid.sdk.idspapi.entity.GetCertInfo;
import com.trimps.eid.sdk.idspapi.entity.GetContainerList;
import com.trimps.eid.sdk.idspapi.entity.Hash;
import com.trimps.eid.sdk.idspapi.entity.Login;
import com.trimps.eid.sdk.idspapi.entity.PrivateKeyCalc;
import com.trimps.eid.sdk.idspapi.impl.eIDDeviceReader;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EidCardImplForNfc implements EidCard {
	private static final int RSA1024_ENCRYPTTEXT_LENGTH = 128;
	/**
	 * RSA1024存储容器名字
	 */
	public static final String STORE_RSA1024 = "{4A7A26B1-ABA5-48ef-8B6A-24A4BA42E787}";
	/**
	 * SM2存储容器名字
	 */
	public static final String STORE_SM2 = "{A677D82B-35F5-4094-BC41-883EC0F67D79}";
	
	/**
	 * Created at class load; every newInstance call returns this same object, so ret, storeList
	 * and the signature buffer are shared between callers.
	 */
	private static EidCardImplForNfc eid = new EidCardImplForNfc();
	

	private eIDDeviceReader deviceReader;
	
	// 调用返回值
	public long ret = -1;
	// 容器内容
	public byte[][] storeList = new byte[8][40];
	// 密码返回对象
	private UaiInfo.PinResult objPinResult = new UaiInfo.PinResult();
	// rsa1024签名结果
	private  byte[] outData_Rsa1024 = new byte[RSA1024_ENCRYPTTEXT_LENGTH];

	/**
	 * 初始化EidCard
	 * @param isoDep
	 * @return
	 * @throws EidCardException
	 */
	public static  EidCard newInstance(IsoDep isoDep) throws EidCardException {
		// If the device fails to open, code 500 is thrown.
		if (!EidCardImplForNfc.eid.openDevice(new NFCReader(isoDep))) {
			throw new EidCardException(500, "未读取到数据，贴卡保持时间太短");
		}
		return EidCardImplForNfc.eid;
	}

	/**
	 * 打开设备
	 * @param reader
	 * @return
	 */
	private boolean openDevice(CardReader reader){
		// Any earlier reader is closed first, ignoring errors from close, so a new tag can still
		// be opened.
		if (null != deviceReader) {
			try {
				closeDevice();
			} catch (Throwable ignored) {
			}
		}
		deviceReader = new eIDDeviceReader(reader);
		// Succeeds only when open returns 0.
		return 0 == deviceReader.open();
	}
	/**
	 * 关闭设备
	 * @return
	 */
	private boolean closeDevice(){
		return 0 == this.deviceReader.close();
	}


	/**
	 * 是否eID卡
	 */
	@Override
	public boolean isEidCard() throws EidCardException {
		boolean result;
		int code = 900;
		String msg = null;
		BoolResult data = new BoolResult();
		try {
			// Any Throwable becomes code 900, including the one raised when deviceReader is still
			// null because newInstance was never called.
			ret = deviceReader.iseIDCard(data);
		} catch (Throwable e) {
			throw new EidCardException(code,"未知错误");
		}
		if(0L != ret){
			if(3759341569L == ret){
				msg = "未读取到数据，贴卡保持时间太短";
				code = 500;
			}else if(3759341602L == ret){
				msg = "设备繁忙，请稍候再试";
				code = 500;
			}else if(3759172226L == ret){
				// This return code yields false instead of an exception.
				return false;
			}else{
				msg = ErrorCode.getErrorDescription(ret);
			}
			throw new EidCardException(code, msg);
		}
		return data.data;
	}

	@Override
	public boolean isFinancialICCard() throws EidCardException {
		FinancialCardInfo modelStruct = new FinancialCardInfo();
		int code = 900;
		String msg = null;
		try {
			ret = deviceReader.getFinancialCardInfo(modelStruct);
		} catch (Throwable e) {
			throw new EidCardException(code,"未知错误");
		}
		if(0L != ret){
			if(3759341569L == ret){
				code = 500;
				msg = "未读取到数据，贴卡保持时间太短";
			}else if(3759341602L == ret){
				code = 500;
				msg = "设备繁忙，请稍候再试";
			}else{
				msg = ErrorCode.getErrorDescription(ret);
			}
			throw new EidCardException(code, msg);
		}
		// Only after a 0 return is the answer read from modelStruct.isOK.
		return modelStruct.isOK();
	}
	
	/**
	 * 是否已激活：能读取到证书信息即视为已激活
	 */
	@Override
	public boolean isActivated() throws EidCardException {
		// getCertInfo returns null when neither known container exists or its certificate read
		// fails. Errors while listing containers still throw.
		return null != getCertInfo();
	}

	/**
	 * 校验密码
	 * @param pin
	 */
	@Override
	public void verifyPIN(String pin) throws EidCardException {
		UaiInfo.PinResult pinResult = new UaiInfo.PinResult();
		try {
			ret = Login.execute(pin, pinResult);
		} catch (Throwable e) {
			throw new EidCardException(900,"未知错误");
		}
		// 判断是否锁卡
		boolean bLock = pinResult.bIsLock;
		// Any nonzero return throws 500. A successful login with bIsLock false throws 400.
		if(0L != ret){
			throw new EidCardException(500, "");
		}
		if(!bLock){  // 密码输入错误
			throw new EidCardException(400,"");
		}
	}

	/**
	 * 获取卡号
	 * @return
	 * @throws EidCardException
	 */
	@Override
	public String getCarrierNumber() throws EidCardException {
		int code = 900;
		String msg = null;
		UaiInfo.StringResult strResult = new UaiInfo.StringResult();
		try {
			ret = GetCardBankNO.execute(strResult);
		} catch (Throwable e) {
			throw new EidCardException(code,"未知错误");
		}
		if(0L != ret){
			if(3759341569L == ret){
				code = 500;
				msg = "未读取到数据，贴卡保持时间太短";
			}else if(3759341602L == ret){
				code = 500;
				msg = "设备繁忙，请稍候再试";
			}else if(3759172226L == ret){
				code = 101;
				msg = "获取卡号失败";
			}else{
				code = 900;
				msg = ErrorCode.getErrorDescription(ret);
			}
			throw new EidCardException(code, msg);
		}
		return strResult.strData;
	}

	/**
	 * 获取载体ID（Base64编码）
	 * @return
	 * @throws EidCardException
	 */
	@Override
	public String getCarrierId()
			throws EidCardException {
		try {
			// A non-eID card throws 100. EidCardExceptions are rethrown unchanged, and other
			// throwables become 900 carrying their message.
			if (!isEidCard()) {
				throw new EidCardException(100, "非eID卡");
			}
			UaiInfo.ABILITY_INFO info = new UaiInfo.ABILITY_INFO();
			try {
				ret = GetAbilityInfo.execute(info);
			} catch (Throwable e) {
				throw new EidCardException(900,"未知错误");
			}
			if (0L != ret) {
				throw new EidCardException(500, "");
			}
			// A null idCarrier yields null.
			return getBASE64(info.idCarrier);
		} catch (EidCardException e) {
			throw e;
		} catch (Throwable e) {
			throw new EidCardException(900, e.getMessage());
		}
	}
	/**
	 * 获取证书id
	 * 证书id由 eid_issuer、eid_sn、eid_issuer_sn 三部分组成，以json格式字符串返回
	 * @return
	 * @throws EidCardException
	 */
	@Override
	public String getEidCertId()
			throws EidCardException {
		CertInfo certInfo = getCertInfo();
		if (null == certInfo) {
			throw new EidCardException(500, "");
		}
		return '{' + "\"eid_issuer\":\"" + certInfo.geteIDIssuer() +"\"," +
					"\"eid_sn\":\"" + certInfo.geteIDSn() +"\"," +
					"\"eid_issuer_sn\":\"" + certInfo.geteIDIssuerSn() +"\""+
				'}';
	}

	/**
	 * 摘要，仅支持 flag 为 10（SHA-1）
	 */
	@Override
	public byte[] mac(byte[] data, int flag) throws EidCardException {
		if(10 != flag){
			throw new EidCardException(300,"");
		}
		ByteResult out = new ByteResult();
		try {
			ret = Hash.execute(Constants.TEID_HASH_ALG.TEID_ALG_SHA1,data, out);
		} catch (Throwable e) {
			throw new EidCardException(900,"未知错误");
		}
		if(0L != ret){
			throw new EidCardException(500,"");
		}
		return out.arrData;
	}

	/**
	 * 数据签名
	 * @param flag 仅支持 20、21
	 * @return
	 * @throws EidCardException
	 */
	@Override
	public byte[] sign(String pin,byte[] data, int flag)
			throws EidCardException {
		// Flags 20 and 21 are both accepted and handled identically.
		if(20 != flag && 21 != flag){
			throw new EidCardException(300,"");
		}
		// 生成签名摘要
		byte[] sig = new byte[] {
				0x30, 0x21, 0x30, 0x09, 0x06,
				0x05, 0x2B, 0x0E, 0x03, 0x02, 0x1A, 0x05,
				0x00, 0x04, 0x14
		};
		// The digest is the 15-byte fixed prefix followed by the 20-byte SHA-1 hash, 35 bytes in
		// total.
		byte[] hash = SHA1(data);
		byte[] digest = new byte[ sig.length + hash.length ];
		System.arraycopy( sig, 0, digest, 0, sig.length );
		System.arraycopy( hash, 0, digest, sig.length, hash.length);
		
		// 获取容器列表
		try {
			ret = GetContainerList.execute(this.storeList);
		} catch (Throwable e) {
			throw new EidCardException(900,"未知错误");
		}
		// A failed container listing returns null rather than throwing, unlike getCertInfo.
		if(0L != ret){
			return null;
		}else{
			// 查找RSA1024容器
			byte[] ecskStore = getRsa1024Store(this.storeList);
			if (null == ecskStore) {
				throw new EidCardException(500, "");
			}
			ret = -1;
			try {
				// The PIN must be verified by Login before the private key operation; a nonzero
				// result throws 400.
				ret = Login.execute(pin, objPinResult);
			} catch (Throwable e) {
				throw new EidCardException(900,"未知错误");
			}
			// 校验PIN
			if(0 != ret){
				throw new EidCardException(400,"");
			}
			// ret is reset before the key operation. The RSA1024 container's signing key processes
			// the 35-byte digest into outData_Rsa1024, and a nonzero result throws 500.
			ret = -1;
			// 开始执行签名命令
			try {
				// 使用摘要计算签名
				ret = PrivateKeyCalc.execute(ecskStore, true,
						Constants.TEID_KEY_TYPE.TEID_SIGN, digest, this.outData_Rsa1024);
			} catch (Throwable e) {
				throw new EidCardException(900,"未知错误");
			}
			if(0L != ret){
				throw new EidCardException(500,"");
			}
		}
		// Returns the instance buffer itself, so every successful call hands back the same array
		// object.
		return this.outData_Rsa1024;
	}

	/**
	 * 获取证书信息
	 * @throws EidCardException
	 * @description 根据容器类型获取不同证书
	 */
	public CertInfo getCertInfo() throws EidCardException {
		// Uses a fresh local list rather than the shared storeList used by sign.
		byte[][] ListSt = new byte[8][40]; // 容器内容
		// 获取容器列表
		int code = 900;
		String msg = null;
		try {
			ret = GetContainerList.execute(ListSt);
		} catch (Throwable e) {
			throw new EidCardException(code,"未知错误");
		}
		if(0L != ret){
			if(3759341569L == ret){
				code = 500;
				msg = "未读取到数据，贴卡保持时间太短";
			}else if(3759341602L == ret){
				code = 500;
				msg = "设备繁忙，请稍候再试";
			}else{
				msg = ErrorCode.getErrorDescription(ret);
			}
			throw new EidCardException(code, msg);
		}
		CertInfo objCertInfo = null;
		// 处理RSA1024容器
		byte[] rsa1024Store = getRsa1024Store(ListSt);
		if(null != rsa1024Store){
			objCertInfo = new CertInfo();
			// 调用获取证书信息接口
			try {
				ret = GetCertInfo.execute(rsa1024Store, Constants.TEID_KEY_TYPE.TEID_SIGN, objCertInfo);
			} catch (Throwable e) {
				throw new EidCardException(900,"未知错误");
			}
			if(0L != ret){
				return null;
			}
			return objCertInfo;
		}
		// 处理SM2容器
		byte[] sm2Store = getSm2Store(ListSt);
		if(null != sm2Store){
			objCertInfo = new CertInfo();
			// 调用获取证书信息接口
			ret = -1;
			try {
				ret = GetCertInfo.execute(sm2Store, Constants.TEID_KEY_TYPE.TEID_SIGN, objCertInfo);
			} catch (Throwable e) {
				throw new EidCardException(900,"未知错误");
			}
			if(0L != ret){ // error
				return null;
			}
			return objCertInfo;
		}
		return null;
	}
	
	/**
	 * Base64
	 * @param source
	 * @return
	 */
	public String getBASE64(byte[] source) {
		// NO_WRAP yields a single line with no line breaks.
		return source == null ? null : Base64.encodeToString(source,
				Base64.NO_WRAP);
	}
	
	/**
	 * SHA1摘要
	 * @param info
	 * @return 摘要结果
	 */
	public static byte[] SHA1(byte[] info) {
		// Returns null if the platform has no SHA-1 provider.
		try {
			MessageDigest algorithm = MessageDigest.getInstance("SHA-1");
			algorithm.update(info);
			return algorithm.digest();
		} catch (NoSuchAlgorithmException e) {
			return null;
		}
	}
	
	/**
	 * 查找RSA1024容器
	 * @return
	 */
	protected static byte[] getRsa1024Store(byte[][] ListSt){
		// Each 40-byte entry is decoded with the default charset and trimmed. trim strips code
		// points up to U+0020, including zero padding, so a 38-character name followed by two zero
		// bytes matches. The first matching raw entry, padding included, is returned; otherwise
		// null.
		if(null == ListSt)
			return null;
		byte[] arrECSK = null;
		for(int i = 0; i < ListSt.length; ++i){
			byte[] tmp = ListSt[i];
			String tmpName = new String(tmp).trim();
			if(EidCardImplForNfc.STORE_RSA1024.equals(tmpName)){
				arrECSK = tmp;
				break;
			}
		}
		return arrECSK;
	}
	/**
	 * 查找SM2容器
	 * @return
	 */
	protected static byte[] getSm2Store(byte[][] ListSt){
		// Same matching rule as getRsa1024Store, against the SM2 container name.
		if(null == ListSt)
			return null;
		byte[] arrEc924 = null;
		for(int i = 0; i < ListSt.length; ++i){
			byte[] tmp = ListSt[i];
			String tmpName = new String(tmp).trim();
			if(STORE_SM2.equals(tmpName)){
				arrEc924 = tmp;
				break;
			}
		}
		return arrEc924;
	}
}
