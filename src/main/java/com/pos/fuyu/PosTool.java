/*
 * Runs a point-of-sale payment flow from a host Activity through one shared PosTool instance,
 * which validates a TradeModule and checks NFC and network before any request goes out. Each
 * request in this class encrypts its JSON with a fresh 32-character random key, and that same key
 * later decrypts the reply. For card payment, pay posts a merchant self-check, and the decrypted
 * checkFlag decides between a face scan, a limit dialog or going straight to the amount dialog
 * that launches ProcessActivity. For face payment, facePay either opens WebViewActivity first or
 * scans at once, and a successful scan is confirmed with the server before WebViewActivity opens
 * with the returned URL. Each request shows the shared loading dialog first and dismisses it in
 * both callbacks.
 */
package com.pos.fuyu;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.veltefen.face.FaceSdkManager;
import com.veltefen.face.inter.OnGetResultListener;
import com.pos.fuyu.activity.ProcessActivity;
import com.pos.fuyu.activity.WebViewActivity;
import com.pos.fuyu.http.CallBackUtil;
import com.pos.fuyu.http.HttpUrl;
import com.pos.fuyu.http.HttpUtil;
import com.pos.fuyu.listener.PosPayListener;
import com.pos.fuyu.listener.WebViewInterfaceListenter;
import com.pos.fuyu.module.TradeModule;
import com.pos.fuyu.utils.AmountUtils;
import com.pos.fuyu.utils.EncryUtil;
import com.pos.fuyu.utils.KeyUtils;
import com.pos.fuyu.utils.NetworkUtils;
import com.pos.fuyu.utils.PermissionUtil;
import com.pos.fuyu.utils.RandomUtils;
import com.pos.fuyu.utils.ResourceUtil;
import com.pos.fuyu.widgets.LoadingDialog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lazily created singleton. Later calls to get reuse the first instance and its Activity, whatever
 * Activity they pass, until unbind clears the instance.
 */
public class PosTool {
    /**
     * Null until the first get and again after unbind, which is what lets the next get build a new
     * instance.
     */
    private static PosTool posTool;
    /**
     * Static and assigned only in the constructor. Every dialog, toast, intent and runOnUiThread
     * call in the class goes through this Activity.
     */
    private static Activity mContext;

