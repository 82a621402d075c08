package com.brivolix.huixinfu.fragment;

/**
 * The fragment base of ManagerFragment: the same lazy-loading base with initPresenters as
 * mvp.base.BaseFragment.
 */
public abstract class BaseFragment1 extends com.brivolix.huixinfu.mvp.base.BaseFragment {
}
