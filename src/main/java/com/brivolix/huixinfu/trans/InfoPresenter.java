/*
 * Sends notice requests through OkHttps and reports the results to the IInfoView it was built
 * with. The list reply is parsed in two stages, the outer InfoBean and then its Data string into
 * DataBean, while sign replies are passed on unparsed. Every failure reaches the view as null.
 */
package com.brivolix.huixinfu.trans;

import com.google.gson.Gson;
import com.brivolix.huixinfu.New.PhotoBean1;
import com.brivolix.huixinfu.home.model.InfoBean;
import com.brivolix.huixinfu.mine.model.PhotoBean;
import com.brivolix.huixinfu.mine.model.PlaceBean;
import com.brivolix.huixinfu.utils.HttpCallback;
import com.brivolix.huixinfu.utils.OkHttps;

/**
 * Notice requests: the list (1028) parsed into InfoBean, and the sign info of one notice (1069
 * mark read, 1070 footer info), handed on as the raw reply.
 */
public class InfoPresenter {
    private final IInfoView mView;
    private final Gson mGson = new Gson();

    public InfoPresenter(IInfoView view) {
        mView = view;
    }

    public void getInfoData(PlaceBean bean) {
        OkHttps.post(mGson.toJson(bean), new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                InfoBean infoBean = null;
                try {
                    infoBean = mGson.fromJson(response, InfoBean.class);
                    // Data is parsed into DataBean only when NResul is 1; otherwise the bean is
                    // passed on without it.
                    if (infoBean != null && infoBean.getNResul() == 1) {
                        infoBean.setDataBean(mGson.fromJson(infoBean.getData(), InfoBean.DataBean.class));
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    infoBean = null;
                }
                mView.UpDataInfoView(infoBean);
            }

            @Override
            public void onFailure(String message) {
                mView.UpDataInfoView(null);
            }
        });
    }

    /**
     * Both overloads only serialize their bean and share postSign.
     */
    public void getInfoSign(PhotoBean bean) {
        postSign(mGson.toJson(bean));
    }

    public void getInfoSign(PhotoBean1 bean) {
        postSign(mGson.toJson(bean));
    }

    private void postSign(String json) {
        OkHttps.post(json, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // The raw reply string is handed on, and the view does the parsing.
                mView.SignInfoView(response);
            }

            @Override
            public void onFailure(String message) {
                mView.SignInfoView(null);
            }
        });
    }
}
