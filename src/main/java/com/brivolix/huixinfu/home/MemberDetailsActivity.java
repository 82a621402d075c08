/*
 * Shows the title from the intent, closes on the back button and, on a first creation only, adds a
 * MerchantDetailFragment for the given merchant and level to the container.
 */
package com.brivolix.huixinfu.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivolix.huixinfu.BaseActivity;
import com.brivolix.huixinfu.home.view.MerchantDetailFragment;
import com.brivolix.huixinfu.utils.MResource;

/**
 * The members of one level under merchantNo (title = the level's name): one page of my merchants
 * of that level, all types.
 */
public class MemberDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout and view ids are looked up by resource name through MResource.
        setContentView(MResource.getIdByName(this, "layout", "activity_member_details"));
        ((TextView) findViewById(MResource.getIdByName(this, "id", "title"))).setText(getIntent().getStringExtra("title"));
        findViewById(MResource.getIdByName(this, "id", "left_return")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // After a recreation the fragment manager restores the fragment it already holds, so
        // adding again would put a second copy in the container.
        if (savedInstanceState == null) {
            // The level is read from "Level" with a capital L and falls back to 0 when the extra
            // is missing.
            getSupportFragmentManager().beginTransaction()
                    .add(MResource.getIdByName(this, "id", "container"),
                            MerchantDetailFragment.getInstance(getIntent().getStringExtra("merchantNo"), getIntent().getIntExtra("Level", 0), 0))
                    .commit();
        }
    }
}
