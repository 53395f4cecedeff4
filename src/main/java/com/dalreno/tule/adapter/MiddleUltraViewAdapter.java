/*
 * Feeds a ViewPager with one banner page per TemplateBean, inflating item_banner_middle for each
 * position and filling in its image, rank, description and play count. instantiateItem adds the
 * inflated view to the container and returns that same view as the page key. That is why
 * isViewFromObject compares by identity and why destroyItem casts the key back to a View to remove
 * it. Page taps go to an optional OnBannerClickListener.
 */
package com.dalreno.tule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.prirara.lib_commom.util.FrescoUtils;
import com.prirara.lib_commom.util.PathUtil;
import com.dalreno.tule.R;
import com.dalreno.tule.entity.TemplateBean;
import com.dalreno.tule.util.clickCheck.AntiShake;

import java.util.List;

public class MiddleUltraViewAdapter extends PagerAdapter {

    private Context context;
    private List<TemplateBean> picList;

    public interface OnBannerClickListener{

        /**
         * Receives the template's raw image value, not the urlPath form used for display, and the
         * template id as productSkuId.
         */
        void onBannerClick(String imagePath, String productSkuId);
    }

    private OnBannerClickListener onBannerClickListener;

    public MiddleUltraViewAdapter(Context context, List<TemplateBean> picList) {
        this.context = context;
        this.picList = picList;
    }



    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);

    }

    @Override
    public int getCount() {

        // The page count follows the list passed to the constructor, which is held by reference
        // and not copied. A change to that list needs notifyDataSetChanged on this adapter before
        // the pager picks it up.
        return picList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_banner_middle, container,false);
        container.addView(view);
        SimpleDraweeView swiperIv = view.findViewById(R.id.banner_iv);
        TextView titleTv = view.findViewById(R.id.title_tv);
        TextView countTv = view.findViewById(R.id.count_tv);
        FrescoUtils.loadImage(PathUtil.urlPath(picList.get(position).getImage()),swiperIv,10);

        ConstraintLayout labelCt = view.findViewById(R.id.label_ct);
        TextView orderTv = view.findViewById(R.id.order_tv);


        // The sort value is turned into text before it is formatted into string_top_style_one.
        orderTv.setText(context.getString(R.string.string_top_style_one,String.valueOf(picList.get(position).getSort())));

        titleTv.setText(picList.get(position).getDescription());
        countTv.setText(context.getString(R.string.string_count_style_one,picList.get(position).getPlayNum()));

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clicks that AntiShake.check flags for this view id stop here. Otherwise the
                // listener, if set, gets the data at the position captured when the page was
                // created.
                if (AntiShake.check(v.getId())) {
                    return;
                }

                if (onBannerClickListener != null) {
                    onBannerClickListener.onBannerClick(picList.get(position).getImage(), picList.get(position).getId());
                }

            }
        });

        return view;

    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view==object;
    }

    public void setOnBannerClickListener(OnBannerClickListener onBannerClickListener) {
        this.onBannerClickListener = onBannerClickListener;
    }

}
