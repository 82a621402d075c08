/*
 * Runs a face liveness check with the face SDK, then verifies the captured face and reports the
 * outcome to the server. onCreate reads three things from the intent: the ID card image location,
 * a flag for where that image lives, and the holder's name and ID number. It then configures the
 * SDK. When liveness succeeds, onLivenessCompletion moves to a worker thread and saves the ID card
 * image and the best frame to temporary files. WholeConfig.IsFreeFace then decides whether the two
 * faces are compared (parseResult) or the portrait is checked against the name and ID number
 * (yunCheck). Both paths end in request, which posts a signed result and shows the reply through
 * showDialog, whose button returns to MainActivity.
 */
package com.brivolix.huixinfu.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import com.baidu.idl.face.platform.utils.Base64Utils;
import com.baidu.idl.facesdk.FaceInfo;
import com.baidu.idl.facesdk.FaceSDK;
import com.baidu.idl.facesdk.FaceTracker;
import com.baidu.ocr.ui.camera.PermissionCallback;
import com.google.gson.Gson;
import com.brivolix.huixinfu.App;
import com.brivolix.huixinfu.DialogUtils;
import com.brivolix.huixinfu.MainActivity;
import com.brivolix.huixinfu.bean.RealNeedBean;
import com.brivolix.huixinfu.bean.RenNianOnBean;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.friends.utils.ToastUtils;
import com.brivolix.huixinfu.utils.CommonUtils;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.HttpCallback;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.MainHandler;
import com.brivolix.huixinfu.utils.OkHttps;
import com.brivolix.huixinfu.utils.ViewHelper;
import com.brivolix.huixinfu.utils.rlsb.APIService;
import com.brivolix.huixinfu.utils.rlsb.FaceCropper;
import com.brivolix.huixinfu.utils.rlsb.FaceException;
import com.brivolix.huixinfu.utils.rlsb.LivenessVsIdcardResult;
import com.brivolix.huixinfu.utils.rlsb.OnResultListener;
import com.brivolix.huixinfu.utils.rlsb.ResponseResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields set in onCreate are later read from a worker thread and from service callbacks, so toasts
 * and finishing on those paths go through MainHandler.
 */
