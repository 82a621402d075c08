// Stand-in for the eID SDK's key-container list (com.trimps.eid.sdk.idspapi.entity.GetContainerList),
// which no registry serves: the card from the setting has at most one container, named by its "container" line.
package com.trimps.eid.sdk.idspapi.entity;

import com.trimps.eid.sdk.data.ErrorCode;
import com.trimps.eid.sdk.idspapi.impl.SettingsCard;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Properties;

public class GetContainerList {

    public static long execute(byte[][] list) {
        Properties card = SettingsCard.current();
        if (card == null) {
            return ErrorCode.NO_DATA;
        }
        for (byte[] slot : list) {
            Arrays.fill(slot, (byte) 0);
        }
        String container = card.getProperty("container");
        if (container != null && list.length > 0) {
            byte[] name = container.getBytes(Charset.forName("US-ASCII"));
            System.arraycopy(name, 0, list[0], 0, Math.min(name.length, list[0].length));
        }
        return 0L;
    }
}
