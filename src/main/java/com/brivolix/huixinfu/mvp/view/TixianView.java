/*
 * Runs a cash-withdrawal screen. It inflates the layout and fills it from launch-intent extras and
 * the global login data. It then talks to the presenter, whose replies come back through the three
 * callback methods. setmPresenter must be called before obtainRootView, because initData already
 * asks the presenter for the withdrawal notice. A withdraw click checks the typed amount against
 * the passed-in balance and sends the request. A reply with nResul 1 triggers a profit request,
 * and a non-null profit bean opens the success screen.
 */
package com.brivolix.huixinfu.mvp.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.activity.TixianSucessActivity;
import com.brivolix.huixinfu.bean.FenRunYueOutBean;
import com.brivolix.huixinfu.bean.TiXianNoticeOutBean;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.mvp.contract.TixianContract;
import com.brivolix.huixinfu.mvp.presenter.TixianPresenter;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.ViewHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class TixianView extends BaseView implements TixianContract.View , View.OnClickListener {


   /**
    * Used both during obtainRootView (notice request) and on clicks, so it has to be assigned
    * first.
    */
   private  TixianPresenter mPresenter;
   private Dialog mDialog;
   private LayoutInflater mInflater;



   private ImageView mIconBank;
   private TextView mBalance;
   private TextView mBankName;
   private TextView mCardno;
   private EditText mTixianMoney;
   private Button mBtnTixian;

   /**
    * money keeps the raw text of the last withdraw attempt; getProfitSuccess forwards that string,
    * not the parsed number.
    */
   private String bankcardno,bankName,balance,money,cashRate,singleCashRate;
   /**
    * Parsed form of money; only valid after tianxian parsed it successfully.
    */
   private double aDouble;

   //确认提现公告
   private TextView mTXNoticeTip,mDeposit,mTixianNotice;

   // 余额类型
   private String mBalanceType;

   /**
    * Root returned to the base class; every view lookup in initView searches inside it.
    */
   private View mView;

   public TixianView(Context context){
      super(context);
      mInflater = LayoutInflater.from(context);
   }

   public void setmPresenter(TixianPresenter mPresenter) {
      this.mPresenter = mPresenter;
   }

   @Override
   public View obtainRootView() {

      // Inflated with a null parent, so the root layout_ attributes of the XML are not applied
      // until the base class attaches it.
      mView = mInflater.inflate(R.layout.activity_tixian, null);
      // initView must run before initData, since initData writes into the views it looks up.
      initView();
      initData();
      return  mView;
   }

   private void initData(){

      // A missing or empty balanceType extra becomes "", so the withdraw request gets an empty
      // string rather than null from here.
      mBalanceType = ((Activity)mContext).getIntent().getStringExtra("balanceType");
      if(TextUtils.isEmpty(mBalanceType)){
         mBalanceType = "";
      }

      if(WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null){
         // Card number and bank name are taken only when their nested objects exist and the value
         // is non-empty; otherwise the fields stay null.
         if(WholeConfig.mLoginBean.getUserData().getBankInfo() != null&& !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getBankInfo().getCardNo()))
            bankcardno = WholeConfig.mLoginBean.getUserData().getBankInfo().getCardNo();
          if(WholeConfig.mLoginBean.getUserData().getBank_stlno() != null&&!TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getBank_stlno().getBANK()))
            bankName = WholeConfig.mLoginBean.getUserData().getBank_stlno().getBANK();
      }

      // Shows the last four digits: for a 16-digit number substring(12, 16) gives e.g. "(尾号1234)";
      // numbers shorter than four characters leave the label untouched.
      if (!TextUtils.isEmpty(bankcardno) && bankcardno.length() >= 4){
         String str = bankcardno.substring(bankcardno.length() - 4,bankcardno.length());
         mCardno.setText("(尾号"+str+")");
      }
      // balance stays a string; the "all" button copies it into the input and tianxian parses it
      // for the limit check.
      balance = ((Activity)mContext).getIntent().getStringExtra("balance");
      cashRate = ((Activity)mContext).getIntent().getStringExtra("cashRate");
      singleCashRate = ((Activity)mContext).getIntent().getStringExtra("singleCashRate");
      // With no balance extra the label keeps its layout text.
      if(!TextUtils.isEmpty(balance)) {
         mBalance.setText("当前可提现余额¥"+balance);
      }

      // With no bank name, both the name label and the icon keep their layout defaults.
      if(!TextUtils.isEmpty(bankName)) {
         mBankName.setText(bankName);
         // Branches are tested in order and the first name substring found picks the drawable; a
         // name matching none of them gets the default bank icon.
         if (bankName.contains("建设银行")) {//1
            mIconBank.setImageResource(MResource.getIdByName(mContext, "drawable", "jianshe_card"));
         } else if (bankName.contains("招商银行")) {//2
            mIconBank.setImageResource(MResource.getIdByName(mContext, "drawable", "zhaoshang_card"));
         } else if (bankName.contains("中国银行")) {//3
            mIconBank.setImageResource(MResource.getIdByName(mContext, "drawable", "zg_card"));
         } else if (bankName.contains("光大银行")) {//4
            mIconBank.setImageResource(MResource.getIdByName(mContext, "drawable", "guangda_card"));
         } else if (bankName.contains("浦发银行") || bankName.contains("浦东发展")) {//5
            mIconBank.setImageResource(MResource.getIdByName(mContext, "drawable", "pf_card"));
         } else if (bankName.contains("交通银行")) {//6
            mIconBank.setImageResource(MResource.getIdByName(mContext, "drawable", "jiaotong_card"));
         } else if (bankName.contains("民生银行")) {//7
            mIconBank.setImageResource(MResource.getIdByName(mContext, "drawable", "minsheng_caard"));
         } else if (bankName.contains("平安银行")) {//8
            mIconBank.setImageResource(MResource.getIdByName(mContext, "drawable", "pingan_card"));
         } else if (bankName.contains("工商银行")) {//9
            mIconBank.setImageResource(MResource.getIdByName(mContext, "drawable", "gongshang_card"));
         } else if (bankName.contains("华夏银行")) {//10
            mIconBank.setImageResource(MResource.getIdByName(mContext, "drawable", "huaxia_card"));
         } else if (bankName.contains("农业银行")) {//11
            mIconBank.setImageResource(MResource.getIdByName(mContext, "drawable", "nongye_card"));
         } else if (bankName.contains("广发银行")) {//12
            mIconBank.setImageResource(MResource.getIdByName(mContext, "drawable", "guangfa_card"));
         } else if (bankName.contains("兴业银行")) {//13
            mIconBank.setImageResource(MResource.getIdByName(mContext, "drawable", "xingye_card"));
         } else if (bankName.contains("中信银行")) {//14
            mIconBank.setImageResource(MResource.getIdByName(mContext, "drawable", "zhongxin_card"));
         } else if (bankName.contains("邮政")) {//15
            mIconBank.setImageResource(MResource.getIdByName(mContext, "drawable", "youzheng_card"));
         } else if (bankName.contains("安徽省农村信用社")) {//16
            mIconBank.setImageResource(MResource.getIdByName(mContext, "drawable", "xys_card"));
         } else if (bankName.contains("广州银行")) {//17
            mIconBank.setImageResource(MResource.getIdByName(mContext, "drawable", "guangzhou_card"));
         } else if (bankName.contains("恒丰银行")) {//18
            mIconBank.setImageResource(MResource.getIdByName(mContext, "drawable", "hf_card"));
         } else if (bankName.contains("上海银行")) {//19
            mIconBank.setImageResource(MResource.getIdByName(mContext, "drawable", "shanghai_card"));
         } else if (bankName.contains("浙商银行")) {//20
            mIconBank.setImageResource(MResource.getIdByName(mContext, "drawable", "zheshang_card"));
         } else {
            mIconBank.setImageResource(MResource.getIdByName(mContext, "drawable", "icon_bankdefault"));
         }
      }
      // The notice is requested only when a non-empty merchant number exists; otherwise the notice
      // views keep their layout text.
      if(WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null
              && WholeConfig.mLoginBean.getUserData().getMerchant() != null&&!TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())){
         mPresenter.getTixianNotice( WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo());
      }
   }


   private void initView(){


      mTixianNotice = (TextView) ViewHelper.findView(mView,R.id.tv_tixian_notice);
      mBtnTixian = (Button) ViewHelper.findView(mView , R.id.btn_tixian);
      mTXNoticeTip = (TextView) ViewHelper.findView(mView, R.id.tv_notice_tip);
      mDeposit = (TextView) ViewHelper.findView(mView, R.id.tv_deposit);

      // These five ids are resolved by name at runtime through MResource, while the four above use
      // compiled R constants.
      mIconBank = (ImageView) ViewHelper.findView(mView,MResource.getIdByName(mContext, "id", "icon_bank"));
      mBalance = (TextView) ViewHelper.findView(mView,MResource.getIdByName(mContext, "id", "balance"));
      mBankName = (TextView) ViewHelper.findView(mView,MResource.getIdByName(mContext, "id", "bankname"));
      mCardno = (TextView) ViewHelper.findView(mView,MResource.getIdByName(mContext, "id", "cardno"));
      mTixianMoney = (EditText) ViewHelper.findView(mView,MResource.getIdByName(mContext, "id", "et_money"));

      // Click handling for the button and the "all" text is registered by resolved id, and onClick
      // matches against the same names.
      ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext, "id", "btn_tixian"),this);
      ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext, "id", "tv_alltixian"),this);
      ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext, "id", "notice_layout"),this);
   }

    @Override
    public void onClick(View v) {

       int id = v.getId();
       // The id is looked up by name again on every click and compared with the clicked view id.
       if(id == MResource.getIdByName(mContext, "id", "btn_tixian")){

          tianxian();

       }else if(id == MResource.getIdByName(mContext, "id", "tv_alltixian")){

          // Only fills the field with the full balance; the user still has to press the withdraw
          // button.
          mTixianMoney.setText(balance);
       }
    }

   private void tianxian() {
      // An empty field shows the enter-amount toast; anything else goes through parsing and the
      // balance check.
      money = mTixianMoney.getText().toString();
      if (!money.equals("")) {
         try {
            // Non-numeric text such as "abc" shows the invalid-amount toast and stops here; "12.5"
            // parses to 12.5.
            aDouble = Double.valueOf(money);
         } catch (NumberFormatException e) {
            Toast.makeText(mContext, "请输入正确的金额", Toast.LENGTH_SHORT).show();
            return;
         }
         // Equal amounts pass: balance "100.00" and input "100" compare as 100.0 > 100.0, which is
         // false, so the request is sent.
         if (aDouble > Double.valueOf(balance)) {
            Toast.makeText(mContext, "提现金额不能大于账户余额", Toast.LENGTH_SHORT).show();
         } else {
            // The amount is sent as aDouble + "", so an input of "100" goes out as "100.0"; the
            // merchant number is read directly from the login data here.
            mPresenter.getTixian(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo(), aDouble + "",mBalanceType);
         }
      } else {
         Toast.makeText(mContext, "请输入金额", Toast.LENGTH_SHORT).show();
      }
   }

   @Override
   public void getTixianSucess(String jsonstr) {

      // A null or empty reply is ignored without any message to the user.
      if(jsonstr != null && !jsonstr.equals("")){
         try {
            JSONObject jsonObject = new JSONObject(jsonstr);
            // getInt and getString throw JSONException when a key is missing; the catch below only
            // prints the trace.
            int nResul=jsonObject.getInt("nResul");
            String sMessage = jsonObject.getString("sMessage");
            // This one server message is replaced with the insufficient-balance text before it can
            // be shown.
            if(sMessage.equals("该商户没有钱包")){
               sMessage = "余额不足";
            }
            // Success does not open the result screen directly; it first requests profit data with
            // "1", and getProfitSuccess continues from that reply.
            if (nResul==1){

               if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null
                       && WholeConfig.mLoginBean.getUserData().getMerchant() != null&&!TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())){
                  String merchantno = WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo();
                  mPresenter.getProfit(merchantno,"1");
               }
            }else {
               Toast.makeText(mContext, sMessage, Toast.LENGTH_SHORT).show();
            }
         } catch (JSONException e) {
            e.printStackTrace();
         }
      }
   }

   @Override
   public void getProfitSuccess(FenRunYueOutBean bean) {
      if(bean != null){
         // Passes the text originally typed (money) together with the two rates from the profit
         // reply; a null bean opens nothing.
         mContext.startActivity(new Intent(mContext,TixianSucessActivity.class)
                 .putExtra("TixianMoney",money)
                 .putExtra("cashRate",bean.getCashRate())
                 .putExtra("singleCashRate",bean.getSingleCashRate()));
      }
   }

   @Override
   public void getTixianNoticeSucess(TiXianNoticeOutBean bean) {

      // A null bean leaves every notice view with its layout defaults.
      if(bean != null ){
         if(!TextUtils.isEmpty(bean.getButtonText())){
            mBtnTixian.setText(bean.getButtonText());
         }else{
            mBtnTixian.setText("确认提现");
         }
         if(!TextUtils.isEmpty(bean.getTitle())){
            mTXNoticeTip.setText(bean.getTitle());
         }else{
            mTXNoticeTip.setText("提现须知");
         }
         if(!TextUtils.isEmpty(bean.getDepositMoney())){
            // The deposit is shown with two decimals, e.g. "5" becomes "¥5.00"; an empty value
            // shows "¥0".
            double v = Double.valueOf(bean.getDepositMoney());
            mDeposit.setText("¥"+String.format("%.2f", v));
         }else{
            mDeposit.setText("¥0");
         }
         // The four title/line pairs are joined with single newlines inside a pair and a blank
         // line between pairs.
         mTixianNotice.setText(bean.getTitle_1()+"\n"+bean.getLine_1()+"\n\n"
                  +bean.getTitle_2()+"\n"+bean.getLine_2()+"\n\n"
                  +bean.getTitle_3()+"\n"+bean.getLine_3()+"\n\n"
                  +bean.getTitle_4()+"\n"+bean.getLine_4());
      }
   }
}
