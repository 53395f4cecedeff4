/*
 * The home screen: it loads system info, a banner carousel and a row of template tabs through the
 * presenter, and pairs each tab with its own paged list fragment. requestAll sends three presenter
 * requests, and the results come back through vGetSystemInfo, vGetBanner and vGetTabs. The list
 * pages are refreshed through an RxBus event and report back by posting a state event.
 * Pull-to-refresh clears three flags (bannerState, tabState, listState), and whichever callback
 * arrives last with the other two set finishes the refresh as successful. prePosition is the
 * selected index, kept in step across tab clicks, page swipes and tab reloads.
 */
package com.dalreno.tule.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;
import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.glide.LoadImageUtils;
import com.prirara.lib_commom.net.RxBus;
import com.prirara.lib_commom.util.DensityUtil;
import com.prirara.lib_commom.util.PathUtil;
import com.prirara.lib_commom.util.SelectHelper;
import com.prirara.lib_commom.util.SingleToastUtil;
import com.prirara.lib_commom.util.ToastUtil;
import com.prirara.lib_commom.util.ViewUtils;
import com.prirara.lib_commom.widget.SingleLineZoomTextView;
import com.dalreno.tule.R;
import com.dalreno.tule.TuLeApp;
import com.dalreno.tule.adapter.HomeTabsAdapter;
import com.dalreno.tule.adapter.PagerAdapterHome;
import com.dalreno.tule.adapter.TopUltraViewAdapter;
import com.dalreno.tule.base.fragment.BaseMVPFragment;
import com.dalreno.tule.entity.ActivityBean;
import com.dalreno.tule.entity.BannerBean;
import com.dalreno.tule.entity.SystemBean;
import com.dalreno.tule.entity.TemplateTabBean;
import com.dalreno.tule.entity.UserBean;
import com.dalreno.tule.helper.KeyWordsHelper;
import com.dalreno.tule.mvp.contract.MainFContract;
import com.dalreno.tule.mvp.presenter.MainFPresenterImpl;
import com.dalreno.tule.ui.activity.GameActivity;
import com.dalreno.tule.ui.activity.ModelCenterActivity;
import com.dalreno.tule.ui.activity.MyWorksActivity;
import com.dalreno.tule.ui.activity.TemplateCenterActivity;
import com.dalreno.tule.ui.activity.WebDetailActivity;
import com.dalreno.tule.ui.activity.WineProCenterActivity;
import com.dalreno.tule.util.clickCheck.AntiShake;
import com.dalreno.tule.widget.CenterLayoutManager;
import com.dalreno.tule.widget.ViewPagerScroller;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tmall.ultraviewpager.UltraViewPager;
import com.tmall.ultraviewpager.transformer.UltraScaleTransformer;
import com.wzh.viewpager.indicator.UIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the listener for tab clicks, pager page changes, banner clicks and the 3D switch, and
 * registers itself for each in initViews, vGetTabs and vGetBanner.
 */
