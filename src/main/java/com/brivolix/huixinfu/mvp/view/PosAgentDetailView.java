/*
 * Shows a detail screen for one agent or one merchant, chosen by the intent's "type" extra, and
 * lets the setting button change that record's level or VIP term. obtainRootView inflates the
 * layout, binds the widgets in initView, then fills them in initData from the Serializable extras
 * "bean" (agent) and "merchantBean" (merchant). For an agent, a click asks the presenter for the
 * level list; getAgentLevelInfoSucess then opens a picker whose choice goes to setAgentLevel. For
 * a merchant, a click opens a month picker whose choice goes to setVip. The presenter reports back
 * through setAgentLevelSucess and setVipSucess, which update the header. setmPresenter must be
 * called before the button is clicked, because every request goes through mPresenter.
 */
package com.brivolix.huixinfu.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.squareup.picasso.Picasso;
import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.bean.AgentLevelInfoOutBean;
import com.brivolix.huixinfu.bean.MerchantOutBean;
import com.brivolix.huixinfu.bean.MyAgentOutBean;
import com.brivolix.huixinfu.bean.SetAgentLevelOutBean;
import com.brivolix.huixinfu.bean.VipOutBean;
import com.brivolix.huixinfu.config.UrlConfig;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.mvp.contract.PosAgentDetailContract;
import com.brivolix.huixinfu.mvp.presenter.PosAgentDetailPresenter;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.ViewHelper;
import com.brivolix.huixinfu.weight.RoundImageView;

import java.util.ArrayList;

public class PosAgentDetailView extends BaseView implements View.OnClickListener , PosAgentDetailContract.View{
    private LayoutInflater mInflater;
    private View mView;
    private PosAgentDetailPresenter mPresenter;

    /**
     * Picker positions remembered between openings so each picker starts at the last choice; both
     * default to 0, the first row.
     */
    private int mSelectVipIndex;
    private int mSelectNumIndex;
    /**
     * Month count sent to setVip: 1, 2 or 3, derived from mSelectVipIndex.
     */
    private int mMonth;
    /**
     * Read from the intent: 1 for an agent, 2 for a merchant, 0 when the extra is missing, which
     * leaves both layouts as the XML declares them.
     */
    private int mType;

    private Button mBtnSetting;
    private RoundImageView mHeadImg;//头像
    private TextView mNameTop;//姓名
    private TextView mPhoneTop;//手机号
    private TextView mTimeTop;//时间
    private TextView mAgentCJTop;

    private TextView mAgentNameBottom;//姓名
    private TextView mPhoneBottom;//手机号

    private TextView mMerchantNameBottom;//姓名
    private TextView mMerchatPhoneBottom;//手机号

    private TextView mRate;//费率
    private TextView mAgentLevelBottom;//等级
    private TextView mAgentCJBottom;//代理身份

    private ImageView mImgLevel;
    private LinearLayout mTopLayout;
    private LinearLayout mSecondLayout;

    private MyAgentOutBean mBean;
    private MerchantOutBean mMerchantOutBean;
    /**
     * Picker labels, built so that index i matches mLevelListUse index i, which lets the picker
     * position pick out the level ID.
     */
    private ArrayList<String> mLevelList = new ArrayList<>();
    private ArrayList<String> mVIPmonthList = new ArrayList<>();
    /**
     * Level entries from the last presenter reply; the picker callback reads IDs from here by
     * index.
     */
    private ArrayList<AgentLevelInfoOutBean> mLevelListUse = new ArrayList<>();
    /**
     * ID of the last chosen level; stays empty until the level picker is confirmed.
     */
    private String mLevelId = "";

