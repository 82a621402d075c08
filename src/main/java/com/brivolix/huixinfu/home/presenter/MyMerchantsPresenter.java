/*
 * Loads the merchant list for a PlaceBean through IMyMerchantsDataImpl and hands the
 * MyMerchantBean to the view's myMerchantsInfo, posted to the thread that created the presenter. A
 * failed load passes null instead and discards the message.
 */
package com.brivolix.huixinfu.home.presenter;

import android.os.Handler;

import com.brivolix.huixinfu.Other.model.OnDataLoadListener;
import com.brivolix.huixinfu.home.model.IMyMerchantsData;
import com.brivolix.huixinfu.home.model.IMyMerchantsDataImpl;
import com.brivolix.huixinfu.home.model.MyMerchantBean;
import com.brivolix.huixinfu.home.view.IMyMerchantsView;
import com.brivolix.huixinfu.mine.model.PlaceBean;

public class MyMerchantsPresenter {
	/**
	 * Lets the data layer call back from any thread while the view is only touched on the creating
	 * thread's Looper.
	 */
	private Handler handler=new Handler();
	private IMyMerchantsView iManageMentView;
	private IMyMerchantsData iManageMentData;
	
	public MyMerchantsPresenter(	IMyMerchantsView iManageMentView) {
		this.iManageMentView = iManageMentView;
		iManageMentData = new IMyMerchantsDataImpl();
	}
	public void getMyMerchantsInfo(PlaceBean placeBean){
		iManageMentData.getMyMerchantsInfo(placeBean, new OnDataLoadListener() {
			
			@Override
			public void onLoadSuccess(final Object object) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						// A result of any type other than MyMerchantBean would throw
						// ClassCastException here.
						iManageMentView.myMerchantsInfo((MyMerchantBean)object);
					}
				});
			}
			
			@Override
			public void onLoadFailed(String msg) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						iManageMentView.myMerchantsInfo(null);
					}
				});
			}
		});
	}
}
