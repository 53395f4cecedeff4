/*
 * Supplies one ViewPager page per BannerBean. Each page inflates the banner layout, loads its
 * image through FrescoUtils and reports taps to an optional OnBannerClickListener. instantiateItem
 * returns the page view itself as the key object. That is why isViewFromObject compares by
 * identity and why destroyItem removes that same view.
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
import com.prirara.lib_commom.util.PathUtil;
import com.dalreno.tule.R;
import com.dalreno.tule.entity.BannerBean;
import com.dalreno.tule.util.clickCheck.AntiShake;

import java.util.List;

public class CustomizedUltraViewAdapter extends PagerAdapter {
    private Context context;
    private OnBannerClickListener onBannerClickListener;
    /**
     * The list is stored by reference, and getCount reads its current size each time it is called.
     */
    private List<BannerBean> picList;

    public CustomizedUltraViewAdapter(Context context, List<BannerBean> picList) {
        this.context = context;
        this.picList = picList;
    }

    public interface OnBannerClickListener{
        void onBannerClick(BannerBean bannerBean);
    }

    public void setOnBannerClickListener(OnBannerClickListener onBannerClickListener) {
        this.onBannerClickListener = onBannerClickListener;
    }

    public static OnBannerClickListener getOnBannerClickListener(CustomizedUltraViewAdapter adapter) {
        return adapter.onBannerClickListener;
    }

    public static List getPicList(CustomizedUltraViewAdapter adapter) {
        return adapter.picList;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the page view added in instantiateItem, so removing it detaches exactly
        // that page.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return picList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_banner_customized, container, false);
        // The PagerAdapter contract requires the page to be added to the container here before it
        // is returned.
        container.addView(view);
        SimpleDraweeView draweeView = (SimpleDraweeView) view.findViewById(R.id.banner_iv);
        FrescoUtils.loadImage(PathUtil.urlPath(picList.get(position).getImage()),draweeView, 10);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A repeated tap that AntiShake.check flags for this view id is ignored; otherwise
                // the bean at the position captured when the page was created is passed on.
                if(AntiShake.check(view.getId()))return;
                if(getOnBannerClickListener(CustomizedUltraViewAdapter.this)!=null){
                    getOnBannerClickListener(CustomizedUltraViewAdapter.this).onBannerClick(picList.get(position));
                }
            }
        });
        return view;
    }
}
