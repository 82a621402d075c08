/*
 * Downloads an APK with OkHttp into the app's external files directory, then, back on the main
 * thread, either starts the system installer or first sends the user to the "install unknown apps"
 * settings for this package. The downloaded file is kept in a static field, so the caller's
 * onActivityResult can finish the install by calling onActivityResult here. Failures only show a
 * toast.
 */
package com.brivolix.huixinfu.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.friends.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the new APK of an update and hands it to the system installer.
 */
public class AppInnerDownLoder {
    /**
     * Shared by the download callback and onActivityResult; a second download replaces it.
     */
    private static File apkFile;

    public static void downLoadApk(final Context context, String apkUrl, String appName, final int requestCode) {
        final File file = new File(context.getExternalFilesDir(null), appName + ".apk");
        // OkHttp runs these callbacks on a worker thread, so toasts and the install step are
        // posted to the main handler.
        NetUtil.getClient().newCall(new Request.Builder().url(apkUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showOnMain(context, "下载失败，请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    showOnMain(context, "下载失败，请稍后重试");
                    return;
                }
                // The body is copied in 8 KB chunks, and both streams are closed in finally even
                // if the copy throws.
                InputStream in = response.body().byteStream();
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    out.close();
                    in.close();
                }
                // Set only after the whole file has been written, so install never sees a partly
                // written file through this field.
                apkFile = file;
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        // On API 26 and later, without the install permission and with an Activity
                        // context, the settings page is opened for a result. With a non-Activity
                        // context, install is tried directly.
                        if (Build.VERSION.SDK_INT >= 26 && !context.getPackageManager().canRequestPackageInstalls()
                                && context instanceof Activity) {
                            ((Activity) context).startActivityForResult(new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES",
                                    Uri.parse("package:" + context.getPackageName())), requestCode);
                        } else {
                            install(context);
                        }
                    }
                });
            }
        });
    }

    /** The "unknown sources" switch was turned on: install the downloaded APK. */
    public static void onActivityResult(Context context) {
        // Meant to be called from the host activity's onActivityResult for the requestCode passed
        // to downLoadApk.
        install(context);
    }

    private static void install(Context context) {
        // With no finished download, or if the file was removed, nothing happens.
        if (apkFile == null || !apkFile.exists()) {
            return;
        }
        // The authority is the packagename string plus ".fileprovider", and it must match the
        // FileProvider declared for the app.
        Uri uri = FileProvider.getUriForFile(context, context.getString(R.string.packagename) + ".fileprovider", apkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI. NEW_TASK allows starting from a
        // non-Activity context.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Posts the toast to the main thread, since callers run on OkHttp's thread.
     */
    private static void showOnMain(final Context context, final String message) {
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast(context, message);
            }
        });
    }
}
