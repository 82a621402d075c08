package com.veltefen.face;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import com.brivolix.huixinfu.config.WholeConfig;
import com.veltefen.face.inter.OnGetResultListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Liveness check of the card payment, on the face SDK with the app's licence: the chosen actions
 * (head left/right, blink, open mouth; count of them, in random order) are asked on the SDK's
 * liveness screen. A passed check yields the best face image (Base64) as the token; a failed or
 * timed-out one reports the SDK's status and message.
 */
public class FaceSdkManager {
    private static int detectionTime = 10;
    private static final List<LivenessTypeEnum> actions = new ArrayList<>();
    private static OnGetResultListener listener;

    static {
        setModel(true, true, true, true, 4);
    }

    /** Seconds the user has for the whole check. */
    public static void setDetectionTime(int seconds) {
        detectionTime = seconds;
    }

    public static void setModel(Boolean left, Boolean right, Boolean eye, Boolean mouth, int count) {
        List<LivenessTypeEnum> all = new ArrayList<>();
        if (left) {
            all.add(LivenessTypeEnum.HeadLeft);
        }
        if (right) {
            all.add(LivenessTypeEnum.HeadRight);
        }
        if (eye) {
            all.add(LivenessTypeEnum.Eye);
        }
        if (mouth) {
            all.add(LivenessTypeEnum.Mouth);
        }
        Collections.shuffle(all);
        actions.clear();
        actions.addAll(all.subList(0, Math.max(0, Math.min(count, all.size()))));
    }

    public static void start(Activity activity, OnGetResultListener resultListener) {
        FaceSDKManager.getInstance().initialize(activity, WholeConfig.licenseID, WholeConfig.licenseFileName);
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        config.setLivenessTypeList(new ArrayList<>(actions));
        config.setLivenessRandom(true);
        config.setSound(false);
        FaceSDKManager.getInstance().setFaceConfig(config);
        listener = resultListener;
        activity.startActivity(new Intent(activity, LivenessActivity.class));
    }

    /** Reports once and forgets the listener. */
    private static void report(boolean ok, String codeOrData, String msg) {
        OnGetResultListener l = listener;
        listener = null;
        if (l == null) {
            return;
        }
        if (ok) {
            l.onSuccess(codeOrData);
        } else {
            l.onFailed(codeOrData, msg);
        }
    }

    /** The SDK's liveness screen, ended by its result or by the detection time. */
    public static class LivenessActivity extends FaceLivenessActivity {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Runnable timeout = new Runnable() {
            @Override
            public void run() {
                report(false, FaceStatusEnum.Error_Timeout.name(), "检测超时");
                finish();
            }
        };

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            handler.postDelayed(timeout, detectionTime * 1000L);
        }

        @Override
        public void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
            super.onLivenessCompletion(status, message, base64ImageMap);
            if (status == FaceStatusEnum.OK && mIsCompletion) {
                String best = null;
                for (Map.Entry<String, String> e : base64ImageMap.entrySet()) {
                    if (best == null || e.getKey().startsWith("bestImage")) {
                        best = e.getValue();
                    }
                }
                report(best != null, best != null ? best : status.name(), message);
            } else if (status != FaceStatusEnum.OK) {
                report(false, status.name(), message);
            } else {
                return;
            }
            handler.removeCallbacks(timeout);
            finish();
        }

        @Override
        protected void onDestroy() {
            handler.removeCallbacks(timeout);
            super.onDestroy();
        }
    }
}
