// Part of the stand-in for the eID SDK, which no registry serves: the card "on the reader". There
// is no NFC device here; the card's data comes from the file named by the system property
// eid.card, key=value lines (UTF-8):
//   eid=true|false        whether it is an eID card (default true)
//   financial=true|false  whether it is a financial IC card (default false)
//   pin=...               the card's PIN
//   cardNo=...            the carrier (bank card) number
//   carrierId=...         the carrier id, hex
//   container=...         the key container name, e.g. {4A7A26B1-ABA5-48ef-8B6A-24A4BA42E787}
//   certIssuer=... certSn=... certIssuerSn=...   the certificate of that container
//   signKey=...           the container's RSA private key, PKCS#8, Base64
// With no such property or file there is no card, and every command answers ErrorCode.NO_DATA.
package com.trimps.eid.sdk.idspapi.impl;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Properties;

public class SettingsCard {

    private static Properties card;
    private static boolean pinVerified;

    /** Reads the card from the setting; false when there is none. */
    static synchronized boolean insert() {
        card = null;
        pinVerified = false;
        String path = System.getProperty("eid.card");
        if (path == null || !new File(path).isFile()) {
            return false;
        }
        Properties data = new Properties();
        try (Reader reader = new InputStreamReader(new FileInputStream(path), "UTF-8")) {
            data.load(reader);
        } catch (IOException e) {
            return false;
        }
        card = data;
        return true;
    }

    static synchronized void remove() {
        card = null;
        pinVerified = false;
    }

    /** The card's data, or null when no card is present. */
    public static synchronized Properties current() {
        return card;
    }

    public static synchronized boolean isPinVerified() {
        return card != null && pinVerified;
    }

    /** Checks the PIN against the card's; the card stays verified until the next check or removal. */
    public static synchronized boolean checkPin(String pin) {
        String cardPin = card == null ? null : card.getProperty("pin");
        pinVerified = cardPin != null && cardPin.equals(pin);
        return pinVerified;
    }
}
