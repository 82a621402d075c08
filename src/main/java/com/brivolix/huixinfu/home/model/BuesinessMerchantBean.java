/*
 * A mutable holder for one merchant submission. The constructor sets all twenty fields at once,
 * and each field has a getter and a setter. IBuesinessMerchantImpl passes the whole object to
 * Gson. With no annotations present, Gson uses each field name exactly as written as the JSON key,
 * so renaming or re-capitalizing a field changes what the server receives.
 */
package com.brivolix.huixinfu.home.model;

public class BuesinessMerchantBean {
    /**
     * These four fields start with a capital letter, so their JSON keys do too, unlike the
     * camel-case fields below.
     */
    private String TransType;
    private String TransKey;
    /**
     * The spelling TrasnTimeSpan is the JSON key sent, so it has to stay as it is while the server
     * expects that key.
     */
    private long TrasnTimeSpan;
    /**
     * Stored as an int, so an unset value is 0, not null.
     */
    private int ExecPro;
    private String merchantNO;
    private String name;
    private String phoneNumber;
    /**
     * An int, so an unset agent is sent as 0; Gson can't leave the key out as it can for a null
     * String.
     */
    private int agentID;
    private String manageName;
    /**
     * Held as given and serialized together with every other field. The whole JSON text is
     * encrypted only afterwards, in IBuesinessMerchantImpl.
     */
    private String password;
    /**
     * Province and city are numeric codes. Like agentID, an unset value is sent as 0.
     */
    private int province;
    private int city;
    private String detailAddress;
    private String idCardNo;
    private String reserveNumber;
    private String headImage;
    private String licenseNumber;
    private String personMerNo;
    private String cardNo;
    private String branchBankCode;

    /**
     * Most parameters are Strings in a fixed order, so swapping two of them still compiles and
     * silently sends values under the wrong keys.
     */
    public BuesinessMerchantBean(String transType, String transKey, long trasnTimeSpan, int execPro,
                                 String merchantNO, String name, String phoneNumber, int agentID,
                                 String manageName, String password, int province, int city,
                                 String detailAddress, String idCardNo, String reserveNumber,
                                 String headImage, String licenseNumber, String personMerNo,
                                 String cardNo, String branchBankCode) {
        // No this. is needed here, because the capitalized field names differ in case from their
        // parameters.
        TransType = transType;
        TransKey = transKey;
        TrasnTimeSpan = trasnTimeSpan;
        ExecPro = execPro;
        this.merchantNO = merchantNO;
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.agentID = agentID;
        this.manageName = manageName;
        this.password = password;
        this.province = province;
        this.city = city;
        this.detailAddress = detailAddress;
        this.idCardNo = idCardNo;
        this.reserveNumber = reserveNumber;
        this.headImage = headImage;
        this.licenseNumber = licenseNumber;
        this.personMerNo = personMerNo;
        this.cardNo = cardNo;
        this.branchBankCode = branchBankCode;
    }

    public String getTransType() {
        return TransType;
    }

    public void setTransType(String transType) {
        TransType = transType;
    }

    public String getTransKey() {
        return TransKey;
    }

    public void setTransKey(String transKey) {
        TransKey = transKey;
    }

    public long getTrasnTimeSpan() {
        return TrasnTimeSpan;
    }

    /**
     * Replaces the timestamp only; nothing else is recalculated from it.
     */
    public void setTrasnTimeSpan(long trasnTimeSpan) {
        TrasnTimeSpan = trasnTimeSpan;
    }

    public int getExecPro() {
        return ExecPro;
    }

    public void setExecPro(int execPro) {
        ExecPro = execPro;
    }

    public String getMerchantNO() {
        return merchantNO;
    }

    public void setMerchantNO(String merchantNO) {
        this.merchantNO = merchantNO;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public int getAgentID() {
        return agentID;
    }

    public void setAgentID(int agentID) {
        this.agentID = agentID;
    }

    public String getManageName() {
        return manageName;
    }

    public void setManageName(String manageName) {
        this.manageName = manageName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getProvince() {
        return province;
    }

    public void setProvince(int province) {
        this.province = province;
    }

    public int getCity() {
        return city;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getReserveNumber() {
        return reserveNumber;
    }

    public void setReserveNumber(String reserveNumber) {
        this.reserveNumber = reserveNumber;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public String getPersonMerNo() {
        return personMerNo;
    }

    public void setPersonMerNo(String personMerNo) {
        this.personMerNo = personMerNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getBranchBankCode() {
        return branchBankCode;
    }

    public void setBranchBankCode(String branchBankCode) {
        this.branchBankCode = branchBankCode;
    }
}
