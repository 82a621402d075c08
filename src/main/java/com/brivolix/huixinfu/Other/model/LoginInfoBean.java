/*
 * Data holder filled from server replies. nResul and sMessage carry the status, Data keeps the raw
 * user JSON text, and userData holds the parsed form that some caller sets. The nested UserData
 * tree groups a merchant profile, a bank card, a settlement bank, image addresses and a
 * business-merchant record. Each class in the tree implements Serializable, so the whole object
 * can travel in an intent. Nothing here parses, validates or derives values, and each getter
 * returns its field as stored.
 */
package com.brivolix.huixinfu.Other.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The user record of 1003, 1143 and 1017. Data arrives as JSON text and is parsed a second time
 * into UserData; the whole record travels in intents under "loginInfo".
 */
public class LoginInfoBean implements Serializable {
    /**
     * Status of the reply. Other code in this program treats 1 as success, and it stays 0 when
     * absent because it is a primitive int.
     */
    private int nResul;
    private String sMessage;
    /**
     * Raw JSON text of the user record. It is not parsed in this class, so Data and userData can
     * disagree until the caller updates both.
     */
    private String Data;
    /**
     * Null until setUserData is called; nothing in this class derives it from Data.
     */
    private UserData userData;

    public int getnResul() {
        return nResul;
    }

    /**
     * A second spelling of the same getter. Both read nResul, so they always return the same
     * value.
     */
    public int getNResul() {
        return nResul;
    }

    public String getsMessage() {
        return sMessage;
    }

    public String getData() {
        return Data;
    }

    /**
     * Replaces only the raw text; userData keeps whatever it held before.
     */
    public void setData(String data) {
        Data = data;
    }

    public UserData getUserData() {
        return userData;
    }

    public void setUserData(UserData userData) {
        this.userData = userData;
    }

    /** The user record inside Data. */
    public static class UserData implements Serializable {
        /**
         * Nested records stay null when their key is missing. Callers such as BigPictureActivity,
         * which calls getMerchant().getMerchantNo(), depend on Merchant being present.
         */
        private MerchantBean Merchant;
        private BankInfoBean BankInfo;
        private BankStlnoBean Bank_stlno;
        /**
         * Image address strings; null when absent, which is not the same as an empty list.
         */
        private ArrayList<String> ImagelistUrl;
        private BuesinessMerchantBean BuesinessMerchantInfo;

        public MerchantBean getMerchant() {
            return Merchant;
        }

        public BankInfoBean getBankInfo() {
            return BankInfo;
        }

        public BankStlnoBean getBank_stlno() {
            return Bank_stlno;
        }

        public ArrayList<String> getImagelistUrl() {
            return ImagelistUrl;
        }

        public BuesinessMerchantBean getBuesinessMerchantInfo() {
            return BuesinessMerchantInfo;
        }

        /**
         * Profile record. Numeric fields default to 0 and text fields to null when a key is
         * missing, since no defaults are set here.
         */
        public static class MerchantBean implements Serializable {
            private String AddTime;
            private int AgentID;
            private String BarCodeNumber;
            private String DetailAddress;
            private String Email;
            private int ID;
            private String IDCardNo;
            private String ManagerName;
            private String MerchantNo;
            private String Name;
            private String OpenID;
            private String Password;
            private String PaymentCode;
            private String PhoneNumber;
            private String RecommendNo;
            /**
             * CheckState is one of the two fields in this class that has a setter, so code can
             * change it on an existing object.
             */
            private int CheckState;
            private int Type;
            private String City;
            private String Province;
            private int LevelValue;
            private int RoyaltyRate;
            private String ReserveNumber;
            private String HeadImage;
            private int Permissions;
            private String Token;
            private String licenseNumber;
            private String BarCode;
            private int SupportLeaveValue;
            private int IsSupport;
            /**
             * This flag-like value, like the ones down to bIsAgent, is held as text rather than as
             * a boolean, so callers compare strings instead of testing a flag.
             */
            private String HelpMemberLeave;
            private String IsShowSign;
            private String IsSign;
            private String IsShowIntegraToMoeny;
            private String ShowIntegraToMoneyText;
            private String Inergral;
            private String IsVip;
            private String bIsAgent;
            private int FaceRecognitionState;

