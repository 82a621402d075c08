// Stand-in for the eID SDK's certificate info (com.trimps.eid.sdk.data.CertInfo), which no registry serves.
package com.trimps.eid.sdk.data;

/**
 * Holds a certificate's issuer, serial and issuer serial as settable strings.
 */
public class CertInfo {

    private String eIDIssuer;
    private String eIDSn;
    private String eIDIssuerSn;

    public String geteIDIssuer() {
        return eIDIssuer;
    }

    public void seteIDIssuer(String eIDIssuer) {
        this.eIDIssuer = eIDIssuer;
    }

    public String geteIDSn() {
        return eIDSn;
    }

    public void seteIDSn(String eIDSn) {
        this.eIDSn = eIDSn;
    }

    public String geteIDIssuerSn() {
        return eIDIssuerSn;
    }

    public void seteIDIssuerSn(String eIDIssuerSn) {
        this.eIDIssuerSn = eIDIssuerSn;
    }
}
