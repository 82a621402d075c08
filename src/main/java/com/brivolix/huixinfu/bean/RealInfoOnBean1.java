/*
 * Builds the request that submits a merchant's real-name details: a transaction type and key, a
 * numeric time value, a nested bank card record, a nested merchant record, a list of image URLs
 * and the name of the last step. Every class here is filled only through its constructor and has
 * no getters, so its private fields can be read back only by reflection, as a field-based JSON
 * mapper does; each field name then becomes the key sent.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class RealInfoOnBean1 implements Serializable {

    private static final long serialVersionUID = -4395580597713198184L;
    /**
     * TransType : Price
     * TransKey : dedsfes
     * TrasnTimeSpan : 123456
     * BankInfo : {"BankName":"","BigBankCode":"","BranchBankCode":"","CardNo":"","City":"","PeopleName":"","Province":"","Type":""}
     * Merchant : {"City":"","DetailAddress":"","Email":"","IDCardNo":"","ManagerName":"","Name":"","ReserveNumber":"","PaymentCode":"","Province":"","RoyaltyRate":"","ID":""}
     * ListImageUrl : []
     * LastStep : PaymentCode
     */

    private String TransType;
    private String TransKey;
    private long TrasnTimeSpan;
    private com.brivolix.huixinfu.bean.RealInfoOnBean1.BankInfo BankInfo;
    /**
     * The field name Merchant, not the type name MerchantInfo, is what a field-based mapper uses
     * as the key for this nested object.
     */
    private MerchantInfo Merchant;
    private String LastStep;
    private ArrayList<String> ListImageUrl;

    /**
     * Parameters put listImageUrl before lastStep, unlike the field order; since most are Strings,
     * swapped arguments still compile. The list is stored by reference, so later edits by the
     * caller show in this request.
     */
    public RealInfoOnBean1(String transType, String transKey, long trasnTimeSpan, com.brivolix.huixinfu.bean.RealInfoOnBean1.BankInfo bankInfo, MerchantInfo merchant, ArrayList<String> listImageUrl, String lastStep) {
        TransType = transType;
        TransKey = transKey;
        TrasnTimeSpan = trasnTimeSpan;
        BankInfo = bankInfo;
        Merchant = merchant;
        ListImageUrl = listImageUrl;
        LastStep = lastStep;
    }

    /**
     * Static nested, so it can be built without an outer RealInfoOnBean1; its eight String
     * arguments must follow the constructor's order exactly.
     */
    public static class BankInfo implements Serializable {

        private static final long serialVersionUID = -8831156644126922003L;


        private String BankName;//银行名称
        private String BigBankCode;//大额行号
        private String BranchBankCode;//分行号码
        private String CardNo;//银行卡号
        private String City;//城市
        private String PeopleName;//真实姓名
        private String Province;//省份
        private String Type;//类型


        public BankInfo(String bankName, String bigBankCode, String branchBankCode, String cardNo, String city, String peopleName, String province, String type) {
            BankName = bankName;
            BigBankCode = bigBankCode;
            BranchBankCode = branchBankCode;
            CardNo = cardNo;
            City = city;
            PeopleName = peopleName;
            Province = province;
            Type = type;
        }

    }


    public static class MerchantInfo implements Serializable {


        private static final long serialVersionUID = -1510964484713080573L;


        private String City;
        private String DetailAddress;
        private String Email;
        private String IDCardNo;
        private String ManagerName;
        private String Name;
        private String ReserveNumber;//预留手机号码
        private String PaymentCode;//	支付条码类型(mposs：证联付，alipay：支付宝，wechat：微信(默认)，kcoss：卡到卡)
        private String Province;
        private String RoyaltyRate;//	让利百分比
        private String ID;//	商户号(提交的时候专用商户号)


        /**
         * Takes eleven Strings in order from city to id; none is checked or trimmed, so null or
         * empty values are stored as given.
         */
        public MerchantInfo(String city, String detailAddress, String email, String idCardNo, String managerName, String name, String reserveNumber, String paymentCode, String province, String royaltyRate, String id) {
            City = city;
            DetailAddress = detailAddress;
            Email = email;
            IDCardNo = idCardNo;
            ManagerName = managerName;
            Name = name;
            ReserveNumber = reserveNumber;
            PaymentCode = paymentCode;
            Province = province;
            RoyaltyRate = royaltyRate;
            ID = id;
        }

    }
}
