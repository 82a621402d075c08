package com.brivolix.huixinfu.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;

import com.brivolix.huixinfu.fragment.OneFragment;
import com.brivolix.huixinfu.fragment.TabOneFragment;
import com.brivolix.huixinfu.trans.InforFragment1;

/**
 * Shows one of the earlier home pages, which no tab hosts any more, full screen; opened from the
 * "Mine" tab with the "loginInfo" extra, which InforFragment1 reads from its activity.
 */
public abstract class EarlierHomeActivity extends FragmentActivity {

    protected abstract Fragment page();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frame = new FrameLayout(this);
        frame.setId(View.generateViewId());
        setContentView(frame);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(frame.getId(), page()).commit();
        }
    }

    /** OneFragment: services, sign-in, red packets, upgrades. */
    public static class One extends EarlierHomeActivity {
        @Override
        protected Fragment page() {
            return new OneFragment();
        }
    }

    /** TabOneFragment: dashboard with sign-in, points and merchant management. */
    public static class TabOne extends EarlierHomeActivity {
        @Override
        protected Fragment page() {
            return new TabOneFragment();
        }
    }

    /** InforFragment1: collection by keypad, rates, upgrade, web services. */
    public static class Infor extends EarlierHomeActivity {
        @Override
        protected Fragment page() {
            return new InforFragment1();
        }
    }
}
