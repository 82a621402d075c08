/*
 * Extends the kankan WheelView so callers can register listeners typed on this class. Change
 * listeners are wrapped in an adapter that passes this view instead of the base view. Scroll
 * listeners are kept in a local list and told when the base class reports the start and end of
 * scrolling.
 */
package com.brivolix.huixinfu.weight;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker wheel of the date pickers: the kankan wheel, with listeners that take this class and
 * are told when a drag starts and ends.
 */
public class WheelView extends com.brivolix.huixinfu.myview.kankan.wheel.widget.WheelView {
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addChangingListener(final OnWheelChangedListener listener) {
        addChangingListener(new com.brivolix.huixinfu.myview.kankan.wheel.widget.OnWheelChangedListener() {
            @Override
            public void onChanged(com.brivolix.huixinfu.myview.kankan.wheel.widget.WheelView wheel, int oldValue, int newValue) {
                listener.onChanged(WheelView.this, oldValue, newValue);
            }
        });
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    /**
     * Replaces the base hook. Listeners are told in the order they were added, and a listener
     * added twice is told twice.
     */
    @Override
    protected void onScrollingStarted() {
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingStarted(this);
        }
    }

    @Override
    protected void onScrollingFinished() {
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingFinished(this);
        }
    }
}
