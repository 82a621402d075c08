// Stand-in for the eID SDK's card-reader base (com.trimps.eid.sdk.abstractReader.CardReader), which no registry serves:
// the channel a reader implementation provides. The stand-in eID reader takes its card from a
// setting (see idspapi.impl.SettingsCard), not through this channel.
package com.trimps.eid.sdk.abstractReader;

import com.trimps.eid.sdk.data.ByteResult;

public abstract class CardReader {

    protected byte[] arrATS;

    public CardReader(Object device) {
    }

    public abstract long GetDeviceState();

    public abstract long OpenDevice();

    public abstract long CloseDevice();

    public abstract long SendApdu(byte[] cmdApdu, ByteResult outData, ByteResult outSW);

    public abstract long Lock();

    public abstract long Reset();

    public abstract long Unlock();
}
