/*
 * Binds the activity's views by id at construction and routes clicks on tb1, tb2, contact_tv and
 * manual_tv to its OnClick; unbind reverses this. Each clickable view is also kept in a field
 * here, so unbind can detach its listener after the activity's own fields are cleared.
 */
package com.dalreno.tule.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreno.tule.R;

public class CustomizedActivity_ViewBinding implements Unbinder {
    private CustomizedActivity target;

    private View tb1View;
    private View tb2View;
    private View contactTvView;
    private View manualTvView;

    @UiThread
    public CustomizedActivity_ViewBinding(CustomizedActivity target) {
        // With only the activity given, views are looked up from its window's decor view, so the
        // layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomizedActivity_ViewBinding(final CustomizedActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the id is missing from the layout,
        // rather than leaving the field null.
        view = Utils.findRequiredView(source, R.id.tb1, "field 'tb1' and method 'OnClick'");
        target.tb1 = Utils.castView(view, R.id.tb1, "field 'tb1'", TextView.class);
        tb1View = view;
        // DebouncingOnClickListener drops further clicks until the main thread runs again, a
        // second guard beside the AntiShake check in OnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tb2, "field 'tb2' and method 'OnClick'");
        target.tb2 = Utils.castView(view, R.id.tb2, "field 'tb2'", TextView.class);
        tb2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        // The pager gets no click listener, so it is found and cast in one step and needs no view
        // field here.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.contact_tv, "field 'contactTv' and method 'OnClick'");
        target.contactTv = Utils.castView(view, R.id.contact_tv, "field 'contactTv'", TextView.class);
        contactTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        // manual_tv has no activity field; it is found only to attach the listener, and it is kept
        // so unbind can detach it.
        view = Utils.findRequiredView(source, R.id.manual_tv, "method 'OnClick'");
        manualTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomizedActivity target = this.target;
        // Because target is cleared first, a second unbind fails here instead of touching views
        // that are already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tb1 = null;
        target.tb2 = null;
        target.mViewPager = null;
        target.contactTv = null;

        // Removing the listeners drops the anonymous listeners' references to the activity.
        tb1View.setOnClickListener(null);
        tb1View = null;
        tb2View.setOnClickListener(null);
        tb2View = null;
        contactTvView.setOnClickListener(null);
        contactTvView = null;
        manualTvView.setOnClickListener(null);
        manualTvView = null;
    }
}
