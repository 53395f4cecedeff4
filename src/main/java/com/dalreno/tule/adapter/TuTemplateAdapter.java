/*
 * Shows a gallery of TemplateBean covers with a single row layout. Each row loads its cover-center
 * image with a placeholder mipmap, and a tap anywhere on the row passes the item to the listener
 * after an AntiShake check.
 */
package com.dalreno.tule.adapter;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.prirara.lib_commom.adapter.CommonAdapter;
import com.prirara.lib_commom.adapter.ViewHolder;
import com.prirara.lib_commom.util.FrescoUtils;
import com.prirara.lib_commom.util.PathUtil;
import com.dalreno.tule.R;
import com.dalreno.tule.entity.TemplateBean;
import com.dalreno.tule.util.clickCheck.AntiShake;

import java.util.List;

/**
 * 画廊适配器
 */
public class TuTemplateAdapter extends CommonAdapter<TemplateBean> {

    private OnClickListener onClickListener;

    public TuTemplateAdapter(Context context, List<TemplateBean> list) {
        super(context, list, R.layout.item_tu_template);
    }

    @Override
    public void convert(ViewHolder holder, int position) {
        TemplateBean item = dataList.get(position);
        SimpleDraweeView mImageView = holder.getView(R.id.imageView);
        // The cover path goes through PathUtil.urlPath, and R.mipmap.ic_tu_holder is passed as the
        // last argument.
        FrescoUtils.loadImages(PathUtil.urlPath(item.getCoverCenterImage()), mImageView, 500, 0, R.mipmap.ic_tu_holder);
        // The listener is set on the row's root view, so a tap anywhere in the row counts, not
        // just a tap on the image.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AntiShake.check(v.getId())) {
                    if (onClickListener != null) {
                        // The item is captured at bind time, so the callback receives the bean
                        // this row was last bound with.
                        onClickListener.onClick(item);
                    }
                }
            }
        });
    }

    public interface OnClickListener {
        void onClick(TemplateBean item);
    }

    public void setOnClickListener(OnClickListener listener) {
        this.onClickListener = listener;
    }

}
