// Stand-in for the eID SDK's certificate read (com.trimps.eid.sdk.idspapi.entity.GetCertInfo), which no registry serves:
// reads certIssuer / certSn / certIssuerSn of the card from the setting, for its one container.
package com.trimps.eid.sdk.idspapi.entity;

import com.trimps.eid.sdk.data.CertInfo;
import com.trimps.eid.sdk.data.ErrorCode;
import com.trimps.eid.sdk.data.eiduai.Constants;
import com.trimps.eid.sdk.idspapi.impl.SettingsCard;

import java.util.Properties;

public class GetCertInfo {

    public static long execute(byte[] container, Constants.TEID_KEY_TYPE keyType, CertInfo certInfo) {
        Properties card = SettingsCard.current();
        if (card == null) {
            return ErrorCode.NO_DATA;
        }
        if (!new String(container).trim().equals(card.getProperty("container")) || card.getProperty("certSn") == null) {
            return ErrorCode.NOT_FOUND;
        }
        certInfo.seteIDIssuer(card.getProperty("certIssuer"));
        certInfo.seteIDSn(card.getProperty("certSn"));
        certInfo.seteIDIssuerSn(card.getProperty("certIssuerSn"));
        return 0L;
    }
}