    /**
     * The three runtime permissions checked before any face scan. The same array is requested
     * again when the user has denied one of them.
     */
    private static String[] PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
    };

    /**
     * Request code passed to PermissionUtil.requestMorePermissions on each re-request from the
     * face flows.
     */
    public final int REQUEST_CODE_PERMISSIONS = 2;

    /**
     * Tag used only by printLog.
     */
    private static String TAG = "fy.pos.com";
    /**
     * Non-cancelable loading dialog, built once and shared by all requests. Once unbind sets it to
     * null, show and dismiss skip it.
     */
    private LoadingDialog loadingDialog = null;

    /**
     * These liveness settings are passed to FaceSdkManager.setModel before every scan. By default
     * all four flags are true and the count is 1, and setModel changes them.
     */
    private Boolean mLeft = true;
    private Boolean mRight = true;
    private Boolean mEye = true;
    private Boolean mMouth = true;
    private int mCount = 1;

    /**
     * Gates printLog. It defaults to false, so nothing is logged until setDebug(true) is called.
     */
    boolean isDebug = false;

    /**
     * Private so that instances come only from get. The loading dialog is tied to the Activity
     * given here.
     */
    private PosTool(Activity activity) {
        mContext = activity;
        loadingDialog = new LoadingDialog.Builder(activity)
                .setMessage("加载中")
                .setShowMessage(true)
                .setCancelable(false)
                .create();
    }

    /**
     * Builds the instance on the first call only. If an instance already exists, the activity
     * argument has no effect.
     */
    public static PosTool get(Activity activity) {
        if (posTool == null) {
            posTool = new PosTool(activity);
        }
        return posTool;
    }

    /**
     * Card payment runs its gates in order: NFC state, then the type 0 field check, then the
     * network. The first gate that fails shows its own dialog or toast and stops the flow, so no
     * request is sent.
     */
    public void pay(TradeModule tradeModule, PosPayListener posPayListener) {
        if (delegateNFCState() && delegateParams(tradeModule, 0)) {
            if (NetworkUtils.isNetworkAvailable(mContext)) checkQuery(tradeModule, posPayListener);
            else showTip("请去检测网络连接");
        }
    }

    /**
     * Face payment skips the NFC check and validates only url, orderCode and faceAuthable. A
     * faceAuthable of "0" opens the web page first with codeType 1. Any other non-blank value
     * scans at once with codeType 2. Both codes end in faceConfirm, so no PosPayListener is needed
     * here.
     */
    public void facePay(TradeModule tradeModule) {
        if (delegateParams(tradeModule, 1)) {
            if (NetworkUtils.isNetworkAvailable(mContext)) {
                PermissionUtil.checkMorePermissions(mContext, PERMISSIONS, new PermissionUtil.PermissionCheckCallBack() {
                    @Override
                    public void onHasPermission() {
                        //有权限
                        //根据faceAuthable的值去判断
                        if ("0".equals(tradeModule.getFaceAuthable())) {
                            goLoadWebView(tradeModule, null, 1);
                        } else {
                            startFaceSDK(tradeModule, null, 2);
                        }

                    }

                    // Shows the explanation dialog, and its OK button only re-requests the
                    // permissions. The scan itself starts only from onHasPermission.
                    @Override
                    public void onUserHasAlreadyTurnedDown(String... permission) {
                        //权限组中的某一权限已被拒绝
                        showExplainDialog(permission, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                PermissionUtil.requestMorePermissions(mContext, PERMISSIONS, REQUEST_CODE_PERMISSIONS);
                            }
                        });
                    }

                    // When "don't ask again" was chosen, the permissions are re-requested with no
                    // explanation. showToAppSettingDialog is the public way to send the user to
                    // the app settings.
                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                        //权限组中的某一权限已被拒绝并且选中了不再提醒选项
                        PermissionUtil.requestMorePermissions(mContext, PERMISSIONS, REQUEST_CODE_PERMISSIONS);
                    }
                });
            } else showTip("请去检测网络连接");
        }
    }

    /**
     * Has three outcomes. A device with no adapter gets a code 1 dialog whose OK only closes it. A
     * disabled adapter gets a code 0 dialog whose OK opens the NFC settings. Only an enabled
     * adapter returns true.
     */
    private Boolean delegateNFCState() {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(mContext);
        if (adapter == null) {
            showNfcTip(1, "当前设备不支持NFC");
            return false;
        } else if (adapter.isEnabled()) {
            return true;
        } else {
            showNfcTip(0, "设备需要开启NFC");
            return false;
        }
    }

    /**
     * Type 0 (card) checks 13 fields in a fixed order and stops at the first blank one, so only
     * one toast appears. For example, a memberCode of "  " with a null systrace shows only the
     * merchant-number message. Type 1 (face) checks three fields, and any other type passes
     * unchecked.
     */
    private Boolean delegateParams(TradeModule module, int type) {
        if (type == 0) {
            if (isEmptyString(module.getMemberCode())) {
                showTip("请检测商户号是否为空");
                return false;
            } else if (isEmptyString(module.getSystrace())) {
                showTip("请检测流水号是否为空");
                return false;
            } else if (isEmptyString(module.getTxnDate())) {
                showTip("请检测日期是否为空");
                return false;
            } else if (isEmptyString(module.getTxnTime())) {
                showTip("请检测时间是否为空");
                return false;
            } else if (isEmptyString(module.getTranAmount())) {
                showTip("请检测金额是否为空");
                return false;
            } else if (isEmptyString(module.getOrderCode())) {
                showTip("请检测订单号是否为空");
                return false;
            } else if (isEmptyString(module.getNetCode())) {
                showTip("请检测路由通道是否为空");
                return false;
            } else if (isEmptyString(module.getManufacturer())) {
                showTip("请检测手机厂商是否为空");
                return false;
            } else if (isEmptyString(module.getDeviceType())) {
                showTip("请检测手机型号是否为空");
                return false;
            } else if (isEmptyString(module.getSerialNum())) {
                showTip("请检测设备序列号是否为空");
                return false;
            } else if (isEmptyString(module.getLocation())) {
                showTip("请检测经纬度是否为空");
                return false;
            } else if (isEmptyString(module.getIp())) {
                showTip("请检测IP是否为空");
                return false;
            } else if (isEmptyString(module.getAdditionalInfo())) {
                showTip("请检测AdditionalInfo是否为空");
                return false;
            } else {
                return true;
            }
        } else if (type == 1) {
            if (isEmptyString(module.getUrl())) {
                showTip("请检测url地址是否为空");
                return false;
            } else if (isEmptyString(module.getOrderCode())) {
                showTip("请检测orderCode是否为空");
                return false;
            } else if (isEmptyString(module.getFaceAuthable())) {
                showTip("请检测faceAuthable是否为空");
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Null and whitespace-only strings both count as empty. For example, " \t" trims to length 0
     * and gives true, while " a " gives false.
     */
    public static boolean isEmptyString(String data) {
        return data == null || data.trim().length() == 0;
    }

    /**
     * The self-check request carries only chMerCode. Its decrypted reply drives checkIsStartFace.
     */
    private void checkQuery(TradeModule tradeModule, PosPayListener posPayListener) {
        HashMap<String, Object> selfChecking = new HashMap<>();
        selfChecking.put("chMerCode", tradeModule.getMemberCode());
        JSONObject queryJson = new JSONObject(selfChecking);
        String json = queryJson.toString();
        // The callback below captures this key because decrypting the reply needs the same key
        // that encrypted the request.
        String resultKey = RandomUtils.getRandomNumbersAndLetters(32);
        HashMap<String, String> resultQuery = EncryUtil.encrypt(json, resultKey);
        show();
        // On failure the code only logs and hides the loader. The posPayListener is not told about
        // it.
        HttpUtil.post(HttpUrl.CHECK_QUERY, resultQuery, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                printLog("CHECK_QUERY请求失败错误码=" + errorCode + " ,错误信息=" + errorMessage);
                dismiss();
            }

            @Override
            public void onResponse(String response) {
                printLog("CHECK_QUERY请求=" + response);
                try {
                    JSONObject object = new JSONObject(response);
                    // If resCode or resMsg is missing, getString throws and control jumps to the
                    // catch. The loader is still dismissed after that.
                    String queryData = object.getString("resCode");
                    String queryMsg = object.getString("resMsg");
                    // Only "0000" leads to decrypting the whole response and going on. Any other
                    // code shows resMsg as a toast.
                    if ("0000".equals(queryData)) {
                        String resultQuery = EncryUtil.decrypt(response, resultKey);
                        printLog("CHECK_QUERY请求成功后的数据=" + resultQuery);
                        // checkIsStartFace builds dialogs, so it is posted to the UI thread.
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                checkIsStartFace(resultQuery, tradeModule, posPayListener);
                            }
                        });
                    } else {
                        showTip(queryMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    printLog("CHECK_QUERY请求的异常信息=" + e.getMessage());
                }
                // Placed after the try/catch so that the loader closes on success, on a server
                // error code and on a parse error.
                dismiss();
            }
        });
    }

    /**
     * A checkFlag of "1" checks permissions and then scans with codeType 0, which leads to check.
     * "2" shows the limit dialog. Any other value, such as "0", goes straight to the amount
     * dialog. If checkFlag is missing, the exception is only logged and the flow stops.
     */
    private void checkIsStartFace(String resultQuery, TradeModule tradeModule, PosPayListener posPayListener) {
        try {
            JSONObject obj = new JSONObject(resultQuery);
            String data = obj.getString("checkFlag");
            if ("1".equals(data)) {
                checkPermission(tradeModule, posPayListener, 0);
            } else if ("2".equals(data)) {
                checkFaceCountOver();//超次数
            } else {
                nfcPaySDK(tradeModule, posPayListener);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            printLog("是否要开启活体检测的异常=" + e.getMessage());
        }
    }

    /**
     * Shows the daily face-scan limit dialog. Its OK button only closes it, and the payment goes
     * no further.
     */
    private void checkFaceCountOver() {
        new AlertDialog.Builder(mContext).setTitle("温馨提示")
                .setMessage("今日刷脸次数已达上限,请明天再试！")
                .setPositiveButton("确定", null).show();
    }

    /**
     * Passes codeType through unchanged to startFaceSDK: 0 from the card flow, 1 from the web-page
     * flow.
     */
    private void checkPermission(TradeModule tradeModule, PosPayListener posPayListener, int codeType) {
        PermissionUtil.checkMorePermissions(mContext, PERMISSIONS, new PermissionUtil.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                //有权限
                startFaceSDK(tradeModule, posPayListener, codeType);
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                //权限组中的某一权限已被拒绝
                showExplainDialog(permission, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PermissionUtil.requestMorePermissions(mContext, PERMISSIONS, REQUEST_CODE_PERMISSIONS);
                    }
                });
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                //权限组中的某一权限已被拒绝并且选中了不再提醒选项
                PermissionUtil.requestMorePermissions(mContext, PERMISSIONS, REQUEST_CODE_PERMISSIONS);
            }
        });
    }

    /**
     * Detection time and model flags are set again before each start, so a setModel call takes
     * effect on the next scan. After a successful scan the network is checked again before any
     * request. Code 0 goes to check, codes 1 and 2 go to faceConfirm, and any other code shows a
     * toast.
     */
    private void startFaceSDK(TradeModule tradeModule, PosPayListener posPayListener, int codeType) {
        FaceSdkManager.setDetectionTime(10);
        FaceSdkManager.setModel(mLeft, mRight, mEye, mMouth, mCount);
        FaceSdkManager.start(mContext, new OnGetResultListener() {
            @Override
            public void onFailed(String s, String s1) {
                printLog("活体刷脸失败 = " + s);
                showScanFaceResult(s);
            }

            @Override
            public void onSuccess(String s) {
                printLog("活体刷脸成功的tokenId = " + s);
                if (NetworkUtils.isNetworkAvailable(mContext)) {
                    switch (codeType) {
                        case 0:
                            check(tradeModule, posPayListener, s);
                            break;
                        case 1:
                        case 2:
                            faceConfirm(tradeModule, s);
                            break;
                        default:
                            showTip("无对应的业务");
                            break;
                    }
                } else showTip("请去检测网络连接");
            }
        });
    }

    /**
     * The shown message is fixed. msg is written to the log only when OK is tapped, and only in
     * debug mode.
     */
    private void showScanFaceResult(String msg) {
        new AlertDialog.Builder(mContext).setTitle("温馨提示")
                .setMessage("刷脸失败")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        printLog("刷脸失败错误码 = " + msg);
                    }
                }).show();
    }

    /**
     * Verifies the scan token for the card flow by sending the merchant code, order code and the
     * tokenId from the scan. The key handling follows checkQuery.
     */
    private void check(TradeModule tradeModule, PosPayListener posPayListener, String tokenId) {
        HashMap<String, Object> selfChecking = new HashMap<>();
        selfChecking.put("chMerCode", tradeModule.getMemberCode());
        selfChecking.put("orderCode", tradeModule.getOrderCode());
        selfChecking.put("tokenId", tokenId);
        JSONObject queryJson = new JSONObject(selfChecking);
        String json = queryJson.toString();
        String resultKey = RandomUtils.getRandomNumbersAndLetters(32);
        HashMap<String, String> resultQuery = EncryUtil.encrypt(json, resultKey);
        show();
        HttpUtil.post(HttpUrl.CHECK, resultQuery, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                printLog("CHECK请求失败错误码=" + errorCode + " ,错误信息=" + errorMessage);
                dismiss();
            }

            @Override
            public void onResponse(String response) {
                printLog("CHECK请求=" + response);
                try {
                    JSONObject object = new JSONObject(response);
                    String queryData = object.getString("resCode");
                    String queryMsg = object.getString("resMsg");
                    // Only "0000" decrypts the reply and passes it to checkFaceMatchResult on the
                    // UI thread. Any other code shows resMsg.
                    if ("0000".equals(queryData)) {
                        String resultQuery = EncryUtil.decrypt(response, resultKey);
                        printLog("CHECK请求成功后的数据= " + resultQuery);
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                checkFaceMatchResult(resultQuery, tradeModule, posPayListener);
                            }
                        });
                    } else {
                        showTip(queryMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    printLog("CHECK请求异常的信息=" + e.getMessage());
                }
                dismiss();
            }
        });
    }

    /**
     * All three keys must be present. For example, passFlag "0" with no similarity throws before
     * the check, so nothing happens. Only passFlag "0" opens the amount dialog, and every other
     * value shows the failure dialog.
     */
    private void checkFaceMatchResult(String resultQuery, TradeModule tradeModule, PosPayListener posPayListener) {
        try {
            JSONObject obj = new JSONObject(resultQuery);
            String data = obj.getString("passFlag");
            String remark = obj.getString("remark");
            String similarity = obj.getString("similarity");
            if ("0".equals(data)) {
                nfcPaySDK(tradeModule, posPayListener);
            } else {
                showFaceMatchResult(data, remark, similarity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The visible message is fixed. passFlag, remark and similarity are only logged when OK is
     * tapped.
     */
    private void showFaceMatchResult(String passFlag, String remark, String similarity) {
        new AlertDialog.Builder(mContext).setTitle("温馨提示")
                .setMessage("刷脸校验未通过")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        printLog("刷脸匹配passFlag= " + passFlag + " ,未通过原因remark = " + remark + " ,相似度similarity = " + similarity);
                    }
                })
                .show();
    }

    /**
     * Confirms the scan for the face flows. orderCode and tokenId are encrypted with the RSA key
     * from KeyUtils plus a per-call random key, and the random key later decrypts the reply.
     */
    private void faceConfirm(TradeModule tradeModule, String tokenId) {
        HashMap<String, Object> selfChecking = new HashMap<>();
        selfChecking.put("orderCode", tradeModule.getOrderCode());
        selfChecking.put("tokenId", tokenId);
        JSONObject queryJson = new JSONObject(selfChecking);
        String json = queryJson.toString();
        String resultKey = RandomUtils.getRandomNumbersAndLetters(32);
        HashMap<String, String> resultQuery = EncryUtil.encryptRsa(KeyUtils.getRsa(mContext), json, resultKey);
        show();
        HttpUtil.post(HttpUrl.FACE_CONFIRM, resultQuery, resultQuery, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                printLog("FACE_CONFIRM请求失败错误码=" + errorCode + " ,错误信息=" + errorMessage);
                dismiss();
            }

            @Override
            public void onResponse(String response) {
                printLog("FACE_CONFIRM请求=" + response);
                try {
                    JSONObject object = new JSONObject(response);
                    String queryData = object.getString("resCode");
                    if ("0000".equals(queryData)) {
                        String resultQuery = EncryUtil.decrypt(response, resultKey);
                        printLog("FACE_CONFIRM请求成功后的数据=" + resultQuery);
                        // Replaces the url that facePay validated with the decrypted reply. It is
                        // set before the intent is built so that WebViewActivity receives the
                        // confirmed URL.
                        tradeModule.setUrl(resultQuery);
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(mContext, WebViewActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // The "result" extra is the only difference between the two
                                // WebViewActivity launches: "1" here after confirmation, "0" from
                                // goLoadWebView before any scan.
                                intent.putExtra("result", "1");
                                intent.putExtra("module", tradeModule);
                                mContext.startActivity(intent);
                            }
                        });
                    } else {
                        // On a non-"0000" code, the toast shows the resCode itself.
                        showTip(queryData);
                        printLog("FACE_CONFIRM请求成功后的数据=" + queryData);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    printLog("FACE_CONFIRM请求的异常信息=" + e.getMessage());
                }
                dismiss();
            }
        });
    }

    /**
     * The listener is registered on WebViewActivity's static setter before startActivity. When the
     * page later calls back with JSON, its orderCode replaces the module's orderCode, and then the
     * permission check and scan run with codeType.
     */
    private void goLoadWebView(TradeModule tradeModule, PosPayListener posPayListener, int codeType) {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("result", "0");
        intent.putExtra("module", tradeModule);
        WebViewActivity.setWebViewInterfaceListener(new WebViewInterfaceListenter() {
            @Override
            public void loadWebViewClick(String urlOrderCode) {
                try {
                    JSONObject object = new JSONObject(urlOrderCode);
                    // For example, {"orderCode":"A1"} sets orderCode to "A1" before the scan, so
                    // faceConfirm sends "A1". A missing key shows the parse-error toast instead,
                    // and no scan starts.
                    tradeModule.setOrderCode(object.getString("orderCode"));
                    checkPermission(tradeModule, posPayListener, codeType);
                } catch (JSONException e) {
                    e.printStackTrace();
                    showTip("JSON数据解析异常".concat(e.getMessage()));
                }
            }
        });
        mContext.startActivity(intent);
    }

    /**
     * The card flow's final step, reached from checkIsStartFace or checkFaceMatchResult. It only
     * opens the confirmation dialog.
     */
    private void nfcPaySDK(TradeModule tradeModule, PosPayListener posPayListener) {
        dialog(tradeModule, posPayListener);
    }

    /**
     * Builds a full-screen confirmation dialog from resources looked up by name through
     * ResourceUtil. It cannot be closed by touching outside, so only the close and commit views
     * end it.
     */
    private void dialog(TradeModule tradeModule, PosPayListener posPayListener) {
        Dialog dialog = new Dialog(mContext, ResourceUtil.getStyleId(mContext, "DialogTheme"));
        View view = mContext.getLayoutInflater().inflate(ResourceUtil.getLayoutId(mContext, "dialog_tip_layout"), null);
        ImageView mClose = view.findViewById(ResourceUtil.getId(mContext, "mClose"));
        TextView mMoney = view.findViewById(ResourceUtil.getId(mContext, "mMoney"));
        TextView mCommit = view.findViewById(ResourceUtil.getId(mContext, "mCommit"));
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);

        //将属性设置给窗体
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);//居中显示
        window.setWindowAnimations(ResourceUtil.getStyleId(mContext, "dialog_anim_style"));//设置动画
        window.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);//设置大小

        // The amount text is the result of AmountUtils.changeF2Y on tranAmount with 元 appended.
        mMoney.setText(AmountUtils.changeF2Y(mContext, tradeModule.getTranAmount()) + "元");
        dialog.show();

        // Closing only dismisses the dialog. No payment starts and the posPayListener is not
        // called.
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Commit starts ProcessActivity with the module in the intent. The listener goes through
        // ProcessActivity's static setter instead of the intent.
        mCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ProcessActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("module", tradeModule);
                mContext.startActivity(intent);
                ProcessActivity.setPosPayListener(posPayListener);
                dialog.dismiss();
            }
        });
    }

    /**
     * Posts to the UI thread so the HTTP callbacks can call it. The null check covers a dialog
     * already cleared by unbind.
     */
    private void dismiss() {
        printLog("关闭加载窗执行到了此处1");
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null) {
                    printLog("关闭加载窗执行到了此处2");
                    loadingDialog.dismiss();
                    printLog("关闭加载窗执行到了此处3");
                }
            }
        });
        printLog("关闭加载窗执行到了此处4");
    }

    /**
     * Posts to the UI thread like dismiss. It does nothing once unbind has cleared loadingDialog.
     */
    private void show() {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null) loadingDialog.show();
            }
        });
    }

    /**
     * Can be called from any thread because the toast is posted to the UI thread.
     */
    public void showTip(final String msg) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Clears the singleton and the loading dialog, so the next get builds a new instance bound to
     * the Activity it is given. References that callers still hold keep working, but their show
     * and dismiss do nothing.
     */
    public void unbind() {
        if (posTool != null) {
            posTool = null;
        }

        if (loadingDialog != null) {
            loadingDialog = null;
        }
    }

    /**
     * Turns on logging for this instance only, and it stays on until unbind drops the instance.
     */
    public void setDebug(boolean debug) {
        this.isDebug = debug;
    }

    private void printLog(String log) {
        if (isDebug) Log.d(TAG, log);
    }

    /**
     * Stores the values used by the next startFaceSDK call. The boolean arguments are boxed into
     * the Boolean fields.
     */
    public void setModel(boolean mLeft, boolean mRight, boolean mEye, boolean mMouth, int mCount) {
        this.mLeft = mLeft;
        this.mRight = mRight;
        this.mEye = mEye;
        this.mMouth = mMouth;
        this.mCount = mCount;
    }

    /**
     * Posted to the UI thread because pay may be called from any thread. Only code 0 opens the NFC
     * settings on OK, and any other code just closes.
     */
    private void showNfcTip(int code, String msg) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(mContext)
                        .setTitle("温馨提示")
                        .setMessage(msg)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                if (code == 0) {
                                    mContext.startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
                                }
                            }
                        }).show();
            }
        });
    }

    /**
     * The message text is fixed whatever permissions are passed in. Only the OK button runs click,
     * so closing the dialog another way sends no request.
     */
    private void showExplainDialog(String[] permission, DialogInterface.OnClickListener click) {
        new AlertDialog.Builder(mContext).setTitle("申请权限")
                .setMessage("我们需要申请存储，相机，音频的权限，以确保当前功能的正常使用！")
                .setPositiveButton("确定", click).show();
    }

    /**
     * Public entry for the host when permissions are permanently denied. "前往" opens the app's
     * settings through PermissionUtil, and "取消" only closes the dialog.
     */
    public void showToAppSettingDialog() {
        new AlertDialog.Builder(mContext).setTitle("需要权限")
                .setMessage("我们需要相关权限，才能实现刷脸功能，点击前往，将转到应用的设置界面，请开启应用的相关权限。")
                .setPositiveButton("前往", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        PermissionUtil.toAppSetting(mContext);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
    }
}
