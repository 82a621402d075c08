// Stand-in for the Baidu face SDK's liveness screen (com.baidu.idl.face.platform.ui.FaceLivenessActivity),
// which no registry serves. There is no camera and the SDK's licence check stays in force, so no
// face is ever detected: the screen shows why and, once the subclass is set up, reports
// Error_DetectTimeout (what a detector that never sees a face ends in) to onLivenessCompletion.
// It never reports OK.
package com.baidu.idl.face.platform.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusEnum;

import java.util.HashMap;

public class FaceLivenessActivity extends Activity {

    protected boolean mIsCompletion = false;
    private TextView tips;
    private boolean reported;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tips = new TextView(this);
        tips.setGravity(Gravity.CENTER);
        setContentView(tips);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!reported) {
            reported = true;
            String message = FaceSDKManager.getInstance().getInitError();
            tips.setText(message);
            onLivenessCompletion(FaceStatusEnum.Error_DetectTimeout, message, new HashMap<String, String>());
        }
    }

    public void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
    }
}
