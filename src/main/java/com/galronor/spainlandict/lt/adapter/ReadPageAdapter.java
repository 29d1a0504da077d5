package com.galronor.spainlandict.lt.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.galronor.spainlandict.lt.fragment.read.LtReadListFragment;

import java.util.List;

/**
 * Pages over fragments the screen made itself, one per title and in the same order, so the screen
 * can reach each page's fragment by its tab position. (ReadPagerAdapter builds its own pages.)
 */
public class ReadPageAdapter extends SaveFragmentPagerAdapter {

    String[] titles;

    List<LtReadListFragment> fragments;

    public ReadPageAdapter(FragmentManager fm, String[] titles, List<LtReadListFragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
