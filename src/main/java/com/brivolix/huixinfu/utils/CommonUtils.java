/*
 * Collects stateless static helpers used across the app's screens: prompts that route to login or
 * real-name verification, date and number formatting, dp/px conversion, bitmap loading and saving,
 * camera and phone-call launches behind runtime permission checks, and social sharing. Every share
 * method except shareWxImage follows one path: it draws a drawable resource into a Bitmap with
 * getBitmap, writes it as a PNG into the external cache with saveBitmap, hands that file path and
 * the texts to a ShareSDK platform, and reports the outcome through a listener that posts toasts
 * through MainHandler. Several helpers cast their Context to Activity, so those callers must pass
 * an Activity. The date helpers share the "yyyy-MM-dd" pattern, so strings from DateToString parse
 * back with StringToDate.
 */
package com.brivolix.huixinfu.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.squareup.picasso.Picasso;
import com.brivolix.huixinfu.activity.NewLoginActivity;
import com.brivolix.huixinfu.activity.RealName2Activity;
import com.brivolix.huixinfu.adapter.CalendarTextAdapter;
import com.brivolix.huixinfu.friends.utils.ToastUtils;
import com.brivolix.huixinfu.mvp.view.HttpsWebView;
import com.brivolix.huixinfu.mvp.view.ShareBenefitsView;
import com.brivolix.huixinfu.mvp.view.ViewPrivilegesView;
import com.brivolix.huixinfu.mvp.view.WebViewView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 大多数的工具类
 */
