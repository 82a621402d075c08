// Stand-in for the Baidu face SDK's tracker (com.baidu.idl.facesdk.FaceTracker), which no registry
// serves: without a licensed SDK nothing is detected, so preparing fails and no face is tracked.
package com.baidu.idl.facesdk;

public class FaceTracker {

    private static final int ERROR_NOT_LICENSED = -1;

    public enum ActionType {
        RECOGNIZE
    }

    public void clearTrackedFaces() {
    }

    public int prepare_data_for_verify(int[] pixels, int rows, int cols, int imgType, int actionType) {
        return ERROR_NOT_LICENSED;
    }

    public FaceInfo[] get_TrackedFaceInfo() {
        return null;
    }
}
