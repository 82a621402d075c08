// Stand-in for the Baidu OCR SDK's ID-card result (com.baidu.ocr.sdk.model.IDCardResult), which no
// registry serves: the fields the app reads; null where the input had none.
package com.baidu.ocr.sdk.model;

public class IDCardResult {

    private final String name;
    private final String idNumber;
    private final String address;
    private final String signDate;
    private final String expiryDate;
    private final String issueAuthority;

    public IDCardResult(String name, String idNumber, String address, String signDate, String expiryDate,
                        String issueAuthority) {
        this.name = name;
        this.idNumber = idNumber;
        this.address = address;
        this.signDate = signDate;
        this.expiryDate = expiryDate;
        this.issueAuthority = issueAuthority;
    }

    public String getName() {
        return name;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getAddress() {
        return address;
    }

    public String getSignDate() {
        return signDate;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getIssueAuthority() {
        return issueAuthority;
    }
}
