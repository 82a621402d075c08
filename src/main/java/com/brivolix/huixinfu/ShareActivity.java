/*
 * Presents a full-screen share menu: a four-cell grid (WeChat, Moments, face-to-face opening, copy
 * link) plus several rows that lead to other screens. Each action first checks the login state and
 * then requires the merchant's check state to equal 2. Failing the first opens the checkBean login
 * dialog, and failing the second opens the checkSMRZBean verification dialog. Most handlers read
 * the login state from BaseFragment.bean. The static bean holds the intent's "loginInfo" extra
 * until a grid tap replaces it, and the static mContext lets the static checkSMRZBean show its
 * dialog.
 */
package com.brivolix.huixinfu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.percent.PercentLinearLayout;
import android.support.percent.PercentRelativeLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.brivolix.huixinfu.New.CommunicateActivity;
import com.brivolix.huixinfu.New.CopywritingActivity;
import com.brivolix.huixinfu.New.PromotionActivity;
import com.brivolix.huixinfu.Other.model.LoginInfoBean;
import com.brivolix.huixinfu.Other.view.RegisterActivity;
import com.brivolix.huixinfu.activity.NewLoginActivity;
import com.brivolix.huixinfu.config.APPConfig;
import com.brivolix.huixinfu.config.UrlConfig;
import com.brivolix.huixinfu.friends.utils.ToastUtils;
import com.brivolix.huixinfu.mine.UserInfoActivity;
import com.brivolix.huixinfu.mine.model.BlankBean;
import com.brivolix.huixinfu.mine.model.BranchBankBean;
import com.brivolix.huixinfu.mine.view.IBankInfoView;
import com.brivolix.huixinfu.utils.CommonUtils;
import com.brivolix.huixinfu.utils.MResource;

/**
 * 分享移植
 *
 */
public class ShareActivity extends Activity implements IBankInfoView {
	//分享url
	private String mShareUrl = "";

	private GridView grid;
	private GridAdapter adapter;

	private PercentRelativeLayout father;
	private PercentLinearLayout team_lin;
	private PercentLinearLayout lin_1;
	/**
	 * Labels are matched to icons by index, and GridAdapter reads names[position] for every icon,
	 * so names needs at least as many entries as icons.
	 */
	String[] names = {"微信", "朋友圈", "面对面开通", "复制链接"};
	int[] icons;

	/**
	 * Both are static so the static checkSMRZBean can read them. bean starts as the intent's
	 * "loginInfo" extra, and mContext is the most recently created instance until onDestroy clears
	 * it.
	 */
	public static LoginInfoBean bean;
	public static Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The no-title request has to come before setContentView, after which window features can
		// no longer be requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		//初始化布局
		setContentView(MResource.getIdByName(this, "layout", "share_layout"));
		// Resource ids are resolved by name in the same order as names: cell 0 is WeChat, 1
		// Moments, 2 face-to-face, 3 copy link, which matches the position checks in the click
		// handler.
		icons = new int[]{MResource.getIdByName(this, "drawable", "fx_icon3"), MResource.getIdByName(this, "drawable", "fx_icon4"),
				MResource.getIdByName(this, "drawable", "fx_icon5"), MResource.getIdByName(this, "drawable", "fx_icon6")};
		bean = (LoginInfoBean) getIntent().getSerializableExtra("loginInfo");
		mContext = this;

