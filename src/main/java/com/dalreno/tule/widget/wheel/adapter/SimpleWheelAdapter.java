/*
 * Fills a WheelItem for each position from the WheelData list held by the base adapter: the item's
 * id sets the image and its name sets the text.
 */
package com.dalreno.tule.widget.wheel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalreno.tule.widget.wheel.WheelItem;
import com.dalreno.tule.widget.wheel.common.WheelData;

public class SimpleWheelAdapter extends BaseWheelAdapter<WheelData> {

    private Context mContext;

    public SimpleWheelAdapter(Context context) {
        mContext = context;
    }


    @Override
    public View bindView(int position, View convertView, ViewGroup parentView) {
        if (convertView == null) {
            convertView = new WheelItem(mContext);
        }

        // Recycled views are cast directly, so every convertView passed in must be a WheelItem.
        WheelItem tv = (WheelItem) convertView;

        tv.setImage(mList.get(position).getId());
        tv.setText(mList.get(position).getName());
        return convertView;
    }


}
