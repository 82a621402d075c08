/*
 * Carries the 1046 submission as two nested JSON objects, Merchant and BankInfo, beside the common
 * type, key and timestamp. BankPresenter.getSubmitInfo serialises it as it is.
 */
package com.brivolix.huixinfu.mine.model;

/**
 * Request bean of 1046 from the payee form; keys as in bean.RealInfoOnBean1.
 */
public class UserInfoBean {
    /**
     * An int here, so Gson writes the type as a JSON number, unlike the String type in the other
     * request beans.
     */
    private int TransType;
    private String TransKey;
    private long TrasnTimeSpan;
    private MerchantBean Merchant;
    private BankInfoBean BankInfo;

    /**
     * The timestamp comes last in the argument list but is stored in TrasnTimeSpan. The caller
     * supplies the TransKey that matches it.
     */
    public UserInfoBean(int transType, String transKey, MerchantBean merchant, BankInfoBean bankInfo, long date) {
        TransType = transType;
        TransKey = transKey;
        Merchant = merchant;
        BankInfo = bankInfo;
        TrasnTimeSpan = date;
    }

    public static class MerchantBean {
        /**
         * A primitive, so it is written even when it is 0.
         */
        private int ID;
        private String City;
        private String DetailAddress;
        private String Email;
        private String ManagerName;
        private String Name;
        private String PaymentCode;
        private String Province;
        /**
         * Kept as a String, so Gson writes whatever text the caller passed; no number formatting
         * happens here.
         */
        private String RoyaltyRate;
        private String IDCardNo;
        private String ReserveNumber;

        public MerchantBean(int id, String city, String detailAddress, String email, String managerName, String name,
                            String paymentCode, String province, String royaltyRate, String idCardNo, String reserveNumber) {
            ID = id;
            City = city;
            DetailAddress = detailAddress;
            Email = email;
            ManagerName = managerName;
            Name = name;
            PaymentCode = paymentCode;
            Province = province;
            RoyaltyRate = royaltyRate;
            IDCardNo = idCardNo;
            ReserveNumber = reserveNumber;
        }

        /**
         * Lists only some fields, leaving out DetailAddress, Email, ManagerName, PaymentCode and
         * RoyaltyRate. Gson builds the request from the fields, so this method does not change the
         * JSON.
         */
        @Override
        public String toString() {
            return "MerchantBean{ID=" + ID + ", Name=" + Name + ", IDCardNo=" + IDCardNo + ", City=" + City
                    + ", Province=" + Province + ", ReserveNumber=" + ReserveNumber + "}";
        }
    }

    public static class BankInfoBean {
        private String BankName;
        private String BigBankCode;
        private String BranchBankCode;
        private String CardNo;
        private String City;
        private String Province;
        private int Type;
        private String PeopleName;

        public BankInfoBean(String bankName, String bigBankCode, String branchBankCode, String cardNo, String city,
                            String province, int type, String peopleName) {
            BankName = bankName;
            BigBankCode = bigBankCode;
            BranchBankCode = branchBankCode;
            CardNo = cardNo;
            City = city;
            Province = province;
            Type = type;
            PeopleName = peopleName;
        }

        /**
         * Leaves out BigBankCode, BranchBankCode and Type. It changes only the text form of the
         * bean, not the request.
         */
        @Override
        public String toString() {
            return "BankInfoBean{BankName=" + BankName + ", CardNo=" + CardNo + ", City=" + City
                    + ", Province=" + Province + ", PeopleName=" + PeopleName + "}";
        }
    }
}
