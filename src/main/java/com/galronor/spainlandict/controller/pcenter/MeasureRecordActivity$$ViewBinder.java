/*
 * Binds six views of MeasureRecordActivity into its package-visible fields by resource id, and
 * clears them on unbind. findRequiredView looks up each id in the source and fails when it is
 * absent. castView turns the View into the field's declared type. The quoted field name labels
 * errors from either call.
 */
package com.galronor.spainlandict.controller.pcenter;

import android.view.View;

import butterknife.ButterKnife;

import com.galronor.spainlandict.R;

public class MeasureRecordActivity$$ViewBinder<T extends MeasureRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.daily_words, "field 'mDailyWords'");
    target.mDailyWords = finder.castView(view, R.id.daily_words, "field 'mDailyWords'");
    view = finder.findRequiredView(source, R.id.total_words, "field 'mTotalWords'");
    target.mTotalWords = finder.castView(view, R.id.total_words, "field 'mTotalWords'");
    view = finder.findRequiredView(source, R.id.defeat_percent, "field 'mDefeatPercent'");
    target.mDefeatPercent = finder.castView(view, R.id.defeat_percent, "field 'mDefeatPercent'");
    // The course_book_grid id fills mCourseTab, whose declared type is TabLayout, so the layout
    // view must be a TabLayout for the cast to succeed.
    view = finder.findRequiredView(source, R.id.course_book_grid, "field 'mCourseTab'");
    target.mCourseTab = finder.castView(view, R.id.course_book_grid, "field 'mCourseTab'");
    view = finder.findRequiredView(source, R.id.layout_share_view, "field 'mLayoutShareView'");
    target.mLayoutShareView = finder.castView(view, R.id.layout_share_view, "field 'mLayoutShareView'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerview'");
    target.mRecyclerview = finder.castView(view, R.id.recyclerView, "field 'mRecyclerview'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field drops the target's references to the layout's views after unbind.
    target.mDailyWords = null;
    target.mTotalWords = null;
    target.mDefeatPercent = null;
    target.mCourseTab = null;
    target.mLayoutShareView = null;
    target.mRecyclerview = null;
  }
}