public class CommonUtils {
    /**
     * Shows a blocking prompt whose positive button opens RealName2Activity; the caller stays open
     * underneath, and the negative button has a null listener, so it only dismisses the dialog.
     */
    public static void checkRealNanmeState(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, 3);
        builder.setTitle("尚未实名认证");
        builder.setMessage("\t\t未完成实名认证无法使用该功能");
        builder.setPositiveButton("前往认证", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The context captured here starts the activity, so it must still be alive when
                // the user taps the button.
                context.startActivity(new Intent(context, RealName2Activity.class));
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * 方法描述：用户没有登录或登录过期,跳转到登录界面
     * */
    public static void checkLogin(final Context context) {
        // The try covers only building and showing the dialog; the click handler runs later,
        // outside it.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, 3);
            builder.setTitle("提示");
            builder.setMessage("\t\t你还未登录，请登录...");
            builder.setPositiveButton("登录", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Starts the login screen and then finishes the calling screen, so the passed
                    // Context must be an Activity or the cast fails when the button is tapped.
                    context.startActivity(new Intent(context, NewLoginActivity.class));
                    ((Activity) context).finish();
                }
            });
            builder.setNegativeButton("取消", null);
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取状态栏的高度
     *
     * @param activity (上下文)
     */
    public static int getStatusBarHeight(Activity activity) {
        // Returns 0 when activity is null, so callers get a zero offset instead of an exception.
        int result = 0;
        if (activity != null) {
            // Looks up the platform's own "status_bar_height" dimension by name in the "android"
            // package rather than using a value defined by the app.
            int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen",
                    "android");
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 二进制转为字符串
     *
     * @param binStr
     * @return
     */
    public static String BinaryToStr(String binStr) {
        // Expects one binary group per character, separated by single spaces; for example "1000001
        // 1000010" becomes the codes 65 and 66, giving "AB".
        String[] tempStr = binStr.split(" ");
        char[] tempChar = new char[tempStr.length];
        for (int i = 0; i < tempStr.length; i++) {
            tempChar[i] = BinstrToChar(tempStr[i]);
        }
        return String.valueOf(tempChar);
    }

    /**
     * 将二进制转换成字符
     *
     * @param binStr
     * @return char
     */
    private static char BinstrToChar(String binStr) {
        // Treats the last digit as bit 0: for "101", i=0 adds 1<<0=1, i=1 adds 0, i=2 adds 1<<2=4,
        // so the sum is 5.
        int[] temp = BinstrToIntArray(binStr);
        int sum = 0;
        for (int i = 0; i < temp.length; i++) {
            // Digits other than 0 or 1 are not rejected; they are shifted and added like bits, and
            // a sum above the char range is truncated by the cast.
            sum += temp[temp.length - 1 - i] << i;
        }
        return (char) sum;
    }

    /**
     * 将二进制字符进行分割
     *
     * @param binStr
     * @return
     */
    private static int[] BinstrToIntArray(String binStr) {
        // Maps each character to its offset from 48, so '1' (code 49) gives 1 and '0' gives 0; any
        // other character gives a different number that is passed through unchecked.
        char[] temp = binStr.toCharArray();
        int[] result = new int[temp.length];
        for (int i = 0; i < temp.length; i++) {
            result[i] = temp[i] - 48;
        }
        return result;
    }

    /**
     * 将字符串转改为MD5(加密算法)
     */
    public static String md5(String str) {
        // Null or empty input returns an empty string without hashing, so a caller cannot tell it
        // apart from the digest failing below.
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
            // getBytes() with no argument uses the platform default charset, so the digest of
            // non-ASCII text depends on that charset.
            byte[] bs = md5.digest(str.getBytes());
            StringBuilder sb = new StringBuilder(40);
            for (byte x : bs) {
                // A byte whose high nibble is 0 would print as one hex digit, so a leading "0" is
                // added; for example 0x0a becomes "0a", keeping the result at 32 characters for
                // the 16-byte digest.
                if ((x & 0xff) >> 4 == 0) {
                    sb.append("0").append(Integer.toHexString(x & 0xff));
                } else {
                    sb.append(Integer.toHexString(x & 0xff));
                }
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 初始化下拉刷新控件的提示文字
     *
     * @param listView
     * @param time
     */
    @SuppressWarnings("unchecked")
    public static void initListView(PullToRefreshListView listView, String time) {
        // The proxy for (true, false) changes only the pull-down header labels; the second proxy
        // below, for (false, true), changes only the pull-up footer.
        ILoadingLayout start = listView.getLoadingLayoutProxy(true, false);
        start.setLastUpdatedLabel("上次刷新时间:" + time);
        start.setPullLabel("下拉可以刷新");
        start.setRefreshingLabel("正在加载数据");
        start.setReleaseLabel("手指释放刷新数据");

        // Both ends show the same time string, each with its own prefix, so callers pass one
        // preformatted time.
        ILoadingLayout end = listView.getLoadingLayoutProxy(false, true);
        end.setLastUpdatedLabel("上次加载时间:" + time);
        end.setPullLabel("上拉加载更多");
        end.setRefreshingLabel("正在加载数据");
        end.setReleaseLabel("手指释放加载更多");
    }

    /**
     * 初始化下拉刷新控件的提示文字
     *
     * @param scrollView
     * @param time
     */
    @SuppressWarnings("unchecked")
    public static void initScrollView(PullToRefreshScrollView scrollView, String time) {
        // Same labels as initListView, applied to a scroll view's header and footer.
        ILoadingLayout start = scrollView.getLoadingLayoutProxy(true, false);
        start.setLastUpdatedLabel("上次刷新时间:" + time);
        start.setPullLabel("下拉可以刷新");
        start.setRefreshingLabel("正在加载数据");
        start.setReleaseLabel("手指释放刷新数据");
        ILoadingLayout end = scrollView.getLoadingLayoutProxy(false, true);
        end.setLastUpdatedLabel("上次加载时间:" + time);
        end.setPullLabel("上拉加载更多");
        end.setRefreshingLabel("正在加载数据");
        end.setReleaseLabel("手指释放加载更多");
    }

    /**
     * 初始化下拉刷新控件的提示文字
     *
     * @param scrollView
     * @param time
     */
    @SuppressWarnings("unchecked")
    public static void initExpandableListView(PullToRefreshExpandableListView scrollView,
                                              String time) {
        // Same labels again for an expandable list; the parameter is named scrollView but holds
        // the expandable list widget.
        ILoadingLayout start = scrollView.getLoadingLayoutProxy(true, false);
        start.setLastUpdatedLabel("上次刷新时间:" + time);
        start.setPullLabel("下拉可以刷新");
        start.setRefreshingLabel("正在加载数据");
        start.setReleaseLabel("手指释放刷新数据");
        ILoadingLayout end = scrollView.getLoadingLayoutProxy(false, true);
        end.setLastUpdatedLabel("上次加载时间:" + time);
        end.setPullLabel("上拉加载更多");
        end.setRefreshingLabel("正在加载数据");
        end.setReleaseLabel("手指释放加载更多");
    }

    /**
     * 获取当前时间的长整型
     */
    public static long getCurTimeLong() {
        // Milliseconds since the epoch, the same unit getDateToString expects.
        return System.currentTimeMillis();
    }

    /**
     * 关闭键盘事件
     */
    public static void closeKeybordText(TextView textview, Context mContext) {
        // The keyboard is hidden by the window token of the given view, so the view must be
        // attached to a window for the call to act.
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(textview.getWindowToken(), 0);
    }

    /**
     * 调节窗口背景透明度
     *
     * @param mContext <Activity>
     * @param bgAlpha  (透明度)
     */
    public static void backgroundAlpha(Context mContext, float bgAlpha) {
        // The alpha applies to the whole window (0 fully transparent, 1 opaque); the attributes
        // must be set again for the change to take effect.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    /**
     * 在SD卡上创建文件
     *
     * @param path     (文件路径)
     * @param filename (保存的名字)
     * @return
     */
    public static File getSaveFile(String path, String filename) {
        // Only builds the File object with ".jpg" appended; nothing is created on disk.
        File file = new File(path, filename + ".jpg");
        return file;
    }

    /**
     * Registers a receiver for broadcasts from this app alone. RECEIVER_NOT_EXPORTED exists from
     * API 33; before that the plain registration is all there is.
     */
    public static void registerOwnReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // The receiver belongs to the Context passed here, so it has to be unregistered from that
        // same Context.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    /**
     * 得到路径
     */
    public static String getSDPath(Context mcontext) {
        File sdDir = null;
        // External storage counts as present only when its state is exactly MEDIA_MOUNTED; a
        // read-only mount takes the else branch.
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED); //判断sd卡是否存在
        if (sdCardExist) {
            // getExternalFilesDir(null) is the app-specific directory on external storage.
            sdDir = mcontext.getExternalFilesDir(null);//获取本应用的目录
        } else if (sdCardExist == false) {
            // When storage is not mounted the user sees a toast and null is returned; playPhoto
            // treats null as a failure.
            Toast.makeText(mcontext, "SD卡不存在", Toast.LENGTH_SHORT).show();
            return null;
        }
        File bb = null;
        try {
            // Creates the "QiaoMei" subfolder on first use so callers can write files straight
            // into the returned path.
            bb = new File(sdDir.toString() + "/QiaoMei/");
            if (!bb.exists()) {
                bb.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;

        }
        // The returned path ends with "/", so callers append a bare file name to it.
        return sdDir.toString() + "/QiaoMei/";

    }

    /**
     * 根据路径获取Bitmap
     *
     * @param url
     * @return
     */
    public static Bitmap getBitmapLocal(String url) {
        // Returns null when the file cannot be opened or decoded; errors are only printed.
        Bitmap bitmap = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(url);
            // decodeStream reads the whole file into a full-size Bitmap without downsampling.
            bitmap = BitmapFactory.decodeStream(fis); // /把流转化为Bitmap图片
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fis.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * 调用相机功能
     */
    public static void playPhoto(Context mContext, final String fileUrl, final int requescode) {
        // Both storage-write and camera permissions must already be granted; otherwise the else
        // branch only requests them and returns, so the caller must call again after the user
        // grants them.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
            // getSDPath returns null when storage is missing, so the camera is not opened and a
            // toast explains why.
            if (TextUtils.isEmpty(CommonUtils.getSDPath(mContext))) {
                ToastUtils.showToast(mContext, "打开相机失败，请检查是否登录或者存储卡空间是否充足");
                return;
            }
            File file = new File(fileUrl);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                getImageByCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The authority is the string resource named "packagename", looked up through
                // MResource, with ".fileprovider" appended; it has to match a provider that covers
                // the fileUrl location.
                uri = FileProvider.getUriForFile(mContext, mContext.getResources().getString(MResource.getIdByName(mContext, "string", "packagename")) + ".fileprovider", file);
            } else {
                uri = Uri.fromFile(file);
            }
            // EXTRA_OUTPUT makes the camera write the full-size photo to fileUrl instead of
            // returning a thumbnail, and requescode identifies the result in the Activity's
            // onActivityResult.
            getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            ((Activity) mContext).startActivityForResult(getImageByCamera, requescode);
        } else {
            // Both permissions are requested together under the fixed request code 3, which the
            // calling Activity sees in onRequestPermissionsResult.
            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
            ActivityCompat.requestPermissions(((Activity) mContext), permissions, 3);
        }
    }
    /**
     * 将drawable获取成Bitmap
     */
    public static Bitmap getBitmap(Drawable drawable) {
        // The bitmap takes the drawable's intrinsic size; drawables without one report -1, and
        // createBitmap throws for a non-positive width or height.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw, or the drawable paints into its current bounds, which
        // may be empty.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 将Bitmap转化成File
     */
    public static File saveBitmap(Context context, Bitmap mBitmap, String shareName) {
        FileOutputStream outStream = null;
        File file = null;
        try {
            // Files go into the app's external cache directory as shareName + ".png"; the share
            // methods pass the drawable id as the name, so each drawable reuses one file.
            file = new File(context.getExternalCacheDir(), shareName + ".png");
            // An existing file is removed first so the new image fully replaces it.
            if (file.exists()) {
                file.delete();
            }
            //将要保存图片的路径
            outStream = new FileOutputStream(file);
            // PNG is lossless, so the quality argument is ignored by compress.
            mBitmap.compress(Bitmap.CompressFormat.PNG, 0, outStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Only a failure to open the file returns null; a failed compress still returns the
            // file.
            return null;
        } finally {
            try {
                if (outStream != null) {
                    outStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * 分享到微信
     */
    public static void shareWx(final Context context, String titile, String centent, int drawableId, String webUrl, String platForm, final WebViewView mView) {
        // Initializes ShareSDK with the application context, then shares a web page whose
        // thumbnail comes from the drawable resource drawableId; platForm names the ShareSDK
        // platform to use.
        ShareSDK.initSDK(context.getApplicationContext());
        Wechat.ShareParams wechat = new Wechat.ShareParams();
        wechat.setTitle(titile);
        wechat.setText(centent);
        wechat.setShareType(Platform.SHARE_WEBPAGE);
        Drawable drawable = context.getResources().getDrawable(drawableId);
        Bitmap dr = getBitmap(drawable);
        // The image is written to disk because the share parameters take a file path, not a
        // Bitmap.
        File file = CommonUtils.saveBitmap(context, dr, "" + drawableId);
        String path = file.getAbsolutePath().toString();
        wechat.setImagePath(path);
        wechat.setUrl(webUrl);
        wechat.setTitleUrl(webUrl);
        Platform plat = ShareSDK.getPlatform(platForm);
        // With a WebViewView the toast goes through the view; with null the app-wide ToastUtils is
        // used, and each callback below repeats this choice.
        if (mView != null) {
            mView.showToast("正在打开微信，请稍等...");
        } else {
            ToastUtils.showToast(context, "正在打开微信，请稍等...");
        }
        // The listener is set before share() so no result can arrive without a handler.
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Each callback hands its UI work to MainHandler instead of showing toasts
                // directly inside the SDK callback.
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (mView != null) {
                            mView.showToast("分享成功");
                        } else {
                            ToastUtils.showToast(context, "分享成功");
                        }
                    }
                });

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (mView != null) {
                            mView.showToast("分享失败，请稍后重试");
                        } else {
                            ToastUtils.showToast(context, "分享失败，请稍后重试");
                        }
                    }
                });

            }

            @Override
            public void onCancel(Platform platform, int i) {

                // Only the cancel path dismisses the loading view or closes MyLoadingDialog;
                // success and error leave them as they are.
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (mView != null) {
                            mView.dismissLoadingView();
                            mView.showToast("分享取消");
                        } else {
                            MyLoadingDialog.closeDialog();
                            ToastUtils.showToast(context, "分享取消");
                        }
                    }
                });

            }
        });
        // 执行图文分享
        plat.share(wechat);
    }

    /**
     * 分享到QQ
     */
    public static void shareQQ(final Context context, String titile, String centent, int drawableId, String webUrl, String platForm, final WebViewView mView) {
        // Same flow as shareWx but with QQ share parameters; QQ also gets the page link as the
        // site URL.
        ShareSDK.initSDK(context.getApplicationContext());
        QQ.ShareParams qq = new QQ.ShareParams();
        qq.setTitle(titile);
        qq.setText(centent);
        qq.setShareType(Platform.SHARE_WEBPAGE);
        Drawable drawable = context.getResources().getDrawable(drawableId);
        Bitmap dr = getBitmap(drawable);
        File file = saveBitmap(context, dr, "" + drawableId);
        String path = file.getAbsolutePath().toString();
        qq.setImagePath(path);
        qq.setUrl(webUrl);
        qq.setTitleUrl(webUrl);
        // The same webUrl is used as the content URL, the title link and the site link.
        qq.setSiteUrl(webUrl);
        Platform plat = ShareSDK.getPlatform(platForm);
        if (mView != null) {
            mView.showToast("正在打开QQ，请稍等...");
        } else {
            ToastUtils.showToast(context, "正在打开QQ，请稍等...");
        }
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (mView != null) {
                            mView.showToast("分享成功");
                        } else {
                            ToastUtils.showToast(context, "分享成功");
                        }
                    }
                });

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (mView != null) {
                            mView.showToast("分享失败，请稍后重试");
                        } else {
                            ToastUtils.showToast(context, "分享失败，请稍后重试");
                        }
                    }

                });

            }

            @Override
            public void onCancel(Platform platform, int i) {
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (mView != null) {
                            mView.dismissLoadingView();
                            mView.showToast("分享取消");
                        } else {
                            MyLoadingDialog.closeDialog();
                            ToastUtils.showToast(context, "分享取消");
                        }
                    }
                });

            }
        });
        // 执行图文分享
        plat.share(qq);
    }

    /**
     * 获取当前日期的字符串
     *
     * @return
     */
    public static String getSystemDayTime() {
        // Uses the device's default time zone, so the day can differ from UTC near midnight.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date());
    }

    /**
     * 获得指定日期之前num天的日期
     */
    public static String getDateBefore(String time, int num) {
        // Returns null both for an empty input and when parsing fails, since the exception from a
        // null date is caught below.
        String date = null;
        if (TextUtils.isEmpty(time)) {
            return null;

        }
        try {
            // StringToDate returns null for a string not in "yyyy-MM-dd"; setTime(null) then
            // throws and the catch leaves date as null.
            Date date1 = StringToDate(time);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date1);
            // Calendar is lenient by default, so a day at or below zero rolls into earlier months:
            // day 2 minus 3 becomes the second-to-last day of the previous month. A negative num
            // moves forward instead.
            cal.set(Calendar.DATE, cal.get(Calendar.DATE) - num);
            Date dateBefore = (Date) cal.getTime();
            date = DateToString(dateBefore);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * string转换成时间
     *
     * @param date_edit
     */
    public static Date StringToDate(String date_edit) {
        // A new SimpleDateFormat per call avoids sharing one across threads, since the class is
        // not thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd");
        Date str = null;
        try {
            // Parsing is lenient by default, so out-of-range fields such as month 13 roll over
            // instead of failing.
            str = sdf.parse(date_edit);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Null is returned when parsing fails, and callers must check for it.
        return str;
    }

    /**
     * 时间转换成string
     *
     * @return
     */
    public static String DateToString(Date date) {
        // Formats with the device's default time zone, matching StringToDate so a round trip keeps
        // the same day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        return sdf.format(date);
    }

    /**
     * 根据具体的年月获取当前月天数
     */
    public static int getDayByYearMonth(String year, String monthSelect) {
        // -1 marks a year or month that could not be parsed.
        int day = -1;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM");// 设置日期格式
        try {
            // The "yyyy-MM" pattern also accepts a single-digit month, so "2" and "02" both work.
            Date date1 = df.parse(year + "-" + monthSelect);
            Calendar a = Calendar.getInstance();
            a.setTime(date1);
            // getActualMaximum gives the real length of the parsed month, for example 29 for month
            // 2 of a leap year and 28 otherwise.
            day = a.getActualMaximum(Calendar.DATE);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return day;
    }

    /**
     * 设置textview的大小
     *
     * @param curriteItem
     */
    public static void setTextviewSize(String curriteItem, CalendarTextAdapter curAdapter,
                                       int sitH, int siTL) {
        // Every view from the adapter is cast to TextView, so the adapter may hold only TextViews.
        ArrayList<View> arrayList = curAdapter.getTestViews();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            TextView curriteTextView = (TextView) arrayList.get(i);
            // Exact text match: the selected item gets size sitH and every other item siTL, both
            // in the scaled (sp) unit that setTextSize(float) uses.
            if (curriteItem.equals(curriteTextView.getText().toString())) {
                curriteTextView.setTextSize(sitH);
            } else {
                curriteTextView.setTextSize(siTL);
            }
        }

    }

    /**
     * 得到指定数量的*组成的字符串
     *
     * @param num
     */
    public static String getXing(int num) {
        // Zero or a negative num gives an empty string.
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < num; i++) {
            buffer.append("*");
        }
        return buffer.toString();
    }

    /**
     * 设置不同颜色的textview
     */
    public static void setDifferentColorText(Context mContext, TextView textView,
                                             int color, int frontNum, int behindNum, String source) {
        // color is a color resource id resolved here; frontNum is inclusive and behindNum
        // exclusive, and indices outside source make setSpan throw.
        SpannableStringBuilder builder = new SpannableStringBuilder(source);

//ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan redSpan = new ForegroundColorSpan(mContext.getResources().getColor(color));
        builder.setSpan(redSpan, frontNum, behindNum, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//第一个参数ForegroundColorSpan对象，第二个参数为文字开始的位置，第三个参数为文字结束的为之,第四个参数为SPAN作用的范围
        textView.setText(builder);
    }

    /**
     * 拨打电话
     *
     * @param mcontext
     * @param activityResultCode
     *         :页面跳转的code
     * @param phone
     *         :用户手机号码
     * @param instance
     *         :调用Fragment的Activity的实例
     */
    public static void playPlone(Context mcontext, int activityResultCode, String phone, Activity instance) {
        // Runtime permission checks exist only from Android M, so older versions place the call
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(mcontext, Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {
                // When instance is given, that Activity requests the permission so its
                // onRequestPermissionsResult gets the result; otherwise the context is cast to
                // Activity. In both cases no call is placed until the caller tries again.
                if (instance != null) {
                    instance.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, activityResultCode);
                } else {
                    ((Activity) mcontext).requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, activityResultCode);
                }
            } else {
                Intent
                        intent =
                        new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + phone));
                mcontext.startActivity(intent);
            }
        } else {
            // Below M the permission is granted at install time, so ACTION_CALL dials at once.
            Intent
                    intent =
                    new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phone));
            mcontext.startActivity(intent);
        }
    }

    /**
     * 获取年月日时分秒
     *
     * @param tme
     */
    public static String getDateToString(long tme, String formart) {
        // tme is milliseconds since the epoch and formart is a SimpleDateFormat pattern; an
        // invalid pattern throws IllegalArgumentException.
        Date date = new Date(tme);
        SimpleDateFormat sdf = new SimpleDateFormat(formart);
        return sdf.format(date);
    }

    /**
     * 提供一个读取网络图片的方法
     *
     * @param path 网址
     * @return
     */
    public static Bitmap getHttpBitmap(String path) {
        // Blocks on the network, so it must run off the main thread; Android rejects network
        // access on the main thread.
        Bitmap bitmap = null;
        try {
            URL url = new URL(path);
            InputStream is = url.openStream();
            // decodeStream returns null when the data is not an image, so null means bad URL, I/O
            // failure or undecodable content.
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;

    }

    /**
     * 将Bitmap保存到指定路径
     */
    public static void saveBitmap(String path, Bitmap mBitmap) {
        // Overwrites any file at path; failures are only printed and nothing tells the caller
        // whether the write worked.
        FileOutputStream outStream = null;
        try {
            //将要保存图片的路径
            outStream = new FileOutputStream(path);
            // For PNG the quality value 100 is ignored, as the format is lossless.
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (outStream != null) {
                    outStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 保留几位小数，例如：formatDouble(1,2.3456)返回2.3
     *
     * @param index  保留几位小数；
     * @param values 传入的数值
     */
    public static String formatDouble(int index, double values) {
        // Any index other than 1, 2 or 3 falls back to "#", which keeps no decimals.
        String pattern = "#";
        if (index == 1) {
            pattern = "#.#";
        } else if (index == 2) {
            pattern = "#.##";
        } else if (index == 3) {
            pattern = "#.###";
        }
        // '#' drops trailing zeros and DecimalFormat rounds half-even, so formatDouble(2, 2.3456)
        // gives "2.35" and formatDouble(2, 1.5) gives "1.5".
        DecimalFormat decimalFormat = new DecimalFormat(pattern);

        String temp = decimalFormat.format(values);
        return temp;
    }

    /**
     * 清除picasso中该地址的图片缓存
     */

    public static void clearPissoCach(Context mcontext, String path) {
        // The path is parsed as a Uri so the key matches how Picasso cached the image; the next
        // load of that Uri fetches it again.
        Uri uri = Uri.parse(path);
        Picasso.with(mcontext).invalidate(uri);

    }

    /**
     * 判断第一个日期是否晚于第二个日期
     */
    public static boolean isDateOneBigger(String timeOne, String timeTwo) {
        // Both strings must be in "yyyy-MM-dd"; if either fails to parse the answer is false.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date one = null;
        Date two = null;
        try {
            one = sdf.parse(timeOne);
            two = sdf.parse(timeTwo);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        // Equal dates fall through to the final false, so only a strictly later first date returns
        // true.
        if (one.getTime() > two.getTime()) {
            return true;
        } else if (one.getTime() < two.getTime()) {
            return false;
        }
        return false;
    }

    /**
     * 对URL编码
     */
    public static String encodeUrl(String url) {
        // Form encoding: spaces become "+" and ':' and '/' are escaped too, so "a b/c" becomes
        // "a+b%2Fc"; pass a query value, not a whole URL.
        String encodeedUrl = null;
        try {
            // UTF-8 is always supported, so the null return for UnsupportedEncodingException is
            // not expected in practice.
            encodeedUrl = URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encodeedUrl;

    }

    /**
     * 分享到微信
     */
    public static void shareWx2(final Context context, String titile, String centent, int drawableId, String webUrl, String platForm, final HttpsWebView mView) {
        // Same Wechat web-page share as shareWx, but the view is an HttpsWebView.
        ShareSDK.initSDK(context.getApplicationContext());
        Wechat.ShareParams wechat = new Wechat.ShareParams();
        wechat.setTitle(titile);
        wechat.setText(centent);
        wechat.setShareType(Platform.SHARE_WEBPAGE);
        Drawable drawable = context.getResources().getDrawable(drawableId);
        Bitmap dr = getBitmap(drawable);
        File file = CommonUtils.saveBitmap(context, dr, "" + drawableId);
        String path = file.getAbsolutePath().toString();
        wechat.setImagePath(path);
        wechat.setUrl(webUrl);
        wechat.setTitleUrl(webUrl);
        Platform plat = ShareSDK.getPlatform(platForm);
        if (mView != null) {
            mView.showToast("正在打开微信，请稍等...");
        } else {
            ToastUtils.showToast(context, "正在打开微信，请稍等...");
        }
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (mView != null) {
                            mView.showToast("分享成功");
                        } else {
                            ToastUtils.showToast(context, "分享成功");
                        }

                    }
                });

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (mView != null) {
                            mView.showToast("分享失败，请稍后重试");
                        } else {
                            ToastUtils.showToast(context, "分享失败，请稍后重试");
                        }

                    }
                });

            }

            @Override
            public void onCancel(Platform platform, int i) {

                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (mView != null) {
                            mView.dismissLoadingView();
                            mView.showToast("分享取消");
                        } else {
                            MyLoadingDialog.closeDialog();
                            ToastUtils.showToast(context, "分享取消");
                        }
                    }
                });

            }
        });
        // 执行图文分享
        plat.share(wechat);
    }

    /**
     * 分享到微信
     */
    public static void shareWx3(final Context context, String titile, String centent, int drawableId, String webUrl, String platForm, final ShareBenefitsView mView) {
        // Same Wechat web-page share as shareWx, with a ShareBenefitsView as the view.
        ShareSDK.initSDK(context.getApplicationContext());
        Wechat.ShareParams wechat = new Wechat.ShareParams();
        wechat.setTitle(titile);
        wechat.setText(centent);
        wechat.setShareType(Platform.SHARE_WEBPAGE);
        Drawable drawable = context.getResources().getDrawable(drawableId);
        Bitmap dr = getBitmap(drawable);
        File file = CommonUtils.saveBitmap(context, dr, "" + drawableId);
        String path = file.getAbsolutePath().toString();
        wechat.setImagePath(path);
        wechat.setUrl(webUrl);
        wechat.setTitleUrl(webUrl);
        Platform plat = ShareSDK.getPlatform(platForm);
        if (mView != null) {
            mView.showToast("正在打开微信，请稍等...");
        } else {
            ToastUtils.showToast(context, "正在打开微信，请稍等...");
        }
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (mView != null) {
                            mView.showToast("分享成功");
                        } else {
                            ToastUtils.showToast(context, "分享成功");
                        }
                    }
                });

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (mView != null) {
                            mView.showToast("分享失败，请稍后重试");
                        } else {
                            ToastUtils.showToast(context, "分享失败，请稍后重试");
                        }
                    }
                });

            }

            @Override
            public void onCancel(Platform platform, int i) {

                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (mView != null) {
                            mView.dismissLoadingView();
                            mView.showToast("分享取消");
                        } else {
                            MyLoadingDialog.closeDialog();
                            ToastUtils.showToast(context, "分享取消");
                        }
                    }
                });

            }
        });
        // 执行图文分享
        plat.share(wechat);
    }

    /**
     * 分享到朋友圈
     */
    public static void shareWxPyq2(final Context context, String titile, String centent, int drawableId, String webUrl, String platForm, final HttpsWebView mView) {
        // Wechat web-page share for an HttpsWebView in which centent is used for both the title
        // and the body text.
        ShareSDK.initSDK(context.getApplicationContext());
        Wechat.ShareParams wechat = new Wechat.ShareParams();
        wechat.setTitle(centent);
        wechat.setText(centent);
        wechat.setShareType(Platform.SHARE_WEBPAGE);
        Drawable drawable = context.getResources().getDrawable(drawableId);
        Bitmap dr = getBitmap(drawable);
        File file = CommonUtils.saveBitmap(context, dr, "" + drawableId);
        String path = file.getAbsolutePath().toString();
        wechat.setImagePath(path);
        wechat.setUrl(webUrl);
        wechat.setTitleUrl(webUrl);
        Platform plat = ShareSDK.getPlatform(platForm);
        if (mView != null) {
            mView.showToast("正在打开微信，请稍等...");
        } else {
            ToastUtils.showToast(context, "正在打开微信，请稍等...");
        }
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (mView != null) {
                            mView.showToast("分享成功");
                        } else {
                            ToastUtils.showToast(context, "分享成功");
                        }

                    }
                });

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (mView != null) {
                            mView.showToast("分享失败，请稍后重试");
                        } else {
                            ToastUtils.showToast(context, "分享失败，请稍后重试");
                        }

                    }
                });

            }

            @Override
            public void onCancel(Platform platform, int i) {

                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (mView != null) {
                            mView.dismissLoadingView();
                            mView.showToast("分享取消");
                        } else {
                            MyLoadingDialog.closeDialog();
                            ToastUtils.showToast(context, "分享取消");
                        }
                    }
                });

            }
        });
        // 执行图文分享
        plat.share(wechat);
    }

    /**
     * 百度地图的初始化定位
     * */
    public static void initLocation(LocationClient client) {
        // Builds a fresh option set on each call and applies it to the given client.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy
        );//设置定位模式为高精度

        option.setCoorType("bd09ll");//设置返回经纬度坐标类型为百度经纬度坐标

        // A non-zero span makes the client repeat location requests at this interval instead of
        // locating once.
        option.setScanSpan(1000);//设置发起定位请求的间隔，单位ms

        option.setIsNeedAddress(true);//设置需要地址信息

        option.setOpenGps(true);//设置使用gps

        option.setLocationNotify(true);//设置当GPS有效时按照1S/1次频率输出GPS结果

        // The options take effect for the given client.
        client.setLocOption(option);
    }

    /**
     * 设置textview的平移动画
     * */
    public static void setAnimation(int startxy, int endxy, View tostartView) {
        // Moves only along X, from startxy to endxy pixels relative to the view's own position,
        // over 200 ms.
        TranslateAnimation animation = new TranslateAnimation(startxy, endxy, 0,
                0);
        animation.setDuration(200);
        // A view animation moves only the drawing; the view's layout position and touch area stay
        // where they were.
        animation.setFillAfter(true);// 设置一个动画效果执行完毕后，View对象保留在终止的位置。
        tostartView.startAnimation(animation);
    }

    /**
     * 拨打电话
     */
    public static void playPhone(Context mcontext, String phone, int activityresultCode) {
        // Unlike playPlone there is no SDK version check; the cast means mcontext must be an
        // Activity, which receives the result under activityresultCode.
        if (ContextCompat.checkSelfPermission(mcontext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(((Activity) mcontext), new String[]{Manifest.permission.CALL_PHONE}, activityresultCode);
        } else {
            // ACTION_CALL dials immediately without showing the dialer first, which is why
            // CALL_PHONE is required.
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phone));
            mcontext.startActivity(intent);
        }
    }

    /**
     * Divides pixels by scaledDensity, which also reflects the user's font-size setting; adding
     * 0.5 before the int cast rounds to the nearest whole number, so 31 px at 2.0 gives 15.5 + 0.5
     * = 16.
     */
    public static int px2sp(Context mcontext, float spVal) {
        return (int) (spVal / mcontext.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * Multiplies by density and rounds to nearest: 10.3 dp at density 2.0 gives 20.6 + 0.5 = 21.1,
     * cast to 21.
     */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Divides pixels by density (not scaledDensity) and rounds to nearest, the inverse of dip2px.
     */
    public static int px2dip(Context mcontext, float dpVal) {
        return (int) (dpVal / mcontext.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 判断List<?>是否为null 或 size == 0
     * @param list
     * @return
     */
    public static <T> boolean isEmpty(List<T> list) {
        // Null and empty are treated alike, so callers need no separate null check.
        return (list == null || list.size() == 0);
    }
    /**
     * True only for a non-null list with at least one element.
     */
    public static <T> boolean notEmpty(List<T> list) {
        return !isEmpty(list);
    }
    /**
     * 分享图片到微信
     */
    public static void shareWxImage(final Context context, Bitmap bitmap, String platForm, final ViewPrivilegesView mView) {
        // Shares only an image, with no title, text or link; unlike the other share methods it
        // does not call ShareSDK.initSDK here.
        Platform.ShareParams shareParams = new Platform.ShareParams();
        // 图片分享模式
        shareParams.setShareType(Platform.SHARE_IMAGE);
        // 图片通过setImagePath方法来传递
        File file = CommonUtils.saveBitmap(context, bitmap, "2131231466");
        // The fixed name "2131231466" means each call overwrites the same PNG in the cache
        // directory.
        String path = file.getAbsolutePath().toString();
        shareParams.setImagePath(path);
        // platForm picks the ShareSDK platform that receives the image.
        Platform plat = ShareSDK.getPlatform(platForm);
        if (mView != null) {
            mView.showToast("正在打开微信，请稍等...");
        } else {
            ToastUtils.showToast(context, "正在打开微信，请稍等...");
        }
        // Results are reported like the web-page shares: toasts through mView or ToastUtils,
        // posted via MainHandler, with the loading view or dialog closed only on cancel.
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (mView != null) {
                            mView.showToast("分享成功");
                        } else {
                            ToastUtils.showToast(context, "分享成功");
                        }

                    }
                });

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (mView != null) {
                            mView.showToast("分享失败，请稍后重试");
                        } else {
                            ToastUtils.showToast(context, "分享失败，请稍后重试");
                        }

                    }
                });

            }

            @Override
            public void onCancel(Platform platform, int i) {

                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (mView != null) {
                            mView.dismissLoadingView();
                            mView.showToast("分享取消");
                        } else {
                            MyLoadingDialog.closeDialog();
                            ToastUtils.showToast(context, "分享取消");
                        }
                    }
                });

            }
        });
        // 执行图片分享
        plat.share(shareParams);

    }
}
