// Stand-in for the Baidu face SDK manager (com.baidu.idl.face.platform.FaceSDKManager), which no
// registry serves. The SDK's licence check stays in force: initialize() accepts no licence and
// makes none, so the SDK is never ready; FaceLivenessActivity reports that to its subclass.
package com.baidu.idl.face.platform;

import android.content.Context;

import com.baidu.idl.facesdk.FaceTracker;

public class FaceSDKManager {

    private static final FaceSDKManager INSTANCE = new FaceSDKManager();

    private FaceConfig faceConfig = new FaceConfig();
    private final FaceTracker faceTracker = new FaceTracker();
    private String initError = "人脸识别SDK未初始化";

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, String licenseID, String licenseFileName) {
        initError = "人脸识别SDK授权无效，无法进行活体检测";
    }

    /** Why the SDK is not ready; it never is, as no licence is accepted. */
    public String getInitError() {
        return initError;
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public void setFaceConfig(FaceConfig config) {
        this.faceConfig = config;
    }

    public FaceTracker getFaceTracker() {
        return faceTracker;
    }
}
