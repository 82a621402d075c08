/*
 * Drives a four-step identity flow inside a host Activity: ID card front, ID card back, bank card,
 * then a hand-held photo. The step number in mStep selects what a tap on the card image launches,
 * which OCR result fills the two or three EditTexts, and what the button validates. Camera and OCR
 * results arrive through onActivityResult and OCR callbacks. Confirmed steps are either uploaded
 * through RealName2Presenter or passed straight to updateSingleSuccess, which files them into
 * index-aligned lists and mNeedBean and then moves the screen forward. sureReturn moves it back,
 * and after the last step stepNext starts RealNameTxtActivity with the collected data.
 */
package com.brivolix.huixinfu.mvp.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.camera.CameraNativeHelper;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.brivolix.huixinfu.App;
import com.brivolix.huixinfu.Other.model.LoginInfoBean;
import com.brivolix.huixinfu.activity.OfflineFaceLivenessActivity;
import com.brivolix.huixinfu.activity.RealNameTxtActivity;
import com.brivolix.huixinfu.bean.RealNeedBean;
import com.brivolix.huixinfu.bean.RealUpOnBean;
import com.brivolix.huixinfu.config.UrlConfig;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.mvp.contract.RealName2Contract;
import com.brivolix.huixinfu.mvp.presenter.RealName2Presenter;
import com.brivolix.huixinfu.utils.CommonUtils;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.MainHandler;
import com.brivolix.huixinfu.utils.ReadImgToBinary2;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.io.File;
import java.util.ArrayList;

/**
 * One screen object that holds all step state; the host Activity must forward permission results,
 * activity results and the back action to the matching public methods, because those methods keep
 * the step machine running.
 */
public class RealName2View extends BaseView implements View.OnClickListener, RealName2Contract.View {
    private View mView;
    private LayoutInflater mInflater;
    private RealName2Presenter mPresenter;
    /**
     * Overwritten by each constructor call, so getIntance returns whichever instance was built
     * last, or null before any was built.
     */
    private static RealName2View mIntance;
    /**
     * Current step, from 1 to 4. Step 1 is the ID front, 2 the ID back, 3 the bank card and 4 the
     * hand-held photo. updateSingleSuccess raises it and sureReturn lowers it.
     */
    private int mStep = 1;
    private String mMerchantNo = "";
    /**
     * Set only by a successful token callback. checkTokenStatus reads it before a front scan or a
     * bank card scan is allowed.
     */
    private boolean mHasGotToken = false;
    private ImageView mCardImg;
    private EditText mNameTxt, mCardNo, mAdressTxt;
    private TextView mIndexTxt, mName1Txt, mCard1Txt, mAdress1;
    private Button mBtn;
    private static final int REQUEST_CODE_CAMERA = 102;
    private static final int REQUEST_CODE_PLAYPHOTO = 1;
    private static final int REQUEST_CODE_BANKCARD = 111;
    /**
     * Uploaded image names by slot: index 0 is the ID front, 1 the ID back, 2 the bank card and 3
     * the hand-held photo. mFileList and mBitmapList use the same slots.
     */
    private ArrayList<String> mImagList = new ArrayList<>();
    private ArrayList<String> mImagUrlList = new ArrayList<>();
    private ArrayList<File> mFileList = new ArrayList<>();
    private ArrayList<Bitmap> mBitmapList = new ArrayList<>();
    /**
     * Holds every value collected across the steps. updateSingleSuccess writes it, sureReturn
     * reads it back to refill the fields, and stepNext copies it into a new bean without files or
     * bitmaps.
     */
    private RealNeedBean mNeedBean;
    /**
     * Output file of the latest capture. Each scan method resets it before it launches the camera.
     * onActivityResult reads it, and nextClick uploads from it.
     */
    private File mPath;
    private ImageView mPlayImg, mImg2, mImg3, mImg4;
    private View mLine1, mLine2, mLine3;
    private LinearLayout mLinearShow, mAdressLin;
    private View mAdressLine;
    /**
     * Set when a new capture arrives for step 1, 2, 3 or 4. When a flag is false, nextClick skips
     * the upload and reuses the URL loaded from the login data.
     */
    private boolean mChange1, mChange2, mChange3, mChange4;
    /**
     * Upload type flags passed to the presenter and back into updateSingleSuccess. Flag 4 belongs
     * to the bank card step and flag 3 to the hand-held step, which is why the last step ends with
     * mFlag_3.
     */
    private static final int mFlag_1 = 1, mFlag_2 = 2, mFlag_3 = 3, mFlag_4 = 4;
    /**
     * Bitmap shown for each step when its button was pressed, or when its capture arrived. It is
     * stored into mBitmapList slots 0 to 3 so that going back can show it again.
     */
    private Bitmap mStep1Bitmap, mStep2Bitmap, mStep3Bitmap, mStep4Bitmap;
    /**
     * Server image names picked out by initImage. mUrl1 is the ID front, mUrl2 the ID back, mUrl3
     * the bank card (name digit 4) and mUrl4 the hand-held photo (name digit 3).
     */
    private String mUrl1 = "";
    private String mUrl2 = "";
    private String mUrl3 = "";
    private String mUrl4 = "";
    /**
     * Whether the step has an image at all, from a capture or from a server URL. nextClick refuses
     * to continue from a step whose flag is false.
     */
    private boolean mHasImg1, mHasImg2, mHasImg3, mHasImg4;
    private Bitmap mBitmap;
    /**
     * Front-of-ID image source handed to the next Activities. It is a remote URL with mIsNet true
     * when the image comes from the server, or a local file path with mIsNet false after a fresh
     * capture.
     */
    private String mFontPath;
    private boolean mIsNet = true;

