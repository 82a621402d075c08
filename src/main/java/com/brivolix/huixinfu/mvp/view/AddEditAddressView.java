/*
 * Drives the add/edit delivery-address screen. It inflates the layout, pre-fills name, phone,
 * region and detail from the hosting Activity's intent extras, and lets the user pick a province,
 * city and area in a ChangeAddressPopwindow. On save it validates the form and hands a bean to the
 * presenter. The chosen region is held in mProvince, mCity and mArea, and both save paths send
 * those fields, while the address TextView only shows them joined together. setmPresenter must be
 * called before saveBtn, and mContext must be an Activity, because every intent, window and result
 * call casts it.
 */
package com.brivolix.huixinfu.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivolix.huixinfu.bean.AddressOnBean;
import com.brivolix.huixinfu.bean.EditAddressOnBean;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.friends.utils.ToastUtils;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.mvp.contract.AddEditAddressContract;
import com.brivolix.huixinfu.mvp.presenter.AddEditAddressPresenter;
import com.brivolix.huixinfu.myview.ChangeAddressPopwindow;
import com.brivolix.huixinfu.utils.KeyBoardUtils;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.ViewHelper;

public class AddEditAddressView extends BaseView implements  AddEditAddressContract.View,View.OnClickListener,
        ChangeAddressPopwindow.OnAddressCListener {

    private AddEditAddressPresenter mPresenter;
    private View mView;
    private TextView mAdress;
    private EditText mAdressDetail;
    private LayoutInflater mInflater;
    /**
     * Region parts currently selected. initData fills them from intent extras, and the popup
     * callback replaces them. A missing extra makes getStringExtra return null, so these can be
     * null until the user picks a region.
     */
    private String mProvince = "";
    private String mCity = "";
    private String mArea = "";
    private String mDetail = "";
    private EditText mPhoneEdit;
    private EditText mNameEdit;
    private String mName = "";
    private String mPhone = "";
    private String mId = "";
    /**
     * Set from the isedit extra. saveBtn uses it to choose between editing the record identified
     * by mId and adding a new one.
     */
    private boolean mIsEdit = false;

    public AddEditAddressView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View obtainRootView() {
        // The layout id is resolved by name through MResource. initView must run before initData,
        // because initData writes into the views that initView looks up.
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_add_editaddress"), null);
        initView();
        initData();
        return mView;
    }

    public void setmPresenter(AddEditAddressPresenter presenter) {
        this.mPresenter = presenter;
    }

    private void initView() {
        mAdress = (TextView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "adress_text"));
        mAdressDetail = (EditText) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "detail_text"));
        mPhoneEdit = (EditText) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "phone_edit"));
        mNameEdit = (EditText) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "name_edit"));
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "layout_3"), this);
    }

    private void initData() {
        mProvince = ((Activity)mContext).getIntent().getStringExtra("province");
        mCity = ((Activity)mContext).getIntent().getStringExtra("city");
        mArea = ((Activity)mContext).getIntent().getStringExtra("area");
        mDetail = ((Activity)mContext).getIntent().getStringExtra("detail");
        mName = ((Activity)mContext).getIntent().getStringExtra("name");
        mPhone = ((Activity)mContext).getIntent().getStringExtra("phone");
        mId = ((Activity)mContext).getIntent().getStringExtra("ID");
        mIsEdit = ((Activity)mContext).getIntent().getBooleanExtra("isedit",false);
        if (!TextUtils.isEmpty(mName)){
            mNameEdit.setText(mName);
        }
        if (!TextUtils.isEmpty(mPhone)){
            mPhoneEdit.setText(mPhone);
        }
        // Each part is appended only when the level above it is present. For example, province "A"
        // with an empty city and area "C" shows just "A".
        String chooseAdress = "";
        if (!TextUtils.isEmpty(mProvince)){
            chooseAdress = mProvince;
            if (!TextUtils.isEmpty(mCity)){
                chooseAdress += mCity;
                if (!TextUtils.isEmpty(mArea)){
                    chooseAdress += mArea;
                }
            }

        }
        if (!TextUtils.isEmpty(chooseAdress)){
            mAdress.setText(chooseAdress);
        }
        if (!TextUtils.isEmpty(mDetail)){
            mAdressDetail.setText(mDetail);
        }
    }
    /**
     * Called from outside this class. The two paths run the same checks but send different beans
     * and end in different presenter callbacks.
     */
    public void saveBtn(){
        if (mIsEdit){
            xiugaiAdress();
        }else {
            addAdress();
        }
    }

    /**
     * 修改地址
     */
    private void xiugaiAdress(){
        // This local trimmed copy of the detail text shadows the field, so the bean gets what the
        // user typed, and the intent value in the field is left unchanged.
        String mDetail = mAdressDetail.getText().toString().trim();
        String phone = mPhoneEdit.getText().toString().trim();
        String name = mNameEdit.getText().toString().trim();
        String province = mAdress.getText().toString().trim();
        if (TextUtils.isEmpty(name)){
            ToastUtils.showToast(mContext,"姓名不能为空");
            return;
        }
        // The phone must be exactly 11 characters after trimming. A 10-character entry fails here,
        // shows a toast and stops the save.
        if (TextUtils.isEmpty(phone)||phone.trim().length() != 11){
            ToastUtils.showToast(mContext,"电话输入不正确");
            return;
        }
        // This check reads the displayed text, while the bean below is built from the mProvince,
        // mCity and mArea fields.
        if (TextUtils.isEmpty(province)){
            ToastUtils.showToast(mContext,"请选择收货地址");
            return;
        }
        if (TextUtils.isEmpty(mDetail)){
            ToastUtils.showToast(mContext,"详细地址不能为空");
            return;
        }
        // With no ID from the intent, the edit is dropped silently: no request is sent and no
        // toast is shown.
        if (!TextUtils.isEmpty(mId)){
            EditAddressOnBean.MerchantAdress editAdress = new EditAddressOnBean.MerchantAdress(mId,mProvince,mCity,mDetail,mArea,"",phone,name);
            mPresenter.editAdress(editAdress);
        }
    }
    /**
     * 添加地址
     */
    private void  addAdress(){
        String mDetail = mAdressDetail.getText().toString().trim();
        String phone = mPhoneEdit.getText().toString().trim();
        String name = mNameEdit.getText().toString().trim();
        String province = mAdress.getText().toString().trim();
        if (TextUtils.isEmpty(name)){
            ToastUtils.showToast(mContext,"姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(phone)||phone.trim().length() != 11){
            ToastUtils.showToast(mContext,"电话输入不正确");
            return;
        }
        if (TextUtils.isEmpty(province)){
            ToastUtils.showToast(mContext,"请选择收货地址");
            return;
        }
        if (TextUtils.isEmpty(mDetail)){
            ToastUtils.showToast(mContext,"详细地址不能为空");
            return;
        }
        // Adding needs the logged-in merchant number. If any link in the login chain is missing,
        // nothing is sent.
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null
                && WholeConfig.mLoginBean.getUserData().getMerchant() != null
                && !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())) {
            String mercharNo = WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo();
            AddressOnBean.MerchantAdress addAdress = new AddressOnBean.MerchantAdress(mercharNo,mProvince,mCity,mDetail,mArea,"",phone,name);
            mPresenter.getAddAddress(addAdress);
        }
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == MResource.getIdByName(mContext,"id","layout_3")){
            // Hides the soft keyboard before the popup opens, so the popup anchored under the
            // address text is not covered.
            KeyBoardUtils.hideInput(mContext,mView);
            chooseAdress();
        }
    }
    /** 选择地址*/

    private void chooseAdress() {
        ChangeAddressPopwindow mChangeAddressPopwindow = new ChangeAddressPopwindow(mContext);
        // Pre-selects the region already chosen, so reopening the popup starts from the current
        // values.
        mChangeAddressPopwindow.setAddress(mProvince, mCity, mArea);
        mChangeAddressPopwindow.setOutsideTouchable(true);
        mChangeAddressPopwindow.setAddresskListener(this);
        // A background drawable is set alongside setOutsideTouchable(true), so a touch outside the
        // popup dismisses it.
        mChangeAddressPopwindow.setBackgroundDrawable(new BitmapDrawable());
        mChangeAddressPopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // The alpha is set to 1f here and again on dismiss, so the window stays fully opaque in
        // both states.
        backgroundAlpha(1f);
        // The x offset of -16dp is converted to pixels with the display density (at density 2.0
        // that is -32 px). The y offset of 20 is in raw pixels.
        mChangeAddressPopwindow.showAsDropDown(mAdress, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -16, mContext.getResources().getDisplayMetrics()), 20);
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole hosting Activity window, from 0 (transparent) to 1
        // (opaque), by writing its layout params back.
        WindowManager.LayoutParams lp = ((Activity)mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity)mContext).getWindow().setAttributes(lp);
    }

    /**
     * The add flow ends with result code 2 and the edit flow with 1, so the calling Activity can
     * tell them apart.
     */
    @Override
    public void getAddAddressSuccess() {
        ((Activity)mContext).setResult(2);
        ((Activity)mContext).finish();
    }

    /**
     * Popup callback. All three strings are trimmed, so they must be non-null. When a level is
     * empty, every level below it is cleared as well: province "P" with a blank city sets mCity
     * and mArea to "" and shows "P".
     */
    @Override
    public void onClick(String province, String city, String area, int provincePosition, int cityPosition) {
        String newProvinceBuffer = "";
        if (!TextUtils.isEmpty(province.trim())) {
            mProvince = province.trim();
            newProvinceBuffer += province.trim();


            if (!TextUtils.isEmpty(city.trim())) {
                newProvinceBuffer += city.trim();
                mCity = city.trim();
                if (!TextUtils.isEmpty(area.trim())) {
                    mArea = area.trim();
                    newProvinceBuffer += area.trim();
                }else {
                    mArea = "";
                }
            }else {
                mCity = "";
                mArea = "";
            }
        }else {
            mProvince = "";
            mCity = "";
            mArea = "";
        }
        mAdress.setText(newProvinceBuffer);
    }
    @Override
    public void editAdress() {
        ((Activity)mContext).setResult(1);
        ((Activity)mContext).finish();
    }
}
