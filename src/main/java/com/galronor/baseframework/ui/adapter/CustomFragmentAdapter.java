/*
 * ViewPager adapter that serves its pages from a list owned by the caller. The list is kept by
 * reference, so later changes to it show up in getCount and getItem.
 */
package com.galronor.baseframework.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 以Fragment列表为页面的ViewPager适配器；页面可见性通过Fragment.setUserVisibleHint通知
 */
public class CustomFragmentAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragmentList;

    @SuppressWarnings("deprecation")
    public CustomFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        // The one-argument super constructor is deprecated and keeps the legacy behaviour in which
        // pages receive setUserVisibleHint calls.
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
