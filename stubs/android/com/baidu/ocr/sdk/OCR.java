// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk.OCR), which no registry serves. The token call
// the app makes is the SDK's licence-file mode: no licence is accepted or made here, so it always
// fails. Recognition reads the fields from a sidecar file "<image path>.txt" of key=value lines
// next to the image (ID card: name, idNumber, address, signDate, expiryDate, issueAuthority; bank
// card: bankCardNumber, bankName) and fails when there is none.
package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Properties;

public class OCR {

    private static OCR instance;

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        listener.onError(new OCRError("没有有效的OCR授权文件(licence)，无法获取token"));
    }

    public String getLicense() {
        return null;
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        Properties fields = readSidecar(params.getImageFile());
        if (fields == null) {
            listener.onError(new OCRError("未识别到身份证信息"));
            return;
        }
        listener.onResult(new IDCardResult(fields.getProperty("name"), fields.getProperty("idNumber"),
                fields.getProperty("address"), fields.getProperty("signDate"),
                fields.getProperty("expiryDate"), fields.getProperty("issueAuthority")));
    }

    public void recognizeBankCard(BankCardParams params, OnResultListener<BankCardResult> listener) {
        Properties fields = readSidecar(params.getImageFile());
        if (fields == null) {
            listener.onError(new OCRError("未识别到银行卡信息"));
            return;
        }
        listener.onResult(new BankCardResult(fields.getProperty("bankCardNumber"), fields.getProperty("bankName")));
    }

    private static Properties readSidecar(File image) {
        if (image == null || !image.isFile()) {
            return null;
        }
        File sidecar = new File(image.getPath() + ".txt");
        if (!sidecar.isFile()) {
            return null;
        }
        Properties fields = new Properties();
        try (Reader reader = new InputStreamReader(new FileInputStream(sidecar), "UTF-8")) {
            fields.load(reader);
        } catch (IOException e) {
            return null;
        }
        return fields;
    }
}