    public void setmPresenter(PosAgentDetailPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    public PosAgentDetailView(Context c) {
        super(c);
        mInflater = LayoutInflater.from(c);
    }

    @Override
    public View obtainRootView() {
        // initView and initData must run in this order, because initData writes into the widgets
        // that initView binds.
        mView = mInflater.inflate(R.layout.activitiy_pos_agent_detail, null);
        initView();
        initData();
        return mView;
    }

    private void initView(){
        mHeadImg = (RoundImageView) ViewHelper.findView(mView, R.id.img_head);
        mImgLevel  = (ImageView)ViewHelper.findView(mView, R.id.img_level);
        mAgentCJTop  = (TextView)ViewHelper.findView(mView, R.id.agent_cj_top);
        mNameTop  = (TextView)ViewHelper.findView(mView, R.id.name_top);
        mPhoneTop  = (TextView)ViewHelper.findView(mView, R.id.phone_top);
        mTimeTop  = (TextView)ViewHelper.findView(mView, R.id.time_top);

        mAgentCJBottom  = (TextView)ViewHelper.findView(mView, R.id.agent_cj_bottom);
        mAgentNameBottom  = (TextView)ViewHelper.findView(mView, R.id.agent_name_bottom);
        mAgentLevelBottom  = (TextView)ViewHelper.findView(mView, R.id.agent_level_bottom);
        mPhoneBottom  = (TextView)ViewHelper.findView(mView, R.id.phone_bottom);

        mRate  = (TextView)ViewHelper.findView(mView, R.id.tv_rate);
        mBtnSetting = (Button) ViewHelper.findView(mView, R.id.btn_setting);

        mMerchantNameBottom  = (TextView)ViewHelper.findView(mView, R.id.merchant_name_bottom);
        mMerchatPhoneBottom  = (TextView)ViewHelper.findView(mView, R.id.merchant_phone_bottom);

        mTopLayout  = (LinearLayout)ViewHelper.findView(mView, R.id.top_layout);
        mSecondLayout  = (LinearLayout)ViewHelper.findView(mView, R.id.second_layout);

        // Only btn_setting gets a listener, so onClick sees no other view IDs in practice.
        ViewHelper.setOnClickListener(mView, R.id.btn_setting, this);
    }

    private void initData(){
        // Casting mContext to Activity means this view must be built with an Activity context, or
        // this line throws ClassCastException.
        mBean = (MyAgentOutBean) ((Activity)mContext).getIntent().getSerializableExtra("bean");
        mMerchantOutBean = (MerchantOutBean) ((Activity)mContext).getIntent().getSerializableExtra("merchantBean");
        mType = ((Activity)mContext).getIntent().getIntExtra("type",0);

        // Type 1 shows the top layout and level badge; type 2 shows the second layout and hides
        // the badge.
        if (mType == 1){
            mTopLayout.setVisibility(View.VISIBLE);
            mSecondLayout.setVisibility(View.GONE);
            mImgLevel.setVisibility(View.VISIBLE);
        }else if (mType == 2){
            mTopLayout.setVisibility(View.GONE);
            mSecondLayout.setVisibility(View.VISIBLE);
            mImgLevel.setVisibility(View.GONE);
        }

        // The agent and merchant blocks both write to the shared header views, so if both extras
        // were present the merchant block, which runs second, would overwrite the name, tag,
        // number and time fields.
        if(mBean != null){
            if (!TextUtils.isEmpty(mBean.getHeadImage())) {
                // A non-empty image path is appended to UrlConfig.PHOTO_URI; if loading fails
                // Picasso falls back to the head_default drawable, found by name through
                // MResource.
                Picasso.with(mContext)
                        .load(UrlConfig.PHOTO_URI + mBean.getHeadImage())
                        .error(MResource.getIdByName(mContext, "drawable", "head_default"))
                        .into(mHeadImg);
            } else {
                mHeadImg.setImageResource(R.drawable.head_default);
            }

            if(!TextUtils.isEmpty(mBean.getName())){
                mNameTop.setText(mBean.getName());
                mAgentNameBottom.setText(mBean.getName());
            }else{
                mNameTop.setText("");
                mAgentNameBottom.setText("");
            }

            // Names V1 to V7 each pick a matching badge icon; any other name keeps the current
            // icon but is still shown as text.
            if(!TextUtils.isEmpty(mBean.getLevelName())){
                if(mBean.getLevelName().equals("V1")){
                    mImgLevel.setImageResource(R.drawable.icon_agent_level1);
                }else if(mBean.getLevelName().equals("V2")){
                    mImgLevel.setImageResource(R.drawable.icon_agent_level2);
                }else if(mBean.getLevelName().equals("V3")){
                    mImgLevel.setImageResource(R.drawable.icon_agent_level3);
                }else if(mBean.getLevelName().equals("V4")){
                    mImgLevel.setImageResource(R.drawable.icon_agent_level4);
                }else if(mBean.getLevelName().equals("V5")){
                    mImgLevel.setImageResource(R.drawable.icon_agent_level5);
                }else if(mBean.getLevelName().equals("V6")){
                    mImgLevel.setImageResource(R.drawable.icon_agent_level6);
                }else if(mBean.getLevelName().equals("V7")){
                    mImgLevel.setImageResource(R.drawable.icon_agent_level7);
                }
                mAgentLevelBottom.setText(mBean.getLevelName());
            }else{
                mAgentLevelBottom.setText("");
            }

            // Cj 1 shows "直接" (direct) and 2 shows "间接" (indirect), each with its own top color;
            // other values leave both labels as the layout set them.
            if(mBean.getCj() == 1){
                mAgentCJTop.setText("直接");
                mAgentCJTop.setTextColor(Color.parseColor("#147924"));
                mAgentCJBottom.setText("直接");
            }else if(mBean.getCj() == 2){
                mAgentCJTop.setText("间接");
                mAgentCJTop.setTextColor(Color.parseColor("#E46F15"));
                mAgentCJBottom.setText("间接");
            }

            if(!TextUtils.isEmpty(mBean.getPhoneNumber())){
                mPhoneTop.setText(mBean.getPhoneNumber());
                mPhoneBottom.setText(mBean.getPhoneNumber());
            }else{
                mPhoneTop.setText("");
                mPhoneBottom.setText("");
            }

            if(!TextUtils.isEmpty(mBean.getAddTime())){
                // The "创建时间：" (creation time) prefix is kept even when the time is empty, so the
                // label still shows.
                mTimeTop.setText("创建时间：" + mBean.getAddTime());
            }else{
                mTimeTop.setText("创建时间：");
            }

            if(!TextUtils.isEmpty(mBean.getRate())){
                // The rate string is shown as is with a "%" suffix, e.g. "0.6" becomes "0.6%".
                mRate.setText(mBean.getRate() + "%");
            }else{
                mRate.setText("");
            }
        }

        if(mMerchantOutBean != null){
            if (!TextUtils.isEmpty(mMerchantOutBean.getHeadImage())) {
                Picasso.with(mContext)
                        .load(UrlConfig.PHOTO_URI + mMerchantOutBean.getHeadImage())
                        .error(MResource.getIdByName(mContext, "drawable", "head_default"))
                        .into(mHeadImg);
            } else {
                mHeadImg.setImageResource(R.drawable.head_default);
            }

            if(!TextUtils.isEmpty(mMerchantOutBean.getName())){
                mNameTop.setText(mMerchantOutBean.getName());
                mMerchantNameBottom.setText(mMerchantOutBean.getName());
            }else{
                mNameTop.setText("");
                mMerchantNameBottom.setText("");
            }

            if(!TextUtils.isEmpty(mMerchantOutBean.getLevelName())){
                // Level names containing "会员" (member) get one color and all others a second
                // color, so member status stands out.
                if(mMerchantOutBean.getLevelName().contains("会员")){
                    mAgentCJTop.setTextColor(Color.parseColor("#DE1F1F"));
                }else{
                    mAgentCJTop.setTextColor(Color.parseColor("#1F6EDE"));
                }
                mAgentCJTop.setText(mMerchantOutBean.getLevelName());
            }else{
                mAgentCJTop.setText("");
            }

            // In merchant mode the top phone slot shows the merchant number and the top time slot
            // shows the remark. The real phone number goes only to the bottom section.
            if(!TextUtils.isEmpty(mMerchantOutBean.getMerchantNo())){
                mPhoneTop.setText(mMerchantOutBean.getMerchantNo());
            }else{
                mPhoneTop.setText("");
            }

            if(!TextUtils.isEmpty(mMerchantOutBean.getRemark())){
                mTimeTop.setText(mMerchantOutBean.getRemark());
            }else{
                mTimeTop.setText("");
            }

            if(!TextUtils.isEmpty(mMerchantOutBean.getPhoneNumber())){
                mMerchatPhoneBottom.setText(mMerchantOutBean.getPhoneNumber());
            }else{
                mMerchatPhoneBottom.setText("");
            }
        }
    }

    @Override
    public void getAgentLevelInfoSucess(ArrayList<AgentLevelInfoOutBean> list) {
        // The old list is cleared first even when the reply is empty, so a null or empty reply
        // leaves no stale IDs and opens no picker.
        mLevelListUse.clear();
        if(list != null && list.size() > 0){
            mLevelListUse.addAll(list);
            //显示
            selectLevel(mLevelListUse);
        }
    }

    @Override
    public void setAgentLevelSucess(SetAgentLevelOutBean bean) {
        if(bean != null){
            if(!TextUtils.isEmpty(bean.getLevelName())){
                if(!TextUtils.isEmpty(bean.getLevelName())){
                    if(bean.getLevelName().equals("V1")){
                        mImgLevel.setImageResource(R.drawable.icon_agent_level1);
                    }else if(bean.getLevelName().equals("V2")){
                        mImgLevel.setImageResource(R.drawable.icon_agent_level2);
                    }else if(bean.getLevelName().equals("V3")){
                        mImgLevel.setImageResource(R.drawable.icon_agent_level3);
                    }else if(bean.getLevelName().equals("V4")){
                        mImgLevel.setImageResource(R.drawable.icon_agent_level4);
                    }else if(bean.getLevelName().equals("V5")){
                        mImgLevel.setImageResource(R.drawable.icon_agent_level5);
                    }else if(bean.getLevelName().equals("V6")){
                        mImgLevel.setImageResource(R.drawable.icon_agent_level6);
                    }else if(bean.getLevelName().equals("V7")){
                        mImgLevel.setImageResource(R.drawable.icon_agent_level7);
                    }
                    mAgentLevelBottom.setText(bean.getLevelName());
                }else{
                    mAgentLevelBottom.setText("");
                }
            }
        }
    }

    @Override
    public void setVipSucess(VipOutBean bean) {
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getLevelName())) {
                mAgentCJTop.setText(bean.getLevelName());
                mAgentCJTop.setTextColor(Color.parseColor("#DE1F1F"));
            }else{
                mAgentCJTop.setText("");
            }

