/*
 * Agreement dialog that shows either rules text with two tabs switching between the rules and the
 * privacy text, or, when type is nonzero, a PDF read from assets. The constructors choose the
 * variant: title gives an asset path, mIsYinsi opens on the privacy tab, and mIsExit makes the
 * dialog non-cancellable and ties the answer to a saved isPopup preference and to app exit. Either
 * button reports the choice through MyListener and then dismisses the dialog. The layout is built
 * in onCreate and sized to 90% of the display width and 80% of its height.
 */
package com.brivolix.huixinfu.Other;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.brivolix.huixinfu.App;
import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.friends.utils.ToastUtils;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.io.InputStream;

import org.textmining.text.extraction.WordExtractor;

public class Rule_Dialog extends Dialog implements View.OnClickListener {
	private Context context;
	private MyListener myListener;
	Button bt_no, bt_yes;
	TextView tv_tip;
	private boolean mIsYinsi = false;
	private boolean mIsExit = false;
	private String title;
	/**
	 * Asset path; when empty, no asset is loaded and the string resources are shown instead.
	 */
	private String tipid = "";
	TextView mPart1, mPart2;
	/**
	 * 0 selects the text layout and any other value the PDF layout; only the five-argument
	 * constructor sets it.
	 */
	private int type = 0;

	public Rule_Dialog(Context context) {
		super(context);
		this.context = context;
	}

	public Rule_Dialog(Context context, int themeResId, MyListener listener, String title, int type) {

		super(context, themeResId);
		this.context = context;
		this.myListener = listener;
		this.tipid = title;
		this.type = type;
	}

	public Rule_Dialog(Context context, int themeResId, MyListener myListener, boolean mIsExit) {

		super(context, themeResId);
		// 设置不消失
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		this.context = context;
		this.myListener = myListener;
		this.mIsExit = mIsExit;
	}

	public Rule_Dialog(Context context, int themeResId, boolean mIsYinsi, MyListener listener) {
		super(context, themeResId);
		this.context = context;
		this.mIsYinsi = mIsYinsi;
		this.myListener = listener;
	}

	public Rule_Dialog(Context context, int themeResId, MyListener listener) {
		super(context, themeResId);
		this.context = context;
		this.myListener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	private void init() {
		View view = null;
		if (type == 0) {
			view = LayoutInflater.from(context).inflate(MResource.getIdByName(getContext(), "layout", "dialog_rule_layout"), null);
			tv_tip = (TextView) view.findViewById(MResource.getIdByName(getContext(), "id", "tv_tip"));
			mPart1 = (TextView) view.findViewById(R.id.part_1);
			mPart2 = (TextView) view.findViewById(R.id.part_2);
			// Picks which tab is highlighted and shown first.
			if (mIsYinsi) {
				mPart1.setTextColor(Color.parseColor("#666666"));
				mPart2.setTextColor(Color.parseColor("#B11818"));
				tv_tip.setText(R.string.yinsirules);
			} else {
				mPart1.setTextColor(Color.parseColor("#B11818"));
				mPart2.setTextColor(Color.parseColor("#666666"));
				tv_tip.setText(R.string.rules);
			}
			mPart1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mPart1.setTextColor(Color.parseColor("#B11818"));
					mPart2.setTextColor(Color.parseColor("#666666"));
					tv_tip.setText(R.string.rules);
				}
			});
			mPart2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mPart1.setTextColor(Color.parseColor("#666666"));
					mPart2.setTextColor(Color.parseColor("#B11818"));
					tv_tip.setText(R.string.yinsirules);
				}
			});
			// Text extracted from the Word asset replaces the tab text, and tapping a tab
			// afterwards brings back the resource string.
			if (!tipid.isEmpty()) {
				tv_tip.setText(showContent(tipid));
			}
		} else {
			view = LayoutInflater.from(context).inflate(R.layout.dialog_rule_layout2, null);
			PDFView pdfView = (PDFView) view.findViewById(MResource.getIdByName(getContext(), "id", "pdfView"));
			if (!tipid.isEmpty()) {
				// Loads the PDF from assets with no gap between pages.
				pdfView.fromAsset(tipid).spacing(0).load();
			}
		}
		setContentView(view);
		// Both layouts need bt_no and bt_yes, because the buttons are looked up after either
		// branch.
		bt_no = (Button) view.findViewById(MResource.getIdByName(getContext(), "id", "bt_no"));
		bt_yes = (Button) view.findViewById(MResource.getIdByName(getContext(), "id", "bt_yes"));
		bt_no.setOnClickListener(this);
		bt_yes.setOnClickListener(this);

		// 获取Dialog的Window对象
		Window window = getWindow();
		// 获取此对象所在的活动中的WindowManager(窗体管理器)
		WindowManager wm = ((Activity) context).getWindowManager();
		// 获取WindowManager关联的Window的参数
		WindowManager.LayoutParams wmlp = window.getAttributes();
		// 设置Dialog所在的位置为屏幕居中
		window.setGravity(Gravity.CENTER);
		// 获取屏幕的宽高
		Display display = wm.getDefaultDisplay();
		// 设置Dialog的布局参数
		wmlp.width = (int) (display.getWidth() * 0.9);
		wmlp.height = (int) (display.getHeight() * 0.8);
		// 将设置好的参数加入Dialog中对应的Window
		window.setAttributes(wmlp);
	}

	public interface MyListener {
		void refreshActivity(boolean isClickOk);
	}

	@Override
	public void onClick(View v) {
		// Any click that is not on bt_no counts as agreement.
		if (v.getId() == MResource.getIdByName(getContext(), "id", "bt_no")) {
			myListener.refreshActivity(false);
			// Only the exit variant clears isPopup and closes the app on refusal; the others just
			// show a toast.
			if (!mIsExit) {
				ToastUtils.showToast(getContext(), "如果不同意，请不要进行注册或登录！");
			} else {
				SharedPreferencesUtil.setShare(getContext(), "isPopup", "");
				App.getInstance().exit();
			}
		} else {
			// Storing isPopup records the acceptance for the exit variant.
			if (mIsExit) {
				SharedPreferencesUtil.setShare(getContext(), "isPopup", "isPopup");
			}
			myListener.refreshActivity(true);
		}
		dismiss();
	}

	/**
	 * Extracts plain text from a Word document in assets and returns an empty string on any
	 * exception; the finally block closes the stream on every path.
	 */
	private String showContent(String path) {
		InputStream inputStream = null;
		try {
			inputStream = context.getAssets().open(path);
			WordExtractor extractor;
			extractor = new WordExtractor();
			String str = extractor.extractText(inputStream);
			return str;
		} catch (IOException e1) {
			e1.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e2) {
					e2.printStackTrace();
				}
			}
		}
		return "";
	}

}
