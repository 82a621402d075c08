// Stand-in for the eID SDK's carrier-number read (com.trimps.eid.sdk.idspapi.entity.GetCardBankNO),
// which no registry serves: reads cardNo of the card from the setting.
package com.trimps.eid.sdk.idspapi.entity;

import com.trimps.eid.sdk.data.ErrorCode;
import com.trimps.eid.sdk.data.eiduai.UaiInfo;
import com.trimps.eid.sdk.idspapi.impl.SettingsCard;

import java.util.Properties;

public class GetCardBankNO {

    public static long execute(UaiInfo.StringResult result) {
        Properties card = SettingsCard.current();
        if (card == null) {
            return ErrorCode.NO_DATA;
        }
        String cardNo = card.getProperty("cardNo");
        if (cardNo == null) {
            return ErrorCode.NOT_FOUND;
        }
        result.strData = cardNo;
        return 0L;
    }
}