            public String getAddTime() {
                return AddTime;
            }

            public int getAgentID() {
                return AgentID;
            }

            public String getBarCodeNumber() {
                return BarCodeNumber;
            }

            public String getDetailAddress() {
                return DetailAddress;
            }

            public String getEmail() {
                return Email;
            }

            public int getID() {
                return ID;
            }

            public String getIDCardNo() {
                return IDCardNo;
            }

            public String getManagerName() {
                return ManagerName;
            }

            public String getMerchantNo() {
                return MerchantNo;
            }

            public String getName() {
                return Name;
            }

            public String getOpenID() {
                return OpenID;
            }

            public String getPassword() {
                return Password;
            }

            public String getPaymentCode() {
                return PaymentCode;
            }

            public String getPhoneNumber() {
                return PhoneNumber;
            }

            public String getRecommendNo() {
                return RecommendNo;
            }

            public int getCheckState() {
                return CheckState;
            }

            /**
             * Changes this object in place. Every reference to it sees the new value, including
             * BaseFragment.bean if it points here. A copy taken from an intent extra is a
             * separate, deserialized object and does not change.
             */
            public void setCheckState(int CheckState) {
                this.CheckState = CheckState;
            }

            public int getType() {
                return Type;
            }

            public String getCity() {
                return City;
            }

            public String getProvince() {
                return Province;
            }

            public int getLevelValue() {
                return LevelValue;
            }

            public int getRoyaltyRate() {
                return RoyaltyRate;
            }

            public String getReserveNumber() {
                return ReserveNumber;
            }

            public String getHeadImage() {
                return HeadImage;
            }

            public int getPermissions() {
                return Permissions;
            }

            public String getToken() {
                return Token;
            }

            public String getLicenseNumber() {
                return licenseNumber;
            }

            public String getBarCode() {
                return BarCode;
            }

            public int getSupportLeaveValue() {
                return SupportLeaveValue;
            }

            public int getIsSupport() {
                return IsSupport;
            }

            public String getHelpMemberLeave() {
                return HelpMemberLeave;
            }

            public String getIsShowSign() {
                return IsShowSign;
            }

            public String getIsSign() {
                return IsSign;
            }

            public String getIsShowIntegraToMoeny() {
                return IsShowIntegraToMoeny;
            }

            public String getShowIntegraToMoneyText() {
                return ShowIntegraToMoneyText;
            }

            public String getInergral() {
                return Inergral;
            }

            public String getIsVip() {
                return IsVip;
            }

            public String getbIsAgent() {
                return bIsAgent;
            }

            /**
             * The same in-place rule as setCheckState applies to this field.
             */
            public void setFaceRecognitionState(int FaceRecognitionState) {
                this.FaceRecognitionState = FaceRecognitionState;
            }
        }

        public static class BankInfoBean implements Serializable {
            private String BankName;
            private String BigBankCode;
            private String BranchBankCode;
            private String CardNo;
            private String City;
            private int Id;
            private int MerchantID;
            private String PeopleName;
            private String Province;
            private int Type;

            public String getBankName() {
                return BankName;
            }

            public String getBigBankCode() {
                return BigBankCode;
            }

            public String getBranchBankCode() {
                return BranchBankCode;
            }

            public String getCardNo() {
                return CardNo;
            }

            public String getCity() {
                return City;
            }

            public int getId() {
                return Id;
            }

            public int getMerchantID() {
                return MerchantID;
            }

            public String getPeopleName() {
                return PeopleName;
            }

            public String getProvince() {
                return Province;
            }

            public int getType() {
                return Type;
            }
        }

