/*
 * Renders wheel picker rows for any BaseWheelIm type, showing the name from each item's
 * getWheelBean(). Views are reused through a ViewHolder kept in the view's tag.
 */
package com.dalreno.tule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalreno.tule.R;
import com.dalreno.tule.entity.base.BaseWheelIm;
import com.dalreno.tule.widget.wheel.adapter.BaseWheelAdapter;

/**
 * 滚轮加载
 */
public class WheelAdapter<T extends BaseWheelIm> extends BaseWheelAdapter<T> {
    private Context mContext;

    public WheelAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (null == convertView) {
            holder = new ViewHolder();
            // A new row is inflated only when there is no view to reuse; its holder is stored in
            // the tag for later binds.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_wheel_list, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.item_name);
            convertView.setTag(holder);
        } else {
            // A recycled view already carries its holder in the tag, so findViewById is not
            // repeated.
            holder = (ViewHolder) convertView.getTag();
        }
        // mList comes from BaseWheelAdapter, and position indexes it directly.
        holder.nameView.setText(mList.get(position).getWheelBean().getName());
        return convertView;
    }

    public static class ViewHolder {
        public TextView nameView;
    }
}
