package com.dalreno.tule.widget.wheel.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Adapter of a WheelView. Around the data rows it adds wheelSize / 2 blank rows at the top and at
 * the bottom, so the first and the last item can reach the middle (selected) row. Subclasses bind
 * one data row in bindView; its position is the index into mList.
 */
public abstract class BaseWheelAdapter<T> extends BaseAdapter {

    protected List<T> mList = null;
    protected int mWheelSize = 1;

    /**
     * Number of list rows: the data plus the blank rows, none without data.
     */
    @Override
    public final int getCount() {
        if (mList == null || mList.isEmpty()) {
            return 0;
        }
        return mList.size() + mWheelSize / 2 * 2;
    }

    /**
     * The data item at the given index of mList (not a list row).
     */
    @Override
    public T getItem(int position) {
        if (mList == null || position < 0 || position >= mList.size()) {
            return null;
        }
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Blank rows are bound like the first item and hidden, so they get the same height.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int dataPosition = position - mWheelSize / 2;
        boolean blank = dataPosition < 0 || dataPosition >= mList.size();
        View view = bindView(blank ? 0 : dataPosition, convertView, parent);
        view.setVisibility(blank ? View.INVISIBLE : View.VISIBLE);
        return view;
    }

    public abstract View bindView(int position, View convertView, ViewGroup parent);

    public final BaseWheelAdapter<T> setData(List<T> list) {
        mList = list;
        notifyDataSetChanged();
        return this;
    }

    public final BaseWheelAdapter<T> setWheelSize(int wheelSize) {
        mWheelSize = wheelSize;
        notifyDataSetChanged();
        return this;
    }
}
