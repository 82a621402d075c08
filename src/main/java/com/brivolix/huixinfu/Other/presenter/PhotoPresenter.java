package com.brivolix.huixinfu.Other.presenter;

import com.brivolix.huixinfu.Other.view.IPhotoView;
import com.brivolix.huixinfu.mine.model.PhotoBean;
import com.brivolix.huixinfu.utils.HttpCallback;
import com.brivolix.huixinfu.utils.OkHttps;
import com.google.gson.Gson;

/**
 * Sends the certification photos: one image (1009) at a time, then the list of their paths
 * (1047). The reply JSON goes to the view as it came; a failed request gives null.
 */
public class PhotoPresenter {
    private final IPhotoView view;
    private final Gson gson = new Gson();

    public PhotoPresenter(IPhotoView view) {
        this.view = view;
    }

    public void SubmitPhoto(PhotoBean bean, final int type) {
        OkHttps.post(gson.toJson(bean), new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                view.UpPhoto(response, type);
            }

            @Override
            public void onFailure(String message) {
                view.UpPhoto(null, type);
            }
        });
    }

    public void SubmitPhotoPath(PhotoBean bean) {
        OkHttps.post(gson.toJson(bean), new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                view.UpPhotoPath(response);
            }

            @Override
            public void onFailure(String message) {
                view.UpPhotoPath(null);
            }
        });
    }
}
