/*
 * Renders each wheel position as a WheelItem showing the adapter item's text, reusing the view the
 * wheel passes back when there is one.
 */
package com.dalreno.tule.widget.wheel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalreno.tule.widget.wheel.WheelItem;

public class ArrayWheelAdapter<T> extends BaseWheelAdapter<T> {

    private Context mContext;

    public ArrayWheelAdapter(Context context) {
        mContext = context;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parentView) {
        if (convertView == null) {
            convertView = new WheelItem(mContext);
        }

        WheelItem tv = (WheelItem) convertView;
        T item = getItem(position);
        // CharSequence items are set unchanged, so any text styling survives; items of other types
        // show their toString().
        if (item instanceof CharSequence) {
            tv.setText((CharSequence) item);
        } else {
            tv.setText(item.toString());
        }

        return convertView;
    }
}
