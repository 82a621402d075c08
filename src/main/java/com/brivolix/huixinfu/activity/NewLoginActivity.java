/*
 * Hosts the login screen and wires its view, presenter and model. It intercepts the back key so
 * the app exits only on a second press within two seconds, with mExitTime holding the time of the
 * last press that showed the hint.
 */
package com.brivolix.huixinfu.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.brivolix.huixinfu.App;
import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.model.NewLoginModel;
import com.brivolix.huixinfu.mvp.presenter.NewLoginPresener;
import com.brivolix.huixinfu.mvp.view.NewLoginView;

public class NewLoginActivity extends BaseActivity
{
	private NewLoginPresener mPresenter;
	private NewLoginView mView;
	/**
	 * Starts at 0, so the first back press shows the hint.
	 */
	private long mExitTime;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(mView.obtainRootView());
		// FLAG_TRANSLUCENT_STATUS exists only from API 19, hence the version check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}

	@Override
	protected void initPresenters()
	{
		mView = new NewLoginView(this);
		mPresenter = new NewLoginPresener();
		mPresenter.setContext(this);
		mView.setmPresenter(mPresenter);
		mPresenter.setViewAndModel(mView, new NewLoginModel());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Only the initial event of a back press is handled here. Repeats from holding the key,
		// and all other keys, go to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
		{
			exit();
			return true;
		}
		else
			return super.onKeyDown(keyCode, event);
	}

	/**
	 * 退出
	 */
	public void exit()
	{
		// For example, a first press at 10000 ms shows the toast and stores 10000. A press at
		// 11500 gives 1500, which is not above 2000, so the app exits; a gap of exactly 2000 also
		// exits.
		if ((System.currentTimeMillis() - mExitTime) > 2000)
		{
			mView.showToast("再按一次退出"+getResources().getString(R.string.app_name));
			mExitTime=System.currentTimeMillis();
		}
		else
		{
			// The app's own exit runs before System.exit(0) ends the process.
			App.getInstance().exit();
			System.exit(0);
		}
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// The view is torn down after the base class's onDestroy has run.
		mView.onDestroy();
	}
}
