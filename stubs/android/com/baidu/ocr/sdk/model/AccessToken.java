// Stand-in for the Baidu OCR SDK's access token (com.baidu.ocr.sdk.model.AccessToken), which no
// registry serves. The stand-in OCR never issues one (its token call needs a licence).
package com.baidu.ocr.sdk.model;

public class AccessToken {

    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
