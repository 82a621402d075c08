package com.brivolix.huixinfu.home.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.brivolix.huixinfu.weight.FragmentAdapter;

import java.util.List;

/**
 * The titled fragment pager of weight.FragmentAdapter under the name MyMerchantsActivity uses.
 */
public class MyAdapter extends FragmentAdapter {
    public MyAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm, fragments, titles);
    }
}
