package com.dalreno.tule.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a ViewPager, one per fragment of the given list. Fragments are told of their
 * visibility through setUserVisibleHint (some of them start and stop work there).
 */
public class PagerAdapterHome extends FragmentPagerAdapter {

    private List<Fragment> fragmentList;

    @SuppressWarnings("deprecation")
    public PagerAdapterHome(@NonNull FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList == null ? 0 : fragmentList.size();
    }
}
