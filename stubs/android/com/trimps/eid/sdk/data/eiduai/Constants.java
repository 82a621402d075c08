// Stand-in for the eID SDK's algorithm and key constants (com.trimps.eid.sdk.data.eiduai.Constants), which no registry serves.
package com.trimps.eid.sdk.data.eiduai;

public class Constants {

    public enum TEID_HASH_ALG {
        TEID_ALG_SHA1
    }

    public enum TEID_KEY_TYPE {
        TEID_SIGN
    }
}
