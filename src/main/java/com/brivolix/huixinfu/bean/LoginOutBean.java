/*
 * Carries a status code nResul, a message sMessage and a UserData payload that bundles a merchant
 * profile, a business-registration record, a bank card record, a settlement branch entry, a bank
 * code entry, a shareholder contact, a withdrawal amount, a payment URL and an image list.
 * UserData is a static nested class, while the six beans it holds are inner classes, so each of
 * their instances is bound to an enclosing LoginOutBean. All types here are plain state: setters
 * store values and getters return them unchanged, with no checks, copies or derived fields.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Outer holder; its reference fields start as null, so a new instance has no message and no
 * payload until the setters run.
 */
public class LoginOutBean {
    /**
     * As an int it reads 0 when never set, which the trailing comment treats as normal, so an
     * unfilled instance looks like a success.
     */
    private int nResul;//0 正常、其他：状态码
    private String sMessage;//提示信息

    /**
     * Stays null until setData runs, so a chain such as getData().getMerchant() needs a null check
     * at each step.
     */
    private UserData Data;
    /**
     * Accessor names keep the field's lower-case first letter, as in getnResul and getsMessage.
     */
    public int getnResul() {
        return nResul;
    }

    public void setnResul(int nResul) {
        this.nResul = nResul;
    }

    public String getsMessage() {
        return sMessage;
    }

    public void setsMessage(String sMessage) {
        this.sMessage = sMessage;
    }

    /**
     * Returns the stored UserData object itself, not a copy, so changes made through it alter this
     * bean's payload.
     */
    public UserData getData() {
        return Data;
    }

    /**
     * Replaces the payload reference outright; passing null clears it.
     */
    public void setData(UserData data) {
        Data = data;
    }
    /**
     * Merchant profile with thirty fields, each with a getter and a setter. As a non-static inner
     * class it can only be created through an enclosing LoginOutBean, as in outer.new
     * MerchantBean(), and each instance keeps a reference to that outer object. Int codes such as
     * AgentID, ID, CheckState, Type, Permissions and IsSupport read 0 when unset, so 0 and absent
     * cannot be told apart.
     */
    public class MerchantBean implements Serializable{
        /**
         * Time kept as raw text; nothing here parses or checks its format.
         */
        private String AddTime;
        private int AgentID;//": 0,
        private String BarCodeNumber;//": "string",
        private String DetailAddress;
        private String Email;//": "string",
        private int ID;//": 0,
        private String IDCardNo;//": "string",
        private String ManagerName;//": "string",
        private String MerchantNo;//": "string",
        private String Name;
        private String OpenID;//": "string",
        private String Password;
        private String PaymentCode;//": "string",
        private String PhoneNumber;
        private String RecommendNo;//": "string",
        /**
         * An int here, while MerchantManagerOnBean and MerchantManagerOutBean carry CheckState as
         * a String.
         */
        private int CheckState;//": 0,
        private int Type;
        private String City;
        private String Province;
        /**
         * An int here, while MachineBindingOutBean and ManagerOutBean hold LevelValue as a String,
         * so comparing across them needs a conversion.
         */
        private int LevelValue;//团队等级
        /**
         * An integer code, not a percentage, so the actual rate comes from mapping the code, as
         * the trailing comment does for 0.
         */
        private int RoyaltyRate;//扣点费率  0：0.6%
        private String ReserveNumber;//": null,
        private String HeadImage;//预留手机号    身份证图片
        private int Permissions;//权限
        private String Token;//app 
        /**
         * The one field in this class with a lower-case first letter; its accessors are still
         * getLicenseNumber and setLicenseNumber.
         */
        private String licenseNumber;//营业执照编号
        private String BarCode;//二维码
        private int SupportLeaveValue;//助力剩余次数
        /**
         * Defaults to 0 when unset, which by the trailing comment means no, so a missing flag
         * reads as not helping.
         */
        private int IsSupport;//是否帮助该用户助力  0:否   1：是
        /**
         * A remaining value held as text, unlike the int SupportLeaveValue, so numeric use needs
         * parsing and must handle null.
         */
        private String HelpMemberLeave;//助力剩余值---（被助力用户）

