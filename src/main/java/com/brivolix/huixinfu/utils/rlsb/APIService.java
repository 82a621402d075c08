/*
 * Builds face-service requests from image files and hands parsed replies to listeners. Each public
 * method turns files into JSON image objects and sends them through post. faceCompare passes the
 * whole reply on. policeVerify pulls out result.score. post sends JSON to UrlConfig.HOST plus a
 * path on the shared OkHttp client. It routes a non-zero error_code, an unparsable body and a
 * network failure to onError. Replies arrive on OkHttp's worker thread, not the main thread. File
 * read errors are reported on the calling thread before any request is sent.
 */
package com.brivolix.huixinfu.utils.rlsb;

import android.util.Base64;

import com.brivolix.huixinfu.config.UrlConfig;
import com.brivolix.huixinfu.utils.NetUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The face service of the real-name check: compares the ID-card photo with the live photo, or a
 * live photo with the photo registered for a name and ID number. Replies are JSON with error_code
 * (0 = success), error_msg and result.
 */
public class APIService {
    /**
     * Created eagerly, and holds no per-request state.
     */
    private static final APIService instance = new APIService();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static APIService getInstance() {
        return instance;
    }

    /** Face compare: the result's JSON text carries result.score (0–100). */
    public void faceCompare(final OnResultListener<ResponseResult> listener, File idCardImage, File portraitImage) {
        JSONArray images = new JSONArray();
        try {
            images.put(image(idCardImage, "CERT"));
            images.put(image(portraitImage, "LIVE"));
        } catch (IOException | JSONException e) {
            // The code is -1, and no request is made.
            listener.onError(new FaceException(-1, "读取图片失败"));
            return;
        }
        post("/face/match", images.toString(), new OnResultListener<JSONObject>() {
            @Override
            public void onResult(JSONObject reply) {
                // The whole reply is wrapped, not just result, so the listener reads result.score
                // itself.
                listener.onResult(new ResponseResult(reply.toString()));
            }

            @Override
            public void onError(FaceException error) {
                listener.onError(error);
            }
        });
    }

    /** Compares the live photo with the one registered for the name and ID number. */
    public void policeVerify(String idName, String idNo, String imageFilePath,
                             final OnResultListener<LivenessVsIdcardResult> listener) {
        JSONObject body;
        try {
            // Unlike faceCompare, the body is one object: the LIVE image plus name and
            // id_card_number fields.
            body = image(new File(imageFilePath), "LIVE");
            body.put("name", idName);
            body.put("id_card_number", idNo);
        } catch (IOException | JSONException e) {
            listener.onError(new FaceException(-1, "读取图片失败"));
            return;
        }
        post("/face/person/verify", body.toString(), new OnResultListener<JSONObject>() {
            @Override
            public void onResult(JSONObject reply) {
                JSONObject result = reply.optJSONObject("result");
                // A missing result or score yields 0 rather than an error.
                listener.onResult(new LivenessVsIdcardResult(result == null ? 0 : result.optDouble("score", 0)));
            }

            @Override
            public void onError(FaceException error) {
                listener.onError(error);
            }
        });
    }

    /**
     * Reads the whole file into memory, Base64-encodes it without line breaks, and tags it with
     * image_type BASE64 and the given face_type.
     */
    private static JSONObject image(File file, String faceType) throws IOException, JSONException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        }
        JSONObject o = new JSONObject();
        o.put("image", Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
        o.put("image_type", "BASE64");
        o.put("face_type", faceType);
        return o;
    }

    private void post(String path, String json, final OnResultListener<JSONObject> listener) {
        // HOST is joined directly to path, and each path given here already starts with '/'.
        Request request = new Request.Builder().url(UrlConfig.HOST + path).post(RequestBody.create(JSON, json)).build();
        NetUtil.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures get code -1 and a fixed message, and the IOException detail is
                // dropped.
                listener.onError(new FaceException(-1, "网络异常，请稍后重试"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body and closes it. A null body gives empty text, which
                // then fails JSON parsing below.
                String text = response.body() == null ? "" : response.body().string();
                try {
                    JSONObject reply = new JSONObject(text);
                    // A reply without error_code counts as failure (-1), so only an explicit 0
                    // succeeds.
                    int code = reply.optInt("error_code", -1);
                    if (code == 0) {
                        listener.onResult(reply);
                    } else {
                        // A non-zero code is passed through with the service's own message, or a
                        // fixed one when error_msg is absent.
                        listener.onError(new FaceException(code, reply.optString("error_msg", "人脸比对失败")));
                    }
                } catch (JSONException e) {
                    // A body that is not JSON reports the HTTP status as the code, for example 502
                    // for a gateway error page.
                    listener.onError(new FaceException(response.code(), "人脸比对失败"));
                }
            }
        });
    }
}
