// Stand-in for the eID SDK's byte out-parameter (com.trimps.eid.sdk.data.ByteResult), which no registry serves.
package com.trimps.eid.sdk.data;

public class ByteResult {
    public byte[] arrData;
}
