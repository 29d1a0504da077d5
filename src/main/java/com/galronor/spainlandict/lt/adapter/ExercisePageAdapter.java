/*
 * Supplies the exercise tabs to a pager. Position 0 gets the old-check fragment, 1 gets the
 * new-check fragment, and any higher position gets the exam fragment, each built from the matching
 * part of the model. The page count and titles come from the titles array, so that array decides
 * how many pages exist. With more than three titles, every extra page is another exam fragment.
 */
package com.galronor.spainlandict.lt.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.galronor.spainlandict.entity.exam.ExerciseCategoryDetail;
import com.galronor.spainlandict.lt.fragment.question.ExamCheckFragment;
import com.galronor.spainlandict.lt.fragment.question.NewCheckFragment;
import com.galronor.spainlandict.lt.fragment.question.OldCheckFragment;

public class ExercisePageAdapter extends SaveFragmentPagerAdapter {

    String[] titles;
    ExerciseCategoryDetail model;

    public ExercisePageAdapter(FragmentManager fm, String[] titles, ExerciseCategoryDetail model) {
        super(fm);
        this.titles = titles;
        this.model = model;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return OldCheckFragment.newInstance(model.getOldCheck());
        } else if (position == 1) {
            return NewCheckFragment.newInstance(model.getNewCheck());
        } else {
            return ExamCheckFragment.newInstance(model.getExam());
        }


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
