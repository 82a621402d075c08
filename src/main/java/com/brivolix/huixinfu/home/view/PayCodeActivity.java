/*
 * Draws the pay url from the intent as a QR code, together with the title, the payee name and the
 * amount. Every value comes from extras, and the code is drawn once in onCreate as a square 220 dp
 * wide, converted to pixels.
 */
package com.brivolix.huixinfu.home.view;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivolix.huixinfu.BaseActivity;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.ViewHelper;
import com.brivolix.huixinfu.utils.ZXingUtils;

/**
 * Shows the pay code of an order: the QR code of the pay url it gets, for the payer to scan, with
 * the title (channel), the payee's name and the amount.
 */
public class PayCodeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "activity_pay_code"));
        ViewHelper.<TextView>findView(this, MResource.getIdByName(this, "id", "title")).setText(getIntent().getStringExtra("title"));
        ViewHelper.<TextView>findView(this, MResource.getIdByName(this, "id", "name")).setText(getIntent().getStringExtra("name"));
        // The money extra is text shown as given after the yen sign, so it must arrive already
        // formatted.
        ViewHelper.<TextView>findView(this, MResource.getIdByName(this, "id", "money")).setText("￥" + getIntent().getStringExtra("money"));
        // Example: on a density-2 screen 220 dp gives 440 pixels, used for both the width and the
        // height of the code.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 220, getResources().getDisplayMetrics());
        ViewHelper.<ImageView>findView(this, MResource.getIdByName(this, "id", "img_code"))
                .setImageBitmap(new ZXingUtils().createQRImage(getIntent().getStringExtra("url"), size, size, null));
        ViewHelper.setOnClickListener(this, MResource.getIdByName(this, "id", "left_return"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
