/*
 * Supplies the pages of a fragment pager whose page count and tab titles come from the titles
 * array passed in. Page 0 is always a course description fragment and every later page is a
 * read-list fragment. The login state read from LocalData on each getItem call decides which index
 * that list fragment receives.
 */
package com.galronor.spainlandict.lt.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.galronor.baseframework.base.common.LocalData;
import com.galronor.spainlandict.lt.fragment.LtCourseDescriptionFragment;
import com.galronor.spainlandict.lt.fragment.read.LtReadListFragment;

public class ReadPagerAdapter extends SaveFragmentPagerAdapter {

    Context mContext;

    String[] titles;

    public ReadPagerAdapter(FragmentManager fm,String[] titles,Context context) {
        super(fm);
        this.titles = titles;
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {

        // Login state is read each time a page is created, so pages built before and after a login
        // change can receive different indexes.
        if (LocalData.getLoginState(mContext)){
            if (position==0){
                return new LtCourseDescriptionFragment();
            }else {
                // Logged in: the page index itself is passed, so page 2 gets newInstance(2).
                return LtReadListFragment.newInstance(position);
            }
        }else {
            if (position==0){
                return new LtCourseDescriptionFragment();
            }else {
                // Not logged in: every non-first page gets newInstance(3), whatever its position.
                return LtReadListFragment.newInstance(3);
            }
        }
    }

    @Override
    public int getCount() {
        // Page count equals the title count, so valid positions run from 0 to titles.length - 1.
        return titles.length;
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
