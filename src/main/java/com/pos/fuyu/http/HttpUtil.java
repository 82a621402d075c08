/*
 * Builds a form-encoded POST from the parameter map and optional headers and sends it
 * asynchronously through one shared OkHttp client, with 15 s connect and 30 s read timeouts. The
 * reply body is read as text. A 2xx status goes to onResponse, any other status to onFailure with
 * the code and body, and a transport or read error to onFailure with -1.
 */
package com.pos.fuyu.http;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Form POSTs to the card-payment back end; callbacks arrive on OkHttp's worker thread.
 */
public class HttpUtil {
    /**
     * One client for all calls, so connections and threads are shared between requests.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public static void post(String url, HashMap<String, String> params, CallBackUtil.CallBackString callback) {
        post(url, params, null, callback);
    }

    /** The headers, when given, are sent as request headers as well. */
    public static void post(String url, HashMap<String, String> params, HashMap<String, String> headers,
                            final CallBackUtil.CallBackString callback) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // Null values are sent as empty strings rather than dropped; for example, {a=null}
            // posts "a=".
            body.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        Request.Builder request = new Request.Builder().url(url).post(body.build());
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                // header() replaces any earlier value of the same name instead of adding a second
                // one.
                request.header(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
        CLIENT.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(-1, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text;
                try {
                    // The body is read here, on the callback thread; a missing body gives "".
                    text = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    callback.onFailure(-1, e.getMessage());
                    return;
                }
                if (response.isSuccessful()) {
                    callback.onResponse(text);
                } else {
                    callback.onFailure(response.code(), text);
                }
            }
        });
    }
}
