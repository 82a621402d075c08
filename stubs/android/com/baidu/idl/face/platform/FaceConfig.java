// Stand-in for the Baidu face SDK's settings (com.baidu.idl.face.platform.FaceConfig), which no
// registry serves: the stand-in SDK never runs a detection, so the settings are taken and not used.
package com.baidu.idl.face.platform;

import java.util.List;

public class FaceConfig {

    public void setBrightnessValue(float value) {
    }

    public void setCropFaceValue(int value) {
    }

    public void setMinFaceSize(int value) {
    }

    public void setCheckFaceQuality(boolean check) {
    }

    public void setNotFaceValue(float value) {
    }

    public void setLivenessRandom(boolean random) {
    }

    public void setLivenessTypeList(List<LivenessTypeEnum> list) {
    }

    public void setBlurnessValue(float value) {
    }

    public void setFaceDecodeNumberOfThreads(int threads) {
    }

    public void setHeadPitchValue(int value) {
    }

    public void setHeadRollValue(int value) {
    }

    public void setHeadYawValue(int value) {
    }

    public void setOcclusionValue(float value) {
    }

    public void setSound(boolean sound) {
    }
}
