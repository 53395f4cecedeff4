/*
 * Binds a vertical list of template images, all using one row layout. Each row loads its image
 * through Fresco and forwards debounced taps to an OnClickListener. The isLoadMore flag, fixed at
 * construction, decides whether the last row shows the no-more footer.
 */
package com.dalreno.tule.adapter;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.prirara.lib_commom.adapter.CommonAdapter;
import com.prirara.lib_commom.adapter.ViewHolder;
import com.prirara.lib_commom.util.FrescoUtils;
import com.prirara.lib_commom.util.PathUtil;
import com.dalreno.tule.R;
import com.dalreno.tule.entity.TemplateBean;
import com.dalreno.tule.util.clickCheck.AntiShake;

import java.util.List;

public class HomeCreativeAdapter extends CommonAdapter<TemplateBean> {

    private boolean isLoadMore;

    public HomeCreativeAdapter(Context context, List<TemplateBean> data, boolean isLoadMore) {
        super(context, data, R.layout.item_home_creative);

        this.isLoadMore = isLoadMore;
    }

    @Override
    public void convert(ViewHolder holder, int position) {
        TemplateBean templateBean = list.get(position);
        SimpleDraweeView banner_iv = holder.getView(R.id.banner_iv);
        FrescoUtils.loadImageScaleBorder(PathUtil.urlPath(templateBean.getImage()), banner_iv, 10, ScalingUtils.ScaleType.FIT_X, context.getResources().getColor(R.color.color_666666), 1);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (AntiShake.check(v.getId())) return;

                if (onClickListener != null) {
                    // Passes the raw image value, not the path that PathUtil resolved for loading.
                    onClickListener.onEnter(templateBean.getImage(), templateBean.getId());
                }
            }
        });

        // The footer shows only on the last row, and only when no further page is expected. For
        // example, with 5 items and isLoadMore false, only position 4 shows it.
        holder.getView(R.id.bottom_no_more_ll).setVisibility(position == list.size() - 1 && !isLoadMore ? View.VISIBLE : View.GONE);
    }

    public OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    private OnClickListener onClickListener;

    public interface OnClickListener {
        void onEnter(String img, String id);
    }
}
