// Stand-in for the eID SDK's on-card private-key operation (com.trimps.eid.sdk.idspapi.entity.PrivateKeyCalc),
// which no registry serves: signs (PKCS#1 v1.5 over the DigestInfo it is given) with the signKey of the card from the
// setting, once the PIN has been verified.
package com.trimps.eid.sdk.idspapi.entity;

import android.util.Base64;

import com.trimps.eid.sdk.data.ErrorCode;
import com.trimps.eid.sdk.data.eiduai.Constants;
import com.trimps.eid.sdk.idspapi.impl.SettingsCard;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Properties;

import javax.crypto.Cipher;

public class PrivateKeyCalc {

    public static long execute(byte[] container, boolean sign, Constants.TEID_KEY_TYPE keyType,
                               byte[] in, byte[] out) {
        Properties card = SettingsCard.current();
        if (card == null) {
            return ErrorCode.NO_DATA;
        }
        if (!SettingsCard.isPinVerified()) {
            return ErrorCode.SECURITY_STATUS;
        }
        String key = card.getProperty("signKey");
        if (key == null || !new String(container).trim().equals(card.getProperty("container"))) {
            return ErrorCode.NOT_FOUND;
        }
        try {
            PrivateKey privateKey = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, privateKey);
            byte[] signature = cipher.doFinal(in);
            System.arraycopy(signature, 0, out, 0, Math.min(signature.length, out.length));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return ErrorCode.NOT_FOUND;
        }
        return 0L;
    }
}
