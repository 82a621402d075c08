/*
 * Shows a privileges image fetched from the server and lets the user share a snapshot of the page
 * to WeChat chats or Moments. initData posts a signed request as soon as the root view is built,
 * with a loading dialog open. On success it loads the returned image URL into mImg through
 * Picasso. share draws mLinearLayout into a bitmap and opens a popup; its two share buttons pass
 * that bitmap to CommonUtils.shareWxImage and then dismiss the popup.
 */
package com.brivolix.huixinfu.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.bean.ViewPrivilegesOnBean;
import com.brivolix.huixinfu.config.APPConfig;
import com.brivolix.huixinfu.friends.utils.ToastUtils;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.utils.CommonUtils;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.HttpCallback;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.MyLoadingDialog;
import com.brivolix.huixinfu.utils.OkHttps;
import com.brivolix.huixinfu.utils.PopWindowUtil;
import com.brivolix.huixinfu.utils.ViewHelper;

import org.json.JSONObject;

public class ViewPrivilegesView extends BaseView implements View.OnClickListener{
    private View mView;
    private LayoutInflater mInflater;
    private ImageView mImg;
    private Gson mGson = new Gson();
    private LinearLayout mLinearLayout;
    private PopupWindow mShareDialog;
    /**
     * Holds the latest snapshot. Each share call replaces it, and the popup handlers read the
     * field when they are clicked.
     */
    Bitmap mBitmap;

    public ViewPrivilegesView(Context context) {
        super(context);
    }


    @Override
    public View obtainRootView() {
        mInflater = LayoutInflater.from(mContext);
        mView = mInflater.inflate(R.layout.activity_view_privileges,null);

        initView();
        initData();
        return mView;
    }

    private void initView() {
        mImg = (ImageView) ViewHelper.findView(mView,R.id.img);
        mLinearLayout = (LinearLayout) ViewHelper.findView(mView,R.id.linear_layout);

        ViewHelper.setOnClickListener(mView,R.id.img_return,this);
        ViewHelper.setOnClickListener(mView,R.id.share_layout,this);
    }

    private void initData() {
        long time = EncryptionHelper.getDate();

        // The same code string and timestamp that are hashed into s are also sent in the request
        // bean.
        String s = EncryptionHelper.md5("1140" + time);
        ViewPrivilegesOnBean onBean = new ViewPrivilegesOnBean("1140",s,time, APPConfig.AgentID);
        String json = mGson.toJson(onBean);

        MyLoadingDialog.showLoadingDialog(mContext);
        OkHttps.post(json, new HttpCallback() {
            @Override
            public void onFailure(String e) {
                // The dialog is closed on both the failure and success paths before any toast
                // appears.
                MyLoadingDialog.closeDialog();
                if (!TextUtils.isEmpty(e)){
                    ToastUtils.showToast(mContext,e);
                }
            }

            @Override
            public void onSuccess(String s) {
                MyLoadingDialog.closeDialog();
                try {
                    if (!TextUtils.isEmpty(s)){
                        JSONObject object = new JSONObject(s);
                        // An nResul of 1 means success. Data holds a JSON string that is parsed a
                        // second time to read image. Any other value shows sMessage if it is
                        // non-empty. A missing key throws JSONException, which the catch below
                        // only prints; the dialog is already closed by then.
                        int result = object.getInt("nResul");
                        if (result == 1){
                            if (object.has("Data")){
                                String data = object.getString("Data");
                                JSONObject object1 = new JSONObject(data);

                                String image = object1.getString("image");
                                getImage(image);
                            }
                        }else {
                            String sMessage = object.getString("sMessage");
                            if (!TextUtils.isEmpty(sMessage)){
                                ToastUtils.showToast(mContext,sMessage);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


    }

    private void getImage(String image) {
        // An empty URL leaves mImg as it was.
        if (!TextUtils.isEmpty(image)){
            Picasso.with(mContext).load(image).into(mImg);
        }
    }

    /**
     * 分享
     *
     */
    public void share() {


        // Uses the measured size, so the layout must already have been measured.
        // Bitmap.createBitmap throws IllegalArgumentException when the width or height is zero.
        mBitmap= Bitmap.createBitmap(mLinearLayout.getMeasuredWidth(),
                mLinearLayout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mBitmap);
        // Draws the layout as it is now, including the image if Picasso has already loaded it.
        mLinearLayout.draw(canvas);

        /** 获取分享弹框布局 **/
        View shareView = LayoutInflater.from(mContext)
                .inflate(MResource.getIdByName(mContext, "layout", "dialog_share"), null);

        ViewHelper.setOnClickListener(shareView, MResource.getIdByName(mContext, "id", "share_weixin"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.shareWxImage(mContext,mBitmap, Wechat.NAME,ViewPrivilegesView.this);
                mShareDialog.dismiss();
            }
        });

        ViewHelper.setOnClickListener(shareView, MResource.getIdByName(mContext, "id", "share_friendcircle"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.shareWxImage(mContext,mBitmap, WechatMoments.NAME,ViewPrivilegesView.this);
                mShareDialog.dismiss();
            }
        });
        ViewHelper.setOnClickListener(shareView, MResource.getIdByName(mContext, "id", "cancle_layout"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareDialog.dismiss();
            }
        });
        // mShareDialog is assigned only after the handlers are attached, but they read it only
        // when clicked, once the popup is showing.
        mShareDialog = PopWindowUtil.showPopWindow(shareView, mView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_return:
                ((Activity)mContext).finish();
                break;
            case R.id.share_layout:
                share();
                break;
        }
    }
}
