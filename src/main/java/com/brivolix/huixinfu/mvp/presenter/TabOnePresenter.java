/*
 * Supplies the data for the first home tab: user info, push messages, banner, link URLs, sign-in
 * records, sign-in confirmation, prepaid refill, points exchange and a product list. Each comes
 * from one model call whose callback parses the JSON reply and hands typed results to the view.
 * Most replies share an envelope with an integer nResul (1 means success), a text sMessage, and a
 * Data payload that is often JSON held as text and parsed a second time. Transport errors are
 * toasted through the view, while some server messages go through ToastUtils with the inherited
 * context. Parse failures are caught and only logged, so the view gets no callback for them.
 */
package com.brivolix.huixinfu.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.brivolix.huixinfu.Other.model.LoginInfoBean;
import com.brivolix.huixinfu.bean.ProductionOutBean;
import com.brivolix.huixinfu.bean.SigninOutBean;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.friends.utils.ToastUtils;
import com.brivolix.huixinfu.home.model.BannerBean;
import com.brivolix.huixinfu.home.model.InfoBean;
import com.brivolix.huixinfu.mvp.contract.TabOneContract;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TabOnePresenter extends TabOneContract.Presenter{

    /**
     * Shared by all callbacks for converting payload text and array elements into beans.
     */
    private Gson mGson=new Gson();

    @Override
    public void getUserInfo(String userId, PullToRefreshScrollView mScrollView, int type, boolean isguanjia) {
        mModel.getUserInfo(userId, type,new HttpCallback() {
            @Override
            public void onFailure(String error) {
                // Refresh is ended before anything else, so the pull-to-refresh spinner stops even
                // when the error text is empty.
                if (mScrollView!=null){
                    mScrollView.onRefreshComplete();
                }
                if (!TextUtils.isEmpty(error)){
                    mView.showToast(error);
                }
            }

            @Override
            public void onSuccess(String data) {
                // Refresh is ended before parsing, so a malformed reply still stops the spinner.
                if (mScrollView!=null){
                    mScrollView.onRefreshComplete();
                }
                try {
                    if (!TextUtils.isEmpty(data)){
                        JSONObject result=new JSONObject(data);
                        // Only for type 1 does Data also update the global WholeConfig.mPayNeed;
                        // an absent or empty Data leaves the previous value in place.
                        if (type==1){
                            String mNeed=null;
                            if (result.has("Data")){
                                mNeed=result.getString("Data");
                            }
                            if (!TextUtils.isEmpty(mNeed)){
                                WholeConfig.mPayNeed=mNeed;
                            }
                        }
                        // The whole reply is mapped to LoginInfoBean, whose Data field holds user
                        // JSON as text. That text is parsed a second time into UserData and then
                        // cleared, so the view receives only the typed copy.
                        LoginInfoBean loginInfoBean=mGson.fromJson(data,LoginInfoBean.class);
                        loginInfoBean.setUserData(mGson.fromJson(loginInfoBean.getData(), LoginInfoBean.UserData.class));
                        loginInfoBean.setData(null);
                        mView.getUserInfoSuccess(loginInfoBean,isguanjia);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getMessage(String userId) {
        mModel.getMessage(userId, new HttpCallback() {
            @Override
            public void onFailure(String error) {
                if (!TextUtils.isEmpty(error)){
                    mView.showToast(error);
                }
            }

            @Override
            public void onSuccess(String data) {
                try {
                    if (!TextUtils.isEmpty(data)){
                        JSONObject jsonObject=new JSONObject(data);
                        int nResult=jsonObject.getInt("nResul");
                        // A result other than 1 is dropped with no message to the user.
                        if (nResult==1){
                            String data1=jsonObject.getString("Data");
                            if (!TextUtils.isEmpty(data1)){
                                ArrayList<InfoBean.DataBean.SmsPushDetailBean> list=new ArrayList<>();
                                // Data holds an object whose smsPushDetail array is read directly.
                                // Each element's JSON text is mapped to one push detail bean,
                                // keeping server order.
                                JSONObject jsonObject1=new JSONObject(data1);
                                JSONArray jsonArray=jsonObject1.getJSONArray("smsPushDetail");
                                for (int i=0;i<jsonArray.length();i++){
                                    list.add(mGson.fromJson(jsonArray.getString(i), InfoBean.DataBean.SmsPushDetailBean.class));
                                }
                                mView.getMessageSuccess(list);
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getBanner() {
        mModel.getBanner(new HttpCallback() {
            @Override
            public void onFailure(String error) {
                if (!TextUtils.isEmpty(error)){
                    mView.showToast(error);
                }
            }

            @Override
            public void onSuccess(String data) {
                try {
                    if (!TextUtils.isEmpty(data)){
                        // Here Gson maps the envelope itself, so nResul and sMessage come from
                        // bean getters rather than JSONObject lookups.
                        BannerBean bannerBean=mGson.fromJson(data,BannerBean.class);
                        if (bannerBean!=null){
                            if (bannerBean.getnResul()==1){
                                ArrayList<BannerBean.DataBean> list=new ArrayList<>();
                                // getData returns the array as text, which is split into elements,
                                // each converted with Gson. The raw text is then nulled, so only
                                // the typed list travels to the view.
                                JSONArray jsonArray=new JSONArray(bannerBean.getData());
                                for (int i=0;i<jsonArray.length();i++){
                                    list.add(mGson.fromJson(jsonArray.getString(i), BannerBean.DataBean.class));
                                }
                                bannerBean.setBeanArrayList(list);
                                bannerBean.setData(null);
                                mView.getBannerSucess(bannerBean);
                            }else {
                                // A failure result toasts sMessage when it is non-empty; otherwise
                                // nothing reaches the view.
                                if (!TextUtils.isEmpty(bannerBean.getsMessage())){
                                    mView.showToast(bannerBean.getsMessage());
                                }
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getUrl() {
        mModel.getUrl(new HttpCallback() {
            @Override
            public void onFailure(String error) {
                if (!TextUtils.isEmpty(error)){
                    mView.showToast(error);
                }
            }

            @Override
            public void onSuccess(String data) {
                try {
                    if (!TextUtils.isEmpty(data)){
                        // The inner try catches JSON errors and the outer one any other exception;
                        // both only log.
                        try {
                            JSONObject jsonObject=new JSONObject(data);
                            int nResult=jsonObject.getInt("nResul");
                            // sMessage is read before the result check, so a reply without it
                            // fails even when nResul is 1.
                            String sMessage=jsonObject.getString("sMessage");
                            if (nResult==1){
                                String data1=jsonObject.getString("Data");
                                if (!TextUtils.isEmpty(data1)){
                                    JSONObject jsonObject1=new JSONObject(data1);
                                    // All four keys must be present in Data, because any missing
                                    // one throws before getUrlSuccess is called; the view
                                    // therefore gets either all four URLs or none.
                                    String creditCardUrl=jsonObject1.getString("creditCard_Url");
                                    String loanUrl=jsonObject1.getString("loan_Url");
                                    String creditReportingUrl=jsonObject1.getString("creditReporting_Url");
                                    String creditIntegralUrl=jsonObject1.getString("creditIntegral_Url");
                                    mView.getUrlSuccess(creditCardUrl,loanUrl,creditReportingUrl,creditIntegralUrl);
                                }
                            }else{
                                if (!TextUtils.isEmpty(sMessage)){
                                    // Unlike the transport error path, this message is shown
                                    // through ToastUtils with the inherited context rather than
                                    // through the view.
                                    ToastUtils.showToast(mContext,sMessage);
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getSigninInfo(String userId) {
        mModel.getSigninInfo(userId, new HttpCallback() {
            @Override
            public void onFailure(String error) {
                if (!TextUtils.isEmpty(error)){
                    mView.showToast(error);
                }
            }

            @Override
            public void onSuccess(String data) {
                try {
                    if (!TextUtils.isEmpty(data)){
                        JSONObject jsonObject=new JSONObject(data);
                        int nResult=jsonObject.getInt("nResul");
                        if (nResult==1){
                            // The else belongs to the has("Data") check. A success reply without
                            // Data toasts sMessage, while a result other than 1 shows nothing.
                            if (jsonObject.has("Data")){
                                ArrayList<SigninOutBean> list=new ArrayList<>();
                                String data1=jsonObject.getString("Data");
                                // An empty Data string skips the view callback, so the list is
                                // delivered only when there is text to parse; each array element
                                // becomes one SigninOutBean in server order.
                                if (!TextUtils.isEmpty(data1)){
                                    JSONArray jsonArray1=new JSONArray(data1);
                                    for (int i=0;i<jsonArray1.length();i++){
                                        list.add(mGson.fromJson(jsonArray1.getString(i),SigninOutBean.class));
                                    }
                                    mView.getSigninInfoSucess(list);
                                }
                            }else{
                                String message=jsonObject.getString("sMessage");
                                if (!TextUtils.isEmpty(message)){
                                    mView.showToast(message);
                                }
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void SureSign(String userId, String RewardDate, String actualDate) {
        // userId, RewardDate and actualDate are forwarded unchanged to the model.
        mModel.SureSign(userId, RewardDate, actualDate, new HttpCallback() {
            @Override
            public void onFailure(String error) {
                if (!TextUtils.isEmpty(error)){
                    mView.showToast(error);
                }
            }

            @Override
            public void onSuccess(String data) {
                try {
                    if (!TextUtils.isEmpty(data)){
                        JSONObject jsonObject=new JSONObject(data);
                        int nResult=jsonObject.getInt("nResul");
                        if (nResult==1){
                            // The success callback fires before sMessage is read. A reply lacking
                            // sMessage still reports success, but then throws, and the toast step
                            // is skipped and logged.
                            mView.SureSignSucess();
                        }
                        // The message is toasted for both success and failure results, through
                        // ToastUtils rather than the view.
                        String message=jsonObject.getString("sMessage");
                        if (!TextUtils.isEmpty(message)){
                            ToastUtils.showToast(mContext,message);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void prepaidRefill(String OrderNo) {
        // The loading view is shown here and dismissed at the start of either callback, so every
        // response path hides it.
        mView.showLoadingView();
        mModel.prepaidRefill(OrderNo, new HttpCallback() {
            @Override
            public void onFailure(String error) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(error)){
                    mView.showToast(error);
                }
            }

            @Override
            public void onSuccess(String data) {
                mView.dismissLoadingView();
                try {
                    if (!TextUtils.isEmpty(data)){
                        try {
                            JSONObject jsonObject=new JSONObject(data);
                            int nResult=jsonObject.getInt("nResul");
                            String sMessage=jsonObject.getString("sMessage");
                            // On nResul 1, Data is handed to the view as raw text without parsing
                            // or an emptiness check; otherwise a non-empty sMessage is toasted
                            // through ToastUtils.
                            if (nResult==1){
                                String Data=jsonObject.getString("Data");
                                mView.prepaidRefillSucess(Data);
                            }else{
                                if (!TextUtils.isEmpty(sMessage)){
                                    ToastUtils.showToast(mContext,sMessage);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void integralExchange(String CreditNum) {
        mView.showLoadingView();
        mModel.integralExchange(CreditNum, new HttpCallback() {
            @Override
            public void onFailure(String error) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(error)){
                    mView.showToast(error);
                }
            }

            @Override
            public void onSuccess(String data) {
                mView.dismissLoadingView();
                try {
                    if (!TextUtils.isEmpty(data)){
                        try {
                            JSONObject jsonObject=new JSONObject(data);
                            // The toast does not depend on nResul: the same sMessage path runs for
                            // success and failure, and a reply missing nResul or sMessage throws
                            // before the toast.
                            int nResult=jsonObject.getInt("nResul");
                            String sMessage=jsonObject.getString("sMessage");
                            if (!TextUtils.isEmpty(sMessage)){
                                ToastUtils.showToast(mContext,sMessage);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getProduction() {
        mView.showLoadingView();
        mModel.getProduction(new HttpCallback() {
            @Override
            public void onFailure(String error) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(error)){
                    mView.showToast(error);
                }
            }

            @Override
            public void onSuccess(String data) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(data)){
                    // Only JSONException and Gson's JsonSyntaxException are caught here, so other
                    // runtime exceptions from parsing or from the view callback are not caught in
                    // this method.
                    try {
                        JSONObject jsonObject=new JSONObject(data);
                        int nResult=jsonObject.getInt("nResul");
                        String sMessage=jsonObject.getString("sMessage");
                        if (nResult==1){
                            String Data=jsonObject.getString("Data");
                            if (!TextUtils.isEmpty(Data)){
                                ArrayList<ProductionOutBean.Production> list=new ArrayList<>();
                                // Data is an object carrying _list plus the homePage,
                                // backGround_UP and backGround_Down strings. getString on an array
                                // value yields its JSON text, which is parsed again into a
                                // JSONArray, one product bean per element.
                                JSONObject jsonObject1=new JSONObject(Data);
                                String _list=jsonObject1.getString("_list");
                                JSONArray jsonArray=new JSONArray(_list);
                                for (int i=0;i<jsonArray.length();i++){
                                    list.add(mGson.fromJson(jsonArray.getString(i), ProductionOutBean.Production.class));
                                }
                                // These three keys are required: a missing one throws after the
                                // list is built, and getProductionSuccess is not called.
                                String homePage=jsonObject1.getString("homePage");
                                String backGround_UP=jsonObject1.getString("backGround_UP");
                                String backGround_Down=jsonObject1.getString("backGround_Down");
                                mView.getProductionSuccess(list,homePage,backGround_UP,backGround_Down);
                            }
                        }else {
                            // A failure with an empty sMessage shows nothing.
                            if (!TextUtils.isEmpty(sMessage)){
                                ToastUtils.showToast(mContext,sMessage);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }
}
