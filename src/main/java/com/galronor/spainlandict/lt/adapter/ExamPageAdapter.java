/*
 * Builds each study-material tab page when the pager asks for a position. It maps that tab's title
 * back to a type code through DataFactory's column list and hands the position and code to a new
 * LtExamFragment. getCount and getPageTitle read the same titles array, so the tab strip and the
 * pages stay in step.
 */
package com.galronor.spainlandict.lt.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.galronor.baseframework.base.pojo.ItemBean;
import com.galronor.spainlandict.common.data.DataFactory;
import com.galronor.spainlandict.lt.fragment.LtExamFragment;

/**
 * The study-material tabs: one LtExamFragment per title, with the type code that
 * DataFactory.getDocumentColumns gives the title; "全部" (code 0) sends no type.
 */
public class ExamPageAdapter extends SaveFragmentPagerAdapter {

    String[] titles;

    public ExamPageAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Stays empty unless a column with this title has a non-zero value. The loop does not
        // break, so if several columns share the title, the last non-zero match wins.
        String type = "";
        for (ItemBean bean : DataFactory.getDocumentColumns()) {
            if (bean.getName().equals(titles[position]) && bean.getValue() != 0) {
                type = "" + bean.getValue();
            }
        }
        return LtExamFragment.newInstance(position, type);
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
