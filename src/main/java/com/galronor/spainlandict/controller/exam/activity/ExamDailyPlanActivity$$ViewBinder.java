/*
 * Binds the activity's six view fields to their layout views by id, and clears them again on
 * unbind. The finder looks up each view in the given source, requires it to be present and casts
 * it to the field's type. The error text names the field, so a missing or mistyped view is
 * reported against that field.
 */
package com.galronor.spainlandict.controller.exam.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galronor.spainlandict.R;

public class ExamDailyPlanActivity$$ViewBinder<T extends ExamDailyPlanActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required, so the layout must contain all six ids with matching view types
    // before any field is assigned or used.
    target.mPlanDateRecycler = (RecyclerView) finder.castView(finder.<View>findRequiredView(source, R.id.plan_date_recycler, "field 'mPlanDateRecycler'"), R.id.plan_date_recycler, "field 'mPlanDateRecycler'");
    target.mLayoutCenter = (FrameLayout) finder.castView(finder.<View>findRequiredView(source, R.id.layout_daily_center, "field 'mLayoutCenter'"), R.id.layout_daily_center, "field 'mLayoutCenter'");
    target.mLayoutSubject = (FrameLayout) finder.castView(finder.<View>findRequiredView(source, R.id.layout_daily_subject, "field 'mLayoutSubject'"), R.id.layout_daily_subject, "field 'mLayoutSubject'");
    target.mCourseName1 = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.course_name1, "field 'mCourseName1'"), R.id.course_name1, "field 'mCourseName1'");
    target.mCourseName2 = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.course_name2, "field 'mCourseName2'"), R.id.course_name2, "field 'mCourseName2'");
    target.tvName = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.tv_book_name, "field 'tvName'"), R.id.tv_book_name, "field 'tvName'");
  }

  @Override
  public void unbind(T target) {
    // Unbinding nulls every bound field, so later code in the target must not touch these views
    // once unbind has run.
    target.mPlanDateRecycler = null;
    target.mLayoutCenter = null;
    target.mLayoutSubject = null;
    target.mCourseName1 = null;
    target.mCourseName2 = null;
    target.tvName = null;
  }
}