    /**
     * mContext comes from BaseView, so super must run before the inflater is taken from it.
     */
    public RealName2View(Context context) {
        super(context);
        mIntance = this;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Static access to the latest instance, so code that has no reference to this view can still
     * reach it.
     */
    public static RealName2View getIntance() {
        return mIntance;
    }

    public void setPresenter(RealName2Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_realname2"), null);
        //初始化
        initView();
        initData();
        return mView;
    }

    /**
     * Ignores a null bitmap, and ignores calls made before initView has found the image view.
     */
    public void setBitMap(Bitmap bitmap) {
        if (bitmap != null && mCardImg != null)
            mCardImg.setImageBitmap(bitmap);
    }


    /**
     * Back navigation. From step N it restores the screen of step N-1 from mNeedBean and the
     * stored bitmaps and paths, then sets mStep to N-1. From step 1 it finishes the host Activity.
     * Each branch mirrors the forward transition in updateSingleSuccess.
     */
    public void sureReturn() {
        mPlayImg.setVisibility(View.GONE);
        mLinearShow.setVisibility(View.VISIBLE);
        // Leaving the hand-held step returns to the bank card layout: the labels become bank and
        // card number, and the fields are refilled from the bean.
        if (mStep == 4) {
            mName1Txt.setText("银行");
            mCard1Txt.setText("卡号");
            if (!TextUtils.isEmpty(mNeedBean.getCardName())) {
                mNameTxt.setText(mNeedBean.getCardName());
            } else {
                mNameTxt.setText("");
            }
            if (!TextUtils.isEmpty(mNeedBean.getCardNo())) {
                mCardNo.setText(mNeedBean.getCardNo());
            } else {
                mCardNo.setText("");
            }
            if (!TextUtils.isEmpty(mNameTxt.getText().toString().trim()) && !TextUtils.isEmpty(mCardNo.getText().toString().trim())) {
                btnState(true);
            } else {
                btnState(false);
            }
            // Bitmap slot 2 holds the confirmed bank card. Without it the placeholder drawable is
            // shown, so the image view never keeps the hand-held photo.
            if (mNeedBean.getBitmaps() != null && mNeedBean.getBitmaps().size() > 2 && mNeedBean.getBitmaps().get(2) != null) {
                mCardImg.setImageBitmap(mNeedBean.getBitmaps().get(2));
            } else {
                mCardImg.setImageResource(MResource.getIdByName(mContext, "drawable", "icon_real_bankcard"));//银行卡
            }
            // Restores the bank card file, so pressing the button again uploads that file if
            // mChange3 is still set.
            if (mNeedBean == null || mNeedBean.getPaths() == null || mNeedBean.getPaths().size() <= 2) {
                mPath = null;
            } else {
                mPath = mNeedBean.getPaths().get(2);
            }
            ;
            mIndexTxt.setText("点击进行扫描银行卡");

            mLine1.setBackgroundResource(MResource.getIdByName(mContext, "color", "line_real"));
            mLine2.setBackgroundResource(MResource.getIdByName(mContext, "color", "line_real"));
            mLine3.setBackgroundResource(MResource.getIdByName(mContext, "color", "color_9"));
            mImg2.setImageResource(MResource.getIdByName(mContext, "drawable", "icon_real_2_yes"));
            mImg3.setImageResource(MResource.getIdByName(mContext, "drawable", "icon_real_3_yes"));
            mImg4.setImageResource(MResource.getIdByName(mContext, "drawable", "icon_real_4_no"));
            mStep = 3;
        } else if (mStep == 3) {
            mPlayImg.setVisibility(View.GONE);
            mLinearShow.setVisibility(View.INVISIBLE);
            mAdressLin.setVisibility(View.GONE);
            mAdressLine.setVisibility(View.GONE);
            mName1Txt.setText("有效期");
            mCard1Txt.setText("发证机关");
            if (!TextUtils.isEmpty(mNeedBean.getIdTime())) {
                mNameTxt.setText(mNeedBean.getIdTime());
            } else {
                mNameTxt.setText("");
            }
            if (!TextUtils.isEmpty(mNeedBean.getIdBanLiPlace())) {
                mCardNo.setText(mNeedBean.getIdBanLiPlace());
            } else {
                mCardNo.setText("");
            }
            if (mHasImg2) {
                btnState(true);
            } else {
                btnState(false);
            }
            // Bitmap slot 1 holds the confirmed ID back image. Otherwise the placeholder for that
            // side is shown.
            if (mNeedBean.getBitmaps() != null && mNeedBean.getBitmaps().size() > 1 && mNeedBean.getBitmaps().get(1) != null) {
                mCardImg.setImageBitmap(mNeedBean.getBitmaps().get(1));
            } else {
                mCardImg.setImageResource(MResource.getIdByName(mContext, "drawable", "icon_real_idback"));//身份证背面
            }
            if (mNeedBean == null || mNeedBean.getPaths() == null || mNeedBean.getPaths().size() <= 1) {
                mPath = null;
            } else {
                mPath = mNeedBean.getPaths().get(1);
            }
            ;
            mIndexTxt.setText("点击进行扫描身份证");

            mLine1.setBackgroundResource(MResource.getIdByName(mContext, "color", "line_real"));
            mLine2.setBackgroundResource(MResource.getIdByName(mContext, "color", "color_9"));
            mLine3.setBackgroundResource(MResource.getIdByName(mContext, "color", "color_9"));
            mImg2.setImageResource(MResource.getIdByName(mContext, "drawable", "icon_real_2_yes"));
            mImg3.setImageResource(MResource.getIdByName(mContext, "drawable", "icon_real_3_no"));
            mImg4.setImageResource(MResource.getIdByName(mContext, "drawable", "icon_real_4_no"));
            mStep = 2;
        } else if (mStep == 2) {
            mAdressLin.setVisibility(View.VISIBLE);
            mAdressLine.setVisibility(View.VISIBLE);
            mName1Txt.setText("姓名：");
            mCard1Txt.setText("身份证号：");
            mAdress1.setText("户籍住址：");
            if (!TextUtils.isEmpty(mNeedBean.getIdName())) {
                mNameTxt.setText(mNeedBean.getIdName());
            } else {
                mNameTxt.setText("");
            }
            if (!TextUtils.isEmpty(mNeedBean.getIdNo())) {
                mCardNo.setText(mNeedBean.getIdNo());
            } else {
                mCardNo.setText("");
            }
            if (!TextUtils.isEmpty(mNeedBean.getIdAdress())) {
                mAdressTxt.setText(mNeedBean.getIdAdress());
            } else {
                mAdressTxt.setText("");
            }
            if (!TextUtils.isEmpty(mNameTxt.getText().toString().trim()) && !TextUtils.isEmpty(mCardNo.getText().toString().trim()) && !TextUtils.isEmpty(mAdressTxt.getText().toString().trim())) {
                btnState(true);
            } else {
                btnState(false);
            }
            // Bitmap slot 0 holds the confirmed ID front image.
            if (mNeedBean.getBitmaps() != null && mNeedBean.getBitmaps().size() > 0 && mNeedBean.getBitmaps().get(0) != null) {
                mCardImg.setImageBitmap(mNeedBean.getBitmaps().get(0));
            } else {
                mCardImg.setImageResource(MResource.getIdByName(mContext, "drawable", "icon_real_idcard"));//身份证正面
            }
            if (mNeedBean == null || mNeedBean.getPaths() == null || mNeedBean.getPaths().size() <= 0) {
                mPath = null;
            } else {
                mPath = mNeedBean.getPaths().get(0);
            }
            ;
            mIndexTxt.setText("点击进行扫描身份证");

            mLine1.setBackgroundResource(MResource.getIdByName(mContext, "color", "color_9"));
            mLine2.setBackgroundResource(MResource.getIdByName(mContext, "color", "color_9"));
            mLine3.setBackgroundResource(MResource.getIdByName(mContext, "color", "color_9"));
            mImg2.setImageResource(MResource.getIdByName(mContext, "drawable", "icon_real_2_no"));
            mImg3.setImageResource(MResource.getIdByName(mContext, "drawable", "icon_real_3_no"));
            mImg4.setImageResource(MResource.getIdByName(mContext, "drawable", "icon_real_4_no"));
            mStep = 1;
        } else if (mStep == 1) {
            ((Activity) mContext).finish();
        }
    }

    /**
     * Resolves each view by resource name through MResource instead of R constants. A name missing
     * from the layout would leave its field null.
     */
    private void initView() {
        mPlayImg = (ImageView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "img_play"));
        mAdress1 = (TextView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "adress_1"));
        mLinearShow = (LinearLayout) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "lin_txt_show"));
        mCardImg = (ImageView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "img_card"));
        mCard1Txt = (TextView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "card_1"));
        mName1Txt = (TextView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "name_1"));
        mAdressTxt = (EditText) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "adress_txt"));
        mAdressLin = (LinearLayout) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "adress_lin"));
        mAdressLine = (View) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "line_adress"));
        mImg2 = (ImageView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "img_2"));
        mImg3 = (ImageView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "img_3"));
        mImg4 = (ImageView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "img_4"));
        mLine1 = (View) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "line1"));
        mLine2 = (View) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "line2"));
        mLine3 = (View) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "line3"));
        mCardNo = (EditText) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "card_no"));
        mNameTxt = (EditText) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "name_edit"));
        mIndexTxt = (TextView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "scan_index"));
        mBtn = (Button) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "btn"));
        // Only the button, the card image and the retake image get clicks. onClick tells them
        // apart by the same resource-name lookups.
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "btn"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "img_card"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "img_play"), this);
    }

    /**
     * Starts the OCR token request, creates a fresh bean, and prefills fields and bean from the
     * logged-in user. It then sets the button and picks the stored image URLs, showing the server
     * ID front image if there is one.
     */
    private void initData() {
        //加入基本信息
        initAccessTokenWithAkSk();
        mNeedBean = new RealNeedBean();
        // Merchant data is used only when the merchant number is non-empty. The name, ID number
        // and address go both into the visible fields and into the bean.
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null) {
            if (WholeConfig.mLoginBean.getUserData().getMerchant() != null &&
                    !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())) {
                LoginInfoBean.UserData.MerchantBean merchant = WholeConfig.mLoginBean.getUserData().getMerchant();
                mMerchantNo = merchant.getMerchantNo();
                if (!TextUtils.isEmpty(merchant.getName())) {
                    mNameTxt.setText(merchant.getName().trim());
                    mNeedBean.setIdName(merchant.getName().trim());
                }
                if (!TextUtils.isEmpty(merchant.getIDCardNo())) {
                    mCardNo.setText(merchant.getIDCardNo().trim());
                    mNeedBean.setIdNo(merchant.getIDCardNo().trim());
                }
                if (!TextUtils.isEmpty(merchant.getDetailAddress())) {
                    mAdressTxt.setText(merchant.getDetailAddress().trim());
                    mNeedBean.setIdAdress(merchant.getDetailAddress().trim());
                }
            }
            // Bank number and bank name go only into the bean. They become visible when
            // updateSingleSuccess or sureReturn shows the bank card step.
            if (WholeConfig.mLoginBean.getUserData().getBankInfo() != null) {
                LoginInfoBean.UserData.BankInfoBean bankInfo = WholeConfig.mLoginBean.getUserData().getBankInfo();
                if (!TextUtils.isEmpty(bankInfo.getCardNo())) {
                    mNeedBean.setCardNo(bankInfo.getCardNo().trim());
                }
            }
            if (WholeConfig.mLoginBean.getUserData().getBank_stlno() != null) {
                LoginInfoBean.UserData.BankStlnoBean bank_stlno = WholeConfig.mLoginBean.getUserData().getBank_stlno();
                if (!TextUtils.isEmpty(bank_stlno.getBANK())) {
                    mNeedBean.setCardName(bank_stlno.getBANK().trim());
                }
            }
        }
        // Step 1 starts enabled only when all three prefilled fields are non-blank, so a user
        // without merchant data must scan first.
        if (!TextUtils.isEmpty(mNameTxt.getText().toString().trim()) && !TextUtils.isEmpty(mCardNo.getText().toString().trim()) && !TextUtils.isEmpty(mAdressTxt.getText().toString().trim())) {
            btnState(true);
        } else {
            btnState(false);
        }

        // Works on a copy of the login image list. The filter removes a name when the two
        // characters just before its last four lack an underscore.
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getImagelistUrl() != null) {
            mImagUrlList = new ArrayList<>(WholeConfig.mLoginBean.getUserData().getImagelistUrl());
            if (mImagUrlList != null && mImagUrlList.size() > 0) {
                for (int i = 0; i < mImagUrlList.size(); i++) {
                    String url = mImagUrlList.get(i);
                    // For example, "abc_1.jpg" has "_1" at positions length-6 to length-4 and is
                    // kept, while "abcd12.jpg" has "12" and is removed. Names shorter than 6
                    // characters are not tested and stay. The i-- revisits the index that the
                    // removal shifted.
                    if (!TextUtils.isEmpty(url) && url.length() >= 6) {
                        String substring = url.substring(url.length() - 6, url.length() - 4);
                        if (!TextUtils.isEmpty(substring) && !substring.contains("_")) {
                            mImagUrlList.remove(mImagUrlList.get(i));
                            i--;
                        }
                    }
                }
            }
        }

        // initImage must run after the filter, because it reads the single character before the
        // last four and expects names that passed the underscore check.
        initImage();
        // With a stored front image, step 1 counts as having its image. mFontPath is set to the
        // remote URL and mIsNet stays true, so nextClick can continue without a new scan.
        if (!TextUtils.isEmpty(mUrl1) && !TextUtils.isEmpty(UrlConfig.PHOTO_URI)) {
            mFontPath = UrlConfig.PHOTO_URI + mUrl1;
            mIsNet = true;
            mHasImg1 = true;
            // Picasso scales the image to 252 by 160, skips the memory cache and the HTTP cache,
            // and falls back to the front placeholder if loading fails.
            Picasso.with(mContext).load(UrlConfig.PHOTO_URI + mUrl1).resize(252, 160).error(MResource.getIdByName(mContext, "drawable", "icon_real_idcard"))
                    .memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).into(mCardImg);
        }
    }

    /**
     * Sorts the filtered URLs into mUrl1 to mUrl4 by the digit just before the extension. For
     * example, "abc_4.jpg" has "4" at length-5 and becomes mUrl3, the bank card slot.
     */
    private void initImage() {
        for (int i = 0; i < mImagUrlList.size(); i++) {
            String s1 = mImagUrlList.get(i);
            // Assumes each remaining name has at least 5 characters.
            String substring = s1.substring(s1.length() - 5, s1.length() - 4);
            for (int j = 0; j < mImagUrlList.size(); j++) {
                if (i != j) {
                    String s2 = mImagUrlList.get(j);
                    String sub2 = s2.substring(s2.length() - 5, s2.length() - 4);
                    // Removes other entries whose digit matches s1, so each slot variable gets one
                    // name from the list.
                    if (sub2.equals(substring)) {
                        mImagUrlList.remove(j);
                    }
                }
            }
            // Digits 3 and 4 map crosswise to mUrl4 and mUrl3, matching the upload types that
            // nextClick sends: "4" for the bank card and "3" for the hand-held photo.
            switch (substring) {
                case "1":
                    if (!TextUtils.isEmpty(s1)) {
                        mUrl1 = s1;
                    }
                    break;
                case "2":
                    if (!TextUtils.isEmpty(s1)) {
                        mUrl2 = s1;
                    }
                    break;
                case "3":
                    if (!TextUtils.isEmpty(s1)) {
                        mUrl4 = s1;
                    }
                    break;
                case "4":
                    if (!TextUtils.isEmpty(s1)) {
                        mUrl3 = s1;
                    }
                    break;
            }
        }
    }

    /**
     * Starts the camera's native quality-control model with the OCR license. The capture intents
     * set KEY_NATIVE_MANUAL, so the camera Activity relies on this setup. It runs only after a
     * token has been obtained.
     */
    private void initTokenScan() {
        CameraNativeHelper.init(mContext, OCR.getInstance(mContext).getLicense(),
                new CameraNativeHelper.CameraNativeInitCallback() {
                    @Override
                    public void onError(int errorCode, Throwable e) {
                        String msg;
                        // Known codes get a fixed message; any other code is shown as its number.
                        switch (errorCode) {
                            case 10:
                                msg = "加载so失败，请确保apk中存在ui部分的so";
                                break;
                            case 11:
                                msg = "授权本地质量控制token获取失败";
                                break;
                            case 12:
                                msg = "本地质量控制";
                                break;
                            default:
                                msg = String.valueOf(errorCode);
                        }
                        // The callback may run off the main thread, so the toast is posted through
                        // MainHandler.
                        MainHandler.getInstance().post(new Runnable() {
                            public void run() {
                                showToast("本地质量控制初始化错误，错误原因： " + msg);
                            }
                        });
                    }
                });
    }

    /**
     * Requests the OCR access token. On success it sets mHasGotToken and starts the native scanner
     * model. On failure it shows the error message, and a later checkTokenStatus call retries.
     */
    private void initAccessTokenWithAkSk() {
        OCR.getInstance(mContext).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                mHasGotToken = true;
                initTokenScan();
            }

            @Override
            public void onError(final OCRError error) {

                error.printStackTrace();
                MainHandler.getInstance().post(new Runnable() {
                    public void run() {
                        showToast("获取token失败,失败原因：" + error.getMessage());
                    }
                });
            }
        }, App.getInstance().getApplicationContext());
    }

    /**
     * Front capture. It returns at once without a token, because front captures are always sent to
     * OCR. The file is created by CommonUtils under the "id_card" name, and the result comes back
     * as REQUEST_CODE_CAMERA.
     */
    private void idCardScan() {
        if (!checkTokenStatus()) {
            return;
        }
        Intent intent = new Intent(mContext, CameraActivity.class);
        // mPath must be set before the launch, because onActivityResult decodes and recognizes
        // this same file.
        mPath = CommonUtils.getSaveFile(CommonUtils.getSDPath(mContext), "id_card");
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                mPath.getAbsolutePath());
        // Native quality control is on, and manual mode means the camera Activity neither
        // initialises nor releases the model itself.
        intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE,
                true);
        // KEY_NATIVE_MANUAL设置了之后CameraActivity中不再自动初始化和释放模型
        // 请手动使用CameraNativeHelper初始化和释放模型
        intent.putExtra(CameraActivity.KEY_NATIVE_MANUAL,
                true);
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
        ((Activity) mContext).startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * Back capture. When permissions are missing it asks with request code 3 and still goes on to
     * launch the camera. It does not check the token, since the back image is not sent to OCR.
     */
    private void idCardBackScan() {
        if ((ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(
                    (Activity) mContext,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                    3);
        }
        Intent intent = new Intent(mContext, CameraActivity.class);
        // Uses a separate "id_card_back" file, so the front capture stored in mFileList slot 0
        // stays on disk.
        mPath = CommonUtils.getSaveFile(CommonUtils.getSDPath(mContext), "id_card_back");
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                mPath.getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE,
                true);
        // KEY_NATIVE_MANUAL设置了之后CameraActivity中不再自动初始化和释放模型
        // 请手动使用CameraNativeHelper初始化和释放模型
        intent.putExtra(CameraActivity.KEY_NATIVE_MANUAL,
                true);
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                CameraActivity.CONTENT_TYPE_ID_CARD_BACK);
        ((Activity) mContext).startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * Bank card capture. It checks the token because the result is always sent to bank card OCR.
     * Native quality control is not enabled here, and the result returns as REQUEST_CODE_BANKCARD.
     */
    private void bankCarkScan() {
        if ((ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(
                    (Activity) mContext,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                    3);
        }
        if (!checkTokenStatus()) {
            return;
        }
        Intent intent = new Intent(mContext, CameraActivity.class);
        mPath = CommonUtils.getSaveFile(CommonUtils.getSDPath(mContext), "bank_card");
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                mPath.getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                CameraActivity.CONTENT_TYPE_BANK_CARD);
        ((Activity) mContext).startActivityForResult(intent, REQUEST_CODE_BANKCARD);
    }

    /**
     * Returns the current token state. When no token is held, it shows a wait message and starts a
     * new request, so the caller's action fails this time and can succeed on a later tap.
     */
    private boolean checkTokenStatus() {
        if (!mHasGotToken) {
            showToast("正在获取Token,请稍后重试");
            initAccessTokenWithAkSk();
        }
        return mHasGotToken;
    }

    /**
     * The button is disabled and not focusable when false, with a different background for each
     * state.
     */
    private void btnState(boolean state) {
        mBtn.setEnabled(state);
        mBtn.setFocusable(state);
        if (state) {
            mBtn.setBackgroundResource(MResource.getIdByName(mContext, "drawable", "rectangle_blue"));
        } else {
            mBtn.setBackgroundResource(MResource.getIdByName(mContext, "drawable", "shap_unclik"));
        }
    }

    /**
     * Sends a captured ID image to OCR and shows a loading view until the callback. Results are
     * applied on the main thread to whichever step is current when they arrive.
     */
    private void recIDCard(String idCardSide, String filePath) {
        showLoadingView();
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像压缩质量
        param.setImageQuality(20);
        OCR.getInstance(mContext).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                final IDCardResult mResult = result;
                MainHandler.getInstance().post(new Runnable() {
                    public void run() {
                        dismissLoadingView();
                        // A non-null result enables the button even if every field in it is empty.
                        // Fields missing from the result leave the existing text untouched.
                        if (mResult != null) {
                            btnState(true);
                            if (mStep == 1) {
                                if (mResult.getName() != null && !TextUtils.isEmpty(mResult.getName().toString()))
                                    mNameTxt.setText(mResult.getName().toString());
                                if (mResult.getIdNumber() != null && !TextUtils.isEmpty(mResult.getIdNumber().toString()))
                                    mCardNo.setText(mResult.getIdNumber().toString());
                                if (mResult.getAddress() != null && !TextUtils.isEmpty(mResult.getAddress().toString()))
                                    mAdressTxt.setText(mResult.getAddress().toString());
                            } else if (mStep == 2) {
                                // The back side needs both the issue date and the expiry date. The
                                // first field receives the validity range, and the second receives
                                // the issuing authority.
                                if (mResult.getSignDate() != null && mResult.getExpiryDate() != null &&
                                        !TextUtils.isEmpty(mResult.getSignDate().toString()) && !TextUtils.isEmpty(mResult.getExpiryDate().toString())) {
                                    String signDate = mResult.getSignDate().toString();
                                    String endDate = mResult.getExpiryDate().toString();
                                    // An eight-digit value such as "12345678" becomes
                                    // "1234.56.78".
                                    if (signDate.length() >= 8) {
                                        signDate = signDate.substring(0, 4) + "." + signDate.substring(4, 6) + "." + signDate.substring(6, 8);
                                    }
                                    if (endDate.length() >= 8) {
                                        endDate = endDate.substring(0, 4) + "." + endDate.substring(4, 6) + "." + endDate.substring(6, 8);
                                    }
                                    // Only when both sides were reformatted to more than 8
                                    // characters is the range "1234.56.78-2345.67.89" written.
                                    // Otherwise the field is cleared.
                                    if (signDate.length() > 8 && endDate.length() > 8) {
                                        signDate = signDate + "-" + endDate;
                                    } else {
                                        signDate="";
                                    }
                                    mNameTxt.setText(signDate);
                                }
                                if (mResult.getIssueAuthority() != null && !TextUtils.isEmpty(mResult.getIssueAuthority().toString())) {
                                    mCardNo.setText(mResult.getIssueAuthority().toString());
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void onError(OCRError error) {
                // Any OCR failure gets the same retry message, and the captured image stays shown.
                MainHandler.getInstance().post(new Runnable() {
                    public void run() {
                        dismissLoadingView();
                        showToast("图片不清晰，请重新扫描");
                    }
                });
            }
        });
    }

    /**
     * Token request used only after the fallback permission branch. It sets mHasGotToken but,
     * unlike initAccessTokenWithAkSk, does not start the native scanner model.
     */
    private void initAccessToken() {
        OCR.getInstance(mContext).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                result.getAccessToken();
                mHasGotToken = true;
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                MainHandler.getInstance().post(new Runnable() {
                    public void run() {
                        showToast("licence方式获取token失败");
                    }
                });
            }
        }, App.getInstance());
    }

    /**
     * Handles the button. It checks the current step's inputs, records the shown bitmap, then
     * either uploads the new capture through the presenter or calls updateSingleSuccess directly
     * with the stored server name. The loading view stays up only while an upload is pending.
     */
    private void nextClick() {
        showLoadingView();
        String name = mNameTxt.getText().toString().trim();
        String cardNo = mCardNo.getText().toString().trim();
        // Steps 1 and 3 need both text fields and an image. Steps 2 and 4 need only the image.
        if (mStep == 1) {
            if (TextUtils.isEmpty(name)) {
                showToast("姓名不能为空");
                dismissLoadingView();
                return;
            } else if (TextUtils.isEmpty(cardNo)) {
                showToast("身份证号不能为空");
                dismissLoadingView();
                return;
            } else if (!mHasImg1) {
                showToast("请扫描身份证正面");
                dismissLoadingView();
                return;
            }
            // The shown drawable is a BitmapDrawable only in some cases. If the cast fails, the
            // exception is caught and the step bitmap keeps its earlier value, which may be null.
            try {
                mStep1Bitmap = ((BitmapDrawable) mCardImg.getDrawable()).getBitmap();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mStep == 2) {
            if (!mHasImg2) {
                showToast("请扫描身份证反面");
                dismissLoadingView();
                return;
            }
            try {
                mStep2Bitmap = ((BitmapDrawable) mCardImg.getDrawable()).getBitmap();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mStep == 3) {
            if (TextUtils.isEmpty(name)) {
                dismissLoadingView();
                showToast("银行不能为空");
                return;
            }
            if (TextUtils.isEmpty(cardNo)) {
                showToast("卡号不能为空");
                dismissLoadingView();
                return;
            }
            if (!mHasImg3) {
                showToast("请拍摄银行卡正面");
                dismissLoadingView();
                return;
            }
            try {
                mStep3Bitmap = ((BitmapDrawable) mCardImg.getDrawable()).getBitmap();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mStep == 4) {
            if (!mHasImg4) {
                showToast("请拍摄手持身份证正面");
                dismissLoadingView();
                return;
            }
            try {
                mStep4Bitmap = ((BitmapDrawable) mCardImg.getDrawable()).getBitmap();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            dismissLoadingView();
        }

        // The mChange flags decide between uploading and reusing. Without a new capture, the
        // stored server name is passed on, so a returning user can step through without
        // re-uploading.
        if (mStep == 1) {
            if (mChange1) {
                if (mPath != null) {
                    long timestamp = EncryptionHelper.getDate();
                    // The signature is the MD5 of the fixed code string followed by the timestamp
                    // from EncryptionHelper, and both go into the request bean.
                    String sign = EncryptionHelper.md5("1009" + timestamp);
                    // The captured file is encoded by ReadImgToBinary2 with limits of 400 and 400
                    // and sent with type "1" and the merchant number. The presenter gets mFlag_1,
                    // so updateSingleSuccess knows which step finished.
                    RealUpOnBean upOnBean = new RealUpOnBean("1009", sign, timestamp, ReadImgToBinary2.imgToBase64(mPath.getAbsolutePath(), 400, 400, mBitmap, null), "1", mMerchantNo);
                    mPresenter.updateSingle(upOnBean, mFlag_1);
                }
            } else {
                dismissLoadingView();
                updateSingleSuccess(1, mUrl1);
            }
        } else if (mStep == 2) {
            if (mChange2) {
                if (mPath != null) {
                    long timestamp = EncryptionHelper.getDate();
                    String sign = EncryptionHelper.md5("1009" + timestamp);
                    RealUpOnBean upOnBean = new RealUpOnBean("1009", sign, timestamp, ReadImgToBinary2.imgToBase64(mPath.getAbsolutePath(), 400, 400, mBitmap, null), "2", mMerchantNo);
                    mPresenter.updateSingle(upOnBean, mFlag_2);
                }
            } else {
                dismissLoadingView();
                updateSingleSuccess(2, mUrl2);
            }
        } else if (mStep == 3) {
            if (mChange3) {
                if (mPath != null) {
                    long timestamp = EncryptionHelper.getDate();
                    String sign = EncryptionHelper.md5("1009" + timestamp);
                    // The bank card is sent as type "4" with mFlag_4, so updateSingleSuccess
                    // advances it to the hand-held step.
                    RealUpOnBean upOnBean = new RealUpOnBean("1009", sign, timestamp, ReadImgToBinary2.imgToBase64(mPath.getAbsolutePath(), 400, 400, mBitmap, null), "4", mMerchantNo);
                    mPresenter.updateSingle(upOnBean, mFlag_4);
                }
            } else {
                dismissLoadingView();
                // Reuses mUrl3, the server name whose digit is 4, consistent with the bank card
                // upload type.
                updateSingleSuccess(4, mUrl3);
            }
        } else if (mStep == 4) {
            if (mChange4) {
                if (mPath != null) {
                    long timestamp = EncryptionHelper.getDate();
                    String sign = EncryptionHelper.md5("1009" + timestamp);
                    // The hand-held photo is sent as type "3" with mFlag_3, which is the flag that
                    // completes the flow.
                    RealUpOnBean upOnBean = new RealUpOnBean("1009", sign, timestamp, ReadImgToBinary2.imgToBase64(mPath.getAbsolutePath(), 400, 400, mBitmap, null), "3", mMerchantNo);
                    mPresenter.updateSingle(upOnBean, mFlag_3);
                }
            } else {
                dismissLoadingView();
                updateSingleSuccess(3, mUrl4);
            }
        } else {
            dismissLoadingView();
        }
    }

    @Override
    public void updateSingleSuccess(int type, String url) {
        // Read before any field is rewritten, because the transition below reuses the same two
        // EditTexts for the next step.
        String name = mNameTxt.getText().toString(), cardNo = mCardNo.getText().toString();
        if (mStep == 1) {
            //上传到服务器成功,或者展示时加入的url
            if (!TextUtils.isEmpty(url)) {
                // An existing slot is replaced and a missing one is appended. For example, with
                // one entry, repeating step 1 replaces index 0. An empty url leaves the name list
                // unchanged, while the file and bitmap are always stored.
                if (mImagList.size() > 0) {
                    mImagList.set(0, url);
                } else {
                    mImagList.add(url);
                }
            }
            String adress = mAdressTxt.getText().toString();
            mNeedBean.setIdName(name);
            mNeedBean.setIdNo(cardNo);
            mNeedBean.setIdAdress(adress);
            if (mFileList.size() > 0) {
                mFileList.set(0, mPath);
            } else {
                mFileList.add(mPath);
            }
            if (mBitmapList.size() > 0) {
                mBitmapList.set(0, mStep1Bitmap);
            } else {
                mBitmapList.add(mStep1Bitmap);
            }
        } else if (mStep == 2) {
            if (!TextUtils.isEmpty(url)) {
                if (mImagList.size() > 1) {
                    mImagList.set(1, url);
                } else {
                    mImagList.add(url);
                }
            }
            // On the ID back step the first field holds the validity range and the second holds
            // the issuing authority.
            mNeedBean.setIdTime(name);
            mNeedBean.setIdBanLiPlace(cardNo);
            if (mFileList.size() > 1) {
                mFileList.set(1, mPath);
            } else {
                mFileList.add(mPath);
            }
            if (mBitmapList.size() > 1) {
                mBitmapList.set(1, mStep2Bitmap);
            } else {
                mBitmapList.add(mStep2Bitmap);
            }
        } else if (mStep == 3) {
            if (!TextUtils.isEmpty(url)) {
                if (mImagList.size() > 2) {
                    mImagList.set(2, url);
                } else {
                    mImagList.add(url);
                }
            }
            mNeedBean.setCardName(name);
            mNeedBean.setCardNo(cardNo);
            if (mFileList.size() > 2) {
                mFileList.set(2, mPath);
            } else {
                mFileList.add(mPath);
            }
            if (mBitmapList.size() > 2) {
                mBitmapList.set(2, mStep3Bitmap);
            } else {
                mBitmapList.add(mStep3Bitmap);
            }
        } else if (mStep == 4) {
            if (!TextUtils.isEmpty(url)) {
                if (mImagList.size() > 3) {
                    mImagList.set(3, url);
                } else {
                    mImagList.add(url);
                }
            }
            if (mFileList.size() > 3) {
                mFileList.set(3, mPath);
            } else {
                mFileList.add(mPath);
            }
            if (mBitmapList.size() > 3) {
                mBitmapList.set(3, mStep4Bitmap);
            } else {
                mBitmapList.add(mStep4Bitmap);
            }
        }
        // The bean takes the list objects themselves, so later set or add calls on these lists
        // also change what the bean returns.
        mNeedBean.setmImagName(mImagList);
        mNeedBean.setPaths(mFileList);
        mNeedBean.setBitmaps(mBitmapList);
        // mFlag_1 moves to the ID back step. The text block is hidden, and the image comes from
        // slot 1, then from mUrl2, then from the placeholder.
        if (type == mFlag_1) {
            mAdressLin.setVisibility(View.GONE);
            mAdressLine.setVisibility(View.GONE);
            mLinearShow.setVisibility(View.INVISIBLE);
            mPlayImg.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(mNeedBean.getIdTime())) {
                mNameTxt.setText(mNeedBean.getIdTime());
            } else {
                mNameTxt.setText("");
            }
            if (!TextUtils.isEmpty(mNeedBean.getIdBanLiPlace())) {
                mCardNo.setText(mNeedBean.getIdBanLiPlace());
            } else {
                mCardNo.setText("");
            }
            if (mNeedBean.getBitmaps() != null && mNeedBean.getBitmaps().size() > 1 && mNeedBean.getBitmaps().get(1) != null) {
                mCardImg.setImageBitmap(mNeedBean.getBitmaps().get(1));
                // An image from either source marks step 2 as complete, so a stored back image
                // lets the user continue without recapturing.
                mHasImg2 = true;
            } else if (!TextUtils.isEmpty(mUrl2) && !TextUtils.isEmpty(UrlConfig.PHOTO_URI)) {
                Picasso.with(mContext).load(UrlConfig.PHOTO_URI + mUrl2).resize(252, 160).error(MResource.getIdByName(mContext, "drawable", "icon_real_idback"))
                        .memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).into(mCardImg);
                mHasImg2 = true;
            } else {
                mCardImg.setImageResource(MResource.getIdByName(mContext, "drawable", "icon_real_idback"));//身份证背面
            }
            if (mHasImg2) {
                btnState(true);
            } else {
                btnState(false);
            }
            mIndexTxt.setText("点击进行扫描身份证反面");
            mLine1.setBackgroundResource(MResource.getIdByName(mContext, "color", "line_real"));
            mImg2.setImageResource(MResource.getIdByName(mContext, "drawable", "icon_real_2_yes"));
            mStep = 2;
        } else if (type == mFlag_2) {
            mLinearShow.setVisibility(View.VISIBLE);
            mPlayImg.setVisibility(View.GONE);
            mName1Txt.setText("银行");
            mCard1Txt.setText("卡号");
            if (!TextUtils.isEmpty(mNeedBean.getCardName())) {
                mNameTxt.setText(mNeedBean.getCardName());
            } else {
                mNameTxt.setText("");
            }
            if (!TextUtils.isEmpty(mNeedBean.getCardNo())) {
                mCardNo.setText(mNeedBean.getCardNo());
            } else {
                mCardNo.setText("");
            }
            if (mNeedBean.getBitmaps() != null && mNeedBean.getBitmaps().size() > 2 && mNeedBean.getBitmaps().get(2) != null) {
                mCardImg.setImageBitmap(mNeedBean.getBitmaps().get(2));
                mHasImg3 = true;
            } else if (!TextUtils.isEmpty(mUrl3) && !TextUtils.isEmpty(UrlConfig.PHOTO_URI)) {
                Picasso.with(mContext).load(UrlConfig.PHOTO_URI + mUrl3).resize(252, 160).error(MResource.getIdByName(mContext, "drawable", "icon_real_bankcard"))
                        .memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).into(mCardImg);
                mHasImg3 = true;
            } else {
                mCardImg.setImageResource(MResource.getIdByName(mContext, "drawable", "icon_real_bankcard"));//银行卡
            }
            // Here the button reflects the two text fields, while nextClick still separately
            // requires mHasImg3.
            if (!TextUtils.isEmpty(mNameTxt.getText().toString().trim()) && !TextUtils.isEmpty(mCardNo.getText().toString().trim())) {
                btnState(true);
            } else {
                btnState(false);
            }
            mIndexTxt.setText("点击进行扫描银行卡");
            mLine2.setBackgroundResource(MResource.getIdByName(mContext, "color", "line_real"));
            mImg3.setImageResource(MResource.getIdByName(mContext, "drawable", "icon_real_3_yes"));
            mStep = 3;
        } else if (type == mFlag_4) {
            mLine3.setBackgroundResource(MResource.getIdByName(mContext, "color", "line_real"));
            mImg4.setImageResource(MResource.getIdByName(mContext, "drawable", "icon_real_4_yes"));
            mIndexTxt.setText("手持身份证正面进行拍摄");
            mLinearShow.setVisibility(View.GONE);
            mPlayImg.setVisibility(View.VISIBLE);
            if (mNeedBean.getBitmaps() != null && mNeedBean.getBitmaps().size() > 3 && mNeedBean.getBitmaps().get(3) != null) {
                mCardImg.setImageBitmap(mNeedBean.getBitmaps().get(3));
                mHasImg4 = true;
            } else if (!TextUtils.isEmpty(mUrl4) && !TextUtils.isEmpty(UrlConfig.PHOTO_URI)) {
                mHasImg4 = true;
                Picasso.with(mContext).load(UrlConfig.PHOTO_URI + mUrl4).resize(252, 160).error(MResource.getIdByName(mContext, "drawable", "icon_real_handimg"))
                        .memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).into(mCardImg);
            } else {
                mCardImg.setImageResource(MResource.getIdByName(mContext, "drawable", "icon_real_handimg"));//手持身份证正面
            }
            // The two fields still hold the bank values from step 3, so this check sees the bank
            // name and card number.
            if (!TextUtils.isEmpty(mNameTxt.getText().toString().trim()) && !TextUtils.isEmpty(mCardNo.getText().toString().trim())) {
                btnState(true);
            } else {
                btnState(false);
            }
            mStep = 4;
        } else if (type == mFlag_3) {
            if (mNeedBean != null) {
                if ((ContextCompat.checkSelfPermission(((Activity) mContext), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(((Activity) mContext), Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED)) {
                    ActivityCompat.requestPermissions(
                            (Activity) mContext,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                            7);
                } else {
                    stepNext();
                }
            } else {
                showToast("出现错误，请重试");
            }
        }
    }

    /**
     * Copies only the image names and text values into a new RealNeedBean, leaving the files and
     * bitmaps out. The front image source and mIsNet are passed as extras next to type 2.
     */
    private void stepNext() {
        RealNeedBean needBean = new RealNeedBean(mNeedBean.getmImagName(), null, null, mNeedBean.getIdName(),
                mNeedBean.getIdAdress(), mNeedBean.getIdNo(), mNeedBean.getIdTime(), mNeedBean.getIdBanLiPlace(),
                mNeedBean.getCardName(), mNeedBean.getCardNo());
        mContext.startActivity(new Intent(mContext, RealNameTxtActivity.class).putExtra("data", needBean).putExtra("type", 2).
                putExtra("Path", mFontPath).putExtra("mIsNet", mIsNet));
    }

    /**
     * Receives the results of the permission requests made here. Codes 4, 5 and 6 resume the scan
     * of steps 1, 2 and 3, code 7 resumes stepNext, and code 40 starts the liveness Activity. Code
     * 3 is ignored, and any other code retries the token with initAccessToken.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 4) {
            // Both requested permissions are checked by position, in the order they were
            // requested: storage, then camera.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                idCardScan();
            } else {
                showToast("需要存储和相机权限");
            }
        } else if (requestCode == 5) {
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                idCardBackScan();
            } else {
                showToast("需要存储和相机权限");
            }
        } else if (requestCode == 6) {
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                bankCarkScan();
            } else {
                showToast("需要存储和相机权限");
            }
        } else if (requestCode == 40) {
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                RealNeedBean needBean = new RealNeedBean(mNeedBean.getmImagName(), null, null, mNeedBean.getIdName(),
                        mNeedBean.getIdAdress(), mNeedBean.getIdNo(), mNeedBean.getIdTime(), mNeedBean.getIdBanLiPlace(),
                        mNeedBean.getCardName(), mNeedBean.getCardNo());
                Intent intent = new Intent(mContext, OfflineFaceLivenessActivity.class);
                intent.putExtra("Path", mFontPath);
                intent.putExtra("mIsNet", mIsNet);
                intent.putExtra("data", needBean);
                mContext.startActivity(intent);
            } else {
                showToast("需要存储和相机权限");
            }
        } else if (requestCode == 7) {
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                stepNext();
            } else {
                showToast("需要存储和相机权限");
            }
        } else if (requestCode != 3) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 获取到READ_PHONE_STATE权限
                initAccessToken();
            } else {
                // 没有获取到READ_PHONE_STATE权限，提示
                showToast("需要android.permission.READ_PHONE_STATE");
            }
        }
    }

    /**
     * Handles the camera results. A front or back capture is decoded from mPath and shown; a front
     * capture is then sent to OCR. A bank card capture is shown and sent to bank card OCR. A
     * hand-held photo is shown and enables the button. Cancelled results are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            String str = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
            // The file is decoded from mPath, not from the intent. The capture counts for steps 1
            // and 2 even if decoding gave null, and the image view changes only for a non-null
            // bitmap.
            if (mPath != null) {
                Bitmap bitmap = CommonUtils.getBitmapLocal(mPath.getAbsolutePath());
                if (mStep == 1) {
                    mHasImg1 = true;
                    mStep1Bitmap = bitmap;
                    // A new front capture replaces the server image as the source, so mFontPath
                    // becomes the local path and mIsNet becomes false.
                    mFontPath = mPath.getAbsolutePath();
                    mIsNet = false;
                } else if (mStep == 2) {
                    mHasImg2 = true;
                    mStep2Bitmap = bitmap;
                }
                if (bitmap != null) {
                    mCardImg.setImageBitmap(bitmap);
                }
            }
            // The camera Activity reports which content type it captured. That decides between OCR
            // for the front and only enabling the button for the back.
            if (!TextUtils.isEmpty(str)) {
                if (CameraActivity.CONTENT_TYPE_ID_CARD_FRONT.equals(str)) {
                    mChange1 = true;
                    recIDCard("front", mPath.getAbsolutePath());
                } else if (CameraActivity.CONTENT_TYPE_ID_CARD_BACK.equals(str)) {
                    mChange2 = true;
                    btnState(true);
                }
            }
        } else if (requestCode == REQUEST_CODE_BANKCARD && resultCode == Activity.RESULT_OK) {
            if (mPath != null) {
                // mChange3 is set as soon as a file path exists, even if decoding fails. mHasImg3
                // needs a decoded bitmap.
                mChange3 = true;
                Bitmap bitmap = CommonUtils.getBitmapLocal(mPath.getAbsolutePath());
                if (bitmap != null) {
                    mHasImg3 = true;
                    mStep3Bitmap = bitmap;
                    mCardImg.setImageBitmap(bitmap);
                }
            }
            // OCR runs on mPath whatever the decoding outcome. Its callback fills bank name and
            // card number on the main thread and enables the button for any non-null result.
            BankCardParams param = new BankCardParams();
            param.setImageFile(mPath);
            showLoadingView();
            OCR.getInstance(mContext).recognizeBankCard(param, new OnResultListener<BankCardResult>() {
                @Override
                public void onResult(BankCardResult result) {
                    final BankCardResult mBankCardResult = result;
                    MainHandler.getInstance().post(new Runnable() {
                        public void run() {
                            dismissLoadingView();
                            if (mBankCardResult != null) {
                                btnState(true);
                                if (!TextUtils.isEmpty(mBankCardResult.getBankName())) {
                                    mNameTxt.setText(mBankCardResult.getBankName());
                                }
                                if (!TextUtils.isEmpty(mBankCardResult.getBankCardNumber())) {
                                    mCardNo.setText(mBankCardResult.getBankCardNumber());
                                }
                            }
                        }
                    });
                }

                @Override
                public void onError(OCRError error) {
                    MainHandler.getInstance().post(new Runnable() {
                        public void run() {
                            dismissLoadingView();
                            showToast("图片不清晰，请重新扫描");
                        }
                    });
                }
            });
        } else if (requestCode == REQUEST_CODE_PLAYPHOTO && resultCode == Activity.RESULT_OK) {
            // Decodes the file that handPlay prepared. A null bitmap leaves mHasImg4 false, so
            // nextClick still asks for the photo.
            if (mPath != null) {
                mChange4 = true;
                mStep4Bitmap = CommonUtils.getBitmapLocal(mPath.getAbsolutePath());
                if (mStep4Bitmap != null) {
                    mHasImg4 = true;
                    btnState(true);
                    mCardImg.setImageBitmap(mStep4Bitmap);
                }
            }
        }
    }

    /**
     * Hand-held capture. Without both permissions it only asks with code 3, which
     * onRequestPermissionsResult ignores, so the user must tap again. Otherwise it sets mPath and
     * starts the photo capture with REQUEST_CODE_PLAYPHOTO.
     */
    private void handPlay() {
        if ((ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(
                    (Activity) mContext,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                    3);
        } else {
            mPath = CommonUtils.getSaveFile(CommonUtils.getSDPath(mContext), "hand_img");
            // The capture target is built from the SD path plus "hand_img.jpg", while mPath comes
            // from CommonUtils.getSaveFile with "hand_img". onActivityResult reads mPath, so both
            // must name the same file.
            CommonUtils.playPhoto(mContext, CommonUtils.getSDPath(mContext) + "hand_img.jpg", REQUEST_CODE_PLAYPHOTO);
        }
    }

    @Override
    public void onClick(View v) {
        // Ids are compared with runtime lookups by name, because the layout is resolved through
        // MResource rather than R constants.
        int id = v.getId();
        if (id == MResource.getIdByName(mContext, "id", "img_card")) {
            // A card-image tap starts the capture for the current step. Missing permissions are
            // requested with codes 4, 5 and 6 for steps 1 to 3, and the scan resumes when
            // onRequestPermissionsResult gets the grants. Step 4 goes to handPlay.
            if (mStep == 1) {
                if ((ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED)) {
                    ActivityCompat.requestPermissions(
                            (Activity) mContext,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                            4);
                } else {
                    idCardScan();
                }
            } else if (mStep == 2) {
                if ((ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED)) {
                    ActivityCompat.requestPermissions(
                            (Activity) mContext,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                            5);
                } else {
                    idCardBackScan();
                }
            } else if (mStep == 3) {
                if ((ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED)) {
                    ActivityCompat.requestPermissions(
                            (Activity) mContext,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                            6);
                } else {
                    bankCarkScan();
                }
            } else if (mStep == 4) {
                handPlay();
            }
        } else if (id == MResource.getIdByName(mContext, "id", "btn")) {
            nextClick();
        } else if (id == MResource.getIdByName(mContext, "id", "img_play")) {//重拍照片
            handPlay();
        }
    }
}
