/*
 * Base for fragments built on LazyFragment; like BaseActivity, it calls the subclass's
 * initPresenters immediately after super.onCreate.
 */
package com.brivolix.huixinfu.mvp.base;

import android.os.Bundle;

import com.brivolix.huixinfu.fragment.LazyFragment;

public abstract class BaseFragment extends LazyFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenters();
    }

    protected abstract void initPresenters();
}
