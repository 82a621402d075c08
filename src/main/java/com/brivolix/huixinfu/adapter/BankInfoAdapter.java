/*
 * Wheel adapter that shows each string in the list as one text item, using the item_birth_year
 * layout and its country_name text view.
 */
package com.brivolix.huixinfu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brivolix.huixinfu.myview.kankan.wheel.widget.adapters.AbstractWheelTextAdapter;
import com.brivolix.huixinfu.utils.MResource;

import java.util.ArrayList;

public class BankInfoAdapter extends AbstractWheelTextAdapter {

    ArrayList<String> list;

    public BankInfoAdapter(Context context, ArrayList<String> list,int position) {
        super(context, MResource.getIdByName(context, "layout", "item_birth_year"), NO_RESOURCE);
        this.list = list;
        setItemTextResource(MResource.getIdByName(context, "id", "country_name"));
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        return super.getItem(index, cachedView, parent);
    }

    @Override
    public int getItemsCount() {
        // The wheel length equals the list size, read live from the list.
        return list.size();
    }

    @Override
    protected CharSequence getItemText(int index) {
        // Concatenation turns the element into text, so a null entry shows as the word null.
        return "" + list.get(index);
    }
}
