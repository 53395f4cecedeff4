/*
 * Fills one horizontal strip with work cards, each showing an image, a name and an entry tag, and
 * exposes two taps. The whole card reports the work id and its index in the strip, and the
 * review_tv view reports the item itself. Both go to an optional OnItemClickListener and are first
 * filtered through AntiShake.check on the tapped view's id.
 */
package com.dalreno.tule.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.prirara.lib_commom.adapter.CommonAdapter;
import com.prirara.lib_commom.adapter.ViewHolder;
import com.prirara.lib_commom.glide.LoadImageUtils;
import com.prirara.lib_commom.util.DensityUtil;
import com.prirara.lib_commom.util.PathUtil;
import com.dalreno.tule.R;
import com.dalreno.tule.entity.TimeListBean;
import com.dalreno.tule.util.clickCheck.AntiShake;

import java.util.List;

public class MyWorksScrollAdapter extends CommonAdapter<TimeListBean.ListBean> {

    private OnItemClickListener onItemClickListener;

    public MyWorksScrollAdapter(Context context, List<TimeListBean.ListBean> list) {
        super(context, list, R.layout.item_time_scroll2);

    }

    @Override
    public void convert(final ViewHolder holder, final int position) {

        final TimeListBean.ListBean listBean = mDatas.get(position);

        LinearLayout mainLl = holder.getView(R.id.main_ll);
        // The first card gets 30dp of left padding and every other card 10dp, with 10dp on the
        // right for all, converted to pixels by DensityUtil.dp2px. So position 0 is (30,0,10,0) dp
        // and position 3 is (10,0,10,0) dp.
        mainLl.setPadding(position == 0 ? DensityUtil.dp2px(30) : DensityUtil.dp2px(10) , 0, DensityUtil.dp2px(10) , 0);

        // Visibility is set both ways on every bind, so a reused card never keeps another item's
        // tag.
        holder.getView(R.id.entry_tag_iv).setVisibility( listBean.isEntry() ? View.VISIBLE : View.GONE);

        ShapedImageView mImageView = holder.getView(R.id.mImageView);
        // The 360 by 640 resize query is appended before PathUtil.urlPath is applied.
        String studioPath = PathUtil.urlPath(listBean.getImage() + "?x-oss-process=image/resize,w_360,h_640");
        LoadImageUtils.loadImage(studioPath, mImageView);
        holder.setText(R.id.name_tv, listBean.getName());

        // item点击 详情
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (AntiShake.check(v.getId())) {
                    return;
                }

                if (onItemClickListener != null) {
                    onItemClickListener.onClickImg(listBean.getId(), position);
                }
            }
        });

        holder.getView(R.id.review_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The review view has its own click listener, so a review tap triggers only
                // onClickReview, not the card's onClickImg.
                if (AntiShake.check(v.getId())) {
                    return;
                }

                if (onItemClickListener != null) {
                    onItemClickListener.onClickReview(listBean);
                }
            }
        });
    }

    public interface OnItemClickListener {
        /**
         * modelId is the work's getId(). insidePosition is its index in this strip, not in the
         * outer list.
         */
        void onClickImg(String modelId,int insidePosition);
        void onClickReview(TimeListBean.ListBean item);
    }

//设置监听方法
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
