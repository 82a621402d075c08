package com.veltefen.sdk;

/**
 * A card on the NFC reader, read through the eID card SDK. flag of mac: 10 (SHA-1); flag of sign:
 * 20 or 21.
 */
public interface EidCard {
    boolean isEidCard() throws EidCardException;

    boolean isFinancialICCard() throws EidCardException;

    boolean isActivated() throws EidCardException;

    void verifyPIN(String pin) throws EidCardException;

    String getCarrierNumber() throws EidCardException;

    String getCarrierId() throws EidCardException;

    String getEidCertId() throws EidCardException;

    byte[] mac(byte[] data, int flag) throws EidCardException;

    byte[] sign(String pin, byte[] data, int flag) throws EidCardException;
}
