/*
 * Holds the withdrawal notice response sketched in the comment above: a balance text, the default
 * bank card as a nested DataBean, a button label, a title and four numbered heading and paragraph
 * pairs. The outer class and DataBean only store values through getters and setters, with no logic
 * between them. Neither class declares serialVersionUID, so Java derives one from the class shape
 * and any change to its members changes that value, stopping earlier serialized copies from
 * loading.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

/**
 *{
 "depositMoney":"0.00",
 "bankInfo":{
 "BankName":"招商银行" ,
 "CardNo":"" ,
 "Type":"2" ,
 "Province":"上海" ,
 "City":"上海市" ,
 "PeopleName":"" ,
 "BigBankCode":"" ,
 "BranchBankCode":"",
 "IsDefault":1
 },
 "buttonText":"申请提现",
 "title":"提现须知",
 "title_1":"结算周期",
 "line_1":"每天可申请提现一次，T+0到账，今日22：00前提交个人可提大额支付12小时内手持身份正面照和银行卡照片将准确无误上传，如不符合规定，将微信联系为您操作。",
 "title_2":"小额支出",
 "line_2":"小额提现直接秒到，不用担心资金二次封控。小额提现最大额度5000元。",
 "title_3":"大额支出",
 "line_3":"大额提现24小时到账，安全有保障。小额提现最大额度无上限。",
 "title_4":"温馨提示：",
 "line_4":"若遇平台维护，请关注微信公众号 避免您的提现需求耽误。"
 }
 */
public class TiXianNoticeOutBean implements Serializable {
    /**
     * depositMoney is text like 0.00; parse it, for instance with BigDecimal, before arithmetic so
     * its two decimals are not lost to double rounding.
     */
    private String depositMoney;
    /**
     * The bankInfo key carries the card object; the sample shows fewer keys than DataBean holds,
     * and fields with no matching key keep their initial null.
     */
    private DataBean bankInfo;
    private String buttonText;
    private String title;
    /**
     * Headings and paragraphs pair by suffix, title_1 with line_1 up to title_4 with line_4; there
     * is no list, so a fifth pair needs new fields and accessors.
     */
    private String title_1;
    private String line_1;
    private String title_2;
    private String line_2;
    private String title_3;
    private String line_3;
    private String title_4;
    private String line_4;

    public String getDepositMoney() {
        return depositMoney;
    }

    public void setDepositMoney(String depositMoney) {
        this.depositMoney = depositMoney;
    }

    /**
     * Returns the stored DataBean itself, so changes made through it show in this response.
     */
    public DataBean getBankInfo() {
        return bankInfo;
    }

