/*
 * Hosts the app's bottom-navigation screens and runs several start-up tasks when it opens. In
 * onCreate it picks the starting tab from the "type" extra and stores the login bean from the
 * intent in WholeConfig. It then connects to RongIM with the saved token, or with one fetched by
 * getToken, and fires the notice, user-info and version checks. Direct network calls send
 * AES-encrypted JSON in the form field "sPostParam" to UrlConfig.URI and post results back to the
 * main thread through MainHandler; presenter results arrive through the view-interface callbacks.
 * replaceFragment keeps one lazily created fragment per tab and hides every other one. The token,
 * merchantNO and bean fields are shared by onCreate, getToken and the EventBus login handler.
 */
package com.brivolix.huixinfu;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brivolix.huixinfu.Other.Rule_Dialog;
import com.brivolix.huixinfu.Other.model.LoginInfoBean;
import com.brivolix.huixinfu.activity.HttpsWebActivity;
import com.brivolix.huixinfu.bean.VersionCheckOnBean;
import com.brivolix.huixinfu.config.APPConfig;
import com.brivolix.huixinfu.config.UrlConfig;
import com.brivolix.huixinfu.service.SuspensionWindowService;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.event.LoginEvent;
import com.brivolix.huixinfu.fragment.ApplicationFragment;
import com.brivolix.huixinfu.fragment.FenRunYueFragment;
import com.brivolix.huixinfu.fragment.HideFragment;
import com.brivolix.huixinfu.fragment.NewHomeFragment;
import com.brivolix.huixinfu.fragment.ShareFragment;
import com.brivolix.huixinfu.friends.utils.ToastUtils;
import com.brivolix.huixinfu.home.model.InfoBean;
import com.brivolix.huixinfu.mine.MineFragment;
import com.brivolix.huixinfu.mine.model.BlankBean;
import com.brivolix.huixinfu.mine.model.BranchBankBean;
import com.brivolix.huixinfu.mine.model.PhotoBean;
import com.brivolix.huixinfu.mine.model.RateBean;
import com.brivolix.huixinfu.mine.presenter.BankPresenter;
import com.brivolix.huixinfu.mine.presenter.CheckPresenter;
import com.brivolix.huixinfu.mine.view.IBankInfoView;
import com.brivolix.huixinfu.mine.view.ICheckUpdateView;
import com.brivolix.huixinfu.talk.model.ContactBean;
import com.brivolix.huixinfu.trans.IInfoView;
import com.brivolix.huixinfu.trans.InfoPresenter;
import com.brivolix.huixinfu.utils.AppInnerDownLoder;
import com.brivolix.huixinfu.utils.AppUtils;
import com.brivolix.huixinfu.utils.CommonUtils;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.Is;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.MainHandler;
import com.brivolix.huixinfu.utils.MyLoadingDialog;
import com.brivolix.huixinfu.utils.NetUtil;
import com.brivolix.huixinfu.utils.SharePreUtil;
import com.brivolix.huixinfu.utils.SharedPreferencesUtil;
import com.brivolix.huixinfu.utils.ViewHelper;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页面,  主要处理刷新回调和保存ID的地方
 */
public class MainActivity extends BaseActivity implements IInfoView, ICheckUpdateView, IBankInfoView  {
	/**
	 * Looked up in onCreate; onResume, onNewIntent and SignInfoView all dereference it, so that
	 * lookup must succeed first.
	 */
	public mFooter footer;  // fragment底部
	/**
	 * Created lazily by replaceFragment as a FenRunYueFragment for tab 3, and only in the
	 * App.IFSHOW layout; it stays null until that tab is first shown.
	 */
	private Fragment sharefragment;  //分润月
	/**
	 * Holds the ApplicationFragment for tab 1 in the App.IFSHOW layout, created on first
	 * selection.
	 */
	private Fragment mainfragment;
	/**
	 * Tab 0 in both layouts: a NewHomeFragment when App.IFSHOW is true, a HideFragment otherwise.
	 */
	private Fragment newHomeFragment;  // 首页
	/**
	 * Tab 4 when App.IFSHOW is true and tab 1 otherwise; onNewIntent calls its initData when the
	 * incoming type is 3 and it already exists.
	 */
	private MineFragment minefragment;  // 我的
	/**
	 * Holds the ShareFragment for tab 2, which exists only in the App.IFSHOW layout.
	 */
	private ShareFragment mShareFragment;
	/**
	 * Each presenter receives this activity as its view, so request results come back through the
	 * interface methods further down.
	 */
	private InfoPresenter infoPresenter = new InfoPresenter(this);
    private CheckPresenter checkPresenter = new CheckPresenter(this);
	private BankPresenter bankPresenter = new BankPresenter(this);

