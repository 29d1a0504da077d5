/*
 * Builds one LtSpecialFragment page per second-level entry in the given list, using that entry's
 * exam type id and question data together with the shared name passed to the constructor. Page
 * count and tab titles come from the same list, so its order fixes the tab order.
 */
package com.galronor.spainlandict.lt.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.galronor.spainlandict.lt.fragment.LtSpecialFragment;
import com.galronor.spainlandict.lt.model.SpecialTrainingModel;

import java.util.List;

public class SpecialPageAdapter extends SaveFragmentPagerAdapter {

    /**
     * 二级目录列表
     */
    List<SpecialTrainingModel.SecondBean> second;
    /**
     * 父id
     */
    private String id;
    private String name;


    public SpecialPageAdapter(FragmentManager fm,String id,String name,List<SpecialTrainingModel.SecondBean> second) {
        super(fm);
        this.id=id;
        this.name=name;
        this.second = second;
    }

    @Override
    public Fragment getItem(int position) {
        // Position indexes straight into second, so it must stay below second.size(), the count
        // getCount reports.
        return LtSpecialFragment.newInstance(second.get(position).getExam_type_id(),name,second.get(position).getQuestion());
    }

    @Override
    public int getCount() {
        return second.size();
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return second.get(position).getName();
    }
}
