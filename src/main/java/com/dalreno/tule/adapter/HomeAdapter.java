/*
 * Builds a home screen with exactly two rows: row 0 is a header with an auto-scrolling banner
 * pager, three entry buttons and a horizontal strip of creative tabs, and row 1 holds a nested
 * vertical list of creative templates. Clicks from these views and from the nested adapters are
 * forwarded to one host-supplied OnClickListener, and only when it is set. The needRefresh flag,
 * set through notifyAllData, decides whether the next header bind builds a new banner adapter and
 * tab strip. Once the tab strip is built the flag is cleared, so later binds reuse those adapters,
 * and preTabPosition lets a rebuilt strip scroll back to the last clicked tab.
 */
package com.dalreno.tule.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.prirara.lib_commom.adapter.CommonAdapter;
import com.prirara.lib_commom.adapter.ViewHolder;
import com.prirara.lib_commom.util.SelectHelper;
import com.prirara.lib_commom.util.StatusBarUtil;
import com.dalreno.tule.R;
import com.dalreno.tule.entity.BannerBean;
import com.dalreno.tule.entity.CreativeTabsBean;
import com.dalreno.tule.entity.HomeBean;
import com.dalreno.tule.entity.TemplateBean;
import com.dalreno.tule.util.clickCheck.AntiShake;
import com.dalreno.tule.widget.CenterLayoutManager;
import com.dalreno.tule.widget.ViewPagerScroller;
import com.tmall.ultraviewpager.UltraViewPager;
import com.tmall.ultraviewpager.transformer.UltraScaleTransformer;

import java.util.List;

public class HomeAdapter extends CommonAdapter<HomeBean> {

    /**
     * Taken from the current HomeBean on each header bind; the tab strip adapter is built on this
     * list.
     */
    private List<CreativeTabsBean.TypeListBean> creativeTabsData;
    private List<TemplateBean> creativeData, creativeBannerData;
    private CreativeTabsAdapter creativeTabsAdapter;
    /**
     * 手否需要刷新
     */
    private boolean needRefresh = true;
    /**
     * Index of the last tab clicked while a host listener was set; starts at 0, so the first built
     * strip scrolls to the first tab.
     */
    private int preTabPosition = 0;

