package com.brivolix.huixinfu.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The update dialog of a manual version check (1022 with nResul > 1).
 */
public class IntentUtils {
    /** UpdateType of the last check: 1 forced, 2 optional (also set to 2 when no update was found). */
    public static int typeUpdata;

    /**
     * data is the reply's Data object; its versionNumberDection (text or object) holds
     * UpdateContent, UpdateType ("1" forced, "2" optional) and UpdateUrl.
     */
    public static void tipAppUpdate(final Activity activity, JSONObject data) {
        final String content;
        final String updateType;
        final String updateUrl;
        try {
            JSONObject detection = new JSONObject(data.getString("versionNumberDection"));
            content = detection.optString("UpdateContent");
            updateType = detection.optString("UpdateType");
            updateUrl = detection.optString("UpdateUrl");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        typeUpdata = "1".equals(updateType) ? 1 : 2;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle("发现新版本");
        builder.setMessage(TextUtils.isEmpty(content) ? "发现新版本，是否更新？" : content);
        builder.setCancelable(typeUpdata != 1);
        builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (TextUtils.isEmpty(updateUrl)) {
                    T.showMessage(activity, "获取更新地址失败，请稍后重试", 2000);
                    return;
                }
                AppInnerDownLoder.downLoadApk(activity, updateUrl, activity.getResources()
                        .getString(MResource.getIdByName(activity, "string", "app_name")), 10001);
            }
        });
        // A forced update offers no way to skip it.
        if (typeUpdata != 1) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }
}
