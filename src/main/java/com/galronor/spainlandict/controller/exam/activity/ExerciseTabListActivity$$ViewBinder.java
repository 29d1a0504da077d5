/*
 * Binds the exercise tab screen's tab strip and view pager into the activity's fields. Each view
 * is looked up by id in the source and cast to its field type, and a missing or wrongly typed view
 * fails with the quoted field name.
 */
package com.galronor.spainlandict.controller.exam.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.galronor.spainlandict.R;

public class ExerciseTabListActivity$$ViewBinder<T extends ExerciseTabListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.column_tab, "field 'mColumnTab'");
    target.mColumnTab = (TabLayout) finder.castView(view, R.id.column_tab, "field 'mColumnTab'");
    view = finder.findRequiredView(source, R.id.exam_view_paper, "field 'mExamViewPager'");
    target.mExamViewPager = (ViewPager) finder.castView(view, R.id.exam_view_paper, "field 'mExamViewPager'");
  }

  /**
   * Clears both fields so the activity holds no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mColumnTab = null;
    target.mExamViewPager = null;
  }
}
