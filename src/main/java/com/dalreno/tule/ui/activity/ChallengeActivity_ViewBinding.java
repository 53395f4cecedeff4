/*
 * Connects ChallengeActivity to its layout by looking up six views from the root and storing them
 * in the activity's fields. return_rl and join_ll are each looked up once and cast, so the same
 * view both fills its field and gets a debouncing listener that calls onClick. view7f09032f keeps
 * the return_rl view and view7f0901f1 keeps the join_ll view so unbind can detach both listeners.
 * unbind clears all six fields, and calling it a second time throws IllegalStateException.
 */
package com.dalreno.tule.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.dalreno.tule.R;

public class ChallengeActivity_ViewBinding implements Unbinder {
    private ChallengeActivity target;

    private View view7f09032f;
    private View view7f0901f1;

    @UiThread
    public ChallengeActivity_ViewBinding(ChallengeActivity target) {
        // Without an explicit root, views are searched from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChallengeActivity_ViewBinding(final ChallengeActivity target, View source) {
        this.target = target;

        View view;
        target.statusBarV = Utils.findRequiredView(source, R.id.status_bar_v, "field 'statusBarV'");
        view = Utils.findRequiredView(source, R.id.return_rl, "field 'returnRl' and method 'onClick'");
        // castView checks that the view found by id is a RelativeLayout before storing it.
        target.returnRl = Utils.castView(view, R.id.return_rl, "field 'returnRl'", RelativeLayout.class);
        view7f09032f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tabXt = Utils.findRequiredViewAsType(source, R.id.tab_xt, "field 'tabXt'", XTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.join_ll, "field 'joinLl' and method 'onClick'");
        target.joinLl = Utils.castView(view, R.id.join_ll, "field 'joinLl'", LinearLayout.class);
        view7f0901f1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tab_ll is bound to a field only and gets no click listener.
        target.tabLl = Utils.findRequiredViewAsType(source, R.id.tab_ll, "field 'tabLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChallengeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBarV = null;
        target.returnRl = null;
        target.tabXt = null;
        target.mViewPager = null;
        target.joinLl = null;
        target.tabLl = null;

        view7f09032f.setOnClickListener(null);
        view7f09032f = null;
        view7f0901f1.setOnClickListener(null);
        view7f0901f1 = null;
    }
}