public class MainFragment extends BaseMVPFragment<MainFPresenterImpl>
    implements MainFContract.View,
    HomeTabsAdapter.OnItemClickListener,
    ViewPager.OnPageChangeListener,
    TopUltraViewAdapter.OnBannerClickListener,
    CompoundButton.OnCheckedChangeListener {

  @BindView(R.id.mViewPager) public ViewPager mViewPager;
  @BindView(R.id.name_tv) public SingleLineZoomTextView nameTv;
  @BindView(R.id.title_one_tv) public SingleLineZoomTextView titleOneTv;
  @BindView(R.id.title_rv) public RecyclerView titleRv;
  @BindView(R.id.top_viewPager) public UltraViewPager topViewPager;
  @BindView(R.id.uIndicator) public UIndicator uIndicator;
  @BindView(R.id.mSwitchBtn) public SwitchButton mSwitchBtn;
  @BindView(R.id.review_iv) public ImageView reviewIv;

  public static MainFragment newInstance() {
    return new MainFragment();
  }

  private HomeTabsAdapter tAdapter;
  private CenterLayoutManager tabManager;
  private TopUltraViewAdapter topUltraViewAdapter;

  /**
   * Backs the banner carousel; it is cleared and refilled on each vGetBanner call.
   */
  private List<BannerBean> bannerData = new ArrayList<>();
  /**
   * Id of the selected tab, sent with the home refresh event; it is "" when the inserted hot tab
   * at index 0 is selected.
   */
  private String typeId = "";
  private List<TemplateTabBean> tabList = new ArrayList<>();
  /**
   * Selected tab and page index. It survives tab reloads, so vGetTabs selects the same position
   * again when the tabs arrive anew.
   */
  private int prePosition = 0;
  private ArrayList<Fragment> fragmentList = new ArrayList<>();
  /**
   * Each of these three flags is set when its load reports back and is cleared by onRefresh, so a
   * refresh round only finishes once all three have answered.
   */
  private boolean bannerState = false;
  private boolean listState = false;
  private boolean tabState = false;
  public int selectedIndex = 0;

  @Override public int getLayoutId() {
    return R.layout.fragment_main;
  }

  @Override public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    initData();
  }

  /**
   * Builds the horizontal tab strip over tabList. vGetTabs and onPageSelected later change that
   * list in place and call notifyDataSetChanged instead of building a new adapter. Then it sends
   * the first round of requests.
   */
  @Override public void initViews(final View view, Bundle savedInstanceState) {
    super.initViews(view, savedInstanceState);

    refreshLayout.setEnableLoadMore(false);//关闭上拉加载更多
    mSwitchBtn.setOnCheckedChangeListener(this);

    tabManager = new CenterLayoutManager(context);
    tabManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    titleRv.setLayoutManager(tabManager);
    tAdapter = new HomeTabsAdapter(context, tabList);
    titleRv.setAdapter(tAdapter);
    tAdapter.setOnItemClickListener(this);

    requestAll();
  }

  @Override public void onLazyLoad() {
  }

  @Override public void onInvisible() {

  }

  /**
   * Each call answers asynchronously through its matching v* callback.
   */
  private void requestAll() {
    presenter.pGetSystemInfo();
    presenter.pGetBanner("INDEX");
    presenter.pGetTabs();
  }

  /**
   * Refreshes the list pages through RxBus rather than through the presenter, with the selected
   * tab id attached. listState is only set when the EVENT_HOME_LIST_STATE event comes back in
   * onEventReceived.
   */
  private void requestList() {
    MsgEvent msgEvent = new MsgEvent(MsgEvent.EVENT_REFRESH_HOME);
    msgEvent.put("tabId", typeId);
    RxBus.getInstance().post(msgEvent);
  }

  @Override
  public void onEventReceived(MsgEvent msgEvent) {
    super.onEventReceived(msgEvent);

    if (msgEvent.getEvent() == MsgEvent.EVENT_HOME_LIST_STATE) {

      // The cast unboxes the value, so an event missing "listState" would throw a
      // NullPointerException here.
      listState = (boolean) msgEvent.get("listState");

      if (bannerState && tabState) {
        finishRefresh(true, true);
      }
    }
  }

  /**
   * The flags are cleared before the requests go out, so true values left over from the previous
   * round cannot finish this refresh early.
   */
  @Override public void onRefresh(@NonNull RefreshLayout layout) {
    super.onRefresh(layout);
    bannerState = false;
    listState = false;
    tabState = false;
    requestAll();
    requestList();
  }

  /**
   * Ends the refresh as failed. Only the banner and tab flags are cleared here; listState is left
   * as it was.
   */
  @Override public void onNetError(String text) {
    SingleToastUtil.showSingleNormal(context, text, 4500);
    hideLoading();
    if (refreshLayout != null) {
      finishRefresh(false, false);
    }

    bannerState = false;
    tabState = false;
  }

  @Override public MainFPresenterImpl createPresenter() {
    return new MainFPresenterImpl(this);
  }

  @Override public void vGetSystemInfo(SystemBean systemBean) {
    LoadImageUtils.loadDefault(PathUtil.urlPath(systemBean.getFactory()), reviewIv);
    nameTv.setText(systemBean.getTitle());
    // The subtitle is formatted into a string resource rather than shown as it is.
    titleOneTv.setText(getString(R.string.string_home_title_top, systemBean.getSubtitle()));
  }

  @Override public void vGetUser(UserBean userBean) {

  }

  @OnClick({ R.id.bg_3d_iv, R.id.mall_ct, R.id.event_ct, R.id.view_more_tv, R.id.creative_ct })
  public void onClick(View view) {
    // When AntiShake.check returns true for this view id, the click is dropped.
    if (AntiShake.check(view.getId())) return;

    switch (view.getId()) {
      case R.id.bg_3d_iv:
        // Unchecking the switch calls onCheckedChanged with false, which does nothing, so the
        // model screen opens only once.
        mSwitchBtn.setChecked(false);
        start3DModel();
        break;
      case R.id.mall_ct:
        WineProCenterActivity.startThis(context);
        break;
      case R.id.creative_ct:
        MyWorksActivity.startThis(context);
        break;
      case R.id.view_more_tv:
        // The template center is only opened once tabs have loaded, starting at the tab that is
        // currently selected.
        if (tabList.size() > 0) {
          TemplateCenterActivity.startThis(context, prePosition, "", false, false);
        } else {
          ToastUtil.getInstance()
              .showNormal(context, getString(R.string.string_no_more_templates));
        }
        break;
      case R.id.event_ct:
        GameActivity.startThis(context, "", "", "", -1, -1);
        break;
    }
  }

  /**
   * setCurrentItem calls onPageSelected when the page actually changes, and that call moves the
   * select flags onto the clicked tab.
   */
  @Override public void onTabClicked(TemplateTabBean item, int position) {
    prePosition = position;
    tabManager.smoothScrollToPosition(titleRv, new RecyclerView.State(), prePosition);
    mViewPager.setCurrentItem(prePosition);
  }

  /**
   * Rebuilds the whole tab strip and pager. The tab flag is set first, so the refresh can finish
   * even though the page rebuild follows.
   */
  @Override public void vGetTabs(List<TemplateTabBean> beans) {
    tabState = true;
    if (listState && bannerState) {
      finishRefresh(true, true);
    }

    tabList.clear();
    typeId = "";
    //替换标签和对应的列表
    fragmentList.clear();
    //移除Listener
    mViewPager.removeOnPageChangeListener(this);

    // This inserts into the caller's list. Server tab i ends up at index i+1, so the hot tab with
    // empty id is page 0.
    beans.add(0, new TemplateTabBean("", getString(R.string.string_hot_tab), ""));//热门
    // Marks the bean at prePosition as selected. For example, with server tabs [A,B] and
    // prePosition 1, the list [Hot,A,B] has A marked. When prePosition is out of range, nothing is
    // marked.
    for (int i = 0; i < beans.size(); i++) {
      if (i == prePosition) {
        TemplateTabBean tempTab = beans.get(i);
        tempTab.setSelect(true);
        beans.set(i, tempTab);
        break;
      }
    }
    tabList.addAll(beans);
    tabManager.smoothScrollToPosition(titleRv, new RecyclerView.State(), prePosition);
    tAdapter.notifyDataSetChanged();

    //添加Listener
    mViewPager.addOnPageChangeListener(this);
    //设置ViewPager最大缓存的页面个数
    mViewPager.setOffscreenPageLimit(1000);
    //添加页面数据
    for (TemplateTabBean cTab : tabList) {
      // One list page per tab, keyed by the tab's id; the hot tab gets "".
      fragmentList.add(TemplateListFragment.newInstance(cTab.getId()));
    }

    mViewPager.setAdapter(new PagerAdapterHome(getChildFragmentManager(), fragmentList));
    mViewPager.setCurrentItem(prePosition);

    // beans is never empty after the insert, so when a shorter list leaves prePosition out of
    // range, typeId falls back to the hot tab.
    typeId = (beans.size() > prePosition) ? beans.get(prePosition).getId() : beans.get(0).getId();
  }

  @Override public void vGetActivity(ActivityBean bean) {
    WebDetailActivity.startThis(context, bean.getName(), "", bean.getDescription(),
        bean.getButtonName(), bean.getPageType());
  }

  @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  /**
   * Clears every tab's select flag and then marks only the page that was selected. Index checks
   * stop the loop from touching the list when the position is out of range.
   */
  @Override public void onPageSelected(int position) {
    prePosition = position;

    for (int i = 0; i < tabList.size(); i++) {
      if (i == prePosition) {
        TemplateTabBean currentTab = tabList.get(i);
        SelectHelper.selectAllSelectBeans(tabList, false);
        currentTab.setSelect(true);
        tabList.set(prePosition, currentTab);
        break;
      }
    }

    tAdapter.notifyDataSetChanged();
    tabManager.smoothScrollToPosition(titleRv, new RecyclerView.State(), prePosition);
  }

  @Override public void onPageScrollStateChanged(int state) {

  }

  /**
   * The flag is set before the null and empty checks, so an empty banner still counts as loaded
   * for the refresh.
   */
  @Override public void vGetBanner(List<BannerBean> mBanner) {
    bannerData.clear();
    bannerState = true;
    if (listState && tabState) {
      finishRefresh(true, true);
    }

    if (mBanner == null) return;
    if (mBanner.size() == 0) return;

    bannerData.addAll(mBanner);

    topUltraViewAdapter = new TopUltraViewAdapter(context, bannerData);
    topViewPager.setAdapter(topUltraViewAdapter);
    topViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
    // Looping is only turned on for two or more banners; a single banner does not wrap around.
    topViewPager.setInfiniteLoop(bannerData.size() > 1);
    topViewPager.setAutoScroll(5000);
    topViewPager.setPageTransformer(true, new UltraScaleTransformer());

    ViewPagerScroller scroller = new ViewPagerScroller(context);
    scroller.setScrollDuration(2000);
    scroller.initViewPagerScroll(topViewPager.getViewPager());

    topUltraViewAdapter.setOnBannerClickListener(this);
    // The indicator follows the inner ViewPager, the same one the custom scroller is attached to.
    uIndicator.attachToViewPager(topViewPager.getViewPager());

    // centre the indicator horizontally
    int marginWidth = (int) (DensityUtil.px2dp(DensityUtil.getScreenWidth(context)
        - ViewUtils.getVWidth(uIndicator)) / 2.0F);
    ViewUtils.setMargin(uIndicator, marginWidth, 0, marginWidth, 8);
  }

  /**
   * "PAGE" banners open a screen picked by pageType, and any other pageType does nothing. Other
   * banners with an activity id go through the presenter to vGetActivity; the rest open their link
   * in the web page.
   */
  @Override public void onBannerClick(BannerBean bean) {
    if (bean.getJumpType().equals("PAGE")) {
      if (bean.getPageType().equals("CUSTOM")) {
        WineProCenterActivity.startThis(context);
      } else if (bean.getPageType().equals("CREATION")) {
        TemplateCenterActivity.startThis(context, 0, "", false, false);
      }
    } else {
      if (!bean.getActivityId().isEmpty()) {
        presenter.pGetActivity(context, bean.getActivityId());
      } else {
        WebDetailActivity.startThis(context, "", bean.getLink(), "", "", "");
      }
    }
  }

  /**
   * Makes the switch momentary: checking it opens the model screen and unchecks it after 1500 ms.
   * The unchecked callback is ignored.
   */
  @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    if (isChecked) {
      start3DModel();

      // The no-argument Handler uses the looper of the calling UI thread, so the delayed
      // setChecked runs on that thread.
      new Handler().postDelayed(new Runnable() {
        @Override public void run() {
          mSwitchBtn.setChecked(false);
        }
      }, 1500);
    }
  }

  /**
   * Clears the app-wide bottle size and type ids before the model center opens.
   */
  private void start3DModel() {
    TuLeApp.setBottleSizeId("");
    TuLeApp.setBottleTypeId("");
    ModelCenterActivity.startThis(context, KeyWordsHelper.getModelCenterHome(), "", "", "", "user", "");
  }
}
