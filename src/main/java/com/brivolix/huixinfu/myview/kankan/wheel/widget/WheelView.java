/*
 * Vertical LinearLayout that draws a picker by rebuilding its child rows from the adapter whenever
 * the current item, the adapter, its data or the visible count changes. Rows outside the list are
 * filled with the adapter's empty items, so the current item stays in the middle. Touch handling
 * turns vertical drags into whole-item steps through setCurrentItem, which clamps the index and
 * notifies the changing listeners. Taps on a row select that row through the row's own click
 * listener.
 */
package com.brivolix.huixinfu.myview.kankan.wheel.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.brivolix.huixinfu.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel: shows the visible items around the current one, the current one in the
 * middle. Dragging moves the current item one step per item height, a tap on an item selects it.
 */
public class WheelView extends LinearLayout {
    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    /**
     * Rows drawn are the current item plus visibleItems / 2 on each side. For example, 5 gives 2
     * above and 2 below, and 4 also gives 5 rows.
     */
    private int visibleItems = 5;
    private float lastY;
    private float downY;
    private boolean dragged;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    /**
     * Any data change or invalidation from the adapter redraws the rows.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    };

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        // A new adapter starts at item 0, and the changing listeners are not told.
        currentItem = 0;
        rebuild();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        rebuild();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        // With no adapter or no items, the call does nothing.
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        if (count == 0) {
            return;
        }
        // Out-of-range indexes are clamped; for example, 3 items and index 7 give 2.
        index = Math.max(0, Math.min(count - 1, index));
        // Listeners are told only on a real change, after the rows are redrawn, and with the old
        // and new index.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            rebuild();
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void setWheelBackground(int resource) {
        setBackgroundResource(resource);
    }

    /** Called when a drag starts; subclasses tell their scrolling listeners. */
    protected void onScrollingStarted() {
    }

    /** Called when a drag ends. */
    protected void onScrollingFinished() {
    }

    /**
     * Every row is recreated on each call, with a null convertView, so rows are not recycled.
     */
    private void rebuild() {
        removeAllViews();
        if (viewAdapter == null) {
            return;
        }
        int count = viewAdapter.getItemsCount();
        // If the adapter shrank below the current index, the index is pulled to the last item
        // without notifying listeners.
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        int half = visibleItems / 2;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            final View item;
            if (i >= 0 && i < count) {
                item = viewAdapter.getItem(i, null, this);
                final int index = i;
                // Each row captures its own index, so a tap selects exactly that row, with the
                // usual clamping and notifications.
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setCurrentItem(index);
                    }
                });
                // The current row is fully opaque and the others are dimmed to 0.4.
                item.setAlpha(i == currentItem ? 1f : 0.4f);
            } else {
                // Positions before 0 or past the end get an empty row, which keeps the current
                // item centered near the list ends.
                item = viewAdapter.getEmptyItem(null, this);
            }
            if (item != null) {
                addView(item);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // lastY is set here as well, because once the wheel takes over a gesture, onTouchEvent
        // gets the moves without having seen the down.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            lastY = downY;
            dragged = false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // The gesture is taken from the child rows only after it has moved more than half an
            // item height, so short taps still reach the rows.
            return Math.abs(event.getY() - downY) > itemHeight() / 2;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float step = itemHeight();
                float dy = event.getY() - lastY;
                // Nothing moves until the finger has travelled a full item height since the last
                // step.
                if (Math.abs(dy) >= step) {
                    if (!dragged) {
                        dragged = true;
                        onScrollingStarted();
                    }
                    // Steps are truncated toward zero and the remainder is kept in lastY. For
                    // example, with a 40px step and dy = 95, there are 2 steps, lastY advances by
                    // 80 and 15 carries over. Dragging down lowers the index.
                    int steps = (int) (dy / step);
                    lastY += steps * step;
                    setCurrentItem(currentItem - steps);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragged) {
                    dragged = false;
                    onScrollingFinished();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private float itemHeight() {
        View first = getChildCount() > 0 ? getChildAt(0) : null;
        float height = first == null ? 0 : first.getHeight();
        // Until a row has been laid out, a step of 40dp is used.
        return height > 0 ? height : 40 * getResources().getDisplayMetrics().density;
    }
}
