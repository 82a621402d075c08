/*
 * Shows a static screen whose layout is looked up by name at runtime through MResource, and closes
 * itself when back is invoked.
 */
package com.brivolix.huixinfu.New;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.brivolix.huixinfu.utils.MResource;

public class CommunicateActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getLayoutByName(this,"activity_communicate"));
    }

    public void back(View v){
        finish();
    }
}
