// Stand-in for the eID SDK's ability-info read (com.trimps.eid.sdk.idspapi.entity.GetAbilityInfo),
// which no registry serves: reads carrierId (hex) of the card from the setting.
package com.trimps.eid.sdk.idspapi.entity;

import com.trimps.eid.sdk.data.ErrorCode;
import com.trimps.eid.sdk.data.eiduai.UaiInfo;
import com.trimps.eid.sdk.idspapi.impl.SettingsCard;

import java.util.Properties;

public class GetAbilityInfo {

    public static long execute(UaiInfo.ABILITY_INFO info) {
        Properties card = SettingsCard.current();
        if (card == null) {
            return ErrorCode.NO_DATA;
        }
        String hex = card.getProperty("carrierId");
        if (hex == null || hex.length() % 2 != 0) {
            return ErrorCode.NOT_FOUND;
        }
        byte[] id = new byte[hex.length() / 2];
        for (int i = 0; i < id.length; i++) {
            id[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        info.idCarrier = id;
        return 0L;
    }
}
