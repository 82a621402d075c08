package com.brivolix.huixinfu.event;

/**
 * Posted after a login, with the chat token and merchant number.
 */
public class LoginEvent {
    private final String token;
    private final String merchantNO;

    public LoginEvent(String token, String merchantNO) {
        this.token = token;
        this.merchantNO = merchantNO;
    }

    public String getToken() {
        return token;
    }

    public String getMerchantNO() {
        return merchantNO;
    }
}
