/*
 * Loads data the first time the fragment is both resumed and visible to the user, whichever of the
 * two happens last. The loaded flag is set from loadData's result, so a false return lets the next
 * visible resume try again.
 */
package com.brivolix.huixinfu.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment whose data loads once it is shown: loadData(false) on the first visible resume, and
 * loadData(true) afterwards once it has returned true.
 */
public abstract class LazyFragment extends Fragment {
    /**
     * Becomes true only after loadData returns true; it is never reset.
     */
    private boolean loaded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = getRootView(inflater, container, savedInstanceState);
        // A view can have only one parent, so a root still attached from an earlier creation is
        // detached before the framework adds it again.
        if (root != null && root.getParent() instanceof ViewGroup) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers the case where visibility was set before resume; isHidden also blocks loading for
        // fragments hidden by a transaction.
        if (getUserVisibleHint() && !isHidden()) {
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Covers the case where the page becomes visible after it was already resumed, as when
        // paging to it; before resume nothing loads.
        if (isVisibleToUser && isResumed()) {
            lazyLoad();
        }
    }

    private void lazyLoad() {
        // loadData is only ever called with false here.
        if (!loaded) {
            loaded = loadData(false);
        }
    }

    public abstract View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract boolean loadData(boolean alreadyLoaded);
}
