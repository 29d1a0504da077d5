/*
 * Connects the exercise screen's banner and category list views to the activity's fields. bind
 * finds each view by id in the source, casts it to the field's type and assigns it. unbind sets
 * both fields back to null.
 */
package com.galronor.spainlandict.controller.exam.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galronor.spainlandict.R;

public class ExamExerciseActivity$$ViewBinder<T extends com.galronor.spainlandict.controller.exam.activity.ExamExerciseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This is a required lookup. A layout that lacks this id fails binding, and the error message
    // names the field.
    view = finder.findRequiredView(source, R.id.banner_view, "field 'mBannerView'");
    target.mBannerView = finder.castView(view, R.id.banner_view, "field 'mBannerView'");
    view = finder.findRequiredView(source, R.id.exercise_category_list, "field 'mExerciseCategoryList'");
    target.mExerciseCategoryList = finder.castView(view, R.id.exercise_category_list, "field 'mExerciseCategoryList'");
  }

  @Override public void unbind(T target) {
    target.mBannerView = null;
    target.mExerciseCategoryList = null;
  }
}
