/*
 * Supplies the pages of a ViewPager banner from a list of BannerBean, inflating one page per item.
 * instantiateItem adds the page view to the container and returns that view as the page key;
 * isViewFromObject compares by identity and destroyItem removes it. A page tap passes the
 * BannerBean at that page's position to the listener after an AntiShake check.
 */
package com.dalreno.tule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.prirara.lib_commom.util.FrescoUtils;
import com.dalreno.tule.R;
import com.dalreno.tule.entity.BannerBean;
import com.dalreno.tule.util.clickCheck.AntiShake;

import java.util.List;

/**
 * 加载顶部轮播
 */
public class TopUltraViewAdapter extends PagerAdapter {
    private Context context;
    private List<BannerBean> picList;

    private OnBannerClickListener onBannerClickListener;

    public TopUltraViewAdapter(Context context, List<BannerBean> picList) {
        this.context = context;
        this.picList = picList;
    }

    @Override
    public int getCount() {
        // The page count follows the size of the list given to the constructor.
        return picList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_banner_top, container, false);
        // attachToRoot is false above, so the page is added to the container explicitly here
        // before it is returned.
        container.addView(inflate);
        SimpleDraweeView imageView = inflate.findViewById(R.id.banner_iv);
        FrescoUtils.loadImage(picList.get(position).getImage(), imageView, 0);
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AntiShake.check(v.getId())) {
                    if (onBannerClickListener != null) {
                        // The position is captured when the page is created, while the list is
                        // read at click time.
                        onBannerClickListener.onBannerClick(picList.get(position));
                    }
                }
            }
        });
        return inflate;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // An identity check is enough because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, final int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public interface OnBannerClickListener {
        void onBannerClick(BannerBean item);
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.onBannerClickListener = listener;
    }

}
