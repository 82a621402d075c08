// Stand-in for the eID SDK's boolean out-parameter (com.trimps.eid.sdk.data.BoolResult), which no registry serves.
package com.trimps.eid.sdk.data;

public class BoolResult {
    public boolean data;
}
