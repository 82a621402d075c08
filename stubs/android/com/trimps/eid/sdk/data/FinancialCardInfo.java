// Stand-in for the eID SDK's financial-IC-card info (com.trimps.eid.sdk.data.FinancialCardInfo), which no registry serves.
package com.trimps.eid.sdk.data;

public class FinancialCardInfo {

    private boolean ok;

    public boolean isOK() {
        return ok;
    }

    public void setOK(boolean ok) {
        this.ok = ok;
    }
}
