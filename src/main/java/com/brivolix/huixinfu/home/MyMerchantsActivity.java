/*
 * Shows a merchant screen with four tabs, each a MerchantDetailFragment built from the intent's
 * merchantNo and Level, paged by a ViewPager tied to a TabLayout. The search icon opens a centred
 * popup and dims this window. The popup's search button copies the typed phone and name into
 * public static fields, refreshes only the fragment on the visible page, and closes the popup. The
 * popup's dismiss listener then restores full opacity. The chosen search type is also static, so
 * it carries over to later popups and to new instances of this screen.
 */
package com.brivolix.huixinfu.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivolix.huixinfu.BaseActivity;
import com.brivolix.huixinfu.home.view.MerchantDetailFragment;
import com.brivolix.huixinfu.home.view.MyAdapter;
import com.brivolix.huixinfu.utils.MResource;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的商家页面
 */
public class MyMerchantsActivity extends BaseActivity implements View.OnClickListener {
	private PercentRelativeLayout left_return;
	private ViewPager viewpager;
	private TabLayout tab_layout;
	private TextView title;
	private MerchantDetailFragment fragment;
	List<Fragment> fragmentList = new ArrayList<Fragment>();
	private Context mContext;
	private String merchantNo;
	private int level;
	private ImageView image_search;
	private TextView start_search;
	private EditText queryorder_search_phone;
	private TextView queryorder_search_comefrom;
	private EditText queryorder_search_name;
	private PopupWindow pw;
	/**
	 * Static and starting at 0, it is used as an index into the search_merchant_type array, so it
	 * must stay within that array's length.
	 */
	public static int mearchType; // 查询类型, 即 search_merchant_type 数组的下标
	public static String search_merchant_by_name = "";
	public static String search_merchant_by_phone = "";

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MResource.getIdByName(this, "layout", "activity_my_merchants_manager"));
		mContext = MyMerchantsActivity.this;
		tab_layout = (TabLayout) findViewById(MResource.getIdByName(this, "id", "tab_layout"));
		viewpager = (ViewPager) findViewById(MResource.getIdByName(this, "id", "viewpager"));
		left_return = (PercentRelativeLayout) findViewById(MResource.getIdByName(this, "id", "left_return"));
		title = (TextView) findViewById(MResource.getIdByName(this, "id", "title"));
		left_return.setOnClickListener(this);
		image_search = (ImageView) findViewById(MResource.getIdByName(this, "id", "image_search"));
		image_search.setOnClickListener(this);

		final String[] merchants_item_array = getResources().getStringArray(
				MResource.getIdByName(this, "array", "tab_mechants_magager"));

		merchantNo = getIntent().getStringExtra("merchantNo");
		// Falls back to 0 when the intent carries no Level extra.
		level = getIntent().getIntExtra("Level", 0);
		title.setText("我的商家");
		int i;
		// Pages 1 and 2 get types 2 and 1, so the four pages hold fragment types 0, 2, 1, 3 in
		// that order.
		for (i = 0; i < 4; i++) {
			// 第二、三个标签页的类型互换
			if (i == 1) {
				fragment = MerchantDetailFragment.getInstance(merchantNo, level, 2);
			} else if (i == 2) {
				fragment = MerchantDetailFragment.getInstance(merchantNo, level, 1);
			} else {
				fragment = MerchantDetailFragment.getInstance(merchantNo, level, i);
			}

			fragmentList.add(fragment);
		}

		// Positions in fragmentList equal ViewPager page indexes, which the search handler relies
		// on to find the visible fragment.
		final MyAdapter adapter = new MyAdapter(getSupportFragmentManager(), fragmentList, merchants_item_array);
		viewpager.setAdapter(adapter);
		tab_layout.setupWithViewPager(viewpager);

	}

	/**
	 * 页面点击事件
	 */
	@Override
	public void onClick(final View v) {
		if (v.getId() == MResource.getIdByName(this, "id", "left_return")) {
			this.finish();
		} else if (v.getId() == MResource.getIdByName(this, "id", "image_search")) {
			createPw();
			// Dims after the popup is shown; the popup's dismiss listener sets the alpha back to
			// 1.
			backgroundAlpha(0.7f);
		}
	}

	/**
	 * 创建查询框
	 */
	private void createPw() {

		final View view = LayoutInflater.from(this).inflate(
				MResource.getIdByName(this, "layout", "pw_search_member"), null);
		start_search = (TextView) view.findViewById(MResource.getIdByName(this, "id", "start_search"));
		queryorder_search_phone = (EditText) view.findViewById(MResource.getIdByName(this, "id",
				"queryorder_search_phone"));
		queryorder_search_name = (EditText) view.findViewById(MResource.getIdByName(this, "id",
				"queryorder_search_name"));
		queryorder_search_comefrom = (TextView) view.findViewById(MResource.getIdByName(this, "id",
				"queryorder_search_comefrom"));

		final String[] arrayType = getResources().getStringArray(
				MResource.getIdByName(this, "array", "search_merchant_type"));
		// Shows the type picked in an earlier popup, since mearchType outlives each popup.
		queryorder_search_comefrom.setText(arrayType[mearchType]);
		queryorder_search_comefrom.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				final AlertDialog.Builder builder = new AlertDialog.Builder(MyMerchantsActivity.this);
				builder.setTitle(null);
				builder.setItems(MResource.getIdByName(mContext, "array", "search_merchant_type"),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(final DialogInterface dialog, final int which) {
								// which indexes the same resource array passed to setItems, so
								// arrayType[which] is the label the user tapped.
								mearchType = which;
								queryorder_search_comefrom.setText(arrayType[which]);
							}
						});
				builder.show();
			}
		});
		// 创建PopupWindow
		pw = new PopupWindow(view, getResources().getDisplayMetrics().widthPixels * 6 / 7,
				getResources().getDisplayMetrics().heightPixels * 5 / 12, true);
		pw.setOutsideTouchable(true);
		// On older platform versions a PopupWindow closes on an outside touch or Back only if it
		// has a background, so an empty drawable is set.
		pw.setBackgroundDrawable(new BitmapDrawable());

		// 监听弹窗的消失
		pw.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				backgroundAlpha(1f);
			}
		});

		// 查询
		start_search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				search_merchant_by_phone = queryorder_search_phone.getText().toString();
				search_merchant_by_name = queryorder_search_name.getText().toString();
				if (search_merchant_by_phone == null) {
					search_merchant_by_phone = "";
				}
				if (search_merchant_by_name == null) {
					search_merchant_by_name = "";
				}
				// getCurrentItem picks the same index in fragmentList, so only the visible tab
				// reloads; the other tabs keep their old results.
				fragment = (MerchantDetailFragment) fragmentList.get(viewpager.getCurrentItem());
				final MerchantDetailFragment current = (MerchantDetailFragment) fragmentList.get(viewpager.getCurrentItem());
				if (current != null) {
					current.Refresh();
				}
				// Dismissing fires the listener above, which undoes the dimming.
				pw.dismiss();
			}
		});
		// title only lends its window token; the popup is centred on the screen with no offset.
		pw.showAtLocation(title, Gravity.CENTER, 0, 0);
	}

	/**
	 * 设置添加屏幕的背景透明度
	 * @param bgAlpha
	 */
	public void backgroundAlpha(final float bgAlpha) {
		// Sets the alpha of this activity's whole window, with 1 fully opaque and 0.7 the dimmed
		// state used while the popup is open.
		final WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		getWindow().setAttributes(lp);
	}
}