		initView();
		adapter = new GridAdapter(icons, this, names);
		grid.setAdapter(adapter);
	}

	private void initView() {
		grid = (GridView) findViewById(MResource.getIdByName(this, "id", "grid"));
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The gate runs in order: first logged in (getnResul() == 1), then check state 2.
				// Only when both pass does a cell act and close this screen.
				if(BaseFragment.bean != null && BaseFragment.bean.getnResul() == 1){
					if (BaseFragment.bean != null && BaseFragment.bean.getUserData().getMerchant().getCheckState() != 2) {
						checkSMRZBean();
					}else {
						// The static bean is replaced by the fragment's login data, so showShare
						// and later taps use the same merchant. For example, merchant number M100
						// gives SHARE_URL?AgentID=<AgentID>&RecommendNo=M100&Type=1.
						bean = BaseFragment.bean;
						mShareUrl = UrlConfig.SHARE_URL + "?AgentID=" + APPConfig.AgentID + "&RecommendNo=" + bean.getUserData().getMerchant().getMerchantNo() + "&Type=1";
						if (position == 0) {
							// Cells 0 and 1 pass a ShareSDK platform name, so showShare targets
							// that platform directly.
							Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
							showShare(wechat.getName());
						} else if (position == 1) {
							Platform wechat = ShareSDK.getPlatform(WechatMoments.NAME);
							showShare(wechat.getName());
						} else if (position == 2) {
							if(bean == null || bean.getnResul()!=1) {
								checkBean();
								return;
							}
							if (bean.getUserData().getMerchant().getCheckState() != 2) {
								checkSMRZBean();
								return;
							}else {
								// Opens registration with the current merchant's phone number
								// under "tjr" and "1" = 1, the same extras the team_lin2 row
								// sends.
								startActivity(new Intent(mContext, RegisterActivity.class).putExtra("1", 1).putExtra("tjr", bean.getUserData().getMerchant().getPhoneNumber()));
							}
						} else if (position == 3) {
							// Copies the link built just above. mShareUrl is rebuilt on every
							// qualifying tap, so it holds the current merchant's number.
							ClipboardManager c = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
							c.setText(mShareUrl);
							ToastUtils.showToast(mContext, "复制成功");
						}
						// Reached after any of the four cells acts, including position 2 once
						// registration has started; the early returns inside position 2 skip it.
						finish();
					}
				}else {
					checkBean();
				}
			}
		});

		father = (PercentRelativeLayout) findViewById(MResource.getIdByName(this, "id", "father"));
		father.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		team_lin = (PercentLinearLayout) findViewById(MResource.getIdByName(this, "id", "team_lin"));
		team_lin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uses the same two-step gate as the grid. Opening the picture screen also closes
				// this menu, while lin_1 and team_lin2 leave it open underneath.
				if (BaseFragment.bean != null && BaseFragment.bean.getnResul() == 1) {
					if (BaseFragment.bean != null && BaseFragment.bean.getUserData().getMerchant().getCheckState() != 2) checkSMRZBean();
					else {
						startActivity(new Intent(mContext, BigPictureActivity.class));
						finish();
					}
				} else {
					checkBean();
				}
			}
		});
		lin_1 = (PercentLinearLayout) findViewById(MResource.getIdByName(this, "id", "lin_1"));
		lin_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (BaseFragment.bean != null && BaseFragment.bean.getnResul() == 1) {
					if (BaseFragment.bean != null && BaseFragment.bean.getUserData().getMerchant().getCheckState() != 2) checkSMRZBean();
					else {
						startActivity(new Intent(mContext, CommunicateActivity.class));
					}
				} else {
					checkBean();
				}
			}
		});

		findViewById(MResource.getIdByName(this, "id", "team_lin2")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(BaseFragment.bean!=null && BaseFragment.bean.getnResul()==1){
					if (BaseFragment.bean != null && BaseFragment.bean.getUserData().getMerchant().getCheckState() != 2) {
						checkSMRZBean();
					} else {
						startActivity(new Intent(mContext, RegisterActivity.class).putExtra("1",1).putExtra("tjr", BaseFragment.bean.getUserData().getMerchant().getPhoneNumber()));
					}
				}else{
					checkBean();
				}
			}
		});

		findViewById(MResource.getIdByName(this, "id", "team_lin3")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 限制推广文案浏览
				if (bean == null) {
					checkBean();
					return;
				}
				// Only null was tested above, not getnResul(). This row and team_lin4 read the
				// static bean, which is either the intent extra or the last grid tap's data.
				if (bean.getUserData().getMerchant().getCheckState() != 2) {
					checkSMRZBean();
				} else {
					startActivity(new Intent(mContext, PromotionActivity.class));
				}
			}
		});
		findViewById(MResource.getIdByName(this, "id", "team_lin4")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 限制写作联盟
				if (bean == null) {
					checkBean();
					return;
				}
				if (bean.getUserData().getMerchant().getCheckState() != 2) {
					checkSMRZBean();
				} else {
					startActivity(new Intent(mContext, CopywritingActivity.class));
				}
			}
		});

	}

	/**
	 * Binds icons and names by position into grid_item2 cells. getCount follows icons.length, and
	 * getItem returns the icon's resource id.
	 */
	public class GridAdapter extends BaseAdapter {

		int[] icons;
		Context mContext;
		String[] names;

		public GridAdapter(int[] icons, Context mContext, String[] names) {
			this.mContext = mContext;
			this.icons = icons;
			this.names = names;
		}

		@Override
		public int getCount() {
			return icons.length;
		}

		@Override
		public Object getItem(int position) {
			return icons[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			// Each row is inflated once and its two views are cached in a ViewHolder tag, so
			// recycled rows skip findViewById and only get a new image and text.
			ViewHolder holder = null;
			if (view == null) {
				view = LayoutInflater.from(this.mContext).inflate(MResource.getIdByName(mContext, "layout", "grid_item2"), null);
				holder = new ViewHolder();
				holder.grid_img = (ImageView) view.findViewById(MResource.getIdByName(mContext, "id", "grid_img"));
				holder.grid_txt = (TextView) view.findViewById(MResource.getIdByName(mContext, "id", "grid_txt"));
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			holder.grid_img.setImageResource(this.icons[position]);
			holder.grid_txt.setText(this.names[position]);
			return view;
		}

		class ViewHolder {
			ImageView grid_img;
			TextView grid_txt;
		}

	}

	@Override
	protected void onPause() {
		// commit() writes "OVERANIMAL" = true synchronously each time this screen pauses, before
		// the pause completes.
		PreferenceManager.getDefaultSharedPreferences(App.getInstance().getApplicationContext()).edit().putBoolean("OVERANIMAL", true).commit();
		super.onPause();

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// mContext is cleared only if it still points at this instance, so a newer ShareActivity
		// that has already replaced it keeps its reference.
		if (mContext == this) {
			mContext = null;
		}
		super.onDestroy();
	}

	/**
	 * Builds a OnekeyShare with a title of the app name plus "-注册", fixed text, the app logo as a
	 * local image and the same registration link as mShareUrl. The logo drawable is turned into a
	 * bitmap and saved through CommonUtils under a name made from its resource id, because
	 * setImagePath takes a file path. The method reads bean.getUserData(), so bean must be
	 * non-null when it is called.
	 */
	private void showShare(String platformToShare) {
		final OnekeyShare oks = new OnekeyShare();
		//指定分享平台，和slivent一起使用可以直接分享到相应平台
		if (platformToShare != null) {
			oks.setPlatform(platformToShare);
		}
		//关闭sso授权
		oks.disableSSOWhenAuthorize();
		// title标题，印象笔记、邮箱、信息、微信、人人网、QQ和QQ空间使用
		oks.setTitle(getResources().getString(MResource.getIdByName(this, "string", "app_name")) + "-注册");
		// titleUrl是标题的网络链接，仅在人人网和QQ空间使用
		oks.setTitleUrl(getResources().getString(MResource.getIdByName(this, "string", "service_tg")));
		// text是分享文本，所有平台都需要这个字段
		oks.setText("刷卡即时到账，超低费率，分润秒结，全民创业，月入过万不是梦，赶紧来注册吧！");
		// imagePath是图片的本地路径，Linked-In以外的平台都支持此参数
		Drawable draw = getResources().getDrawable(MResource.getIdByName(this, "drawable", "logo"));
		Bitmap bit = CommonUtils.getBitmap(draw);
		File file = CommonUtils.saveBitmap(this, bit, "" + MResource.getIdByName(this, "drawable", "logo"));
		String filePath = file.getAbsolutePath().toString();
		
		oks.setImagePath(filePath); //分享本地的图片
		
		// url仅在微信（包括好友和朋友圈）中使用
		oks.setUrl(UrlConfig.SHARE_URL+"?AgentID="+APPConfig.AgentID+"&RecommendNo="+bean.getUserData().getMerchant().getMerchantNo()+"&Type=1");

		// 启动分享GUI
		oks.show(this);

	}

	/**
	 * The positive button opens NewLoginActivity and closes this menu; the negative button only
	 * dismisses the dialog.
	 */
	public void checkBean() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this,3);
		builder.setTitle("提示");
		builder.setMessage("\t\t你还未登录，请登录...");
		builder.setPositiveButton("登录", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				startActivity(new Intent(mContext,NewLoginActivity.class));
				finish();
			}
		});
		builder.setNegativeButton("取消", null);
		builder.show();
	}
	/**
	 * Because the method is static, the dialog is built on the static mContext, which must be a
	 * live activity when it is called. Confirming opens UserInfoActivity with the static bean as
	 * "loginInfo", and that bean may be the intent's extra rather than BaseFragment.bean.
	 */
	public static void checkSMRZBean() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext,3);
		builder.setTitle("尚未实名认证");
		builder.setMessage("\t\t未完成实名认证无法使用该功能");
		builder.setPositiveButton("前往认证", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				mContext.startActivity(new Intent(mContext, UserInfoActivity.class).putExtra("loginInfo", bean));
			}
		});
		builder.setNegativeButton("取消", null);
		builder.show();
	}

	@Override
	public void IUserInfoView(LoginInfoBean loginInfo) {
		
	}

	@Override
	public void ISubmitInfoBack(String result) {
	
	}

	@Override
	public void IBranchBankInfoView(BranchBankBean branchBankBean) {
	
	}

	@Override
	public void ISumBankInfoView(BlankBean blankBean) {
		
	}
}
