// Stand-in for the eID SDK's device reader (com.trimps.eid.sdk.idspapi.impl.eIDDeviceReader), which no registry serves:
// open() takes the card from the setting described in SettingsCard; with none there is no card.
package com.trimps.eid.sdk.idspapi.impl;

import com.trimps.eid.sdk.abstractReader.CardReader;
import com.trimps.eid.sdk.data.BoolResult;
import com.trimps.eid.sdk.data.ErrorCode;
import com.trimps.eid.sdk.data.FinancialCardInfo;

import java.util.Properties;

public class eIDDeviceReader {

    public eIDDeviceReader(CardReader reader) {
    }

    public long open() {
        return SettingsCard.insert() ? 0L : ErrorCode.NO_DATA;
    }

    public long close() {
        SettingsCard.remove();
        return 0L;
    }

    public long iseIDCard(BoolResult result) {
        Properties card = SettingsCard.current();
        if (card == null) {
            return ErrorCode.NO_DATA;
        }
        result.data = Boolean.parseBoolean(card.getProperty("eid", "true"));
        return 0L;
    }

    public long getFinancialCardInfo(FinancialCardInfo info) {
        Properties card = SettingsCard.current();
        if (card == null) {
            return ErrorCode.NO_DATA;
        }
        info.setOK(Boolean.parseBoolean(card.getProperty("financial", "false")));
        return 0L;
    }
}