            if (!TextUtils.isEmpty(bean.getExpireTime())) {
                mTimeTop.setText("到期时间：" + bean.getExpireTime());
            }else{
                mTimeTop.setText("到期时间：");
            }
        }
    }

    /**
     * 选择级别
     * @param list
     */
    @SuppressWarnings("unchecked")
    private void selectLevel(ArrayList<AgentLevelInfoOutBean> list){
        // The labels are rebuilt from the given list on every call, so they always match
        // mLevelListUse.
        mLevelList.clear();
        for(int i = 0 ; i < list.size() ; i ++){
            mLevelList.add(list.get(i).getName());
        }

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                try {
                    // The size check guards the get() below, in case the picker index is past the
                    // current list.
                    if(mLevelListUse.size() > options1){
                        mLevelId = mLevelListUse.get(options1).getID();

                        // Saved so the next opening of this picker starts at this row through
                        // setSelectOptions.
                        mSelectNumIndex = options1;

                        //调接口
                        if(WholeConfig.mLoginBean != null &&
                                WholeConfig.mLoginBean.getUserData() != null &&
                                WholeConfig.mLoginBean.getUserData().getMerchant() != null &&
                                !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo()) &&
                                mBean != null &&
                                !TextUtils.isEmpty(mBean.getMerchantNo())){

                            // Sends the logged-in user's merchant number, the shown agent's
                            // merchant number and the chosen level ID. If any is missing or empty
                            // the choice is dropped with no request and no message.
                            mPresenter.setAgentLevel(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo(),mBean.getMerchantNo(),mLevelId);
                        }
                    }
                } catch (Exception e) {
                    // Any exception in the callback is only printed, so a failed selection leaves
                    // the screen as it was.
                    e.printStackTrace();
                }
            }
        }).setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("选择代理级别")
                .setSubCalSize(18)
                .setTitleSize(20)
                .setTitleColor(mContext.getResources().getColor(R.color.color_9))
                .setSubmitColor(mContext.getResources().getColor(R.color.color_3))
                .setCancelColor(mContext.getResources().getColor(R.color.color_3))
                .setTitleBgColor(mContext.getResources().getColor(R.color.color_white))
                .setBgColor(mContext.getResources().getColor(R.color.color_white))
                .setContentTextSize(21)
                .setLinkage(false)
                .setSelectOptions(mSelectNumIndex)
                .setLabels("", "", "")
                .setCyclic(false, false, false)
                .setOutSideCancelable(false)
                .isDialog(false)
                .build();

        pvOptions.setPicker(mLevelList);
        pvOptions.show();
    }

    /**
     * 选择Vip月份
     */
    @SuppressWarnings("unchecked")
    private void selectMonth(){
        // The three labels are rebuilt on each call, so mSelectVipIndex 0, 1 and 2 always match
        // one, two and three months.
        mVIPmonthList.clear();
        mVIPmonthList.add("一个月");
        mVIPmonthList.add("二个月");
        mVIPmonthList.add("三个月");

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                try {
                    if(mVIPmonthList.size() > options1){
                        mSelectVipIndex = options1;
                        // Maps picker row to month count, e.g. row 2 ("三个月") gives mMonth = 3. An
                        // index outside 0 to 2 would keep the previous mMonth.
                        if(mSelectVipIndex == 0){
                            //一个月
                            mMonth = 1;
                        }else if(mSelectVipIndex == 1){
                            //二个月
                            mMonth = 2;
                        }else if(mSelectVipIndex == 2){
                            //三个月
                            mMonth = 3;
                        }

                        //调接口
                        if(WholeConfig.mLoginBean != null &&
                                WholeConfig.mLoginBean.getUserData() != null &&
                                WholeConfig.mLoginBean.getUserData().getMerchant() != null &&
                                !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo()) &&
                                mMerchantOutBean != null &&
                                !TextUtils.isEmpty(mMerchantOutBean.getMerchantNo())){

                            // Needs the logged-in user's merchant number and the shown merchant's
                            // number; if either is missing, no request is sent.
                            mPresenter.setVip(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo(),mMerchantOutBean.getMerchantNo(),mMonth);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("设置VIP")
                .setSubCalSize(18)
                .setTitleSize(20)
                .setTitleColor(mContext.getResources().getColor(R.color.color_9))
                .setSubmitColor(mContext.getResources().getColor(R.color.color_3))
                .setCancelColor(mContext.getResources().getColor(R.color.color_3))
                .setTitleBgColor(mContext.getResources().getColor(R.color.color_white))
                .setBgColor(mContext.getResources().getColor(R.color.color_white))
                .setContentTextSize(21)
                .setLinkage(false)
                .setSelectOptions(mSelectVipIndex)
                .setLabels("", "", "")
                .setCyclic(false, false, false)
                .setOutSideCancelable(false)
                .isDialog(false)
                .build();

        pvOptions.setPicker(mVIPmonthList);
        pvOptions.show();
    }

    @Override
    public void onClick(View view) {
        // Any view other than the setting button is ignored.
        if (view.getId() != R.id.btn_setting) {
            return;
        }
        // An agent (type 1) gets the level picker once 1126 has answered; a merchant (type 2) the
        // VIP month picker.
        if (mType == 1 && mBean != null && WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null
                && WholeConfig.mLoginBean.getUserData().getMerchant() != null) {
            // This only starts the request; the picker opens later in getAgentLevelInfoSucess. If
            // mBean or the login data is null, the click does nothing.
            mPresenter.getAgentLevelInfo(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo(), mBean.getMerchantNo());
        } else if (mType == 2) {
            // Merchants need no server data first, so the month picker opens at once.
            selectMonth();
        }
    }

}
