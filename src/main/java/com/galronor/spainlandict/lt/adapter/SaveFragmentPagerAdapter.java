package com.galronor.spainlandict.lt.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Base of the lt pagers: pages that leave the kept range are destroyed with their state saved,
 * and come back with that state.
 */
public abstract class SaveFragmentPagerAdapter extends FragmentStatePagerAdapter {

    public SaveFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
