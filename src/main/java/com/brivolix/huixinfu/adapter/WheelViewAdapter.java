/*
 * Contract for feeding a wheel-style view: it supplies the item count, one view per index, a
 * filler view for empty slots, and data-change observers.
 */
package com.brivolix.huixinfu.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter
{
    public int getItemsCount();

    public View getItem(final int index, View cachedView, ViewGroup parent);

    public View getEmptyItem(View cachedView, ViewGroup parent);

    public void registerDataSetObserver(DataSetObserver observer);

    public void unregisterDataSetObserver(DataSetObserver observer);
}
