package com.veltefen.sdk;

/**
 * A failed card operation. Codes: 100 not an eID card, 101 no card number, 300 unsupported flag,
 * 400 wrong PIN, 500 read failed, 900 other.
 */
public class EidCardException extends Exception {
    private final int code;

    public EidCardException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
