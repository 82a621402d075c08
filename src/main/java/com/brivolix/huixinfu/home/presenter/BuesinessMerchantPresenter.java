/*
 * Sends a merchant submission, made of a PlaceBean and a BuesinessMerchantBean, to
 * IBuesinessMerchantImpl. The outcome reaches the view through ISubmitInfoBack on the thread that
 * built the presenter. Success passes the result as a String, and failure passes null and drops
 * the message.
 */
package com.brivolix.huixinfu.home.presenter;

import android.os.Handler;

import com.brivolix.huixinfu.Other.model.OnDataLoadListener;
import com.brivolix.huixinfu.home.model.BuesinessMerchantBean;
import com.brivolix.huixinfu.home.model.IBuesinessMerchantImpl;
import com.brivolix.huixinfu.home.model.IBuesinessMerchantInfo;
import com.brivolix.huixinfu.home.view.IBuesinessMerchantView;
import com.brivolix.huixinfu.mine.model.PlaceBean;

public class BuesinessMerchantPresenter {
	/**
	 * Bound to the Looper of the constructing thread, so the presenter must be created on a thread
	 * that has one.
	 */
	private Handler handler=new Handler();
	private IBuesinessMerchantView iBuesinessMerchantView;
	private IBuesinessMerchantInfo iBuesinessMerchantInfo;
	
	public BuesinessMerchantPresenter(IBuesinessMerchantView iBuesinessMerchantView) {
		this.iBuesinessMerchantView = iBuesinessMerchantView;
		iBuesinessMerchantInfo = new IBuesinessMerchantImpl();
	}
	public void getSubmitInfo(PlaceBean placeBean,BuesinessMerchantBean buesinessMerchantBean){
		iBuesinessMerchantInfo.SubmitBuesinessMerchantInfo(placeBean, buesinessMerchantBean, new OnDataLoadListener() {
			
			@Override
			public void onLoadSuccess(final Object object) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						// The loader's result is cast to String, so a result of any other type
						// would throw here.
						iBuesinessMerchantView.ISubmitInfoBack((String)object);
					}
				});
			}
			
			@Override
			public void onLoadFailed(String msg) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						// Null is the only failure signal the view receives.
						iBuesinessMerchantView.ISubmitInfoBack(null);
					}
				});
			}
		});
	}
}
