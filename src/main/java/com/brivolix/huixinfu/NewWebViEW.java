/*
 * Shows a web page in a full-activity WebView, taking the address, title and optional tip text
 * from the starting intent's "url", "title" and "tip" extras. A "redirecting" loading dialog is
 * shown before the page loads. Every navigation goes through a WebViewClient: addresses containing
 * "platformapi/startapp" are handed to another app as an intent, with the dialog dismissed first.
 * All other addresses are loaded back into the same WebView.
 */
package com.brivolix.huixinfu;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.brivolix.huixinfu.utils.MResource;

public class NewWebViEW extends BaseActivity{
	private WebView web;
	private String url;
	private TextView title;
	private PercentRelativeLayout left_return;
	private Dialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MResource.getIdByName(NewWebViEW.this, "layout", "activity_rweb2"));
		// 跳转支付宝的时候给予默认的加载
		this.loadingDialog = DialogUtils.LoadingDialog(NewWebViEW.this, "跳转中...");
		this.loadingDialog.show();
		EditText tip = (EditText) findViewById(MResource.getIdByName(NewWebViEW.this, "tv_tip"));
		// The layout's own tip text stays unless the extra is non-empty, so both a null and an
		// empty extra keep it.
		if (!TextUtils.isEmpty(getIntent().getStringExtra("tip")))tip.setText(getIntent().getStringExtra("tip"));
		left_return = (PercentRelativeLayout) findViewById(MResource.getIdByName(NewWebViEW.this, "id", "left_return"));
		left_return.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				finish();				
			}
		});
		url = getIntent().getStringExtra("url");
		title = (TextView) findViewById(MResource.getIdByName(NewWebViEW.this, "id", "title"));
		title.setText(getIntent().getStringExtra("title"));
		web = (WebView) findViewById(MResource.getIdByName(NewWebViEW.this, "id", "webView"));
		TextView left_title = (TextView) findViewById(MResource.getIdByName(NewWebViEW.this, "id","left_title"));
		left_title.setVisibility(View.GONE);
		TextView left_save = (TextView) findViewById(MResource.getIdByName(NewWebViEW.this,"id", "left_save"));
		left_save.setVisibility(View.GONE);
		WebSettings settings = web.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setAllowFileAccess(true);
		settings.setAllowFileAccessFromFileURLs(false);
		settings.setAllowUniversalAccessFromFileURLs(false);
		settings.setBuiltInZoomControls(true);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setDomStorageEnabled(true);
		settings.setGeolocationEnabled(true);
		
		web.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if(url.contains("platformapi/startapp")) {
					if (NewWebViEW.this.loadingDialog != null && NewWebViEW.this.loadingDialog.isShowing()) NewWebViEW.this.loadingDialog.dismiss();
			        startAlipayActivity(url);
			    } else {
					web.loadUrl(url);
				}
				// Both branches return true, so the WebView never navigates by itself; the else
				// branch reloads the address explicitly, which keeps ordinary links opening in
				// place.
				return true;
			}
		});
		web.loadUrl(url);
	}

	// 跳转支付宝简单粗暴型
	private void startAlipayActivity(String url) {
		Intent intent;
		try {
		    // The intent: URI is parsed into a full Intent. Clearing the component and selector
		    // below leaves the system to pick the target by action, data and the BROWSABLE
		    // category alone. A parse error or a missing handler lands in the catch, which only
		    // prints the trace and leaves the page as it was.
		    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
		    intent.addCategory("android.intent.category.BROWSABLE");
		    intent.setComponent(null);
		    intent.setSelector(null);
		    startActivity(intent);
		} catch (Exception e) {
		    e.printStackTrace();
		}
	}
}