public class OfflineFaceLivenessActivity extends FaceLivenessActivity {
    /**
     * Holds the dialog from showDialog so its confirm button can dismiss it before leaving.
     */
    private Dialog mDialog;
    private Gson mGson = new Gson();
    /**
     * Always this activity; the Runnables cast it to Activity to call finish.
     */
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Created once in onCreate and reused by alertText for the timeout dialog.
     */
    private AlertDialog.Builder alertDialog;
    private String bestImagePath;
    /**
     * Location of the ID card front image: a URL when mIsNet is true, a local file path otherwise;
     * null if the extra is missing.
     */
    private String mFontPath;
    private boolean mIsNet;
    /**
     * Supplies the name and ID number that yunCheck verifies; null if the intent has no "data"
     * extra.
     */
    private RealNeedBean mData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_TRANSLUCENT_STATUS only exists from API 19 (KitKat), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            // Translucent status bar
            window.addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        mContext = this;
        mInflater = LayoutInflater.from(this);
        mFontPath = getIntent().getStringExtra("Path");
        // Defaults to true, so a missing flag makes mFontPath be treated as a URL.
        mIsNet = getIntent().getBooleanExtra("mIsNet", true);
        mData = (RealNeedBean) getIntent().getSerializableExtra("data");
        initFaceSDK();
        alertDialog = new AlertDialog.Builder(this);

    }

    @Override
    public void finish() {
        super.finish();
    }

    private void initFaceSDK() {
        // setFaceConfig runs after this initialization and edits the config object the manager
        // hands back.
        FaceSDKManager.getInstance().initialize(this, WholeConfig.licenseID, WholeConfig.licenseFileName);
        setFaceConfig();
    }

    /**
     * Set face recognition parameters
     */
    private void setFaceConfig() {
        // The config is read from the manager, changed in place and handed back at the end of this
        // method.
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        // Set the brightness threshold
        config.setBrightnessValue(40);
        // Set the cropping image threshold
        config.setCropFaceValue(400);
        // Set the minimum face threhold
        config.setMinFaceSize(200);
        // Set the whether check quality
        config.setCheckFaceQuality(true);
        // Set the living algorithm threhold
        config.setNotFaceValue(0.6f);
        // Set the living type and order
        List<LivenessTypeEnum> livenessTypeList = new ArrayList<LivenessTypeEnum>();
        // Four actions go into the list; setLivenessRandom(true) below asks the SDK to randomize
        // them.
        livenessTypeList.add(LivenessTypeEnum.Mouth);
        livenessTypeList.add(LivenessTypeEnum.Eye);
        livenessTypeList.add(LivenessTypeEnum.HeadLeft);
        livenessTypeList.add(LivenessTypeEnum.HeadRight);

        config.setLivenessRandom(true);
        config.setLivenessTypeList(livenessTypeList);

        // Set the blurness threhold
        config.setBlurnessValue(0.5f);
        // Set the threads of decode
        config.setFaceDecodeNumberOfThreads(4);
        // Set the threhold of face pitch
        config.setHeadPitchValue(10);
        // Set the threhold of face roll
        config.setHeadRollValue(10);
        // Set the threhold of face yaw
        config.setHeadYawValue(10);
        // Set the threhold of occlusion
        config.setOcclusionValue(0.5f);
        // Set the sound when the image is captured successfully
        config.setSound(true);

        // Hands the edited config back to the manager so the liveness session uses these
        // thresholds.
        FaceSDKManager.getInstance().setFaceConfig(config);
    }

    /**
     * Face recognition complete callback, display several images collected after the completion of face recognition; can use the Base64 callback to display pictures, save Base64 local image
     *
     * @param status
     * @param message
     * @param base64ImageMap
     */
    @Override
    public void onLivenessCompletion(FaceStatusEnum status, String message, final HashMap<String, String> base64ImageMap) {
        // super runs first so the base activity handles the status. Work here starts only for OK
        // with the inherited mIsCompletion flag set; any other status except the three timeouts is
        // ignored.
        super.onLivenessCompletion(status, message, base64ImageMap);
        if (status == FaceStatusEnum.OK && mIsCompletion) {
            // Image loading, decoding and file writes run on a new thread, while toasts and
            // finishing are posted back through MainHandler.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Random UUID names keep files from separate attempts apart in the app's
                        // private files directory; the c1 file holds the ID card image, c2 the
                        // live portrait.
                        final File idCartBtimap = new File(getFilesDir(), UUID.randomUUID().toString() + "c1.png");
                        // mIsNet picks the loader: download mFontPath over HTTP, or read it as a
                        // local file.
                        if (mIsNet) {
                            if (!TextUtils.isEmpty(mFontPath)) {
                                Bitmap bitmapIdCard = CommonUtils.getHttpBitmap(mFontPath);
                                CommonUtils.saveBitmap(idCartBtimap.getAbsolutePath(), bitmapIdCard);
                            } else {
                                MainHandler.getInstance().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.showToast(App.getContext(), "读取身份证图片失败,请返回重新识别身份证正面");
                                        ((Activity) mContext).finish();
                                    }
                                });
                                // Only File objects exist so far, so returning here leaves nothing
                                // on disk to clean up.
                                return;
                            }
                        } else {
                            if (!TextUtils.isEmpty(mFontPath)) {
                                Bitmap bitmapIdCard = CommonUtils.getBitmapLocal(mFontPath);
                                CommonUtils.saveBitmap(idCartBtimap.getAbsolutePath(), bitmapIdCard);
                            } else {
                                MainHandler.getInstance().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.showToast(App.getContext(), "读取身份证图片失败,请返回重新识别身份证正面");
                                        ((Activity) mContext).finish();
                                    }
                                });
                                return;
                            }
                        }

                        final File filePortrait = new File(getFilesDir(), UUID.randomUUID().toString() + "c2.png");
                        // bestImage0 is the map key this class reads for the best captured frame;
                        // it is decoded from Base64 and saved as the portrait.
                        Bitmap tempBitmap = base64ToBitmap(base64ImageMap.get("bestImage0"));
                        CommonUtils.saveBitmap(filePortrait.getAbsolutePath(), tempBitmap);

                        // IsFreeFace "0" compares the ID card face with the portrait via
                        // faceCompare. Any other value drops the ID card image and checks the
                        // portrait against the name and ID number in yunCheck. A null IsFreeFace
                        // throws here and lands in the catch below.
                        if (WholeConfig.IsFreeFace.equals("0")){
                            // The listener comes first; the ID card file and then the portrait
                            // file are passed after it.
                            APIService.getInstance().faceCompare(new OnResultListener<ResponseResult>() {
                                @Override
                                public void onResult(final ResponseResult result) {
                                    // Both temporary files are removed as soon as the service
                                    // answers, before the result is parsed on the main thread.
                                    delete(idCartBtimap.getAbsolutePath());
                                    delete(filePortrait.getAbsolutePath());
                                    MainHandler.getInstance().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // A null result sends no report and shows no dialog,
                                            // leaving the user on this screen.
                                            if (result != null) {
                                                //解析参数，判断人脸识别是否成功
                                                parseResult(result.getJsonRes());
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void onError(final FaceException error) {
                                    delete(idCartBtimap.getAbsolutePath());
                                    delete(filePortrait.getAbsolutePath());
                                    MainHandler.getInstance().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The service's own error text is reported when
                                            // present; otherwise a fixed message is sent. Either
                                            // way the result code is "1", the code the callers use
                                            // for failure.
                                            if (error != null && !TextUtils.isEmpty(error.getErrorMessage())) {
                                                // Every report in this class is guarded by this
                                                // chain: without a logged-in merchant with a
                                                // non-empty merchant number, nothing is sent and no
                                                // dialog appears.
                                                if(WholeConfig.mLoginBean!=null&&WholeConfig.mLoginBean.getUserData()!=null&&WholeConfig.mLoginBean.getUserData().getMerchant()!=null&&
                                                        !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())){
                                                    request(1, "" + WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo(), "1", "" + error.getErrorMessage());
                                                }

                                            } else {
                                                if(WholeConfig.mLoginBean!=null&&WholeConfig.mLoginBean.getUserData()!=null&&WholeConfig.mLoginBean.getUserData().getMerchant()!=null&&
                                                        !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())){
                                                    request(1, "" + WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo(), "1", "读取身份证图片失败,请返回重新识别身份证正面");
                                                }
                                            }


                                        }
                                    });
                                }
                            }, idCartBtimap, filePortrait);
                        }else{
                            // The ID card image is not needed on this path, so it is deleted now;
                            // yunCheck's callbacks delete the portrait.
                            delete(idCartBtimap.getAbsolutePath());
                            yunCheck(filePortrait.getAbsolutePath());
                        }


                    } catch (Exception e){
                        // Any exception while loading, decoding or saving the images ends with the
                        // same toast and closes the screen.
                        e.printStackTrace();
                        MainHandler.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToast(App.getContext(), "读取身份证图片失败,请返回重新识别身份证正面");
                                ((Activity) mContext).finish();
                            }
                        });
                    }



                }
            }).start();

        } else if (status == FaceStatusEnum.Error_DetectTimeout ||
                status == FaceStatusEnum.Error_LivenessTimeout ||
                status == FaceStatusEnum.Error_Timeout) {
            // Each of the three timeouts shows a dialog whose button still returns RESULT_OK and
            // closes the screen.
            alertText("检测结果", "活体检测采集超时");
        }
    }

   /**
    * Entered from the worker thread in onLivenessCompletion. Sends the name, ID number and
    * portrait file to policeVerify and reports the outcome through request; without both name and
    * ID number it closes the screen instead.
    */
   private void yunCheck(final String filePath){

       // A null mData or an empty name or ID number takes the else branch.
       if (mData!=null&&(!TextUtils.isEmpty(mData.getIdName()))&&(!TextUtils.isEmpty(mData.getIdNo()))){

           APIService.getInstance().policeVerify(mData.getIdName(), mData.getIdNo(), filePath, new OnResultListener<LivenessVsIdcardResult>() {
               @Override
               public void onResult(final LivenessVsIdcardResult result) {
                   MainHandler.getInstance().post(new Runnable() {
                       @Override
                       public void run() {
                           // A score of 60 or more passes here, so exactly 60 succeeds, whereas
                           // parseResult needs more than 60 after truncating to one decimal.
                           if (result != null && result.getScore() >= 60) {
                               delete(filePath);
                               // The literal "sucess" together with code "2" forms the success
                               // report; parseResult sends the same pair.
                               String sResult = "sucess";
                               if(WholeConfig.mLoginBean!=null&&WholeConfig.mLoginBean.getUserData()!=null&&WholeConfig.mLoginBean.getUserData().getMerchant()!=null&&
                                       !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())){
                                   request(1, "" + WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo(), "2", sResult);
                               }
                           }else{
                               delete(filePath);
                               if(WholeConfig.mLoginBean!=null&&WholeConfig.mLoginBean.getUserData()!=null&&WholeConfig.mLoginBean.getUserData().getMerchant()!=null&&
                                       !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())){
                                   request(1, "" + WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo(), "1", "相似度不高，请重新识别");
                               }

                           }


                       }
                   });
               }
               @Override
               public void onError(final FaceException error) {
                   // Unlike onResult, this branch deletes the file and calls request directly
                   // instead of posting to MainHandler first.
                   delete(filePath);
                   if(WholeConfig.mLoginBean!=null&&WholeConfig.mLoginBean.getUserData()!=null&&WholeConfig.mLoginBean.getUserData().getMerchant()!=null&&
                           !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())){
                       request(1, "" + WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo(), "1", "" + error.getMessage());
                   }
               }
           });
       }else{
           // Posted to the main thread because this method runs on the worker thread.
           MainHandler.getInstance().post(new Runnable() {
               @Override
               public void run() {
                   ToastUtils.showToast(mContext, "获取用户姓名身份证号失败，请返回重新识别身份证正面");
                   ((Activity) mContext).finish();
               }
           });
       }


   }


    /**
     * Shows a single-button notice with the given text; the layout and view ids are looked up by
     * name through MResource.
     */
    private void showDialog(String temp){
        final View dialogView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "dialog_login_notice"), null);
        TextView sure = (TextView) ViewHelper.findView(dialogView, MResource.getIdByName(mContext, "id", "sure"));
        TextView cancle = (TextView) ViewHelper.findView(dialogView, MResource.getIdByName(mContext, "id", "cancle"));
        TextView mVersion = (TextView) ViewHelper.findView(dialogView, MResource.getIdByName(mContext, "id", "cotent"));
        TextView mTitle = (TextView) ViewHelper.findView(dialogView, MResource.getIdByName(mContext, "id", "title"));


        mTitle.setText("提示");
        mTitle.setTextColor(Color.parseColor("#333333"));
        mVersion.setText(temp);
        cancle.setVisibility(View.GONE);
        sure.setText("确认");
        // Confirming does the same whatever the message said: it marks the session logged in, sets
        // the merchant's face recognition state to 1, opens MainActivity with type 4 and finishes
        // this screen.
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog != null) {
                    if (mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                }
                WholeConfig.mIsLoginIn=true;
                if(WholeConfig.mLoginBean!=null&&WholeConfig.mLoginBean.getUserData().getMerchant()!=null){
                    WholeConfig.mLoginBean.getUserData().getMerchant().setFaceRecognitionState(1);
                }
                mContext.startActivity(new Intent(mContext, MainActivity.class).putExtra("type", 4));
                ((Activity)mContext).finish();
            }
        });
        // The returned dialog is kept in mDialog so the confirm handler above can dismiss it.
        mDialog = DialogUtils.showDialogNoTitle(mContext, dialogView, false, false);
    }
    /**
     * 人脸识别
     */
    private void request(int requestId, String mUserId, String result, String faceTips) {

        // The sign is the MD5 of the fixed prefix "1111" joined with this timestamp, and the same
        // timestamp travels in the bean beside it.
        long date = EncryptionHelper.getDate();
        String sign = EncryptionHelper.md5("1111" + date);
        // mUserId carries the merchant number. result is "2" for success or "1" for failure, as
        // the callers pass it, and faceTips is the text the callers attach.
        RenNianOnBean object = new RenNianOnBean("1111", sign, date, mUserId, result, faceTips);
        OkHttps.post(mGson.toJson(object), new HttpCallback() {
            @Override
            public void onFailure(String e) {
                // An empty failure text shows nothing, so the user stays on this screen.
                if (!TextUtils.isEmpty(e)) {
                    showDialog(e);
                }
            }

            @Override
            public void onSuccess(String temp) {
                try {
                    if (!TextUtils.isEmpty(temp)) {
                        JSONObject mJsonObject = new JSONObject(temp);
                        // getString throws when "sMessage" is missing; the catch below swallows
                        // that, and no dialog appears.
                        String mMessage = mJsonObject.getString("sMessage");
                        if (!TextUtils.isEmpty(mMessage)) {
                            showDialog(mMessage);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 删除本地识别过程中的照片
     * @param path
     */
    private void delete(String path){
        // Does nothing when the path does not exist.
        File file=new File(path);
        if (file.exists()){
            file.delete();
        }
    }

    /**
     * Returns true only when the JSON has a "result" object whose score, truncated to one decimal,
     * exceeds 60. Empty input, a missing "result" or a JSON error yields false, and only the two
     * threshold branches send a report.
     */
    private boolean parseResult(String jsonRes) {
        if (TextUtils.isEmpty(jsonRes)) {
            return false;
        }
        try {
            boolean success = false;

            JSONObject jsonObject = new JSONObject(jsonRes);

            JSONObject result = jsonObject.optJSONObject("result");
            if (result != null) {
                // getDouble throws JSONException if "score" is absent or not numeric, which the
                // catch turns into false with no report.
                double score = result.getDouble("score");
                String scoreStr=getDecimalString(score);
                if (!TextUtils.isEmpty(scoreStr)){
                    // Example: 60.04 becomes "60.0" and fails, while 60.15 becomes "60.1" and
                    // passes.
                    if (Double.parseDouble(scoreStr)>60.0f){
                        String sResult="sucess";
                        if(WholeConfig.mLoginBean!=null&&WholeConfig.mLoginBean.getUserData()!=null&&WholeConfig.mLoginBean.getUserData().getMerchant()!=null&&
                                !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())){
                            request(1, "" + WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo(), "2", sResult);
                        }
                        success = true;
                    }else{
                        if(WholeConfig.mLoginBean!=null&&WholeConfig.mLoginBean.getUserData()!=null&&WholeConfig.mLoginBean.getUserData().getMerchant()!=null&&
                                !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())){
                            request(1, "" + WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo(), "1", "相似度不高，请重新识别");
                        }

                    }
                }

            }
            return success;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Truncates the decimal string without rounding: positive numbers keep one digit after the
     * point, negative numbers two, and zero is returned as String.valueOf gives it.
     */
    private String getDecimalString(double number) {
        String string = String.valueOf(number);
        final int before = string.indexOf('.');
        if (number > 0) {
            // Cuts only when at least two digits follow the point: 85.678 gives "85.6", while 85.6
            // is already short enough and is returned unchanged.
            if (before > 0 && (before < string.length() - 2)) {
                final int after = before + 2;
                string = string.substring(0, after);
            }
        } else if (number < 0) {
            // Cuts only when at least three characters follow the point: -1.2345 gives "-1.23",
            // while -1.23 is returned unchanged.
            if (before > 0 && (before < string.length() - 3)) {
                final int after = before + 3;
                string = string.substring(0, after);
            }
        }
        return string;
    }

    private void saveImage(HashMap<String, String> base64ImageMap) {
        Bitmap bitImage = base64ToBitmap(base64ImageMap.get("bestImage0"));
        try {
            File image = File.createTempFile("face", ".jpg");
            FileOutputStream fos = new FileOutputStream(image);
            bitImage.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.close();
            bestImagePath = image.getAbsolutePath();
        } catch (IOException ie) {
            ie.printStackTrace();
        }
    }

    /**
     * 检测
     *
     * @param rawBitmap
     */
    private Bitmap detect(Bitmap rawBitmap) {
        FaceSDKManager.getInstance().getFaceTracker().clearTrackedFaces();
        int cols = rawBitmap.getWidth();
        int rows = rawBitmap.getHeight();
        int[] pixels = new int[rows * cols];
        rawBitmap.getPixels(pixels, 0, cols, 0, 0, cols, rows);
        int result = FaceSDKManager.getInstance().getFaceTracker().prepare_data_for_verify(pixels, rawBitmap.getHeight(),
                rawBitmap.getWidth(), FaceSDK.ImgType.ARGB.ordinal(), FaceTracker.ActionType.RECOGNIZE.ordinal());
        FaceInfo[] faceInfos = FaceSDKManager.getInstance().getFaceTracker().get_TrackedFaceInfo();
        Log.i("detect", result + " faces->" + faceInfos);
        Bitmap faceBitmap = rawBitmap;
        if (faceInfos != null) {
            FaceInfo faceInfo = faceInfos[0];
            int width = faceInfo.mWidth;
            int centerX = faceInfo.mCenter_x;
            int centerY = faceInfo.mCenter_y;
            int halfWidth = width / 2;
            int left = centerX - halfWidth;
            int top = centerY - halfWidth;
            int right = centerX + halfWidth;
            int bottom = centerY + halfWidth;

            if (left < 0) {
                left = 0;
            }
            if (right > rawBitmap.getWidth()) {
                right = rawBitmap.getWidth();
            }
            if (top < 0) {
                top = 0;
            }
            if (bottom > rawBitmap.getHeight()) {
                bottom = rawBitmap.getHeight();
            }
            Rect rect = new Rect(left, top, right, bottom);
            int[] croppedPixels = FaceCropper.crop(pixels, rawBitmap.getWidth(), rect);
            faceBitmap = Bitmap.createBitmap(croppedPixels, 0, rect.width(), rect.width(),
                    rect.height(), Bitmap.Config.ARGB_8888);
            FaceSDKManager.getInstance().getFaceTracker().clearTrackedFaces();
        }
        return faceBitmap;
    }

    /**
     * runOnUiThread lets callers on any thread show the dialog; the shared builder is refilled
     * with title, message and button on each call.
     */
    private void alertText(final String title, final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                alertDialog.setTitle(title)
                        .setMessage(message)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                intent.putExtra("bestimage_path", bestImagePath);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Decodes the Base64 text with NO_WRAP and then runs BitmapFactory on the bytes; bytes that
     * are not a decodable image yield null.
     */
    private static Bitmap base64ToBitmap(String base64Data) {
        byte[] bytes = Base64Utils.decode(base64Data, Base64.NO_WRAP);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    private static final int PERMISSIONS_REQUEST_CAMERA = 800;
    private static final int PERMISSIONS_EXTERNAL_STORAGE = 801;
    private static final int REQUEST_CODE_PICK_IMAGE = 100;

    private PermissionCallback permissionCallback = new PermissionCallback() {

        @Override
        public boolean onRequestPermission() {
            ActivityCompat.requestPermissions(
                    OfflineFaceLivenessActivity.this,
                    new String[]{Manifest.permission.CAMERA},
                    PERMISSIONS_REQUEST_CAMERA);

            return false;
        }
    };

}
