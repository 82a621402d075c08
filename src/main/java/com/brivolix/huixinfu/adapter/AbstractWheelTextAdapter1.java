/*
 * Supplies item views to a wheel. getItem inflates or reuses the item layout, fills its text view
 * from getItemText, and sizes the text by whether the index is the current item given at
 * construction. getEmptyItem returns the same layout with blank text for the padding slots. Each
 * text view that is filled is kept once in testViews, which callers read to resize items while the
 * wheel turns.
 */
package com.brivolix.huixinfu.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Wheel adapter that shows each item's text in an item layout; the current item is drawn at the
 * larger text size. The item text views it made are kept in getTestViews, so that callers can
 * resize them as the wheel turns.
 */
public abstract class AbstractWheelTextAdapter1 implements WheelViewAdapter {
    protected Context context;
    protected LayoutInflater inflater;
    protected int itemResourceId;
    protected int itemTextResourceId;
    /**
     * This value is fixed at construction, so getItem always gives the larger size to this index;
     * later size changes have to go through the views in getTestViews.
     */
    private final int currentItem;
    private final int maxTextSize;
    private final int minTextSize;
    private final ArrayList<View> testViews = new ArrayList<>();
    private List<DataSetObserver> observers;

    protected AbstractWheelTextAdapter1(Context context, int itemResource, int itemTextResource, int currentItem,
                                        int maxTextSize, int minTextSize) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        this.currentItem = currentItem;
        this.maxTextSize = maxTextSize;
        this.minTextSize = minTextSize;
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    public ArrayList<View> getTestViews() {
        return testViews;
    }

    public abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Out-of-range indexes yield null instead of a view: with 5 items, both index 5 and index
        // -1 return null.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        if (convertView == null) {
            convertView = inflater.inflate(itemResourceId, parent, false);
        }
        TextView textView = textView(convertView);
        if (textView != null) {
            textView.setText(getItemText(index));
            textView.setTextColor(Color.BLACK);
            textView.setTextSize(index == currentItem ? maxTextSize : minTextSize);
            // A reused convertView brings back a text view that is already listed, so the contains
            // check keeps each view in the list only once.
            if (!testViews.contains(textView)) {
                testViews.add(textView);
            }
        }
        return convertView;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(itemResourceId, parent, false);
        }
        TextView textView = textView(convertView);
        if (textView != null) {
            textView.setText("");
        }
        return convertView;
    }

    private TextView textView(View view) {
        // An id of 0 means the layout's root is the text. Otherwise the text is looked up by id,
        // and if that lookup fails a root TextView is used; if the root is not a TextView either,
        // the item shows no text.
        View text = itemTextResourceId == 0 ? view : view.findViewById(itemTextResourceId);
        return text instanceof TextView ? (TextView) text : view instanceof TextView ? (TextView) view : null;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        if (observers == null) {
            observers = new LinkedList<>();
        }
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observers != null) {
            observers.remove(observer);
        }
    }
}
