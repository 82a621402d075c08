/*
 * Loads a promotion image and text from a signed POST, and shares a referral link as plain text.
 * initData signs the code "1140" with the current timestamp and shows a loading dialog. When
 * nResul is 1, it loads "image1" into the image view and joins "line1" through "line6" into the
 * text view; otherwise it toasts sMessage. The share button builds a link from the agent ID and
 * the merchant number and sends it to a fixed package through a chooser. Two static helpers render
 * a Drawable to a Bitmap and write a Bitmap as a PNG file in the external cache.
 */
package com.brivolix.huixinfu.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.brivolix.huixinfu.BaseFragment;
import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.bean.ViewPrivilegesOnBean;
import com.brivolix.huixinfu.config.APPConfig;
import com.brivolix.huixinfu.config.UrlConfig;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.friends.utils.ToastUtils;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.HttpCallback;
import com.brivolix.huixinfu.utils.MyLoadingDialog;
import com.brivolix.huixinfu.utils.OkHttps;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONObject;

public class ShareBenefitsView extends BaseView implements View.OnClickListener {
    private View mView;
    private LayoutInflater mInflater = LayoutInflater.from(mContext);
    private ImageView mImg;
    Bitmap mBitmap;
    private Gson mGson = new Gson();
    private PopupWindow mShareDialog;
    private TextView mTextTxt;

    public ShareBenefitsView(Context context) {
        super(context);
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.activity_share_benefits, null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mImg = ViewHelper.findView(mView, R.id.img);
        mTextTxt = ViewHelper.findView(mView, R.id.tv_text);
        ViewHelper.setOnClickListener(mView, R.id.btn_share, this);
    }

    private void initData() {
        long date = EncryptionHelper.getDate();
        // The signature is the MD5 of "1140" with the timestamp appended as decimal digits. For
        // example, a date of 123 signs "1140123".
        String sign = EncryptionHelper.md5("1140" + date);

        ViewPrivilegesOnBean bean = new ViewPrivilegesOnBean("1140", sign, date, APPConfig.AgentID);
        String toJson = mGson.toJson(bean);
        // Both callbacks close this dialog first, so it is dismissed on success, on failure and on
        // a parse error.
        MyLoadingDialog.showLoadingDialog(mContext);
        OkHttps.post(toJson, new HttpCallback() {
            @Override
            public void onFailure(String errorMessage) {
                MyLoadingDialog.closeDialog();
                // An empty error message closes the dialog without a toast.
                if (!TextUtils.isEmpty(errorMessage))
                    ToastUtils.showToast(mContext, errorMessage);
            }

            @Override
            public void onSuccess(String json) {
                MyLoadingDialog.closeDialog();
                try {
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject object = new JSONObject(json);
                        // A missing "nResul" throws JSONException, which the catch below only
                        // logs.
                        int nResul = object.getInt("nResul");
                        if (nResul == 1) {
                            // A response with nResul 1 but no "Data" changes nothing on screen.
                            if (object.has("Data")) {
                                String Data = object.getString("Data");
                                // "Data" holds JSON as a string, so it is parsed a second time.
                                JSONObject Datas = new JSONObject(Data);
                                String image = Datas.getString("image1");
                                // The image load starts before the text is built. If any of line1
                                // to line6 is missing, the image can still appear while the text
                                // stays unchanged.
                                getImage(image);
                                mTextTxt.setText(Datas.getString("line1") + "\n\n" +
                                        Datas.getString("line2") + "\n\n" +
                                        Datas.getString("line3") + "\n\n" +
                                        Datas.getString("line4") + "\n\n" +
                                        Datas.getString("line5") + "\n\n" +
                                        Datas.getString("line6"));
                            }
                        } else {
                            // getString throws when "sMessage" is absent; the exception is only
                            // logged.
                            String sMessage = object.getString("sMessage");
                            if (!TextUtils.isEmpty(sMessage))
                                ToastUtils.showToast(mContext, sMessage);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * An empty URL is skipped, and the image view keeps whatever it showed before.
     */
    private void getImage(String image) {
        if (!TextUtils.isEmpty(image)) {
            Picasso.with(mContext).load(image).into(mImg);
        }
    }

    public void share() {
        // Any missing link in the login, user data and merchant chain, or an empty merchant
        // number, ends in a failure toast and no intent.
        if (WholeConfig.mLoginBean == null || WholeConfig.mLoginBean.getUserData() == null || WholeConfig.mLoginBean.getUserData().getMerchant() == null || TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())) {
            ToastUtils.showToast(mContext, "分享失败");
            return;
        }
        // The merchant number is read from BaseFragment.bean, not WholeConfig. With AgentID A and
        // number M this gives SHARE_URL?AgentID=A&RecommendNo=M&Type=1, with nothing URL-encoded.
        String sharePath = UrlConfig.SHARE_URL + "?AgentID=" + APPConfig.AgentID + "&RecommendNo=" + BaseFragment.bean.getUserData().getMerchant().getMerchantNo() + "&Type=1";
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.setPackage("com.tencent.mm");
        shareIntent.putExtra(Intent.EXTRA_TEXT,sharePath);
        // mContext must be an Activity, because the chooser is started through a cast of it.
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 设置弹出框标题
        ((Activity) mContext).startActivity(Intent.createChooser(shareIntent, "分享图片"));
    }

    public static Bitmap getBitmap(Drawable drawable) {

        // createBitmap rejects a width or height of zero or less, so this throws for drawables
        // without an intrinsic size.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds match the bitmap, so the drawable fills the whole canvas.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 保存存储卡
     *
     * @param context
     * @param bitmap
     * @param picName 保存的图片名
     */
    public static File saveBitmap(Context context, Bitmap bitmap, String picName) {
        FileOutputStream fos = null;
        File file = null;
        try {
            // The file is named picName plus ".png" in the external cache directory, and any
            // existing file of that name is deleted first.
            file = new File(context.getExternalCacheDir(), picName + ".png");
            if (file.exists()) {
                file.delete();
            }
            fos = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 0 does not reduce the image. The boolean
            // result of compress is not checked.
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The stream is closed on both paths. A close error is only logged, and the file is
            // still returned; only FileNotFoundException returns null.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }


    @Override
    public void onClick(View v) {
        // Only btn_share is registered in initView, so this is the one case handled.
        switch (v.getId()) {
            case R.id.btn_share:
                share();
                break;
        }
    }
}