        public String getHelpMemberLeave() {
            return HelpMemberLeave;
        }

        public void setHelpMemberLeave(String helpMemberLeave) {
            HelpMemberLeave = helpMemberLeave;
        }

        public String getBarCode() {
            return BarCode;
        }

        public void setBarCode(String barCode) {
            BarCode = barCode;
        }

        public int getSupportLeaveValue() {
            return SupportLeaveValue;
        }

        public void setSupportLeaveValue(int supportLeaveValue) {
            SupportLeaveValue = supportLeaveValue;
        }

        public int getIsSupport() {
            return IsSupport;
        }

        public void setIsSupport(int isSupport) {
            IsSupport = isSupport;
        }

        public String getLicenseNumber() {
            return licenseNumber;
        }

        public void setLicenseNumber(String licenseNumber) {
            this.licenseNumber = licenseNumber;
        }

        public String getToken() {
            return Token;
        }

        public void setToken(String token) {
            Token = token;
        }

        public int getPermissions() {
            return Permissions;
        }

        public void setPermissions(int permissions) {
            Permissions = permissions;
        }

        public String getHeadImage() {
            return HeadImage;
        }

        public void setHeadImage(String headImage) {
            HeadImage = headImage;
        }

        public String getReserveNumber() {
            return ReserveNumber;
        }

        public void setReserveNumber(String reserveNumber) {
            ReserveNumber = reserveNumber;
        }

        public int getLevelValue() {
            return LevelValue;
        }

        public void setLevelValue(int levelValue) {
            LevelValue = levelValue;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String addTime) {
            AddTime = addTime;
        }

        public int getAgentID() {
            return AgentID;
        }

        public void setAgentID(int agentID) {
            AgentID = agentID;
        }

        public String getBarCodeNumber() {
            return BarCodeNumber;
        }

        public void setBarCodeNumber(String barCodeNumber) {
            BarCodeNumber = barCodeNumber;
        }

        public int getCheckState() {
            return CheckState;
        }

        public void setCheckState(int checkState) {
            CheckState = checkState;
        }

        public String getCity() {
            return City;
        }

        public void setCity(String city) {
            City = city;
        }

        public String getDetailAddress() {
            return DetailAddress;
        }

        public void setDetailAddress(String detailAddress) {
            DetailAddress = detailAddress;
        }

        public String getEmail() {
            return Email;
        }

