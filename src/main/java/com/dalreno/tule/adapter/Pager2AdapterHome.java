/*
 * Feeds a ViewPager2 from a list of fragments: createFragment returns the list entry at the
 * requested position, and getItemCount returns the list size.
 */
package com.dalreno.tule.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * Pages of a ViewPager2, one per fragment of the given list.
 */
public class Pager2AdapterHome extends FragmentStateAdapter {

    private List<Fragment> fragmentList;

    public Pager2AdapterHome(@NonNull FragmentActivity fragmentActivity, List<Fragment> fragmentList) {
        super(fragmentActivity);
        this.fragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero pages, so the pager shows nothing instead of failing on the
        // null list.
        return fragmentList == null ? 0 : fragmentList.size();
    }
}