	/**
	 * Taken from the "ID" extra; when it is nonzero, every onResume sends a "1070" sign request.
	 */
	private int id;
	/**
	 * Set by replaceFragment in the App.IFSHOW layout, where it is true only for tab 0.
	 */
	private boolean mIsFirst = true; // 当前是否为首页
    /**
     * Login data from the starting intent; read again in getLoginEvent and used by the RongIM
     * user-info provider as a fallback.
     */
    private LoginInfoBean bean;
    /**
     * Same object as this; the anonymous provider uses it for resource lookups.
     */
    private Context context;

	private Gson mGson = new Gson();
	private PopupWindow mPopWindow,mPop;

	private LayoutInflater mInflater;
	private View mView;

	RelativeLayout mBottomMail;
	/**
	 * Built once by requestPermision and reused on later calls.
	 */
	private Dialog mDialog;
    /**
     * RongIM token, set from the login bean, from a getToken response or from a LoginEvent.
     */
    private String token;
	private String merchantNO;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mInflater = LayoutInflater.from(this);
		// The layout is resolved by name through MResource; mView is kept so ViewHelper can find
		// the mall button in it later.
		mView = mInflater
				.inflate(MResource.getIdByName(this, "layout", "activity_main"), null);
		setContentView(mView);

        context = this;
		// FLAG_TRANSLUCENT_STATUS exists only from API 19 on, hence the version check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		// The rules dialog appears on every start while nothing is stored under "isPopup"; this
		// class never writes that key, and myListener ignores the dialog's result.
		String share = SharedPreferencesUtil.getShare(mContext, "isPopup");
		if(TextUtils.isEmpty(share)){
			Rule_Dialog dialog = new Rule_Dialog(mContext,MResource.getIdByName(mContext, "styles", "Dialog"), myListener, true);
			dialog.show();
		}
		footer = (mFooter) getSupportFragmentManager().findFragmentById(
				MResource.getIdByName(this, "id", "layout_footer"));  // fragment底部
		// The "type" extra chooses the first tab, defaulting to 0 (home); a missing "ID" extra
		// leaves id at 0, which skips the sign request.
		int type = getIntent().getIntExtra("type", 0);
		id = getIntent().getIntExtra("ID", 0);
		initFragment(type);
        // Must be paired with the unregister in onDestroy; while registered, getLoginEvent
        // receives LoginEvent posts.
        EventBus.getDefault().register(MainActivity.this);//订阅
        // A failed cast or deserialization is caught, which leaves bean null so the connection
        // steps below are skipped.
        try {
            bean = (LoginInfoBean) getIntent().getSerializableExtra("loginInfo");
        }catch (Exception e){
            e.printStackTrace();
        }
        // The global bean is overwritten even with null, so checkUpNewNotice and getUserInfo below
        // see this intent's login; they must stay after this assignment.
        WholeConfig.mLoginBean = bean;
        if (bean!=null){
            token = bean.getUserData().getMerchant().getToken();
			  merchantNO = bean.getUserData().getMerchant().getMerchantNo();
            // A stored token connects at once; an empty token is first fetched by merchant number,
            // and getToken connects when that succeeds.
            if (!TextUtils.isEmpty(token)) {
                reconnect(token);
            } else {
                getToken(merchantNO);
            }
        }
		checkUpNewNotice();
		getUserInfo();
		// RongIM calls this to resolve a user id. It searches the cached "merchantList" contacts
		// first, then the logged-in merchant, and returns null when neither matches. The true
		// argument lets RongIM cache the returned info.
		RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
			@Override
			public UserInfo getUserInfo(final String userId) {
				Log.e("getUserInfo", "userId=" + userId);
				String data = SharePreUtil.getStringData(MainActivity.this, "merchantList","");
				if (!TextUtils.isEmpty(data)){
					// The cached JSON list is parsed again on every lookup.
					List<ContactBean> contactBeanList= new Gson().fromJson(data, new TypeToken<List<ContactBean>>() {}.getType());
					for (ContactBean contactBean:contactBeanList){
						if (userId.equals(contactBean.getMerchantNo())) {
							String name = contactBean.getName();
							// An empty display name falls back to the phone number.
							if (TextUtils.isEmpty(name)){
								name = contactBean.getPhoneNumber();
							}
							String head = contactBean.getHeadImage();
							Uri uri = null;
							// A head value such as "a.png" becomes UrlConfig.PHOTO_URI + "a.png";
							// a null, empty or whitespace-only value becomes an android.resource
							// URI for the bundled icon_tourist drawable.
							if (head != null && !head.trim().equals("")) {
								uri = Uri.parse(UrlConfig.PHOTO_URI + head);
							} else {
								uri = Uri.parse("android.resource://" + getPackageName() + "/" + MResource.getIdByName(context, "drawable",
										"icon_tourist"));
							}
							return new UserInfo(userId, name, uri);
						}
					}
				}
				// Runs only when no cached contact matched, so the current merchant is still
				// resolved when the contact cache is empty.
				if (bean!=null) {
					if (userId.equals(bean.getUserData().getMerchant().getMerchantNo())) {
						String name = bean.getUserData().getMerchant().getName();
						if (TextUtils.isEmpty(name)){
							name = bean.getUserData().getMerchant().getPhoneNumber();
						}
						String head = bean.getUserData().getMerchant().getHeadImage();
						Uri uri = null;
						if (head != null && !head.trim().equals("")) {
							uri = Uri.parse(UrlConfig.PHOTO_URI + head);
						} else {
							uri = Uri.parse("android.resource://" + getPackageName() + "/" + MResource.getIdByName(context, "drawable",
									"icon_tourist"));
						}
						return new UserInfo(userId, name, uri);
					}
				}
				return null;
			}
		},true);

		checkVersionNumber();
		// The mall button gets its click listener only when App.IFSHOW is true; otherwise
		// mBottomMail stays null.
		if (App.IFSHOW){
			mBottomMail = (RelativeLayout) ViewHelper.findView(mView, R.id.layout_bottom_mail);
			findViewById(R.id.layout_bottom_mail).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					intergralMail();
				}
			});
		}
		showFloatWindow();
	}

	/** The floating red-packet button, once drawing over other apps is allowed; asks for it otherwise. */
	private void showFloatWindow() {
		// When the op is not allowed this only prompts; onActivityResult calls back here with
		// request code 11 or 12 once the settings screen returns.
		if (!isFloatWindowOpAllowed(this)) {
			requestPermision();
		} else if (SuspensionWindowService.instance() == null) {
			bindService(new Intent(this, SuspensionWindowService.class), new ServiceConnection() {
				@Override
				public void onServiceConnected(ComponentName name, IBinder binder) {
					// The cast runs only when the binder is the service's own MyBinder type.
					if (binder instanceof SuspensionWindowService.MyBinder) {
						((SuspensionWindowService.MyBinder) binder).getService().showSus();
					}
				}

				@Override
				public void onServiceDisconnected(ComponentName name) {
				}
			}, BIND_AUTO_CREATE);
		}
	}

	/**
	 * 版本更新
	 */
	private void checkVersionNumber() {
		// Each request is signed with the MD5 of the transaction code followed by the timestamp;
		// for a timestamp of 1700 that is md5("10221700").
		long date = EncryptionHelper.getDate();
		String md5 = EncryptionHelper.md5("1022" + date);
		VersionCheckOnBean checkOnBean = new VersionCheckOnBean(
				"1022", md5, date, 2, AppUtils.getVersionName(this), APPConfig.AgentID,1);

		OkHttpClient client = NetUtil.getClient();
		String mPath = mGson.toJson(checkOnBean);
		// If encryption throws, mPath keeps the plain JSON and that is what gets posted.
		try {
			mPath = EncryptionHelper.aesEncrypt(mPath, EncryptionHelper.key);
		}  catch (Exception e) {
			e.printStackTrace();
		}
		RequestBody requestBody = new FormBody.Builder()
				.add("sPostParam", mPath)
				.build();
		Request request = new Request.Builder()
		 .url(UrlConfig.URI).post(requestBody).build();
		// OkHttp runs these callbacks on a worker thread, so every UI change is posted through
		// MainHandler.
		client.newCall(request).enqueue(new okhttp3.Callback() {
			@Override
			public void onFailure(Call call, final IOException e) {
				final String mMessage = e.getMessage();
				MainHandler.getInstance().post(new Runnable() {
					@Override
					public void run() {
						if (!TextUtils.isEmpty(mMessage)) {
							// A message containing "Failed to connect" closes the loading dialog
							// and shows a timeout toast; any other message is shown as it is; an
							// empty message only closes the dialog.
							if (mMessage.contains("Failed to connect")) {
								MyLoadingDialog.closeDialog();
								ToastUtils.showToast(App.getContext(),"连接超时，请检查网络是否正常");
							} else {
								ToastUtils.showToast(App.getContext(), mMessage);
							}
						} else {
							MyLoadingDialog.closeDialog();
						}
					}
				});
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				if (response.isSuccessful()) {
					// The response body can be read only once, so the decrypted text is copied
					// into finalString for the posted task.
					String string = response.body().string();
					// If decryption fails the raw body is kept; it then fails JSON parsing below,
					// and that exception is caught and printed.
					try {
						string = EncryptionHelper.aesDecrypt(string, EncryptionHelper.key);
					}  catch (Exception e) {
						e.printStackTrace();
					}
					String finalString = string;
					MainHandler.getInstance().post(new Runnable() {
						@Override
						public void run() {
							try {
								// Data and versionNumberDection are JSON strings nested inside
								// strings, so each one is parsed again; any missing key throws,
								// and the update check silently does nothing.
								JSONObject jsonObject = new JSONObject(finalString);
								String data = jsonObject.getString("Data");
								JSONObject data1 = new JSONObject(data);
								String detectionData = data1.getString("versionNumberDection");
								JSONObject jsonObject1 = new JSONObject(detectionData);
								String updateContent = jsonObject1.getString("UpdateContent");
								String updateType  = jsonObject1.getString("UpdateType");
								String versionNumber = jsonObject1.getString("VersionNumber");
								String updateUrl = jsonObject1.getString("UpdateUrl");
								updateApp(updateContent,updateType,versionNumber,updateUrl);
							}catch (Exception e){
								e.printStackTrace();
							}
						}
					});
				} else {
					// Closing the unsuccessful response releases its connection, because the body
					// is never read on this path.
					response.close();
					MainHandler.getInstance().post(new Runnable() {
						@Override
						public void run() {
							MyLoadingDialog.closeDialog();
							ToastUtils.showToast(App.getContext(), "出现错误");
						}
					});
				}
			}
		});
	}

	/**
	 * 应用更新
	 * @param content   内容
	 * @param updateType      策略
	 * @param newVersionCode 新版本号
	 * @param updateUrl 下载地址
	 */
	private void updateApp(final String content, String updateType, String newVersionCode, final String updateUrl) {
		String versionName = AppUtils.getVersionName(mContext);
		//版本号不相同且服务中新版本号不为空
		final String finalUpdateType = updateType;
		final String finalUpdateUrl = updateUrl;
		// The versions are compared as strings, so any difference prompts; a local "1.2.0" against
		// a server "1.1.9" still prompts, while an empty value on either side skips the check.
		if (!TextUtils.isEmpty(versionName) && !TextUtils.isEmpty(newVersionCode) && !versionName.equals(newVersionCode)) {
			//判断是否需要更新
			if (TextUtils.isEmpty(finalUpdateType) || (!"1".equals(finalUpdateType) && !"2".equals(finalUpdateType))) {
				return;
			}
			final Dialog dialog = DialogUtils.showDialogNoTitle(mContext,
					MResource.getIdByName(mContext, "layout", "dialog_login_notice"), false);
			// Back and outside taps are disabled, so only the buttons can close the dialog.
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			TextView sure = (TextView) dialog.findViewById(MResource.getIdByName(mContext, "id", "sure"));
			TextView cancle = (TextView) dialog.findViewById(MResource.getIdByName(mContext, "id", "cancle"));
			TextView cotent = (TextView)dialog.findViewById(MResource.getIdByName(mContext, "id", "cotent"));
			View line = (View) dialog.findViewById(MResource.getIdByName(mContext, "id", "line"));
			cotent.setGravity(Gravity.LEFT);
			if (!TextUtils.isEmpty(content)) {
				cotent.setText(content);
			}else{
				cotent.setText("发现新版本，是否更新？");
			}
			//强制更新
			if ("1".equals(finalUpdateType)) {
				line.setVisibility(View.GONE);
				cancle.setVisibility(View.GONE);
			}
			sure.setText("立即更新");
			cancle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (dialog != null && dialog.isShowing()) {
						dialog.dismiss();
					}
					// If cancel is tapped in forced mode, the process exits right after the dialog
					// is dismissed.
					if ("1".equals(finalUpdateType)) {
						System.exit(0);  // 退出当前程序
					}
				}
			});

			sure.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (TextUtils.isEmpty(finalUpdateUrl)) {
						ToastUtils.showToast(mContext, "获取更新地址失败，请稍后重试");
						return;
					}

					// Without storage permission this tap only requests it, with code 3; the
					// download starts on a later tap.
					if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
							PackageManager.PERMISSION_GRANTED) {
						ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
					} else {
						// Both types behave the same here. The dialog stays open with retry text,
						// so another tap starts the download again. Request code 10001 is the one
						// onActivityResult handles.
						if ("1".equals(finalUpdateType)) {
							cotent.setText("安装包下载中...");
							sure.setText("点击重试");
							AppInnerDownLoder.downLoadApk(mContext, finalUpdateUrl, mContext.getResources()
									.getString(MResource.getIdByName(mContext, "string", "app_name")), 10001);
						} else if ("2".equals(finalUpdateType)) {
							cotent.setText("安装包下载中...");
							sure.setText("点击重试");
							AppInnerDownLoder.downLoadApk(mContext, finalUpdateUrl, mContext.getResources()
									.getString(MResource.getIdByName(mContext, "string", "app_name")), 10001);
						}
					}
				}
			});
		}

	}

	/**
	 * 切换到指定的Fragment
	 */
	private void initFragment(int type) {
		replaceFragment(type);
	}

	@Override
	protected void onResume() {
		super.onResume();
		SharedPreferences share = PreferenceManager
				.getDefaultSharedPreferences(App.getInstance()
						.getApplicationContext());
		// When the "OVERANIMAL" preference is true, the footer images are reset on every resume.
		if (share.getBoolean("OVERANIMAL", false)) {
			footer.resetImage();
		}
		// Sends a signed "1070" request for the id from the intent; the presenter returns the
		// result to SignInfoView.
		if (id != 0) {
			long date = EncryptionHelper.getDate();
			String md5 = EncryptionHelper.md5("1070" + date);
			PhotoBean bean = new PhotoBean(
					"1070", md5, date, id);
			infoPresenter.getInfoSign(bean);

		}
	}

	/** 从其他页面跳转回来的时候 ， 比如说我的页面跳转到首页的时候
	 *  （假如说 mainaactivity 的 mode 设置 SingleTask，那么就会执行onNewIntent这个方法）
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// This activity instance is being reused; a missing extra means type 0, and changeStyle
		// keeps the footer highlight in step with the tab that was shown.
		int type = intent.getIntExtra("type", 0);
		initFragment(type);
		footer.changeStyle(type);
		if (type == 3 && minefragment != null) {
			minefragment.initData();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Codes 11 and 12 are the ones requestPermision uses. The op is checked again first, so a
		// refusal does not reopen the prompt in a loop.
		if ((requestCode == 11 || requestCode == 12) && isFloatWindowOpAllowed(this)) {
			showFloatWindow();
		}
		// 10001 is the code passed to AppInnerDownLoder.downLoadApk; RESULT_OK lets it continue
		// the install, and any other result shows a toast instead.
		if (requestCode == 10001) {
			if (resultCode == RESULT_OK) {
				AppInnerDownLoder.onActivityResult(mContext);
			} else {
				ToastUtils.showToast(mContext, "未打开'安装未知来源'开关,无法安装,请打开后重试");
			}

		}
	}

	/**
	 * 积分商城
	 */
	private void intergralMail(){
		String mUri;
		// A guest sends only the agent number as plain JSON. A logged-in user sends name and
		// phone, empty strings when absent, encrypted with this method's own key rather than
		// EncryptionHelper.key, wrapped together with the agent number.
		if (WholeConfig.mLoginBean==null){
			Map<String,String>localhost = new HashMap<>();
			localhost.put("pMerchantno","YOUR_AGENT_NUMBER");
			JSONObject object = new JSONObject(localhost);
			mUri = CommonUtils.encodeUrl(object.toString());
		}else {
			String merchantName = "";
			String phoneNumber = "";
			if (WholeConfig.mLoginBean!=null && WholeConfig.mLoginBean.getUserData()!=null && WholeConfig.mLoginBean.getUserData().getMerchant()!=null){
				if (!TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getName())){
					merchantName = WholeConfig.mLoginBean.getUserData().getMerchant().getName();
				}
				if (!TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getPhoneNumber())){
					phoneNumber = WholeConfig.mLoginBean.getUserData().getMerchant().getPhoneNumber();
				}
			}
			Map<String,String>localhost = new HashMap<>();
			localhost.put("pName",merchantName);
			localhost.put("pPhoneNumber",phoneNumber);
			localhost.put("pAgentNumber","YOUR_AGENT_NUMBER");
			JSONObject object = new JSONObject(localhost);
			try {
				String mRequestInfo = EncryptionHelper.aesEncrypt(object.toString(),"AES_KEY_16_BYTES");
				Map<String,String> map = new HashMap<>();
				map.put("pRequestInfo" ,mRequestInfo);
				map.put("pAgentNumber","YOUR_AGENT_NUMBER");
				JSONObject jsonObject = new JSONObject(map);
				mUri = CommonUtils.encodeUrl(jsonObject.toString());
			}catch (Exception e){
				e.printStackTrace();
				// An encryption failure leaves appData empty, and the mall page is opened anyway.
				mUri ="";
			}
		}

		// The encoded JSON becomes the appData query value of the mall's hash route, opened in
		// HttpsWebActivity.
		String mH5Path = UrlConfig.HOST + "/web/mall/#/home/?appData=" + mUri;
		mContext.startActivity(new Intent(mContext, HttpsWebActivity.class).putExtra("url", mH5Path));
	}


	/**底部导航栏设置*/
	public void replaceFragment(int type) {
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();

		// Every fragment that exists is hidden first, so after commit only the selected tab is
		// visible.
		if (App.IFSHOW) {
			if (Is.isNoEmptyAll(mainfragment)) {
				transaction.hide(mainfragment);
			}
			if (Is.isNoEmptyAll(sharefragment)) {
				transaction.hide(sharefragment);
			}
			if (Is.isNoEmptyAll(mShareFragment)) {
				transaction.hide(mShareFragment);
			}
		}

		if (Is.isNoEmptyAll(newHomeFragment)) {
			transaction.hide(newHomeFragment);
		}
		if (Is.isNoEmptyAll(minefragment)) {
			transaction.hide(minefragment);
		}

		// The non-IFSHOW layout has only tabs 0 and 1; the IFSHOW layout has tabs 0 to 4. An
		// unmatched type, such as 3 when App.IFSHOW is false, leaves everything hidden and the
		// container blank.
		if (!App.IFSHOW) {
			switch (type) {
				case 0:
					if (Is.isNoEmptyAll(newHomeFragment)) {
						transaction.show(newHomeFragment);
					} else {
						// The newHomeFragment field holds a HideFragment in this layout, not a
						// NewHomeFragment.
						newHomeFragment = new HideFragment();
						transaction.add(
								MResource.getIdByName(this, "id", "ll"), newHomeFragment);
					}
					break;

				case 1:
					if (Is.isNoEmptyAll(minefragment)) {
						transaction.show(minefragment);
					} else {
						minefragment = new MineFragment();
						transaction.add(
								MResource.getIdByName(this, "id", "ll"), minefragment);
					}
					break;
			}
		} else {
			switch (type) {
				case 0: // 首页
					mIsFirst = true;
					if (Is.isNoEmptyAll(newHomeFragment)) {
						transaction.show(newHomeFragment);
					} else {
						newHomeFragment = new NewHomeFragment();
						transaction.add(
								MResource.getIdByName(this, "id", "ll"), newHomeFragment);
					}
					break;

				case 1:
					mIsFirst = false;
					mIsFirst = false;
					if (Is.isNoEmptyAll(mainfragment)) {
						transaction.show(mainfragment);
					} else {
						mainfragment = new ApplicationFragment();
						transaction.add(
								MResource.getIdByName(this, "id", "ll"), mainfragment);
					}

					break;
				case 2:
					mIsFirst = false;
					if (Is.isNoEmptyAll(mShareFragment)) {
						transaction.show(mShareFragment);
					} else {
						mShareFragment = new ShareFragment();
						transaction.add(
								MResource.getIdByName(this, "id", "ll"), mShareFragment);
					}
					break;

				case 3: // 分润页面
					mIsFirst = false;
					if (Is.isNoEmptyAll(sharefragment)) {
						transaction.show(sharefragment);
					} else {
						sharefragment = new FenRunYueFragment();
						transaction.add(
								MResource.getIdByName(this, "id", "ll"), sharefragment);
					}
					break;
				case 4: //我的
					mIsFirst = false;
					if (Is.isNoEmptyAll(minefragment)) {
						transaction.show(minefragment);
					} else {
						minefragment = new MineFragment();
						transaction.add(
								MResource.getIdByName(this, "id", "ll"), minefragment);
					}
					break;
			}
		}
		// commit is asynchronous; the hide, show and add steps are applied together on a later
		// main-thread pass.
		transaction.commit();
	}

	/**
	 * 悬浮窗权限提示
	 */
	private void requestPermision() {
		// The dialog and its click listeners are built only on the first call; later calls just
		// reuse it.
		if (mDialog == null) {
			View view = mInflater.inflate(MResource.getIdByName(mContext, "layout", "dialog_login_notice"), null);
			TextView cotent = (TextView) ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "cotent"));
			TextView sure = (TextView) ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "sure"));
			TextView title = (TextView) ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "title"));
			cotent.setText("\u60a8\u8fd8\u672a\u5f00\u542f\u60ac\u6d6e\u6846\u6743\u9650\uff0c\u662f\u5426\u524d\u5f80\u5f00\u542f\uff1f");
			sure.setText("\u7acb\u5373\u524d\u5f80");
			title.setText("\u63d0\u9192");
			mDialog = DialogUtils.showDialogNoTitle(mContext, view, false, false);
			mDialog.findViewById(MResource.getIdByName(mContext, "id", "cancle"))
					.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mDialog.dismiss();
				}
			});
			mDialog.findViewById(MResource.getIdByName(mContext, "id", "sure"))
					.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mDialog.dismiss();
					// For two manufacturer names the vendor's own permission editor is tried with
					// code 11, and every other device opens the standard overlay-permission screen
					// with code 12.
					if (!"Xiaomi".equals(Build.MANUFACTURER) && !"Meizu".equals(Build.MANUFACTURER)) {
						Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
						((Activity) mContext).startActivityForResult(intent, 12);
					} else {
						try {
							// MIUI 的应用权限编辑页面
							Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
							intent.setClassName("com.miui.securitycenter",
									"com.miui.permcenter.permissions.AppPermissionsEditorActivity");
							intent.putExtra("extra_pkgname", mContext.getPackageName());
							((Activity) mContext).startActivityForResult(intent, 11);
						} catch (ActivityNotFoundException e) {
							Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
							intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
							((Activity) mContext).startActivityForResult(intent, 11);
						}
					}
				}
			});
		}
	}

	/**
	 * 是否允许显示悬浮窗
	 */
	public static boolean isFloatWindowOpAllowed(Context context) {
		// On API 19 and above the answer comes from checkOp with op 24. Below that, a flags bit is
		// tested: 0x8000000 equals 134217728, so the result is true exactly when that bit is set.
		if (Build.VERSION.SDK_INT >= 19) {
			return checkOp(context, 24);
		}
		return (context.getApplicationInfo().flags & 0x8000000) == 134217728;
	}

	/**
	 * 通过反射调用 AppOpsManager.checkOp 检查指定操作是否被允许
	 */
	public static boolean checkOp(Context context, int op) {
		if (Build.VERSION.SDK_INT >= 19) {
			// "appops" is the system service name behind AppOpsManager.
			AppOpsManager manager = (AppOpsManager) context.getSystemService("appops");
			int result;
			try {
				// The loaded class is discarded; only the reflective call below affects the
				// result.
				Class.forName(manager.getClass().getName());
				// checkOp is called reflectively with this process's calling uid. Any reflection
				// or invocation failure returns false, which counts as not allowed.
				result = (Integer) manager.getClass()
						.getDeclaredMethod("checkOp", int.class, int.class, String.class)
						.invoke(manager, op, Binder.getCallingUid(), context.getPackageName());
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
			// 0 is AppOpsManager.MODE_ALLOWED; every other mode counts as not allowed.
			return result == 0;
		}
		return false;
	}

	/**
	 * Passed to Rule_Dialog; it ignores the refresh flag.
	 */
	private Rule_Dialog.MyListener myListener = new Rule_Dialog.MyListener() {
		@Override
		public void refreshActivity(boolean isRefresh) {
		}
	};


	@Override
	protected void onStop() {
		super.onStop();

	}

	@Override
	public void SignInfoView(String string) {
		Log.d("zanZQ", "SignInfoView登录: " + string);
		// Null or blank results are ignored before parsing.
		if (string == null || string.trim().equals("")) {
			return;
		}
		// 解析sign传回的一串数据
		try {
			JSONObject jsonObject = new JSONObject(string);
			// Only nResul 1 passes the Data string to the footer; other codes are ignored, and a
			// missing key throws JSONException, which is caught.
			int name = jsonObject.getInt("nResul");
			if(name==1){
				String data = jsonObject.getString("Data");
				footer.setSumInfo(data);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

    /**
     * 建立与融云服务器的连接
     */
    private void reconnect(String token) {

        // Connects only in the main process, whose name equals the package name; the connect
        // callbacks are empty, so a failure is not reported.
        if (getApplicationInfo().packageName.equals(App.getCurProcessName(this))) {
            RongIM.connect(token, new RongIMClient.ConnectCallback() {

                @Override
                public void onTokenIncorrect() {

                }

                @Override
                public void onSuccess(String userid) {
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the EventBus registration made in onCreate.
        EventBus.getDefault().unregister(this);

    }

	/**
	 * 获取融云token
	 */
	public void getToken(String mNo) {
		OkHttpClient client = NetUtil.getClient();
		long date = EncryptionHelper.getDate();
		String md5 = EncryptionHelper.md5("1083" + date);
		// If building or encrypting the JSON fails, aesData stays "" and that empty value is still
		// posted.
		String aesData = "";
		JSONObject localhost = new JSONObject();
		try {
			String key = EncryptionHelper.key;
			Log.d("zanZQ", "getBannerData");
			localhost.put("TransType", "1083");
			localhost.put("TransKey", md5);
			localhost.put("TrasnTimeSpan", date);
			localhost.put("MerchantNo", mNo);
			aesData = EncryptionHelper.aesEncrypt(localhost.toString(), key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestBody requestBody = new FormBody.Builder()
				.add("sPostParam", aesData)
				.build();
		Request request = new Request.Builder().url(UrlConfig.URI).post(requestBody).build();
		// Network failures are ignored, which leaves the chat unconnected.
		client.newCall(request).enqueue(new okhttp3.Callback() {
			@Override
			public void onFailure(Call call, IOException e) { }

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				if (response.isSuccessful()) {
					String string = response.body().string();
					try {
						string = EncryptionHelper.aesDecrypt(string, EncryptionHelper.key);
						Log.e("onSuccess", "onResponse");
						JSONObject localhost = new JSONObject(string);
						String nResul = localhost.optString("nResul");
						// nResul "1" means Data is the token. It is stored and used to connect
						// from the OkHttp worker thread, so the token field is written off the
						// main thread.
						if ("1".equals(nResul)) {
							token = localhost.getString("Data");
							reconnect(token);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					response.close();
				}
			}
		});

	}

	/**
	 * 登录发送广播接收token
	 */
	@Subscribe(threadMode = ThreadMode.BackgroundThread)
	public void getLoginEvent(LoginEvent event) {
		// EventBus delivers this on a background thread. The token rule is the same as in
		// onCreate: empty means fetch, otherwise connect.
		token = event.getToken();
		merchantNO = event.getMerchantNO();
		// bean is read again from the starting intent rather than from the event, and
		// WholeConfig.mLoginBean is not updated here.
		bean = (LoginInfoBean) getIntent().getSerializableExtra("loginInfo");
		Log.e("TAG", "merchantNO==" + merchantNO+"  name=="+
				(bean != null ? bean.getUserData().getMerchant().getName() : ""));
		if (TextUtils.isEmpty(token)) {
			getToken(merchantNO);
		} else {
			reconnect(token);
		}
	}

	/**
	 * Needed by the view interfaces; this activity ignores these results.
	 */
	@Override
	public void CheckUpdateBack(String s) {

	}

	@Override
	public void ISubmitInfoBack(String s) {

	}
	@Override
	public void ISumBankInfoView(BlankBean bean) {
	}

	@Override
	public void IBranchBankInfoView(BranchBankBean bean) {

	}

	@Override
	public void UpDataInfoView(InfoBean infoBean) {

	}

	/**
	 * 新公告提醒，同一条公告只弹出一次
	 */
	@Override
	public void checkUpdateNewNotice(String s) {
		// A null result is ignored. A notice dialog appears only when the server's SMSPushID
		// differs from the one saved in "main" preferences; for example, a saved "7" and a server
		// "8" shows the notice and saves "8", and the next start with "8" shows nothing.
		if(s == null){return;}
		Log.d("zanZQ", "CheckUpdateBack: "+s);
		try {
			JSONObject jsonObject = new JSONObject(s);
			int nResul = jsonObject.getInt("nResul");
			if(nResul==1){
				String data = jsonObject.getString("Data");
				JSONObject jsonObject1 = new JSONObject(data);
				String smsPushID = jsonObject1.getString("SMSPushID");

				SharedPreferences preferences = getSharedPreferences("main", Context.MODE_PRIVATE);
				String local_smsPushID = preferences.getString("newAlertNoticeId", "");
				SharedPreferences.Editor edit = preferences.edit();
				if(!smsPushID.equals(local_smsPushID)){
					AlertDialog.Builder builder = new AlertDialog.Builder(this, 3);
					builder.setTitle("提示");
					builder.setMessage(jsonObject1.getString("MessContent"));
					builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
						}
					});
					builder.show();
					edit.putString("newAlertNoticeId",smsPushID);
					// commit writes synchronously, so the ID is saved before the next start reads
					// it.
					edit.commit();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 检查新公告
	 */
	private void checkUpNewNotice() {
		long date = EncryptionHelper.getDate();
		String md5 = EncryptionHelper.md5("1076" + date);
		// When no merchant is logged in, the request is still sent with an empty merchant number.
		String merchantNo="";
		if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null
				&& WholeConfig.mLoginBean.getUserData().getMerchant() != null
				&& !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())) {
			merchantNo = WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo();
		}
		// The "1076" request goes through CheckPresenter, and its result comes back in
		// checkUpdateNewNotice.
		PhotoBean bean = new PhotoBean(
				"1076", md5, date, 0, APPConfig.AgentID, merchantNo);
		checkPresenter.getCheckNewNotice(bean);
	}

	/**
	 * 获取用户信息
	 */
	public void getUserInfo(){
		// Requests user info only when logged in with a non-empty merchant number; the presenter
		// answers through IUserInfoView.
		if (WholeConfig.mIsLoginIn && WholeConfig.mLoginBean!=null && WholeConfig.mLoginBean.getUserData()!=null
				&& WholeConfig.mLoginBean.getUserData().getMerchant()!=null && !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())){
			bankPresenter.getUserInfo(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo(),1);
		}
	}

	@Override
	public void IUserInfoView(LoginInfoBean loginInfoBean) {
		// Replaces the global login bean; this activity's own bean field is left unchanged.
		WholeConfig.mLoginBean = loginInfoBean;
	}

	@Override
	public void getRateInfo(RateBean bean) {

	}
}