        public void setEmail(String email) {
            Email = email;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getIDCardNo() {
            return IDCardNo;
        }

        public void setIDCardNo(String IDCardNo) {
            this.IDCardNo = IDCardNo;
        }

        public String getManagerName() {
            return ManagerName;
        }

        public void setManagerName(String managerName) {
            ManagerName = managerName;
        }

        public String getMerchantNo() {
            return MerchantNo;
        }

        public void setMerchantNo(String merchantNo) {
            MerchantNo = merchantNo;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getOpenID() {
            return OpenID;
        }

        public void setOpenID(String openID) {
            OpenID = openID;
        }

        public String getPassword() {
            return Password;
        }

        public void setPassword(String password) {
            Password = password;
        }

        public String getPaymentCode() {
            return PaymentCode;
        }

        public void setPaymentCode(String paymentCode) {
            PaymentCode = paymentCode;
        }

        public String getPhoneNumber() {
            return PhoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            PhoneNumber = phoneNumber;
        }

        public String getProvince() {
            return Province;
        }

        public void setProvince(String province) {
            Province = province;
        }

        public String getRecommendNo() {
            return RecommendNo;
        }

        public void setRecommendNo(String recommendNo) {
            RecommendNo = recommendNo;
        }

        public int getRoyaltyRate() {
            return RoyaltyRate;
        }

        public void setRoyaltyRate(int royaltyRate) {
            RoyaltyRate = royaltyRate;
        }

        public int getType() {
            return Type;
        }

        public void setType(int type) {
            Type = type;
        }
    }
    /**
     * Business-registration record, also an inner class that needs an enclosing LoginOutBean. Only
     * CheckSate, IsRecharge, LevelValue, MerchantNo and PaymentCode have getters and setters; the
     * other fields are private with no accessor in this class.
     */
    public class BuesinessMerchantBean implements Serializable{
        private String agentID;//所属代理人，A类
        private String personMerNo;//商户所属的A类代理人
        private String password;//商户密码
        /**
         * A separate field from MerchantNo below; the two names differ only in case.
         */
        private String merchantNO;//商户号
        private String licenseNumber;//营业许可证
        private String idCardNo;//身份证
        private String manageName;//法人代表
        private String name;//商户名称
        private String phoneNumber;//电话号
        private String cardNo;//结算卡号
        private String reserveNumber;//预留手机号
        private String province;//商户省份
        private String city;//商户所在城市
        private String branchBankCode;//结算卡开户行
        /**
         * Defaults to 0 when unset, a value outside the 1 to 4 codes listed beside it, so a 0
         * shows that none of those states applies.
         */
        private int CheckSate;//付款状态  1:待审核 2：通过 3：拒绝 4：已缴费【冻结、暂时重发】
        private String PaymentCode;//付款码
        private int LevelValue;//团队等级
        private int IsRecharge;//缴费状态  0：未缴费   1：已缴费
        private String ExecPro;//执行省
        private String MerchantNo;//商户号---所属
        private String TransType;//转账类型
        private String TransKey;//转账秘钥
        /**
         * A String here, whereas MachineBindOnBean and the other request beans declare
         * TrasnTimeSpan as a long.
         */
        private String TrasnTimeSpan;
        private String detailAddress;//"广州市海珠区"
        private String headImage;//身份证图片

        public int getCheckSate() {
            return CheckSate;
        }

        public void setCheckSate(int checkSate) {
            CheckSate = checkSate;
        }

        public int getIsRecharge() {
            return IsRecharge;
        }

        public void setIsRecharge(int isRecharge) {
            IsRecharge = isRecharge;
        }

        public int getLevelValue() {
            return LevelValue;
        }

        public void setLevelValue(int levelValue) {
            LevelValue = levelValue;
        }

        /**
         * Reads and writes the capitalised MerchantNo; merchantNO above has no accessor.
         */
        public String getMerchantNo() {
            return MerchantNo;
        }

        public void setMerchantNo(String merchantNo) {
            MerchantNo = merchantNo;
        }

        public String getPaymentCode() {
            return PaymentCode;
        }

        public void setPaymentCode(String paymentCode) {
            PaymentCode = paymentCode;
        }
    }
    /**
     * Shareholder contact with three String fields and plain accessors; it is inner, so it needs
     * an enclosing LoginOutBean.
     */
    public class ShareHolderBean implements Serializable{
        private String MerchantNo;
        private String Name;
        private String PhoneNumber;

        public String getMerchantNo() {
            return MerchantNo;
        }

        public void setMerchantNo(String merchantNo) {
            MerchantNo = merchantNo;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getPhoneNumber() {
            return PhoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            PhoneNumber = phoneNumber;
        }
    }
    /**
     * One bank entry: a name, a short name, an int Id and four code strings, bankcode to
     * bankcode4, each set and read on its own; nothing ties one code to another.
     */
    public class BankToalCodeBean implements  Serializable{
        private int Id;//"3",
        private String bankcode;// "PSBC",
        private String bankcode2;//"POST",
        private String bankcode3;//"402"
        private String bankname;//中国邮政储蓄银行
        private String bankcode4;//BOCOB2C
        private String ShortName;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public String getBankcode() {
            return bankcode;
        }

        public void setBankcode(String bankcode) {
            this.bankcode = bankcode;
        }

        public String getBankcode2() {
            return bankcode2;
        }

        public void setBankcode2(String bankcode2) {
            this.bankcode2 = bankcode2;
        }

        public String getBankcode3() {
            return bankcode3;
        }

        public void setBankcode3(String bankcode3) {
            this.bankcode3 = bankcode3;
        }

        public String getBankname() {
            return bankname;
        }

        public void setBankname(String bankname) {
            this.bankname = bankname;
        }

        public String getBankcode4() {
            return bankcode4;
        }

        public void setBankcode4(String bankcode4) {
            this.bankcode4 = bankcode4;
        }

        public String getShortName() {
            return ShortName;
        }

        public void setShortName(String shortName) {
            ShortName = shortName;
        }
    }
    /**
     * Settlement branch entry whose upper-case field names carry into the accessors, such as
     * getBANK_CODE and getOPEN_STLNO.
     */
    public class BankStlnoBean implements Serializable{
        private String  BANK;//": "中国建设银行保定高新技术开发区支行",
        private String  BANK_CODE;//": "1051341A",
        /**
         * A String, so a flag such as the sample compares as text, not as a number.
         */
        private String  BANK_FLAG;//": "1",
        private String  BANK_NAME;//": "中国建设银行保定高新技术开发区支行",
        private String  CITY;//": "保定",
        /**
         * An int, while every other field in this class except ZF_CODE is a String.
         */
        private int  Id;//": 104072,
        private String  OPEN_STLNO;//": "105134008169",
        private String  PROV;//": "河北",
        /**
         * Typed Object, so it can hold null, as in the sample, or a value of any type; callers
         * must check the runtime type before casting what getZF_CODE returns.
         */
        private Object  ZF_CODE;//": null

        public String getBANK() {
            return BANK;
        }

        public void setBANK(String BANK) {
            this.BANK = BANK;
        }

        public String getBANK_CODE() {
            return BANK_CODE;
        }

        public void setBANK_CODE(String BANK_CODE) {
            this.BANK_CODE = BANK_CODE;
        }

        public String getBANK_FLAG() {
            return BANK_FLAG;
        }

        public void setBANK_FLAG(String BANK_FLAG) {
            this.BANK_FLAG = BANK_FLAG;
        }

        public String getBANK_NAME() {
            return BANK_NAME;
        }

        public void setBANK_NAME(String BANK_NAME) {
            this.BANK_NAME = BANK_NAME;
        }

        public String getCITY() {
            return CITY;
        }

        public void setCITY(String CITY) {
            this.CITY = CITY;
        }

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public String getOPEN_STLNO() {
            return OPEN_STLNO;
        }

        public void setOPEN_STLNO(String OPEN_STLNO) {
            this.OPEN_STLNO = OPEN_STLNO;
        }

        public String getPROV() {
            return PROV;
        }

        public void setPROV(String PROV) {
            this.PROV = PROV;
        }

        public Object getZF_CODE() {
            return ZF_CODE;
        }

        public void setZF_CODE(Object ZF_CODE) {
            this.ZF_CODE = ZF_CODE;
        }
    }
    /**
     * Bank card record: bank name and codes, card number, holder name, city, province and an int
     * Type; MerchantID is an int, the same type as MerchantBean's ID.
     */
    public class BankInfoBean implements Serializable{
        private String BankName; //":"中国工商银行",
        private String BigBankCode; //":"联行号",
        private String BranchBankCode; //":"ICBC",
        private String CardNo;
        private String City; //":"南昌市",
        private int Id; //":15,
        private int MerchantID; //:183,
        private String PeopleName;
        private String Province; //":"江西省",
        private int Type; //银行卡

        public String getBankName() {
            return BankName;
        }

        public void setBankName(String bankName) {
            BankName = bankName;
        }

        public String getBigBankCode() {
            return BigBankCode;
        }

        public void setBigBankCode(String bigBankCode) {
            BigBankCode = bigBankCode;
        }

        public String getBranchBankCode() {
            return BranchBankCode;
        }

        public void setBranchBankCode(String branchBankCode) {
            BranchBankCode = branchBankCode;
        }

        public String getCardNo() {
            return CardNo;
        }

        public void setCardNo(String cardNo) {
            CardNo = cardNo;
        }

        public String getCity() {
            return City;
        }

        public void setCity(String city) {
            City = city;
        }

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public int getMerchantID() {
            return MerchantID;
        }

        public void setMerchantID(int merchantID) {
            MerchantID = merchantID;
        }

        public String getPeopleName() {
            return PeopleName;
        }

        public void setPeopleName(String peopleName) {
            PeopleName = peopleName;
        }

        public String getProvince() {
            return Province;
        }

        public void setProvince(String province) {
            Province = province;
        }

        public int getType() {
            return Type;
        }

        public void setType(int type) {
            Type = type;
        }
    }
    /**
     * Static nested, so unlike the six inner beans it can be created without a LoginOutBean. Each
     * reference field is null until its setter runs, so callers check every part on its own before
     * use.
     */
    public static class UserData implements Serializable{
        private MerchantBean Merchant;
        private BuesinessMerchantBean BuesinessMerchantInfo;
        private BankInfoBean BankInfo;
        private ShareHolderBean ShareholderInfo;
        /**
         * A double that reads 0.0 when unset, so a missing amount and a zero amount look the same.
         */
        private double DTotalMoney;//提现金额
        private BankStlnoBean Bank_stlno;
        private BankToalCodeBean Bank_toal_code;
        /**
         * Kept as plain text; nothing checks that it is a well-formed URL.
         */
        private String PayUrl;//付款url
        /**
         * The getter returns this same list and the setter stores the caller's list, so changes
         * made through either reference show in the bean.
         */
        private ArrayList<String> ImagelistUrl;//图片列表


        public BankInfoBean getBankInfo() {
            return BankInfo;
        }

        public void setBankInfo(BankInfoBean bankInfo) {
            BankInfo = bankInfo;
        }

        /**
         * The underscored names Bank_stlno and Bank_toal_code carry into the accessors, as in
         * getBank_stlno.
         */
        public BankStlnoBean getBank_stlno() {
            return Bank_stlno;
        }

        public void setBank_stlno(BankStlnoBean bank_stlno) {
            Bank_stlno = bank_stlno;
        }

        public BankToalCodeBean getBank_toal_code() {
            return Bank_toal_code;
        }

        public void setBank_toal_code(BankToalCodeBean bank_toal_code) {
            Bank_toal_code = bank_toal_code;
        }

        public BuesinessMerchantBean getBuesinessMerchantInfo() {
            return BuesinessMerchantInfo;
        }

        public void setBuesinessMerchantInfo(BuesinessMerchantBean buesinessMerchantInfo) {
            BuesinessMerchantInfo = buesinessMerchantInfo;
        }

        public double getDTotalMoney() {
            return DTotalMoney;
        }

        public void setDTotalMoney(double DTotalMoney) {
            this.DTotalMoney = DTotalMoney;
        }

        public MerchantBean getMerchant() {
            return Merchant;
        }

        public void setMerchant(MerchantBean merchant) {
            Merchant = merchant;
        }

        public ShareHolderBean getShareholderInfo() {
            return ShareholderInfo;
        }

        public void setShareholderInfo(ShareHolderBean shareholderInfo) {
            ShareholderInfo = shareholderInfo;
        }

        public String getPayUrl() {
            return PayUrl;
        }

        public void setPayUrl(String payUrl) {
            PayUrl = payUrl;
        }

        public ArrayList<String> getImagelistUrl() {
            return ImagelistUrl;
        }

        public void setImagelistUrl(ArrayList<String> imagelistUrl) {
            ImagelistUrl = imagelistUrl;
        }
    }
}
