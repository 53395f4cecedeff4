/*
 * Binds one CustomizedBean to a grid in which row 0 is an auto-scrolling banner carousel and each
 * following row shows one customized entry. When the bean does not report isLoadMore, one more row
 * is added as a base_no_more footer. getItemViewType maps positions to layout ids, and
 * getItemCount sizes the list from the same bean. convert and the span lookup both branch on those
 * ids, so the three methods must stay in step. Taps on a banner page or an entry row go to the one
 * OnClickListener set on this adapter, if there is one.
 */
package com.dalreno.tule.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.prirara.lib_commom.adapter.CommonAdapter;
import com.prirara.lib_commom.adapter.ViewHolder;
import com.prirara.lib_commom.glide.LoadImageUtils;
import com.prirara.lib_commom.util.PathUtil;
import com.dalreno.tule.R;
import com.dalreno.tule.entity.BannerBean;
import com.dalreno.tule.entity.CustomizedBean;
import com.dalreno.tule.entity.CustomizedListBean;
import com.dalreno.tule.util.clickCheck.AntiShake;
import com.dalreno.tule.widget.ViewPagerScroller;
import com.tmall.ultraviewpager.UltraViewPager;
import com.tmall.ultraviewpager.transformer.UltraScaleTransformer;

import java.util.List;

public class CustomizedAdapter extends CommonAdapter<CustomizedBean> {
    private OnClickListener onClickListener;
    /**
     * Holds the list that was read in the last entry-row bind; each such bind reloads it from
     * data, and getCustomizedData exposes it.
     */
    private List<CustomizedListBean.CustomizeReBean> customizedData;
    private List<BannerBean> bannerData;
    private CustomizedUltraViewAdapter customizedUltraViewAdapter;
    private UltraViewPager mViewPager;
    /**
     * Starts true so that the first banner bind builds a pager adapter; a build clears it, and
     * notifyAllData can set it again.
     */
    private boolean needRefresh = true;

    public CustomizedAdapter(Context context, CustomizedBean customizedBean) {
        super(context, customizedBean);
    }

