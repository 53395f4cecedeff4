/*
 * Shows the user's works in item_creative_select rows with an image and a name, and reports taps
 * with the item and its position. Side margins alternate by position, and the rows at the end of
 * the list get a larger bottom margin.
 */
package com.dalreno.tule.adapter;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.prirara.lib_commom.adapter.CommonAdapter;
import com.prirara.lib_commom.adapter.ViewHolder;
import com.prirara.lib_commom.glide.LoadImageUtils;
import com.prirara.lib_commom.util.PathUtil;
import com.prirara.lib_commom.util.ViewUtils;
import com.dalreno.tule.R;
import com.dalreno.tule.entity.MyWorksListBean;
import com.dalreno.tule.util.clickCheck.AntiShake;

import java.util.List;

/**
 * @Description： 创作页面选择我的作品
 */
public class CreativeSelectAdapter extends CommonAdapter<MyWorksListBean.RecordsBean> {
    private OnClickListener onClickListener;
    public CreativeSelectAdapter(Context context, List<MyWorksListBean.RecordsBean> recordsBeans) {
        super(context, recordsBeans, R.layout.item_creative_select);
    }

    @Override
    public void convert(ViewHolder holder, int position) {
        final MyWorksListBean.RecordsBean  item = dataList.get(position);
        ConstraintLayout group_ct = holder.getView(R.id.group_ct);
        // 最后一行加大底部间距
        int bottom = 10;
        // With an even count, the last two positions get 78. For example, with 6 items, positions
        // 4 and 5 get 78. With an odd count such as 5, only position 4 gets 78.
        if (dataList.size() % 2 == 0){
            if (position + 1 == dataList.size() || position + 1 == dataList.size() - 1){
                bottom = 78;
            }
        }else {
            if (position + 1 == dataList.size()){
                bottom = 78;
            }
        }
        // Odd positions (position + 1 even) get left 7 and right 20. Even positions get left 20
        // and right 7.
        if ((position + 1)%2==0){
            ViewUtils.setMargin(group_ct,7,10,20,bottom);
        }else {
            ViewUtils.setMargin(group_ct,20,10,7,bottom);
        }
        ShapedImageView mImageView = holder.getView(R.id.mImageView);
        LoadImageUtils.loadImage(PathUtil.urlPath(item.getWorkImage()),mImageView);
        holder.setText(R.id.content_tv,item.getCapsuleName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is reported only if a listener is set and AntiShake does not flag it as
                // a repeat.
                if (onClickListener!=null&&!AntiShake.check(v.getId())){
                    onClickListener.onItemSelect(item,position);
                }
            }
        });
    }
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
    public interface OnClickListener{
        void onItemSelect(MyWorksListBean.RecordsBean recordsBean, int position);
    }
}
