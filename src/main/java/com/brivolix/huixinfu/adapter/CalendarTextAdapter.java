/*
 * Feeds a wheel picker from a list of strings, using the item_year layout and tempValue text view
 * found by name through MResource. The current item, maximum size and minimum size pass straight
 * to the superclass.
 */
package com.brivolix.huixinfu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brivolix.huixinfu.utils.MResource;

import java.util.ArrayList;

public class CalendarTextAdapter extends AbstractWheelTextAdapter1 {

	ArrayList<String> list;

	public CalendarTextAdapter(Context context, ArrayList<String> list,
			int currentItem, int maxsize, int minsize) {
		super(context, MResource.getIdByName(context, "layout", "item_year"),
				0, currentItem, maxsize, minsize);
		this.list = list;
		setItemTextResource(MResource.getIdByName(context, "id", "tempValue"));
	}

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		return super.getItem(index, convertView, parent);
	}

	@Override
	public int getItemsCount() {
		return list.size();
	}

	@Override
	public CharSequence getItemText(int index) {
		// Appending "" turns a null entry into the text "null" instead of returning null.
		return list.get(index) + "";
	}
}