    @Override
    public void convert(ViewHolder holder, int position) {
        if (getItemViewType(position) == R.layout.item_customized_banner) {
            bannerData = data.getBannerList();
            mViewPager = (UltraViewPager) holder.getView(R.id.mViewPager);
            mViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
            // Looping is turned on only for two or more banners; with one or zero, size() > 1 is
            // false.
            mViewPager.setInfiniteLoop(bannerData.size() > 1);
            // Auto-scroll interval in milliseconds, so pages advance every 5 seconds.
            mViewPager.setAutoScroll(5000);
            // 内置天猫banner样式（缩放）
            mViewPager.setPageTransformer(true, new UltraScaleTransformer());

            // The custom scroller makes each page change take 2000 ms, and it has to be installed
            // on the inner ViewPager that getViewPager returns.
            ViewPagerScroller scroller = new ViewPagerScroller(context);
            scroller.setScrollDuration(2000);
            scroller.initViewPagerScroll(mViewPager.getViewPager()); // 当要使用自定义Scroller时调用
            // initIndicator creates the indicator that the getIndicator calls below configure;
            // build is called only after every setting has been applied.
            mViewPager.initIndicator();
            // The radius is 4 dp turned into pixels for the current display density, e.g. 8 px at
            // density 2.0.
            mViewPager.getIndicator()
                    .setIndicatorPadding(15)
                    .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                    .setFocusColor(context.getResources().getColor(R.color.color_666666))
                    .setNormalColor(context.getResources().getColor(R.color.white))
                    .setMargin(0, 0, 0, 50)
                    .setRadius((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics()));
            mViewPager.getIndicator().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            mViewPager.getIndicator().build();
            // The pager adapter is only rebuilt when needRefresh is set or the pager has no adapter
            // yet. This happens on the first bind, for a newly created pager and after
            // notifyAllData(..., true). Other rebinds of the banner row keep the existing pages and
            // scroll position.
            if (needRefresh || mViewPager.getViewPager().getAdapter() == null) {
                customizedUltraViewAdapter = new CustomizedUltraViewAdapter(context, bannerData);
                mViewPager.setAdapter(customizedUltraViewAdapter);
                needRefresh = false;
            }
            // The click listener is reattached on every banner bind, even when the pager adapter
            // was kept, so that the current customizedUltraViewAdapter always has it; it forwards
            // only when this adapter's listener is set.
            customizedUltraViewAdapter.setOnBannerClickListener(new CustomizedUltraViewAdapter.OnBannerClickListener() {
                @Override
                public void onBannerClick(BannerBean bannerBean) {
                    if(getOnClickListener(CustomizedAdapter.this)!=null){
                        getOnClickListener(CustomizedAdapter.this).onBannerEnter(bannerBean);
                    }
                }
            });
            // All three callbacks are empty, so page changes trigger no work here.
            mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset,
                                           int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        } else if (getItemViewType(position) == R.layout.item_customized_list) {
            // Reading the list from data on every bind picks up a bean swapped in by
            // notifyAllData.
            customizedData = data.getCustomizedListBeanList();
            ShapedImageView imageView = holder.getView(R.id.img_iv);
            // Index position - 1 skips the banner row, so position 1 shows entry 0.
            LoadImageUtils.loadImage(PathUtil.urlPath(customizedData.get(position - 1).getImage()), imageView);
            TextView sameTagTv = holder.getView(R.id.same_tag_tv);

            TextView titleTv = holder.getView(R.id.title_tv);
            titleTv.setText(customizedData.get(position - 1).getTitle());
            TextView descTv = holder.getView(R.id.desc_tv);
            descTv.setText(customizedData.get(position - 1).getDescription());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap is dropped when AntiShake.check returns true for this view's id.
                    if(AntiShake.check(view.getId()))return;
                    if(getOnClickListener(CustomizedAdapter.this)!=null){
                        // The entry is looked up in customizedData when the tap happens, using the
                        // position captured at bind time.
                        getOnClickListener(CustomizedAdapter.this).onItemEnter((CustomizedListBean.CustomizeReBean) customizedData.get(position - 1));
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // With isLoadMore the count is the banner plus the entries; otherwise one more row holds
        // the footer. Example: 4 entries give 5 rows while more can load and 6 rows after that.
        if (data.isLoadMore()) {
            return data.getCustomizedListBeanList().size() + 1;
        } else {
            return data.getCustomizedListBeanList().size() + 2;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the banner, positions 1 to size are entries, and anything beyond is the
        // footer; with 4 entries, position 5 maps to base_no_more.
        if (position == 0) {
            return R.layout.item_customized_banner;
        } else if (position > 0 && position < data.getCustomizedListBeanList().size() + 1) {
            return R.layout.item_customized_list;
        } else {
            return R.layout.base_no_more;
        }
    }

    /**
     * Swaps the bean and redraws every row; passing true makes the next banner bind build a new
     * pager adapter from the new banner list.
     */
    public void notifyAllData(CustomizedBean customizedBean, boolean needRefresh) {
        this.data = customizedBean;
        this.needRefresh = needRefresh;
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The cast needs the RecyclerView to use a GridLayoutManager before this adapter is
        // attached.
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        //设置spanSizeLookup
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The banner and the footer take 2 spans and entries take 1, so in a two-column
                // grid the entries sit in pairs below a full-width banner.
                int type = getItemViewType(position);
                //头部和尾部占满一行
                if (type == R.layout.item_customized_banner || type == R.layout.base_no_more) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
    }

    public interface OnClickListener {
        void onItemEnter(CustomizedListBean.CustomizeReBean customizeReBean);

        void onBannerEnter(BannerBean bannerBean);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * The inner listeners reach this adapter's listener through this accessor; it returns null
     * until setOnClickListener has been called.
     */
    public static OnClickListener getOnClickListener(CustomizedAdapter adapter) {
        return adapter.onClickListener;
    }

    /**
     * Returns the raw entry list from the last entry-row bind, or null if no entry row has been
     * bound yet.
     */
    public static List getCustomizedData(CustomizedAdapter adapter) {
        return adapter.customizedData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type is itself a layout id, so it is inflated directly; passing false leaves
        // attaching to the RecyclerView.
        View view = inflater.inflate(i, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }
}
