package com.veltefen.sdk;

/**
 * A failed card operation. The callers' codes: 100 not an eID card, 101 no card number, 300
 * unsupported flag, 400 wrong PIN, 500 read failed, 900 other; the message is what the user sees.
 */
public class EidCardException extends Exception {

    public EidCardException(int code, String message) {
        super(message);
    }
}