        /**
         * Settlement bank record, kept apart from BankInfoBean. Each class has its own Id and
         * getId, and no link between the two is kept in code.
         */
        public static class BankStlnoBean implements Serializable {
            private String BANK;
            private String BANK_CODE;
            private String BANK_FLAG;
            private String BANK_NAME;
            private String CITY;
            private int Id;
            private String OPEN_STLNO;
            private String PROV;
            /**
             * Declared as Object, so writing the record to an intent succeeds only if whatever
             * value this field holds is itself Serializable.
             */
            private Object ZF_CODE;

            public String getBANK() {
                return BANK;
            }

            public String getBANK_CODE() {
                return BANK_CODE;
            }

            public String getBANK_FLAG() {
                return BANK_FLAG;
            }

            public String getBANK_NAME() {
                return BANK_NAME;
            }

            public String getCITY() {
                return CITY;
            }

            public int getId() {
                return Id;
            }

            public String getOPEN_STLNO() {
                return OPEN_STLNO;
            }

            public String getPROV() {
                return PROV;
            }

            public Object getZF_CODE() {
                return ZF_CODE;
            }
        }

        /**
         * Business-merchant record whose fields mostly start in lower case. Its values are
         * independent of MerchantBean even where the meanings look alike.
         */
        public static class BuesinessMerchantBean implements Serializable {
            private String agentID;
            private String personMerNo;
            private String password;
            private String merchantNO;
            private String licenseNumber;
            private String idCardNo;
            private String manageName;
            private String name;
            private String phoneNumber;
            private String cardNo;
            private String reserveNumber;
            private String province;
            private String city;
            private String branchBankCode;
            /**
             * CheckSate is a separate field from MerchantBean.CheckState; setCheckState never
             * touches it.
             */
            private int CheckSate;
            private String PaymentCode;
            /**
             * This is an int like RecomMemberLevelBean.LevelValue from the 1061 level table, so
             * the two can be compared directly as numbers.
             */
            private int LevelValue;
            private int IsRecharge;
            private String ExecPro;
            /**
             * Because the names differ only in case, merchantNO and MerchantNo are distinct
             * fields; getMerchantNO and getMerchantNo each read only their own.
             */
            private String MerchantNo;
            /**
             * TransType, TransKey and TrasnTimeSpan use the same key names as the request header
             * built by RegisterPresenter.envelope, spelling included.
             */
            private String TransType;
            private String TransKey;
            private String TrasnTimeSpan;
            private String detailAddress;
            private String headImage;

            public String getAgentID() {
                return agentID;
            }

            public String getPersonMerNo() {
                return personMerNo;
            }

            public String getPassword() {
                return password;
            }

            public String getMerchantNO() {
                return merchantNO;
            }

            public String getLicenseNumber() {
                return licenseNumber;
            }

            public String getIdCardNo() {
                return idCardNo;
            }

            public String getManageName() {
                return manageName;
            }

            public String getName() {
                return name;
            }

            public String getPhoneNumber() {
                return phoneNumber;
            }

            public String getCardNo() {
                return cardNo;
            }

            public String getReserveNumber() {
                return reserveNumber;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getBranchBankCode() {
                return branchBankCode;
            }

            public int getCheckSate() {
                return CheckSate;
            }

            public String getPaymentCode() {
                return PaymentCode;
            }

            public int getLevelValue() {
                return LevelValue;
            }

            public int getIsRecharge() {
                return IsRecharge;
            }

            public String getExecPro() {
                return ExecPro;
            }

            public String getMerchantNo() {
                return MerchantNo;
            }

            public String getTransType() {
                return TransType;
            }

            public String getTransKey() {
                return TransKey;
            }

            public String getTrasnTimeSpan() {
                return TrasnTimeSpan;
            }

            public String getDetailAddress() {
                return detailAddress;
            }

            public String getHeadImage() {
                return headImage;
            }
        }
    }
}
