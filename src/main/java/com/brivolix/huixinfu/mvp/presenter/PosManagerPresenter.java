/*
 * Wraps four remote calls for merchant and POS-terminal handling, and each one follows the same
 * cycle: show the loading view, hand the arguments and an HttpCallback to the model, then dismiss
 * the loading view on either outcome before reading the reply. Replies come in two formats.
 * getMechantStatus reads an integer "nResul" flag with "Data" and "sMessage", while the other
 * three read a string "code" that must equal "200" and a "message" field. Transport failures toast
 * their message if it is non-empty. Parse errors are caught and only printed, so the view gets no
 * callback for them.
 */
package com.brivolix.huixinfu.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.brivolix.huixinfu.mvp.contract.PosManagerContract;
import com.brivolix.huixinfu.utils.HttpCallback;

import org.json.JSONObject;

public class PosManagerPresenter extends PosManagerContract.Presenter {

    private Gson mGson = new Gson();

    /**
     * Asks the model for the merchant status and passes STATUS, THRID_MCHT_NO and THRID_MCHT_KEY
     * from the nested Data object to the view.
     */
    @Override
    public void getMechantStatus(String userId, String token) {
        mView.showLoadingView();
        mModel.getMechantStatus(userId, token, new HttpCallback() {
            @Override
            public void onFailure(String msg) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(msg)) {
                    mView.showToast(msg);
                }
            }

            @Override
            public void onSuccess(String response) {
                // Dismissing first means the loading view goes away even when the parsing below
                // throws.
                mView.dismissLoadingView();
                try {
                    if (!TextUtils.isEmpty(response)) {
                        JSONObject object = new JSONObject(response);
                        // getInt throws when "nResul" is missing or not numeric; the catch then
                        // swallows the error and the view hears nothing.
                        int nResult = object.getInt("nResul");
                        if (nResult == 1) {
                            // A success reply without "Data" ends here with neither a view
                            // callback nor a toast.
                            if (object.has("Data")) {
                                String data = object.getString("Data");
                                // getString returns the JSON text of Data whether it arrives as an
                                // object or as a quoted string, so re-parsing it handles both
                                // shapes.
                                JSONObject dataObject = new JSONObject(data);
                                // All three keys are required; if any is absent, getString throws
                                // and none of the values reaches the view.
                                String status = dataObject.getString("STATUS");
                                String threadMchtNo = dataObject.getString("THRID_MCHT_NO");
                                String threadMchtKey = dataObject.getString("THRID_MCHT_KEY");
                                mView.getMechantStatus(status, threadMchtNo, threadMchtKey);
                            }
                        } else {
                            // A missing "sMessage" throws here and is caught, so no toast appears.
                            String msg = object.getString("sMessage");
                            if (!TextUtils.isEmpty(msg)) {
                                mView.showToast(msg);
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
     * Sends the merchant id, terminal number and source to the model; on success the reply's
     * "status" string goes to the view.
     */
    @Override
    public void shangHuIn(String merId, String terNo, String source) {
        mView.showLoadingView();
        mModel.shangHuIn(merId, terNo, source, new HttpCallback() {
            @Override
            public void onFailure(String msg) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(msg)) {
                    mView.showToast(msg);
                }
            }

            @Override
            public void onSuccess(String response) {
                mView.dismissLoadingView();
                try {
                    if (!TextUtils.isEmpty(response)) {
                        JSONObject object = new JSONObject(response);
                        // A reply that lacks "code" produces no callback and no toast.
                        if (object.has("code")) {
                            String code = object.getString("code");
                            // code is compared as text, so a numeric 200 in the JSON also matches,
                            // because getString turns it into "200".
                            if (!TextUtils.isEmpty(code) && code.equals("200")) {
                                // A "200" reply without "status" is treated like a failure and
                                // shows its message instead.
                                if (object.has("status")) {
                                    String status = object.getString("status");
                                    mView.shangHuInSuccess(status);
                                } else {
                                    if (object.has("message")) {
                                        String msg = object.getString("message");
                                        if (!TextUtils.isEmpty(msg)) {
                                            mView.showToast(msg);
                                        }
                                    }
                                }
                            } else {
                                if (object.has("message")) {
                                    String msg = object.getString("message");
                                    if (!TextUtils.isEmpty(msg)) {
                                        mView.showToast(msg);
                                    }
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
     * Binds a terminal by sending the user's id and token, the entered value and extra to the
     * model; a "200" code alone signals success, and no data is read from the reply.
     */
    @Override
    public void bindJiJu(String userId, String token, String mEditText_other,
                         String extra) {
        mView.showLoadingView();
        mModel.bindJiJu(userId, token, mEditText_other, extra, new HttpCallback() {
            @Override
            public void onFailure(String msg) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(msg)) {
                    mView.showToast(msg);
                }
            }

            @Override
            public void onSuccess(String response) {
                mView.dismissLoadingView();
                try {
                    if (!TextUtils.isEmpty(response)) {
                        JSONObject object = new JSONObject(response);
                        if (object.has("code")) {
                            String code = object.getString("code");
                            if (!TextUtils.isEmpty(code) && code.equals("200")) {
                                mView.bindJiJuSuccess();
                            } else {
                                if (object.has("message")) {
                                    String msg = object.getString("message");
                                    if (!TextUtils.isEmpty(msg)) {
                                        // A message containing this phrase is replaced by a fixed
                                        // review-pending notice that asks the user to retry later;
                                        // any other message is shown as the server sent it.
                                        if (msg.contains("不是开通状态")) {
                                            mView.showToast("审核中，请稍后重试");
                                        }else {
                                            mView.showToast(msg);
                                        }
                                    }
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
     * Unbinds the terminal identified by posCode with the given reason. The reply is checked the
     * same way as in bindJiJu, but any message is shown unchanged.
     */
    @Override
    public void unBindJiJu(String userId, String token, final String posCode,
                           String unBindReason) {
        mView.showLoadingView();
        mModel.unBindJiJu(userId, token, posCode, unBindReason, new HttpCallback() {
            @Override
            public void onFailure(String msg) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(msg)) {
                    mView.showToast(msg);
                }
            }

            @Override
            public void onSuccess(String response) {
                mView.dismissLoadingView();
                try {
                    if (!TextUtils.isEmpty(response)) {
                        JSONObject object = new JSONObject(response);
                        if (object.has("code")) {
                            String code = object.getString("code");
                            if (!TextUtils.isEmpty(code) && code.equals("200")) {
                                mView.unBindJiJuSuccess();
                            } else {
                                if (object.has("message")) {
                                    String msg = object.getString("message");
                                    if (!TextUtils.isEmpty(msg)) {
                                        mView.showToast(msg);
                                    }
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


}
