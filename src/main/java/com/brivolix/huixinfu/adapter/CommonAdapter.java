package com.brivolix.huixinfu.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * One plain text row per string (the choices of a filter popup).
 */
public class CommonAdapter extends ArrayAdapter<String> {
    public CommonAdapter(Context context, List<String> list) {
        super(context, android.R.layout.simple_list_item_1, list);
    }
}
