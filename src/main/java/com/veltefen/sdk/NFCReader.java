/*
 * Adapts an Android IsoDep NFC connection to the CardReader interface. OpenDevice and CloseDevice
 * connect and close the tag, GetDeviceState reports whether it is connected, and SendApdu
 * transceives one command and splits the reply into data and the last two status bytes. Every
 * method returns 0 on success and fixed numeric codes otherwise. Lock, Reset and Unlock do nothing
 * and return 0.
 */
package com.veltefen.sdk;

import android.nfc.tech.IsoDep;
import android.util.Log;

import com.trimps.eid.sdk.abstractReader.CardReader;
import com.trimps.eid.sdk.data.ByteResult;

import java.io.IOException;
import java.util.Arrays;

public class NFCReader extends CardReader {

	static final String TAG = "NFCReader";
	private IsoDep mIsoDep;
	
	private boolean isEnable(){
		return mIsoDep != null;
	}
	

	public NFCReader(IsoDep isoDep) {
		super(isoDep);
		this.mIsoDep = isoDep;
		// arrATS is inherited from CardReader and is filled with the tag's historical bytes.
		this.arrATS = isoDep.getHistoricalBytes();
	}
	
	
	@Override
	public long GetDeviceState() {
		// Returns 0 only while the tag is non-null and connected.
		if(isEnable() && mIsoDep.isConnected()){
			return 0L;
		}
		return 3759341572L;
	}

	@Override
	public long OpenDevice() {
		if(!isEnable()){
			return 3759341572L;
		}
		try {
			mIsoDep.connect();
		} catch (IOException e) {
			e.printStackTrace();
			return 3759341569L;
		}
		return 0L;
	}

	@Override
	public long CloseDevice() {
		if(!isEnable()){
			return 3759341572L;
		}
		try {
			mIsoDep.close();
		} catch (IOException e) {
			e.printStackTrace();
			return 3759341569L;
		}
		return 0L;
	}

	@Override
	public synchronized long SendApdu(byte[] cmdApdu, ByteResult outData, ByteResult outSW) {
		if(!isEnable()){
			return 3759341572L;
		}
		if(!mIsoDep.isConnected()){
			return 3759341602L;
		}
		byte[] resultBytes;
		try {
			resultBytes = mIsoDep.transceive(cmdApdu);
			if(2 > resultBytes.length)
				return 3759341569L;
			// 末两字节为状态字
			if(2 <= resultBytes.length){
				byte[] ret = new byte[]{
						resultBytes[resultBytes.length-2],resultBytes[resultBytes.length-1]};
				outSW.arrData = ret;
			}
			// Example: a 5-byte reply puts its last two bytes in outSW and its first three in
			// outData. A reply of exactly two bytes leaves outData untouched.
			if(2 < resultBytes.length){
				outData.arrData =  Arrays.copyOf(resultBytes, resultBytes.length-2);
			}
			return 0L;
		} catch (IOException e) {
			// The IOException is logged, and control falls through to the failure code below.
			Log.w(TAG, " transmit catch Exception:"+e.getMessage());
		}
		return 3759341569L;
	}

	@Override
	public long Lock() {
		return 0L;
	}

	@Override
	public long Reset() {
		return 0L;
	}

	@Override
	public long Unlock() {
		return 0L;
	}




}
