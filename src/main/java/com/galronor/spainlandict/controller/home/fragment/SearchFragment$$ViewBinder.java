/*
 * Looks up the views of the search screen by id within a source object and stores each one, cast
 * to its widget class, in eight package-visible fields of the target SearchFragment; unbind later
 * clears the same eight fields. Those fields must stay non-private and keep these names, since the
 * binder assigns them directly.
 */
package com.galronor.spainlandict.controller.home.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galronor.spainlandict.R;

/**
 * Typed on SearchFragment or a subclass, so bind and unbind can reach the fields of any such
 * target.
 */
public class SearchFragment$$ViewBinder<T extends com.galronor.spainlandict.controller.home.fragment.SearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source, so every one of these ids must exist in the inflated layout; castView likewise
    // reports a view of the wrong class.
    view = finder.findRequiredView(source, R.id.framelayout_title, "field 'mFramelayoutTitle'");
    target.mFramelayoutTitle = (LinearLayout) finder.castView(view, R.id.framelayout_title, "field 'mFramelayoutTitle'");
    view = finder.findRequiredView(source, R.id.input_content, "field 'mInputContent'");
    target.mInputContent = (EditText) finder.castView(view, R.id.input_content, "field 'mInputContent'");
    view = finder.findRequiredView(source, R.id.cancel_action, "field 'mCancelAction'");
    target.mCancelAction = (TextView) finder.castView(view, R.id.cancel_action, "field 'mCancelAction'");
    view = finder.findRequiredView(source, R.id.layout_input_content, "field 'mLayoutInputContent'");
    target.mLayoutInputContent = (LinearLayout) finder.castView(view, R.id.layout_input_content, "field 'mLayoutInputContent'");
    view = finder.findRequiredView(source, R.id.more_list, "field 'moreList'");
    target.moreList = (ListView) finder.castView(view, R.id.more_list, "field 'moreList'");
    view = finder.findRequiredView(source, R.id.input_text, "field 'mInputText'");
    target.mInputText = (TextView) finder.castView(view, R.id.input_text, "field 'mInputText'");
    view = finder.findRequiredView(source, R.id.layout_history, "field 'mLayoutHistory'");
    target.mLayoutHistory = (LinearLayout) finder.castView(view, R.id.layout_history, "field 'mLayoutHistory'");
    view = finder.findRequiredView(source, R.id.input_cancel, "field 'mInputCancel'");
    target.mInputCancel = (ImageView) finder.castView(view, R.id.input_cancel, "field 'mInputCancel'");
  }

  @Override
  public void unbind(T target) {
    // Nulls each field bound above, so the target holds no widget reference once unbound; code
    // reading these fields afterwards gets null.
    target.mFramelayoutTitle = null;
    target.mInputContent = null;
    target.mCancelAction = null;
    target.mLayoutInputContent = null;
    target.moreList = null;
    target.mInputText = null;
    target.mLayoutHistory = null;
    target.mInputCancel = null;
  }
}
