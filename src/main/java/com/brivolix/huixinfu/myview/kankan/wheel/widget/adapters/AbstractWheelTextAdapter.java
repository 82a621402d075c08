/*
 * Base wheel adapter that builds each row as a TextView, or as a layout holding one, and fills it
 * with getItemText; subclasses supply only the count and the text. The row view comes from the
 * item layout or, with no layout, a padded centered TextView. The text target is the view with the
 * text resource id, else the row itself if it is a TextView. Data-set observers are kept in a list
 * for registration.
 */
package com.brivolix.huixinfu.myview.kankan.wheel.widget.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivolix.huixinfu.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel adapter that shows getItemText(index) in a TextView: the item layout's text view
 * (itemTextResource), the item layout itself when it is a TextView, or a plain TextView when no
 * layout is given.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {
    /**
     * Means "no layout" for the item resource and "no separate text view" for the text resource.
     */
    public static final int NO_RESOURCE = 0;

    protected Context context;
    protected LayoutInflater inflater;
    protected int itemResourceId;
    protected int itemTextResourceId;
    private List<DataSetObserver> observers = new ArrayList<>();

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        this.inflater = LayoutInflater.from(context);
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // An out-of-range index gives null, and WheelView's rebuild then adds no row for it.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        if (convertView == null) {
            convertView = getView(parent);
        }
        TextView textView = getTextView(convertView);
        if (textView != null) {
            CharSequence text = getItemText(index);
            // A null text is shown as an empty string.
            textView.setText(text == null ? "" : text);
        }
        return convertView;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getView(parent);
        }
        TextView textView = getTextView(convertView);
        if (textView != null) {
            textView.setText("");
        }
        return convertView;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }

    /**
     * Without an item layout, the row is a centered TextView with 8dp of vertical padding, for
     * example 16px at density 2.
     */
    private View getView(ViewGroup parent) {
        if (itemResourceId == NO_RESOURCE) {
            TextView text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
            text.setPadding(0, pad, 0, pad);
            return text;
        }
        // The parent supplies the layout params, but the row is not attached; WheelView adds it
        // itself.
        return inflater.inflate(itemResourceId, parent, false);
    }

    /**
     * The text view found by id wins. Otherwise the row itself is used if it is a TextView; if
     * neither, the row gets no text.
     */
    private TextView getTextView(View view) {
        if (itemTextResourceId != NO_RESOURCE) {
            View text = view.findViewById(itemTextResourceId);
            if (text instanceof TextView) {
                return (TextView) text;
            }
        }
        return view instanceof TextView ? (TextView) view : null;
    }
}
