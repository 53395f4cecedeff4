// Stand-in for XTabLayout (com.androidkun.xtablayout), which the registry does not serve.
// Material's TabLayout with XTabLayout's tab and listener types: its tabs are XTabLayout.Tab, and
// a tap selects a tab and tells the XTabLayout listener.
package com.androidkun.xtablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

public class XTabLayout extends TabLayout {

    private TabLayout.OnTabSelectedListener adapter;

    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public Tab newTab() {
        return (Tab) super.newTab();
    }

    @Override
    public Tab getTabAt(int index) {
        return (Tab) super.getTabAt(index);
    }

    /**
     * Replaces the listener set before (null removes it).
     */
    public void setOnTabSelectedListener(final OnTabSelectedListener listener) {
        if (adapter != null) {
            removeOnTabSelectedListener(adapter);
            adapter = null;
        }
        if (listener == null) {
            return;
        }
        adapter = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                listener.onTabSelected((Tab) tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                listener.onTabUnselected((Tab) tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                listener.onTabReselected((Tab) tab);
            }
        };
        addOnTabSelectedListener(adapter);
    }

    // every tab of this layout is an XTabLayout.Tab
    @Override
    protected TabLayout.Tab createTabFromPool() {
        return new Tab();
    }

    // tabs are not pooled: the shared pool would hand XTabLayout tabs to other TabLayouts
    @Override
    protected boolean releaseFromTabPool(TabLayout.Tab tab) {
        return false;
    }

    public static class Tab extends TabLayout.Tab {
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }
}
