/*
 * Binds the views of an ExamFragment layout to the fragment's fields and clears them again. bind
 * looks up each id under source through the finder and casts the view to the field's type; the
 * quoted text names the field for the finder's error message. unbind sets the same eight fields
 * back to null.
 */
package com.galronor.spainlandict.controller.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.galronor.spainlandict.R;

public class ExamFragment$$ViewBinder<T extends ExamFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes a lookup-then-cast pair. ButterKnife's findRequiredView throws when the id is
   * absent instead of returning null, so every cast here receives a real view.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.framelayout_title, "field 'mFramelayoutTitle'");
    target.mFramelayoutTitle = finder.castView(view, R.id.framelayout_title, "field 'mFramelayoutTitle'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.category_grid, "field 'mCategoryGrid'");
    target.mCategoryGrid = finder.castView(view, R.id.category_grid, "field 'mCategoryGrid'");
    view = finder.findRequiredView(source, R.id.category_grid2, "field 'mCategoryGrid2'");
    target.mCategoryGrid2 = finder.castView(view, R.id.category_grid2, "field 'mCategoryGrid2'");
    view = finder.findRequiredView(source, R.id.notice_text, "field 'mNoticeText'");
    target.mNoticeText = finder.castView(view, R.id.notice_text, "field 'mNoticeText'");
    view = finder.findRequiredView(source, R.id.scroll, "field 'scroll'");
    target.scroll = finder.castView(view, R.id.scroll, "field 'scroll'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  /**
   * This must clear the same fields that bind sets. A field left out would keep its view
   * referenced after the layout is discarded.
   */
  @Override
  public void unbind(T target) {
    target.mFramelayoutTitle = null;
    target.mTitle = null;
    target.mCategoryGrid = null;
    target.mCategoryGrid2 = null;
    target.mNoticeText = null;
    target.scroll = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
