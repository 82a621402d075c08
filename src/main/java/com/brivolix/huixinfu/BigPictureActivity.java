/*
 * Full-screen activity that builds a share URL from UrlConfig.SHARE_URL, the agent ID and the
 * logged-in merchant number. It renders that URL as a square QR bitmap 300 dp on a side and closes
 * on a tap. It reads BaseFragment.bean and its merchant directly, so it only works once that
 * static login record is set.
 */
package com.brivolix.huixinfu;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.brivolix.huixinfu.config.APPConfig;
import com.brivolix.huixinfu.config.UrlConfig;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.ZXingUtils;

/**
 * The registration link of the logged-in user (BaseFragment.bean) as one big QR code; a tap closes
 * it.
 */
public class BigPictureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "activity_big_picture"));
        ImageView image = (ImageView) findViewById(MResource.getIdByName(this, "id", "big_img"));
        String url = UrlConfig.SHARE_URL + "?AgentID=" + APPConfig.AgentID + "&RecommendNo="
                + BaseFragment.bean.getUserData().getMerchant().getMerchantNo() + "&Type=1";
        // Converts 300 dp to pixels for this screen. At a density of 2.0 that is 600 px, used for
        // both width and height of the bitmap.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, getResources().getDisplayMetrics());
        image.setImageBitmap(new ZXingUtils().createQRImage(url, size, size, null));
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
