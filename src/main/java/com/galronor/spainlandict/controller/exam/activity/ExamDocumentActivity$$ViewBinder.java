/*
 * Connects the activity's views to its fields once the layout exists, and clears those fields
 * again afterwards. bind looks up seven required views by id through the finder, casts each to its
 * field's type and stores it on the target. The quoted description names the field or method in
 * the error when a view is missing or has the wrong type. The close view is not stored; it only
 * gets a click listener that calls the activity's onViewClicked.
 */
package com.galronor.spainlandict.controller.exam.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.tabs.TabLayout;
import com.galronor.baseframework.ui.view.widget.pull.PullToRefreshLayout;
import com.galronor.baseframework.ui.view.widget.pull.PullableListView;
import com.galronor.spainlandict.R;

public class ExamDocumentActivity$$ViewBinder<T extends ExamDocumentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.framelayout_title, "field 'mFrameLayoutTitle'");
    target.mFrameLayoutTitle = (LinearLayout) finder.castView(view, R.id.framelayout_title, "field 'mFrameLayoutTitle'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = (PullToRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.layout_body, "field 'mLayoutBody'");
    target.mLayoutBody = (LinearLayout) finder.castView(view, R.id.layout_body, "field 'mLayoutBody'");
    view = finder.findRequiredView(source, R.id.document_tab, "field 'mAssignTabMenu'");
    target.mAssignTabMenu = (TabLayout) finder.castView(view, R.id.document_tab, "field 'mAssignTabMenu'");
    view = finder.findRequiredView(source, R.id.document_view_paper, "field 'mAssignViewPaper'");
    target.mAssignViewPaper = (ViewPager) finder.castView(view, R.id.document_view_paper, "field 'mAssignViewPaper'");
    view = finder.findRequiredView(source, R.id.search_document_list, "field 'mSearchDocumentList'");
    target.mSearchDocumentList = (PullableListView) finder.castView(view, R.id.search_document_list, "field 'mSearchDocumentList'");
    view = finder.findRequiredView(source, R.id.input_content, "field 'mInputContent'");
    target.mInputContent = (EditText) finder.castView(view, R.id.input_content, "field 'mInputContent'");
    // The close view is used only for its listener. DebouncingOnClickListener ignores repeat
    // clicks that arrive before the previous click has been handled, so a fast double tap calls
    // onViewClicked once.
    view = finder.findRequiredView(source, R.id.fl_finish, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Nulls exactly the seven fields that bind assigned, in the same order. It leaves the click
   * listener on the close view in place.
   */
  @Override
  public void unbind(T target) {
    target.mFrameLayoutTitle = null;
    target.mRefreshLayout = null;
    target.mLayoutBody = null;
    target.mAssignTabMenu = null;
    target.mAssignViewPaper = null;
    target.mSearchDocumentList = null;
    target.mInputContent = null;
  }
}
