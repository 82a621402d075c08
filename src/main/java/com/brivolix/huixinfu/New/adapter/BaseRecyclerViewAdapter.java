/*
 * Generic RecyclerView adapter that keeps a list of items and one row layout id. It inflates each
 * row into a BaseViewHolder and passes the holder, its item and its position to the subclass's
 * convert to fill in. The context and inflater are taken from the parent on each view creation, so
 * they stay null until the first row is created.
 */
package com.brivolix.huixinfu.New.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Recyclerview的通用Adapter
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;
    protected int mLayoutResId;


    /**
     * Leaves the layout id at 0, so a subclass using this constructor must set mLayoutResId before
     * the first row is created.
     */
    public BaseRecyclerViewAdapter(List<T> mData) {
        this(0, mData);
    }

    public BaseRecyclerViewAdapter(int mLayoutResId, List<T> mData) {

        // A null list becomes an empty one, so getItemCount returns 0 instead of failing.
        this.mData = mData == null ? new ArrayList<T>() : mData;
        if (mLayoutResId != 0) {
            this.mLayoutResId = mLayoutResId;
            Log.e("layout id",mLayoutResId+"");
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        BaseViewHolder baseViewHolder = new BaseViewHolder(mLayoutInflater.inflate(mLayoutResId, parent, false));

        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int type = holder.getItemViewType();

        // getItem reads straight from mData, so position must be below the list size when binding.
        convert(holder, getItem(position), position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    public T getItem(int position) {
        return mData.get(position);
    }

    protected abstract void convert(BaseViewHolder holder, T item, int position);
}
