/*
 * Hosts an in-app browser screen that is configured entirely from the extras of the launching
 * Activity's Intent. The page can be a URL or raw HTML, and toolbar buttons can share it or save a
 * screenshot of it. obtainRootView must run first, because it inflates the layout, finds the
 * views, reads the extras, starts the load and installs the WebView settings and clients.
 * Navigation is filtered so that app-scheme links go to other apps and certain pages close the
 * screen. When the "NeedFile" extra is set, page file inputs go through a camera-or-gallery
 * dialog, and the chosen Uri goes back to the page through a stored ValueCallback. That last step
 * only happens if the host Activity forwards onActivityResult and onRequestPermissionsResult here.
 * mContext is cast to Activity throughout, so this view only works inside an Activity.
 */
package com.brivolix.huixinfu.mvp.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.brivolix.huixinfu.DialogUtils;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.utils.CommonUtils;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.PopWindowUtil;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.io.File;

/**
 * Screen logic for the web page: the views, the WebView configuration, the file-chooser state and
 * the share and save actions all live here and share the fields below.
 */
public class WebViewView extends BaseView implements View.OnClickListener {

    /**
     * Holds either a URL or HTML markup, depending on the "html" extra; share() also requires it
     * to be non-empty.
     */
    private String mUrl;
    private String mShareUrl;
    private String mShareTitle;
    private WebView mWebView;
    private int mType;
    private String mShareContent;
    /**
     * Root of the inflated layout; also used as the anchor view for the share popup.
     */
    private View mView;
    private TextView mSaveTxt;
    private TextView mShareTxt;
    private LayoutInflater mInflater;
    /**
     * Assigned only when share() shows the popup; each share listener dismisses it.
     */
    private PopupWindow mShareDialog;
    //监听新版本Android
    private ValueCallback<Uri[]> mMessageNew;
    //监听低版本Android
    private ValueCallback<Uri> mMessageOld;
    /**
     * Serves both as the camera startActivityForResult code and as the camera permission request
     * code, so both callbacks branch on it.
     */
    private static final int REQUEST_CODE = 100;
    /**
     * Likewise shared by the gallery picker and its storage permission request.
     */
    private static final int CODE_GALLERY_REQUEST = 200;
    /**
     * Output file handed to the camera app; onActivityResult rebuilds the result Uri from it,
     * because with EXTRA_OUTPUT the camera writes to this file instead of returning data.
     */
    private File mFile;
    private TextView mTitle;
    /**
     * Only when true is a WebChromeClient installed, so page file inputs get no chooser otherwise.
     */
    private boolean mNeedFile = false;

    /**
     * The inflater is created here so that obtainRootView can inflate the layout before any other
     * setup runs.
     */
    public WebViewView(Context context) {
        super(context);
        this.mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Order matters: initView must find the views before initData writes titles into them and
     * wires buttons to them.
     */
    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(MResource.getIdByName(mContext,
                "layout", "activity_rweb_1"), null);
        initView();
        initData();
        return mView;
    }

