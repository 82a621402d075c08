/*
 * Offers two rows, rl_huiyuanshengji and rl_daili, plus a call popup, over a WebView that displays
 * a bundled image. Both rows go through the same gate on WholeConfig.mLoginBean. Missing login
 * data prompts a login, a merchant whose check state is not 2 prompts real-name verification, and
 * anything else opens the target screen. The popup's two phone buttons pass 1 with mPhone1 and 2
 * with mPhone2 to CommonUtils.playPlone, and onRequestPermissionsResult maps request codes 1 and 2
 * to those same numbers when dialing.
 */
package com.brivolix.huixinfu;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.brivolix.huixinfu.activity.AgentActivity;
import com.brivolix.huixinfu.activity.NewUpgradeActivity;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.utils.CommonUtils;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.PopWindowUtil;
import com.brivolix.huixinfu.utils.ViewHelper;

public class UpgradeActivity extends BaseActivity implements
		View.OnClickListener {
	private PopupWindow mPopupWindow;
	RelativeLayout rl_huiyuanshengji, rl_daili;
	private LayoutInflater mInflater;
	private View mView;
	private WebView mWebView;

	private String mPhone1 = "";
	private String mPhone2 = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mInflater = LayoutInflater.from(UpgradeActivity.this);
		// The root is inflated by hand and kept in mView so the WebView can be found inside it and
		// the popup can be anchored to it.
		mView = mInflater.inflate(MResource.getLayoutByName(UpgradeActivity.this, "activity_upgrade2"), null);
		setContentView(mView);

		// Both numbers are read once at creation, so the popup buttons and the permission callback
		// dial the same values.
		mPhone1 = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "phone_1"));
		mPhone2 = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "phone_2"));

		rl_huiyuanshengji = (RelativeLayout) findViewById(MResource.getIdByName(UpgradeActivity.this, "rl_huiyuanshengji"));
		rl_daili = (RelativeLayout) findViewById(MResource.getIdByName(UpgradeActivity.this, "rl_daili"));
		rl_huiyuanshengji.setOnClickListener(this);
		rl_daili.setOnClickListener(this);

		mWebView = (WebView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "webview"));

		ViewHelper.setOnClickListener(UpgradeActivity.this, MResource.getIdByName(UpgradeActivity.this, "id", "btn"), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playPhone();
			}
		});

		initData();
	}

	private void initData() {
		// Several settings are set twice and the later call wins, so the layout algorithm ends up
		// as SINGLE_COLUMN rather than NARROW_COLUMNS. The wide viewport combined with overview
		// mode zooms the loaded image out to the screen width.
		WebSettings settings = mWebView.getSettings();
		settings.setDisplayZoomControls(false);
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setBuiltInZoomControls(true); // 设置显示缩放按钮
		settings.setSupportZoom(true); // 支持缩放
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setSavePassword(true);
		settings.setSaveFormData(true);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setJavaScriptEnabled(true);
		settings.setGeolocationEnabled(true);
		settings.setAppCacheEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setDatabaseEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		settings.setLoadWithOverviewMode(true);
		// A plain WebViewClient keeps link clicks inside this WebView rather than handing them to
		// a browser.
		mWebView.setWebViewClient(new WebViewClient());
		mWebView.setWebChromeClient(new WebChromeClient());
		mWebView.loadUrl("file:///android_asset/icon_top_skr.png");
	}

	private void playPhone() {
		// A new popup view is inflated on every tap. This activity is its click listener, so
		// cancle, phone_1 and phone_3 are handled in onClick.
		View playphone = mInflater.inflate(MResource.getIdByName(mContext, "layout", "pop_playphone"), null);

		ViewHelper.setOnClickListener(playphone, MResource.getIdByName(mContext, "id", "cancle"), this);
		ViewHelper.setOnClickListener(playphone, MResource.getIdByName(mContext, "id", "phone_1"), this);
		ViewHelper.setOnClickListener(playphone, MResource.getIdByName(mContext, "id", "phone_3"), this);

		// Only the latest popup is kept, and onClick dismisses whatever mPopupWindow holds.
		mPopupWindow = PopWindowUtil.showPopWindow(playphone, mView);
	}

	public void image_return(View view) {
		UpgradeActivity.this.finish();
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == MResource.getIdByName(mContext, "rl_huiyuanshengji")) {
			// A missing merchant object skips the verification branch and falls through to opening
			// the screen. Only a present merchant whose check state is not 2 is stopped.
			if (WholeConfig.mLoginBean == null || WholeConfig.mLoginBean.getUserData() == null) {
				CommonUtils.checkLogin(mContext);
			}else if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null && WholeConfig.mLoginBean.getUserData().getMerchant().getCheckState() != 2) {
				CommonUtils.checkRealNanmeState(mContext);
			}else {
				startActivity(new Intent(mContext, NewUpgradeActivity.class));
			}
		} else if(id == MResource.getIdByName(mContext, "rl_daili")) {
			if (WholeConfig.mLoginBean == null || WholeConfig.mLoginBean.getUserData() == null) {
				CommonUtils.checkLogin(mContext);
			}else if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null && WholeConfig.mLoginBean.getUserData().getMerchant().getCheckState() != 2) {
				CommonUtils.checkRealNanmeState(mContext);
			}else {
				startActivity(new Intent(mContext, AgentActivity.class));
			}
		} else if(id == MResource.getIdByName(mContext, "id", "cancle")) {
			if (mPopupWindow != null && mPopupWindow.isShowing()) {
				mPopupWindow.dismiss();
			}
		} else if(id == MResource.getIdByName(mContext, "id", "phone_1")) {
			CommonUtils.playPlone(mContext, 1, mPhone1, UpgradeActivity.this);
			// The dismiss runs right after the call request, whether or not the dial goes ahead.
			if (mPopupWindow != null && mPopupWindow.isShowing()) {
				mPopupWindow.dismiss();
			}
		}
		else if(id == MResource.getIdByName(mContext, "id", "phone_3")) { 
			CommonUtils.playPlone(mContext, 2, mPhone2, UpgradeActivity.this);
			if (mPopupWindow != null && mPopupWindow.isShowing()) {
				mPopupWindow.dismiss();
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// An empty grantResults, as when the request is interrupted, is treated like a denial and
		// shows the toast.
		if(requestCode == 1) {
			if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				Intent intent = new Intent(Intent.ACTION_CALL);
				intent.setData(Uri.parse("tel:" + mPhone1));
				startActivity(intent);
			} else {
				// 权限申请被拒绝
				Toast.makeText(mContext, "Permission Denied", Toast.LENGTH_SHORT).show();
			}
		} else if(requestCode == 2) {
			if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				Intent intent = new Intent(Intent.ACTION_CALL);
				intent.setData(Uri.parse("tel:" + mPhone2));
				startActivity(intent);
			} else {
				// 权限申请被拒绝
				Toast.makeText(mContext, "Permission Denied", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
