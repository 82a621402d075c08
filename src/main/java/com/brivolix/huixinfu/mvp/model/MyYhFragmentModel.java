/*
 * Forwards three form-body requests to PosOkHttp.post unchanged. Unlike the JSON models, the
 * caller supplies both the URL and the prebuilt RequestBody. Each method is a plain pass-through
 * and differs from the others only by name.
 */
package com.brivolix.huixinfu.mvp.model;

import com.brivolix.huixinfu.mvp.contract.MyYhFragmentContract;
import com.brivolix.huixinfu.utils.HttpCallback;
import com.brivolix.huixinfu.utils.PosOkHttp;

import okhttp3.RequestBody;

public class MyYhFragmentModel implements MyYhFragmentContract.Model {
    @Override
    public void getYhqList(String URL, RequestBody mFormBody, HttpCallback httpCallback) {
        PosOkHttp.post(URL,mFormBody,httpCallback);
    }

    @Override
    public void getYhqRecordList(String PATH_QUERYRECEIVE, RequestBody post, HttpCallback httpCallback) {
        PosOkHttp.post(PATH_QUERYRECEIVE,post,httpCallback);
    }

    @Override
    public void getGit(String path, RequestBody post, HttpCallback httpCallback) {
        PosOkHttp.post(path,post,httpCallback);
    }
}