    public void setBankInfo(DataBean bankInfo) {
        this.bankInfo = bankInfo;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle_1() {
        return title_1;
    }

    public void setTitle_1(String title_1) {
        this.title_1 = title_1;
    }

    public String getLine_1() {
        return line_1;
    }

    public void setLine_1(String line_1) {
        this.line_1 = line_1;
    }

    public String getTitle_2() {
        return title_2;
    }

    public void setTitle_2(String title_2) {
        this.title_2 = title_2;
    }

    public String getLine_2() {
        return line_2;
    }

    public void setLine_2(String line_2) {
        this.line_2 = line_2;
    }

    public String getTitle_3() {
        return title_3;
    }

    public void setTitle_3(String title_3) {
        this.title_3 = title_3;
    }

    public String getLine_3() {
        return line_3;
    }

    public void setLine_3(String line_3) {
        this.line_3 = line_3;
    }

    public String getTitle_4() {
        return title_4;
    }

    public void setTitle_4(String title_4) {
        this.title_4 = title_4;
    }

    public String getLine_4() {
        return line_4;
    }

    public void setLine_4(String line_4) {
        this.line_4 = line_4;
    }

    /**
     * A non-static inner class: each DataBean holds a hidden link to an enclosing
     * TiXianNoticeOutBean and can only be created through one, as outer.new DataBean(); Java
     * serialization of a DataBean also writes that enclosing object.
     */
    public class DataBean implements Serializable {
        /**
         * Id : 5
         * MerchantID :
         * CardNo :
         * BranchBankCode :
         * BankName : 招商银行
         * BigBankCode :
         * PeopleName :
         * Province : 上海
         * City : 上海
         * Type : 1
         * CardType : 1
         * IsDefault : 1
         * QuickToken :
         * PhoneNumber :
         * ExpireTime :
         * SaveCode :
         * IsBindCard : 1
         */

        private String Id;
        /**
         * Every field is a String, including flags such as IsDefault and IsBindCard whose samples
         * are 1; test them as text, for example "1".equals(getIsDefault()).
         */
        private String MerchantID;
        private String CardNo;
        private String BranchBankCode;
        private String BankName;
        private String BigBankCode;
        private String PeopleName;
        private String Province;
        private String City;
        /**
         * Type and CardType are two separate codes; the sample in this class gives both as 1,
         * while the outer sample gives Type as 2.
         */
        private String Type;
        private String CardType;
        private String IsDefault;
        /**
         * QuickToken and SaveCode are stored and returned unchanged; nothing here masks or
         * validates them.
         */
        private String QuickToken;
        private String PhoneNumber;
        /**
         * ExpireTime is free text; no time format is parsed or checked.
         */
        private String ExpireTime;
        private String SaveCode;
        private String IsBindCard;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getMerchantID() {
            return MerchantID;
        }

        public void setMerchantID(String MerchantID) {
            this.MerchantID = MerchantID;
        }

        public String getCardNo() {
            return CardNo;
        }

        public void setCardNo(String CardNo) {
            this.CardNo = CardNo;
        }

        public String getBranchBankCode() {
            return BranchBankCode;
        }

        public void setBranchBankCode(String BranchBankCode) {
            this.BranchBankCode = BranchBankCode;
        }

        public String getBankName() {
            return BankName;
        }

        public void setBankName(String BankName) {
            this.BankName = BankName;
        }

        public String getBigBankCode() {
            return BigBankCode;
        }

        public void setBigBankCode(String BigBankCode) {
            this.BigBankCode = BigBankCode;
        }

        public String getPeopleName() {
            return PeopleName;
        }

        public void setPeopleName(String PeopleName) {
            this.PeopleName = PeopleName;
        }

        public String getProvince() {
            return Province;
        }

        public void setProvince(String Province) {
            this.Province = Province;
        }

        public String getCity() {
            return City;
        }

        public void setCity(String City) {
            this.City = City;
        }

        public String getType() {
            return Type;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        public String getCardType() {
            return CardType;
        }

        public void setCardType(String CardType) {
            this.CardType = CardType;
        }

        /**
         * Returns the raw flag text, or null when it was never set.
         */
        public String getIsDefault() {
            return IsDefault;
        }

        public void setIsDefault(String IsDefault) {
            this.IsDefault = IsDefault;
        }

        public String getQuickToken() {
            return QuickToken;
        }

        public void setQuickToken(String QuickToken) {
            this.QuickToken = QuickToken;
        }

        public String getPhoneNumber() {
            return PhoneNumber;
        }

        public void setPhoneNumber(String PhoneNumber) {
            this.PhoneNumber = PhoneNumber;
        }

        public String getExpireTime() {
            return ExpireTime;
        }

        public void setExpireTime(String ExpireTime) {
            this.ExpireTime = ExpireTime;
        }

        public String getSaveCode() {
            return SaveCode;
        }

        public void setSaveCode(String SaveCode) {
            this.SaveCode = SaveCode;
        }

        /**
         * Like IsDefault this flag is text, so an unset value reads as null rather than false.
         */
        public String getIsBindCard() {
            return IsBindCard;
        }

        public void setIsBindCard(String IsBindCard) {
            this.IsBindCard = IsBindCard;
        }
    }
}
