// Stand-in for the eID SDK's out-parameter types (com.trimps.eid.sdk.data.eiduai.UaiInfo), which no registry serves.
package com.trimps.eid.sdk.data.eiduai;

public class UaiInfo {

    public static class PinResult {
        /** Set when the PIN was accepted. */
        public boolean bIsLock;
    }

    public static class StringResult {
        public String strData;
    }

    public static class ABILITY_INFO {
        public byte[] idCarrier;
    }
}
