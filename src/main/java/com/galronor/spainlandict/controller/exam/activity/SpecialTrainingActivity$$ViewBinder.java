/*
 * Binds the special training screen's views by id into the activity's fields: the title bar
 * container, the back and title buttons, the collapsible level panel, the title text and the two
 * grids. Every lookup is required, so a layout that lacks one of these ids, or holds a view of
 * another type there, fails binding with the quoted field name in the message.
 */
package com.galronor.spainlandict.controller.exam.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galronor.spainlandict.R;

public class SpecialTrainingActivity$$ViewBinder<T extends SpecialTrainingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.framelayout_title, "field 'mFrameLayoutTitle'");
    target.mFrameLayoutTitle = (LinearLayout) finder.castView(view, R.id.framelayout_title, "field 'mFrameLayoutTitle'");
    view = finder.findRequiredView(source, R.id.layout_back, "field 'mLayoutBack'");
    target.mLayoutBack = (LinearLayout) finder.castView(view, R.id.layout_back, "field 'mLayoutBack'");
    view = finder.findRequiredView(source, R.id.layout_category, "field 'mLayoutCategory'");
    target.mLayoutCategory = (LinearLayout) finder.castView(view, R.id.layout_category, "field 'mLayoutCategory'");
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = (LinearLayout) finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.special_grid, "field 'mSpecialGrid'");
    target.mSpecialGrid = (GridView) finder.castView(view, R.id.special_grid, "field 'mSpecialGrid'");
    view = finder.findRequiredView(source, R.id.category_grid, "field 'mCategoryGrid'");
    target.mCategoryGrid = (GridView) finder.castView(view, R.id.category_grid, "field 'mCategoryGrid'");
  }

  /**
   * Nulls every bound field so the activity keeps no view references after unbinding, and any
   * later use of these fields would throw.
   */
  @Override public void unbind(T target) {
    target.mFrameLayoutTitle = null;
    target.mLayoutBack = null;
    target.mLayoutCategory = null;
    target.mLayoutTitle = null;
    target.mTitle = null;
    target.mSpecialGrid = null;
    target.mCategoryGrid = null;
  }
}
