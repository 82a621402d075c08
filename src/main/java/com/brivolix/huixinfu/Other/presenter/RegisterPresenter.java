/*
 * Presenter behind the register and password screens. Each public method builds a JSON request
 * with a timestamp and an MD5 key, posts it through OkHttps and reports back to an
 * IRegisterAndForgetView. getCode uses RandomCodeOnBean and turns the reply into a display
 * message. register, resetPwd and modifyPwd share envelope() for the header and hand the raw
 * reply, or null on failure, to the view. If a request cannot be built because of a JSONException,
 * the error is only printed, nothing is posted and the view is not called.
 */
package com.brivolix.huixinfu.Other.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.brivolix.huixinfu.Other.view.IRegisterAndForgetView;
import com.brivolix.huixinfu.bean.RandomCodeOnBean;
import com.brivolix.huixinfu.config.APPConfig;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.HttpCallback;
import com.brivolix.huixinfu.utils.OkHttps;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Account requests: the SMS code (1000), register (1150), reset a forgotten password (1151) and
 * change the password (1152).
 */
public class RegisterPresenter {
    /** OperaType of 1000 for a new account (register, merchant application); the code login sends "2". */
    public static final String CODE_REGISTER = "1";
    /** OperaType of 1000 for a forgotten password. */
    public static final String CODE_RESET = "3";

    private final IRegisterAndForgetView mView;
    private final Gson mGson = new Gson();

    public RegisterPresenter(IRegisterAndForgetView view) {
        mView = view;
    }

    /** Sends an SMS code to phone; type is the OperaType. */
    public void getCode(String phone, String type) {
        long date = EncryptionHelper.getDate();
        // For a timestamp t the key is md5("1000" + t), the same scheme envelope() uses; the
        // timestamp travels in the request alongside the key.
        RandomCodeOnBean bean = new RandomCodeOnBean("1000", EncryptionHelper.md5("1000" + date), date, type, phone, "1");
        OkHttps.post(mGson.toJson(bean), new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // nResul 1 becomes the fixed "短信已发送" text and any other code shows the
                    // server's sMessage. Success and refusal both arrive through UpData, so the
                    // view tells them apart only by the text. Null means the reply was not valid
                    // JSON.
                    mView.UpData(json.getInt("nResul") == 1 ? "短信已发送" : json.getString("sMessage"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    mView.UpData(null);
                }
            }

            @Override
            public void onFailure(String message) {
                mView.UpData(message);
            }
        });
    }

    /** 1150: a new account; referrer is the phone of whoever recommended it (may be empty). */
    public void register(String phone, String code, String pwd, String referrer) {
        try {
            JSONObject json = envelope("1150");
            json.put("PhoneNumber", phone);
            json.put("Code", code);
            json.put("Password", pwd);
            // A missing referrer is sent as an empty string, so the RecommendNo key is always
            // present in the request.
            json.put("RecommendNo", TextUtils.isEmpty(referrer) ? "" : referrer);
            json.put("AgentID", APPConfig.AgentID);
            OkHttps.post(json.toString(), new HttpCallback() {
                @Override
                public void onSuccess(String response) {
                    mView.RegisterGoBackMsg(response);
                }

                @Override
                public void onFailure(String message) {
                    mView.RegisterGoBackMsg(null);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** 1151: a new password for the account of phone, proved by the SMS code. */
    public void resetPwd(String phone, String code, String pwd) {
        try {
            JSONObject json = envelope("1151");
            json.put("PhoneNumber", phone);
            json.put("Code", code);
            json.put("Password", pwd);
            // Reset and change share postAlter, so AlterPWD receives both kinds of reply and
            // cannot tell from the call alone which request it answers.
            postAlter(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** 1152: replaces the password oldPwd of the account of phone by newPwd. */
    public void modifyPwd(String phone, String oldPwd, String newPwd) {
        try {
            JSONObject json = envelope("1152");
            json.put("PhoneNumber", phone);
            json.put("OldPassword", oldPwd);
            json.put("Password", newPwd);
            postAlter(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void postAlter(JSONObject json) {
        OkHttps.post(json.toString(), new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                mView.AlterPWD(response);
            }

            @Override
            public void onFailure(String message) {
                mView.AlterPWD(null);
            }
        });
    }

    /**
     * Builds the common header. For code "1151" and timestamp t, TransKey is md5("1151" + t). Each
     * call reads a fresh timestamp, and the key name TrasnTimeSpan is kept exactly as spelled.
     */
    private JSONObject envelope(String code) throws JSONException {
        long date = EncryptionHelper.getDate();
        JSONObject json = new JSONObject();
        json.put("TransType", code);
        json.put("TransKey", EncryptionHelper.md5(code + date));
        json.put("TrasnTimeSpan", date);
        return json;
    }
}
