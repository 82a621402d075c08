// Stand-in for the eID SDK's PIN check (com.trimps.eid.sdk.idspapi.entity.Login), which no registry serves: compares
// with the PIN of the card from the setting.
package com.trimps.eid.sdk.idspapi.entity;

import com.trimps.eid.sdk.data.ErrorCode;
import com.trimps.eid.sdk.data.eiduai.UaiInfo;
import com.trimps.eid.sdk.idspapi.impl.SettingsCard;

import java.util.Properties;

public class Login {

    public static long execute(String pin, UaiInfo.PinResult result) {
        Properties card = SettingsCard.current();
        if (card == null) {
            return ErrorCode.NO_DATA;
        }
        boolean ok = SettingsCard.checkPin(pin);
        result.bIsLock = ok;
        return ok ? 0L : ErrorCode.PIN_WRONG;
    }
}
