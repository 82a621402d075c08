// Stand-in for the eID SDK's on-card digest (com.trimps.eid.sdk.idspapi.entity.Hash), which no registry serves: computes
// the digest in software while a card is present.
package com.trimps.eid.sdk.idspapi.entity;

import com.trimps.eid.sdk.data.ByteResult;
import com.trimps.eid.sdk.data.ErrorCode;
import com.trimps.eid.sdk.data.eiduai.Constants;
import com.trimps.eid.sdk.idspapi.impl.SettingsCard;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Hash {

    public static long execute(Constants.TEID_HASH_ALG alg, byte[] data, ByteResult out) {
        if (SettingsCard.current() == null) {
            return ErrorCode.NO_DATA;
        }
        try {
            out.arrData = MessageDigest.getInstance("SHA-1").digest(data);
        } catch (NoSuchAlgorithmException e) {
            return ErrorCode.NOT_FOUND;
        }
        return 0L;
    }
}
