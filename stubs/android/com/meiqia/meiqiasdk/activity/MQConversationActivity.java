// Stand-in for the Meiqia customer-service chat screen
// (com.meiqia.meiqiasdk.activity.MQConversationActivity), which no registry serves: there is no
// chat service here, so the screen only says so.
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class MQConversationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("在线客服");
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("客服会话服务离线不可用");
        setContentView(text);
    }
}
