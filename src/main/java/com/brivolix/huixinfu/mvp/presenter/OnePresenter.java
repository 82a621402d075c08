/*
 * Sends the user-info, message, banner, merchant-status, merchant-entry and link requests, and
 * turns each JSON reply into calls on the inherited view. Each public method passes its arguments
 * to the inherited model along with an anonymous HttpCallback. That callback parses the reply
 * string and reports either a result or a message. Most replies carry an "nResul" status, an
 * "sMessage" text and a "Data" field whose value is nested JSON, so parsing runs twice: once on
 * the outer object, then on the Data text. Failure text is toasted only when non-empty, and any
 * exception while parsing is printed and swallowed, so the view then gets no success call. Besides
 * the Gson instance, the only state written here is WholeConfig.mPayNeed, which getUserInfo sets.
 */
package com.brivolix.huixinfu.mvp.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.brivolix.huixinfu.Other.model.LoginInfoBean;
import com.brivolix.huixinfu.activity.NoticeActivity;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.friends.utils.ToastUtils;
import com.brivolix.huixinfu.home.model.BannerBean;
import com.brivolix.huixinfu.home.model.InfoBean;
import com.brivolix.huixinfu.mvp.contract.OneContract;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnePresenter extends OneContract.Presenter {
    /**
     * One Gson instance serves every callback below, which use it only through fromJson.
     */
    private Gson mGson = new Gson();

    /**
     * type is forwarded to the model and also decides whether Data is kept as the pay setting;
     * isguanjia is handed back unchanged to getUserInfoSuccess. mScrollView may be null, and both
     * callbacks check it before ending its refresh.
     */
    @Override
    public void getUserInfo(String biz_userid, final PullToRefreshScrollView mScrollView, final int type, final boolean isguanjia) {
        mModel.getUserInfo(biz_userid, type, new HttpCallback() {
            @Override
            public void onFailure(String t) {
                if (mScrollView != null) {
                    mScrollView.onRefreshComplete();
                }
                if (!TextUtils.isEmpty(t)) {
                    mView.showToast(t);
                }
            }

            @Override
            public void onSuccess(String t) {
                // The refresh is ended before the try block, so a parse exception below cannot
                // leave the indicator running.
                if (mScrollView != null) {
                    mScrollView.onRefreshComplete();
                }
                try {
                    if (!TextUtils.isEmpty(t)) {
                        JSONObject jsonObject = new JSONObject(t);
                        // Only type 1 copies the raw Data text into WholeConfig.mPayNeed; an
                        // absent or empty Data leaves the earlier value in place.
                        if (type == 1) {
                            String pay_need = null;
                            if (jsonObject.has("Data")) {
                                pay_need = jsonObject.getString("Data");
                            }
                            if (!TextUtils.isEmpty(pay_need)) {
                                WholeConfig.mPayNeed = pay_need;
                            }
                        }
                        // No nResul check is made here. The whole body is mapped to LoginInfoBean,
                        // the value of getData() is parsed a second time into UserData and
                        // attached, and data is then cleared so the view receives only the parsed
                        // form.
                        LoginInfoBean loginInfoBean = mGson.fromJson(t, LoginInfoBean.class);
                        LoginInfoBean.UserData userData = mGson.fromJson(loginInfoBean.getData(), LoginInfoBean.UserData.class);
                        loginInfoBean.setUserData(userData);
                        loginInfoBean.setData(null);

                        mView.getUserInfoSuccess(loginInfoBean, isguanjia);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Only a reply with nResul 1 and non-empty Data reaches getMessageSuccess; any other reply
     * gives neither a success call nor a toast.
     */
    @Override
    public void getMessage(String biz_userid) {
        mModel.getMessage(biz_userid, new HttpCallback() {

            @Override
            public void onFailure(String t) {
                if (!TextUtils.isEmpty(t)) {
                    mView.showToast(t);
                }
            }

            @Override
            public void onSuccess(String t) {
                try {
                    if (!TextUtils.isEmpty(t)) {
                        JSONObject jsonObject = new JSONObject(t);
                        int nResul = jsonObject.getInt("nResul");
                        if (nResul == 1) {
                            String data = jsonObject.getString("Data");
                            if (!TextUtils.isEmpty(data)) {
                                ArrayList<InfoBean.DataBean.SmsPushDetailBean> beanArrayList = new ArrayList<>();
                                JSONObject jsonObject2 = new JSONObject(data);
                                JSONArray jsonArray = jsonObject2.getJSONArray("smsPushDetail");
                                // Each element of smsPushDetail is taken as text with getString(i)
                                // and mapped on its own. An empty array still calls
                                // getMessageSuccess, with an empty list.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    InfoBean.DataBean.SmsPushDetailBean infoBean = mGson.fromJson(jsonArray.getString(i), InfoBean.DataBean.SmsPushDetailBean.class);
                                    beanArrayList.add(infoBean);
                                }
                                mView.getMessageSuccess(beanArrayList);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Unlike the other calls, the outer reply is mapped straight to BannerBean by Gson, and only
     * its Data text is split into entries afterwards.
     */
    @Override
    public void getBanner() {
        mModel.getBanner(new HttpCallback() {
            @Override
            public void onFailure(String t) {
                if (!TextUtils.isEmpty(t)) {
                    mView.showToast(t);
                }
            }

            @Override
            public void onSuccess(String t) {
                try {
                    if (!TextUtils.isEmpty(t)) {
                        BannerBean bannerBean = mGson.fromJson(t, BannerBean.class);
                        if (bannerBean != null) {
                            if (bannerBean.getnResul() == 1) {
                                ArrayList<BannerBean.DataBean> beanArrayList = new ArrayList<>();
                                // getData() must hold a JSON array as text. An array of three
                                // objects gives a list of three DataBeans, which replaces Data on
                                // the bean before it goes to the view.
                                JSONArray jsonArray = new JSONArray(bannerBean.getData());
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    BannerBean.DataBean dataBean = mGson.fromJson(jsonArray.getString(i), BannerBean.DataBean.class);
                                    beanArrayList.add(dataBean);
                                }
                                bannerBean.setBeanArrayList(beanArrayList);
                                bannerBean.setData(null);
                                mView.getBannerSucess(bannerBean);
                            } else {
                                if (!TextUtils.isEmpty(bannerBean.getsMessage())) {
                                    mView.showToast(bannerBean.getsMessage());
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The loading view is shown before the request, and both callbacks dismiss it as their first
     * step, so it closes even when parsing throws.
     */
    @Override
    public void getMechantStatus(String user_id, String userid) {
        mView.showLoadingView();
        mModel.getMechantStatus(user_id, userid, new HttpCallback() {
            @Override
            public void onFailure(String t) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(t)) {
                    mView.showToast(t);
                }
            }

            @Override
            public void onSuccess(String t) {
                mView.dismissLoadingView();
                try {
                    if (!TextUtils.isEmpty(t)) {
                        JSONObject jsonObject = new JSONObject(t);
                        if (jsonObject.getInt("nResul") == 1) {
                            // All three keys inside Data are read with getString, so if any one is
                            // missing the exception skips getMechantStatus and nothing is shown.
                            if (jsonObject.has("Data")) {
                                String Data = jsonObject.getString("Data");
                                JSONObject jsonObject2 = new JSONObject(Data);
                                String STATUS = jsonObject2.getString("STATUS");
                                String THRID_MCHT_NO = jsonObject2.getString("THRID_MCHT_NO");
                                String THRID_MCHT_KEY = jsonObject2.getString("THRID_MCHT_KEY");
                                mView.getMechantStatus(STATUS, THRID_MCHT_NO, THRID_MCHT_KEY);
                            }
                        } else {
                            // Here sMessage is required; a refusal without it throws, and the
                            // exception is only printed.
                            String sMessage = jsonObject.getString("sMessage");
                            if (!TextUtils.isEmpty(sMessage)) {
                                mView.showToast(sMessage);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * This reply is judged by a string "code" field rather than nResul. A reply with no "code" key
     * gives no feedback beyond dismissing the loading view.
     */
    @Override
    public void shangHuIn(final String user_id, String name, String phone) {
        mView.showLoadingView();
        mModel.shangHuIn(user_id, name, phone, new HttpCallback() {
            @Override
            public void onFailure(String t) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(t)) {
                    mView.showToast(t);
                }
            }

            @Override
            public void onSuccess(String t) {
                mView.dismissLoadingView();
                try {
                    if (!TextUtils.isEmpty(t)) {
                        JSONObject jsonObject = new JSONObject(t);
                        if (jsonObject.has("code")) {
                            String code = jsonObject.getString("code");
                            if (!TextUtils.isEmpty(code)) {
                                // Code "200" with a "status" key passes status and thridMchtKey to
                                // the view. thridMchtKey must then be present, or getString throws
                                // and the success call is skipped; code 200 without status is
                                // toasted instead.
                                if (code.equals("200")) {
                                    if (jsonObject.has("status")) {
                                        String status = jsonObject.getString("status");//商户状态
                                        String thridMchtKey = jsonObject.getString("thridMchtKey");
                                        mView.shangHuInSuccess(status, thridMchtKey);
                                    } else {
                                        if (jsonObject.has("message")) {
                                            String message = jsonObject.getString("message");
                                            if (!TextUtils.isEmpty(message)) {
                                                mView.showToast(message);
                                            }
                                        }
                                    }

                                } else {
                                    //提示失败的原因
                                    if (jsonObject.has("message")) {
                                        String message = jsonObject.getString("message");
                                        // A non-200 code opens NoticeActivity from the inherited
                                        // mContext, with the message as its "txt" extra, instead
                                        // of showing a toast.
                                        mContext.startActivity(new Intent(mContext, NoticeActivity.class).putExtra("txt", message));
                                    }
                                }
                            } else {
                                //提示失败的原因
                                if (jsonObject.has("message")) {
                                    // An empty code is handled the same way as a non-200 one.
                                    String message = jsonObject.getString("message");
                                    mContext.startActivity(new Intent(mContext, NoticeActivity.class).putExtra("txt", message));
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The four links reach getUrlSuccess in a fixed order: credit card, loan, credit reporting,
     * credit integral.
     */
    @Override
    public void getUrl() {
        mModel.getUrl(new HttpCallback() {
            @Override
            public void onFailure(String t) {
                if (!TextUtils.isEmpty(t)) {
                    mView.showToast(t);
                }
            }

            @Override
            public void onSuccess(String t) {
                try {
                    if (!TextUtils.isEmpty(t)) {
                        // The inner catch takes JSON errors and the outer one takes anything else
                        // thrown here; either way the view gets no call.
                        try {
                            JSONObject jsonObject = new JSONObject(t);
                            int nResul = jsonObject.getInt("nResul");
                            // sMessage is read before nResul is checked. A body missing "sMessage"
                            // reads it as empty.
                            String sMessage = jsonObject.optString("sMessage");
                            if (nResul == 1) {
                                String data = jsonObject.getString("Data");
                                // All four keys must exist inside Data, because one missing key
                                // throws before getUrlSuccess.
                                if (!TextUtils.isEmpty(data)) {
                                    JSONObject jsonObject2 = new JSONObject(data);
                                    String creditCard_Url = jsonObject2.getString("creditCard_Url");
                                    String loan_Url = jsonObject2.getString("loan_Url");
                                    String creditReporting_Url = jsonObject2.getString("creditReporting_Url");
                                    String creditIntegral_Url = jsonObject2.getString("creditIntegral_Url");
                                    mView.getUrlSuccess(creditCard_Url, loan_Url, creditReporting_Url, creditIntegral_Url);
                                }
                            } else {
                                if (!TextUtils.isEmpty(sMessage)) {
                                    // Refusals go through ToastUtils with mContext, not through
                                    // mView.showToast as in the other methods of this class.
                                    ToastUtils.showToast(mContext, sMessage);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