    /**
     * Views are looked up by resource name through MResource rather than by R constants; only the
     * return button is wired here, while save and share are wired in initData depending on the
     * extras.
     */
    private void initView() {
        mWebView = (WebView) ViewHelper.findView(mView, MResource.getIdByName(mContext,
                "id", "webView"));
        mSaveTxt = (TextView) ViewHelper.findView(mView, MResource.getIdByName(mContext,
                "id", "left_save"));
        mShareTxt = (TextView) ViewHelper.findView(mView, MResource.getIdByName(mContext,
                "id", "left_title"));
        mTitle = (TextView) ViewHelper.findView(mView, MResource.getIdByName(mContext,
                "id", "title"));
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext,
                "id", "left_return"), this);
    }

    /**
     * Every setting comes from the launching Intent; a missing extra falls back to 0, false or
     * null.
     */
    private void initData() {
        Intent intent = ((Activity) mContext).getIntent();
        mUrl = intent.getStringExtra("url");
        mType = intent.getIntExtra("type", 0);
        mShareUrl = intent.getStringExtra("share_url");
        mShareTitle = intent.getStringExtra("share_title");
        mShareContent = intent.getStringExtra("share_content");
        String topName = intent.getStringExtra("TopTitle");
        mNeedFile = intent.getBooleanExtra("NeedFile", false);
        boolean ishtml = intent.getBooleanExtra("html", false);

        if (!TextUtils.isEmpty(topName))
            mTitle.setText(topName);

        // Normalizes a null or empty title and content to "" so the share calls never receive
        // null.
        if (TextUtils.isEmpty(mShareTitle)) {
            mShareTitle = "";
        }
        if (TextUtils.isEmpty(mShareContent)) {
            mShareContent = "";
        }
        int saveType = intent.getIntExtra("save_type", 0);
        int shareType = intent.getIntExtra("share_type", 0);
        // With save_type 0, which is also the value when the extra is missing, the button is
        // hidden; any other value, e.g. 1, shows it and routes clicks to onClick.
        if (saveType == 0) {
            mSaveTxt.setVisibility(View.GONE);
        } else {
            ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext,
                    "id", "left_save"), this);
        }
        if (shareType == 0) {
            mShareTxt.setVisibility(View.GONE);
        } else {
            ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext,
                    "id", "left_title"), this);
        }

        // A null or empty url loads nothing, but the WebView is still configured below.
        if (!TextUtils.isEmpty(mUrl)) {
            // With html=true, mUrl holds markup that is rendered with a null base URL, so relative
            // links in it have no base to resolve against.
            if (ishtml) {
                try {
                    mWebView.loadDataWithBaseURL(null, mUrl, "text/html", "UTF-8", null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                mWebView.loadUrl(mUrl);
            }
        }
        // The settings and clients are applied after the load call has been issued.
        webViewSetting();
    }

    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    private void webViewSetting() {
        // Several settings are set twice; the later call wins, so JavaScript ends enabled and the
        // layout algorithm ends as SINGLE_COLUMN.
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true); // 支持js
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setBuiltInZoomControls(true); // 设置显示缩放按钮
        settings.setSupportZoom(true); // 支持缩放
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setSavePassword(true);
        settings.setSaveFormData(true);
        settings.setDisplayZoomControls(true);
        // Each load goes to the network instead of the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        settings.setGeolocationEnabled(true);
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 适应屏幕
        settings.setLoadWithOverviewMode(true);
        // Declared final so the file-mode client below can delegate its navigation rules to it.
        final WebViewClient baseClient = new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    // These schemes can't be rendered by WebView, so they are handed to another
                    // app via ACTION_VIEW; if no app handles them, startActivity throws and the
                    // catch below still returns true.
                    if (url.startsWith("weixin://") || url.startsWith("alipays://")
                            || url.startsWith("alipayqr://") || url.startsWith("mailto://")
                            || url.startsWith("tel://") || url.startsWith("tel:")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        mContext.startActivity(intent);
                        return true;
                    }
                    // Reaching either of these pages closes the screen instead of displaying the
                    // page.
                    if (url.contains("http://wx.pay-portal.example/onlinepay/paySuccess.jsp")) {
                        ((Activity) mContext).finish();
                        return true;
                    }
                    if (url.contains("http://wx.pay-portal.example:8088/register/inreview.html")) {
                        ((Activity) mContext).finish();
                        return true;
                    }
                    // Every other URL is loaded in this same WebView; returning true keeps the
                    // system from also handling it, since the load has already been issued.
                    mWebView.loadUrl(url);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return true;
                }
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        };
        // Replaced just below when mNeedFile is true, so the base client is only active in the
        // plain mode.
        mWebView.setWebViewClient(baseClient);

        if (mNeedFile) {
            // Keeps the base navigation rules by delegating to baseClient, and adds hiding of the
            // loading view.
            mWebView.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return baseClient.shouldOverrideUrlLoading(view, url);
                }

                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // canGoBack is false on the first page, so here only later pages hide the
                    // loading view; for the first page the progress callback below covers it.
                    if (mWebView.canGoBack()) {
                        dismissLoadingView();
                    }
                }
            });


            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    // Progress 100 marks a finished load.
                    if (newProgress == 100)
                        dismissLoadingView();
                }

                // Used on API 21 and up. Returning true tells WebView the callback will be
                // answered later, either by onActivityResult or by cancelFileChooser; it must
                // receive exactly one value for the page's file input to work again.
                @TargetApi(value = Build.VERSION_CODES.LOLLIPOP)
                @Override
                public boolean onShowFileChooser(WebView webView,
                                                 ValueCallback<Uri[]> filePathCallback,
                                                 FileChooserParams fileChooserParams) {
                    mMessageNew = filePathCallback;
                    headClick();
                    return true;
                }

                // Has no @Override because it is not part of the public WebChromeClient API; older
                // WebView versions call a method with this signature for file inputs.
                public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType,
                                            String captureType) {
                    mMessageOld = uploadFile;
                    headClick();
                }
            });
        }

    }

    /**
     * Shows a two-option dialog. Each option starts its flow and then dismisses the dialog;
     * dismiss() does not trigger the OnCancelListener, so the pending callback stays open for
     * onActivityResult. Only a real cancel (back key or touching outside) releases it.
     */
    private void headClick() {
        final View alertDialogView = mInflater.inflate(MResource.getIdByName(mContext,
                "layout", "dialog_choose"), null);
        final Dialog dialog = DialogUtils.showDialogNoTitle(mContext, alertDialogView, true, true);
        // An empty BitmapDrawable replaces the dialog window's default background.
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        TextView play = (TextView) dialog.findViewById(MResource.getIdByName(mContext,
                "id", "play"));
        TextView choose = (TextView) dialog.findViewById(MResource.getIdByName(mContext,
                "id", "choose"));
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play();
                dialog.dismiss();
            }
        });
        choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose();
                dialog.dismiss();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                cancelFileChooser();
            }
        });
    }

    /**
     * Passing null tells WebView that no file was chosen. Clearing each field afterwards prevents
     * a callback from being answered twice, and both are checked because either API path may have
     * set one.
     */
    private void cancelFileChooser() {
        if (mMessageOld != null) {
            mMessageOld.onReceiveValue(null);
            mMessageOld = null;
        }
        if (mMessageNew != null) {
            mMessageNew.onReceiveValue(null);
            mMessageNew = null;
        }
    }

    /**
     * 拍照
     */
    private void play() {
        // Without the camera permission, the permission is requested on API 23 and up under
        // REQUEST_CODE, and onRequestPermissionsResult launches the camera once it is granted.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE);
            }
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The output file sits in the external storage root. Its name joins an integer
            // resource id with a fixed suffix.
            mFile = new File(Environment.getExternalStorageDirectory(),
                    MResource.getIdByName(mContext,
                    "drawable", "back")
                            + "head.jpg");
            Uri imageUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //对Intent设置Flag FLAG_GRANT_READ_URI_PERMISSION
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                imageUri = FileProvider.getUriForFile(mContext,
                        mContext.getResources().getString(
                                MResource.getIdByName(mContext, "string", "packagename")) +
                                ".fileprovider", mFile);
            } else {
                imageUri = Uri.fromFile(mFile);
            }

            // EXTRA_OUTPUT makes the camera write the full image to imageUri.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            ((Activity) mContext).startActivityForResult(intent, REQUEST_CODE);
        }

    }

    /**
     * 读取图片
     */
    private void choose() {
        // The same pattern as play(): on API 23 and up a missing read permission triggers a
        // request under CODE_GALLERY_REQUEST; otherwise the picker opens, and the chosen image's
        // Uri comes back in data.getData().
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ActivityCompat.requestPermissions((Activity) mContext, new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        CODE_GALLERY_REQUEST);
            }

        } else {
            Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");//相片类型
            ((Activity) mContext).startActivityForResult(intent, CODE_GALLERY_REQUEST);
        }
    }

    /**
     * 分享
     */
    public void share() {
        // The check is on mUrl, while the share targets receive mShareUrl, which may still be
        // null.
        if (!TextUtils.isEmpty(mUrl)) {
            final View alertDialogView = LayoutInflater.from(mContext).inflate(
                    MResource.getIdByName(mContext, "layout", "dialog_share"), null);
            ViewHelper.setOnClickListener(alertDialogView, MResource.getIdByName(mContext,
                    "id", "share_weixin"), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils.shareWx(mContext, mShareTitle, mShareContent, MResource.getIdByName
                            (mContext, "drawable", "logo"), mShareUrl, Wechat.NAME, WebViewView.this);
                    mShareDialog.dismiss();
                }
            });
            ViewHelper.setOnClickListener(alertDialogView, MResource.getIdByName(mContext,
                    "id", "share_friendcircle"), new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CommonUtils.shareWx(mContext, mShareTitle, mShareContent, MResource.getIdByName
                            (mContext, "drawable", "logo"), mShareUrl, WechatMoments.NAME, WebViewView.this);
                    mShareDialog.dismiss();
                }
            });
            ViewHelper.setOnClickListener(alertDialogView, MResource.getIdByName(mContext,
                    "id", "share_qq"), new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CommonUtils.shareQQ(mContext, mShareTitle, mShareContent, MResource.getIdByName
                            (mContext, "drawable", "logo"), mShareUrl, QQ.NAME, WebViewView.this);
                    mShareDialog.dismiss();
                }
            });
            ViewHelper.setOnClickListener(alertDialogView, MResource.getIdByName(mContext,
                    "id", "share_qqzone"), new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CommonUtils.shareQQ(mContext, mShareTitle, mShareContent, MResource.getIdByName
                            (mContext, "drawable", "logo"), mShareUrl, QZone.NAME, WebViewView.this);
                    mShareDialog.dismiss();
                }
            });
            ViewHelper.setOnClickListener(alertDialogView, MResource.getIdByName(mContext,
                    "id", "cancle_layout"), new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mShareDialog.dismiss();
                }
            });
            // The field is assigned after the listeners are built; the listeners only run once the
            // popup is visible, and by then mShareDialog is set.
            mShareDialog = PopWindowUtil.showPopWindow(alertDialogView, mView);
        } else {
            // The toast text means "share failed".
            showToast("分享失败");
        }
    }

    /**
     * On API 23 and up, both storage-write and camera permissions are required; a missing one
     * triggers a request under code 3, and the capture is then repeated in
     * onRequestPermissionsResult. Below API 23 the capture runs directly.
     */
    public void save() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(mContext,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions((Activity) mContext, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA}, 3);

        } else {
            // The drawing cache holds only the WebView's currently visible area, so the saved
            // image is what is on screen, not the whole page.
            mWebView.setDrawingCacheEnabled(true);
            mWebView.buildDrawingCache();
            Bitmap bitmap = Bitmap.createBitmap(mWebView.getDrawingCache());
            mWebView.destroyDrawingCache();
            mWebView.setDrawingCacheEnabled(false);
            // insertImage returns the new image's content Uri as a string, or null on failure,
            // which the empty check below catches.
            String str = MediaStore.Images.Media.insertImage(mContext.getContentResolver(),
                    bitmap, mContext.getResources().
                            getString(MResource.getIdByName(mContext, "string", "app_name")),
                    "分享注册");

            if (TextUtils.isEmpty(str)) {
                showToast("保存失败");
            } else {
                showToast("保存成功");
            }
        }
    }

    /**
     * Must be forwarded by the host Activity. It acts only for this view's two request codes, and
     * only while a file callback is pending. A non-OK result releases the callback; an OK result
     * delivers one Uri.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE || requestCode == CODE_GALLERY_REQUEST) {
            if (mMessageOld != null || mMessageNew != null) {
                if (resultCode != Activity.RESULT_OK) {
                    cancelFileChooser();
                }

                if (resultCode == Activity.RESULT_OK) {
                    Uri result = null;
                    // For the camera, the Uri comes from mFile, because the image went to
                    // EXTRA_OUTPUT; for the gallery, it comes from the returned Intent.
                    if (requestCode == REQUEST_CODE) {
                        if (mFile != null) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                //调用FileProvider生成File描述的Uri
                                result =
                                        FileProvider.getUriForFile(mContext,
                                                mContext.getResources().
                                                        getString(MResource.getIdByName(mContext, "string", "packagename")) +
                                                        ".fileprovider", mFile);
                            } else {
                                result = Uri.fromFile(mFile);
                            }
                            //图片已添加到图库
                            Intent intent =
                                    new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result);
                            mContext.sendBroadcast(intent);
                        }
                    } else if (requestCode == CODE_GALLERY_REQUEST) {
                        // An OK gallery result without data leaves result null, which is then
                        // delivered as "no file".
                        if (data != null) {
                            result = data.getData();
                        }
                    }

                    if (mMessageOld != null) {
                        mMessageOld.onReceiveValue(result);
                        mMessageOld = null;
                    }

                    if (mMessageNew != null) {
                        // The newer callback takes an array, so a picked Uri such as a gallery
                        // content Uri becomes a one-element array, and null stays null.
                        mMessageNew.onReceiveValue(result == null ? null : new Uri[]{result});
                        mMessageNew = null;
                    }

                }
            }
        }
    }

    /**
     * Must be forwarded by the host Activity. Code 3 comes from save(), REQUEST_CODE from play()
     * and CODE_GALLERY_REQUEST from choose().
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 3) {
            // Both entries must be granted, in request order (write storage, then camera); e.g.
            // grantResults {GRANTED, DENIED} fails the check and only shows the toast.
            if (!(grantResults.length >= 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[1] == PackageManager.PERMISSION_GRANTED)) {//没有授权
                showToast("请打开相机权限和存储权限");
            }else
            {
                // Repeats the capture and MediaStore insert from save() now that the permissions
                // are granted.
                mWebView.setDrawingCacheEnabled(true);
                mWebView.buildDrawingCache();
                Bitmap bitmap = Bitmap.createBitmap(mWebView.getDrawingCache());
                mWebView.destroyDrawingCache();
                mWebView.setDrawingCacheEnabled(false);
                String str = MediaStore.Images.Media.insertImage(mContext.getContentResolver(),
                        bitmap, mContext.getResources().
                                getString(MResource.getIdByName(mContext, "string", "app_name")),
                        "分享注册");

                if (TextUtils.isEmpty(str)) {
                    showToast("保存失败");
                } else {
                    showToast("保存成功");
                }
            }
        } else if (requestCode == REQUEST_CODE) {
            // Only the first entry, the camera permission, is checked before launching the camera.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The file name suffix differs from play()'s, and onActivityResult uses whichever
                // mFile was set last.
                mFile = new File(Environment.getExternalStorageDirectory(),
                        MResource.getIdByName(mContext,
                        "drawable", "back")
                                + "head_default.png");
                //通过FileProvider创建一个content类型的Uri
                Uri imageUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //对Intent设置Flag FLAG_GRANT_READ_URI_PERMISSION
                    intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    imageUri = FileProvider.getUriForFile(mContext, mContext.getResources().
                            getString(MResource.getIdByName(mContext, "string", "packagename")) +
                            ".fileprovider", mFile);
                } else {
                    imageUri = Uri.fromFile(mFile);
                }
                intent1.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                ((Activity) mContext).startActivityForResult(intent1, REQUEST_CODE);
            } else {
                // On denial the pending file callback is released so the page's file input can be
                // used again.
                cancelFileChooser();
            }
        } else if (requestCode == CODE_GALLERY_REQUEST) {
            // The gallery picker opens without inspecting grantResults.
            Intent intent1 = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent1.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            ((Activity) mContext).startActivityForResult(intent1, CODE_GALLERY_REQUEST);
        }
    }

    /**
     * Dispatches by comparing the clicked view's id with the name-based ids. Save and share clicks
     * only reach here when initData wired those buttons.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == MResource.getIdByName(mContext, "id", "left_title")) {
            share();
        } else if (id == MResource.getIdByName(mContext, "id", "left_save")) {
            save();
        } else if (id == MResource.getIdByName(mContext, "id", "left_return")) {
            ((Activity) mContext).finish();
        }
    }
}
