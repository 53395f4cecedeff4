/*
 * ButterKnife view binding for MainFragment. The constructor looks up each bound view in the
 * inflated layout, assigns it to the matching fragment field, and wires five click targets to the
 * fragment's onClick through debouncing listeners. unbind reverses all of this once: it clears the
 * fragment's fields and detaches the listeners. The click views are kept in fields only so that
 * unbind can reach them.
 */
package com.dalreno.tule.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.prirara.lib_commom.widget.SingleLineZoomTextView;
import com.dalreno.tule.R;
import com.tmall.ultraviewpager.UltraViewPager;
import com.wzh.viewpager.indicator.UIndicator;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind and serves as the marker that the bindings were already cleared.
   */
  private MainFragment target;

  private View bg3dIvView;
  private View mallCtView;
  private View eventCtView;
  private View creativeCtView;
  private View viewMoreTvView;
  /**
   * A view that is missing or of the wrong type makes the lookup throw. The description string
   * names the field or method in the error message.
   */
  @UiThread public MainFragment_ViewBinding(MainFragment fragment, View source) {
    this.target = fragment;

    fragment.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'",
        SingleLineZoomTextView.class);
    fragment.titleOneTv = Utils.findRequiredViewAsType(source, R.id.title_one_tv, "field 'titleOneTv'",
        SingleLineZoomTextView.class);
    fragment.titleRv = Utils.findRequiredViewAsType(source, R.id.title_rv, "field 'titleRv'",
        RecyclerView.class);
    fragment.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'",
        ViewPager.class);
    fragment.topViewPager = Utils.findRequiredViewAsType(source, R.id.top_viewPager, "field 'topViewPager'",
        UltraViewPager.class);
    fragment.uIndicator = Utils.findRequiredViewAsType(source, R.id.uIndicator, "field 'uIndicator'",
        UIndicator.class);
    fragment.mSwitchBtn = Utils.findRequiredViewAsType(source, R.id.mSwitchBtn, "field 'mSwitchBtn'",
        SwitchButton.class);
    fragment.reviewIv = Utils.findRequiredViewAsType(source, R.id.review_iv, "field 'reviewIv'",
        ImageView.class);
    bg3dIvView = Utils.findRequiredView(source, R.id.bg_3d_iv, "method 'onClick'");
    // DebouncingOnClickListener drops a click that follows another too quickly, before onClick's
    // own AntiShake check runs.
    bg3dIvView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    mallCtView = Utils.findRequiredView(source, R.id.mall_ct, "method 'onClick'");
    mallCtView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    eventCtView = Utils.findRequiredView(source, R.id.event_ct, "method 'onClick'");
    eventCtView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    viewMoreTvView = Utils.findRequiredView(source, R.id.view_more_tv, "method 'onClick'");
    viewMoreTvView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    creativeCtView = Utils.findRequiredView(source, R.id.creative_ct, "method 'onClick'");
    creativeCtView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        fragment.onClick(v);
      }
    });
  }

  /**
   * Can only run once, and a second call throws. Subclasses must call it. Removing the click
   * listeners means the views no longer hold the fragment through their listeners.
   */
  @CallSuper @Override public void unbind() {
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.titleOneTv = null;
    target.titleRv = null;
    target.mViewPager = null;
    target.topViewPager = null;
    target.uIndicator = null;
    target.mSwitchBtn = null;
    target.reviewIv = null;

    bg3dIvView.setOnClickListener(null);
    bg3dIvView = null;
    mallCtView.setOnClickListener(null);
    mallCtView = null;
    eventCtView.setOnClickListener(null);
    eventCtView = null;
    viewMoreTvView.setOnClickListener(null);
    viewMoreTvView = null;
    creativeCtView.setOnClickListener(null);
    creativeCtView = null;
  }
}
