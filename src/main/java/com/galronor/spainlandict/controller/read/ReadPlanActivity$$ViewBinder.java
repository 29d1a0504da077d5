/*
 * Wires the plan screen's widgets into the activity's fields. bind looks up each required view by
 * id in the source and casts it to the field's type. unbind clears the same four fields so the
 * activity no longer holds the views.
 */
package com.galronor.spainlandict.controller.read;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galronor.spainlandict.R;

public class ReadPlanActivity$$ViewBinder<T extends ReadPlanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each field description string is used only in the error ButterKnife reports when the id is
    // missing or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.course_name, "field 'mCourseName'");
    target.mCourseName = finder.castView(view, R.id.course_name, "field 'mCourseName'");
    view = finder.findRequiredView(source, R.id.scheduled_course_name, "field 'mScheduledName'");
    target.mScheduledName = finder.castView(view, R.id.scheduled_course_name, "field 'mScheduledName'");
    view = finder.findRequiredView(source, R.id.plan_date_recycler, "field 'mPlanDateRecycler'");
    target.mPlanDateRecycler = finder.castView(view, R.id.plan_date_recycler, "field 'mPlanDateRecycler'");
    view = finder.findRequiredView(source, R.id.course_book_grid, "field 'mCourseBookGrid'");
    target.mCourseBookGrid = finder.castView(view, R.id.course_book_grid, "field 'mCourseBookGrid'");
  }

  @Override
  public void unbind(T target) {
    target.mCourseName = null;
    target.mScheduledName = null;
    target.mPlanDateRecycler = null;
    target.mCourseBookGrid = null;
  }
}