    public HomeAdapter(Context context, HomeBean data) {
        super(context, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(ViewHolder holder, int position) {

        // The view type is the layout resource id from getItemViewType: position 0 gives the
        // header layout and any other position gives the list layout.
        int viewType = getItemViewType(position);

        if (viewType == R.layout.item_home_head) {
            bannerData = data.getBannerList();
            creativeBannerData = data.getCreativeBannerBeanList();
            View status_bar_v = holder.getView(R.id.status_bar_v);
            StatusBarUtil.setHeight(context, status_bar_v);
            TextView user_name_tv = holder.getView(R.id.user_name_tv);
            user_name_tv.setText(context.getString(R.string.string_home_username, data.getUserName()));
            topViewPager = holder.getView(R.id.top_viewPager);
            topViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
            // Looping is turned on only when there are at least two banners; with one banner or
            // none it stays off.
            topViewPager.setInfiniteLoop(bannerData.size() > 1);
            topViewPager.setAutoScroll(5000);
            topViewPager.setPageTransformer(true, new UltraScaleTransformer());
            ViewPagerScroller scroller = new ViewPagerScroller(context);
            scroller.setScrollDuration(2000);
            scroller.initViewPagerScroll(topViewPager.getViewPager());
            // The indicator has to be created here before getIndicator() is configured below, and
            // the settings take effect when build() is called at the end of the chain.
            topViewPager.initIndicator();

            // 默认指示器
            topViewPager.getIndicator()
                    .setIndicatorPadding(15)
                    .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                    .setFocusColor(context.getResources().getColor(R.color.color_666666))
                    .setNormalColor(context.getResources().getColor(R.color.white))
                    .setMargin(0, 0, 0, 50)
                    .setRadius((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0f, context.getResources().getDisplayMetrics()));
            topViewPager.getIndicator().setGravity(Gravity.CENTER | Gravity.BOTTOM);
            topViewPager.getIndicator().build();
            // With needRefresh true, a new banner adapter is made from the current banner list;
            // with false, the adapter from an earlier bind is kept.
            if (needRefresh) {
                topUltraViewAdapter = new TopUltraViewAdapter(context, bannerData);
                topViewPager.setAdapter(topUltraViewAdapter);
            }

            // This covers a first bind of this pager when needRefresh is already false, so the pager
            // is never left without an adapter.
            if (topUltraViewAdapter == null || topViewPager.getViewPager().getAdapter() == null) {
                topUltraViewAdapter = new TopUltraViewAdapter(context, bannerData);
                topViewPager.setAdapter(topUltraViewAdapter);
            }

            // Set again on every bind, so it is always attached to whichever banner adapter is
            // current at that moment.
            topUltraViewAdapter.setOnBannerClickListener(new TopUltraViewAdapter.OnBannerClickListener() {
                @Override
                public void onBannerClick(BannerBean bannerBean) {
                    if (onClickListener != null) {
                        onClickListener.onTopBannerEnter(bannerBean);
                    }
                }
            });

            topViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            ConstraintLayout business_ct = holder.getView(R.id.business_ct);
            ConstraintLayout personal_ct = holder.getView(R.id.personal_ct);
            business_ct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Repeated taps are filtered by AntiShake using the view id before the host is
                    // called; the personal entry below works the same way.
                    if (AntiShake.check(v.getId())) return;

                    if (onClickListener != null) {
                        onClickListener.onBusinessEnter();
                    }
                }
            });
            personal_ct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (AntiShake.check(v.getId())) return;

                    if (onClickListener != null) {
                        onClickListener.onPersonalEnter();
                    }
                }
            });

            holder.getView(R.id.challenge_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (onClickListener != null) {

                        // Here the debounce check runs only when a host listener is set, because
                        // it sits inside the null check.
                        if (AntiShake.check(v.getId())) return;

                        onClickListener.onChallengeEnter();
                    }
                }
            });

            creativeTabsData = data.getCreativeTabsList();
            // Only the tab at the bean's current position ends up selected, and the others are
            // cleared first. For example, with 3 tabs and current position 1, tabs 0 and 2 are
            // cleared and tab 1 is selected. If the position is negative or not below the size,
            // nothing matches and the old flags stay as they are.
            for (int i = 0; i < creativeTabsData.size(); i++) {
                if (i == data.getCurrentTabPosition()) {
                    SelectHelper.selectAllSelectBeans(creativeTabsData, false);
                    creativeTabsData.get(i).setSelect(true);
                    break;
                }
            }
            // An empty tab list skips this block and leaves needRefresh true, so each later header
            // bind builds a new banner adapter again until tabs arrive.
            if (needRefresh && creativeTabsData.size() > 0) {
                RecyclerView title_recyclerView = holder.getView(R.id.title_recyclerView);
                CenterLayoutManager centerLayoutManager = new CenterLayoutManager(context);
                centerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                title_recyclerView.setLayoutManager(centerLayoutManager);
                creativeTabsAdapter = new CreativeTabsAdapter(context, creativeTabsData);
                title_recyclerView.setAdapter(creativeTabsAdapter);

                // Cleared once the strip exists, so later binds keep both the banner adapter and
                // this strip until notifyAllData passes true.
                needRefresh = false;

                centerLayoutManager.smoothScrollToPosition(title_recyclerView, new RecyclerView.State(), preTabPosition);

                creativeTabsAdapter.setOnClickListener(new CreativeTabsAdapter.OnCClickListener() {
                    @Override
                    public void onClick(CreativeTabsBean.TypeListBean typeListBean, int position) {
                        if (onClickListener != null) {
                            // The clicked position is saved first, so a later rebuild of the strip
                            // scrolls back to this tab.
                            preTabPosition = position;
                            onClickListener.onTabsClick(typeListBean, position);

                            // Uses the layout manager and RecyclerView captured from the bind that
                            // built the strip.
                            centerLayoutManager.smoothScrollToPosition(title_recyclerView, new RecyclerView.State(), position);
                        }
                    }
                });
            }
        }  else {
            // Row 1 gets a new HomeCreativeAdapter on every bind, so it always shows the current
            // list and load-more flag.
            creativeData = data.getCreativeList();
            RecyclerView mRecyclerView = holder.getView(R.id.mRecyclerView);
            HomeCreativeAdapter homeCreativeAdapter = new HomeCreativeAdapter(context, creativeData, data.isLoadMore());
            mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            mRecyclerView.setAdapter(homeCreativeAdapter);

            homeCreativeAdapter.setOnClickListener(new HomeCreativeAdapter.OnClickListener() {
                @Override
                public void onEnter(String img, String id) {
                    if (onClickListener != null) {
                        onClickListener.onCreativeEnter(img, id);
                    }
                }
            });

            // The empty-state view is shown only when the creative list has no items.
            holder.getView(R.id.no_list_ll).setVisibility(creativeData.size() > 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Swaps in new data and rebinds both rows. Passing false keeps the existing banner adapter and
     * tab strip while the header text and the list are refreshed.
     */
    public void notifyAllData(HomeBean data, boolean needRefresh) {
        this.data = data;
        this.needRefresh = needRefresh;
        notifyDataSetChanged();
    }

    /**
     * Kept across binds so that a bind with needRefresh false can reuse the banner adapter.
     */
    private List<BannerBean> bannerData;
    private UltraViewPager topViewPager, middleViewPager;
    private TopUltraViewAdapter topUltraViewAdapter;
    private MiddleUltraViewAdapter homeUltraViewAdapter;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Because the view type is a layout id, it is inflated directly.
        return new ViewHolder(inflater.inflate(viewType, parent, false));
    }

    @Override
    public int getItemCount() {
        // The row count is fixed at two, whatever the data holds.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return R.layout.item_home_head;
        } else {
            return R.layout.item_home_list;
        }
    }

    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Callbacks the host implements; each one is called from its matching view only while a
     * listener is set.
     */
    public interface OnClickListener {
        void onTopBannerEnter(BannerBean item);

        void onMiddleBannerEnter(String img, String id);

        void onTabsClick(CreativeTabsBean.TypeListBean typeListBean, int position);

        void onCreativeEnter(String img, String id);

        void onBusinessEnter();

        void onPersonalEnter();

        void onChallengeEnter();
    }
}
