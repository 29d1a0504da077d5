/*
 * Finds the required list view with id list in UserNoticeActivity's layout and stores it in mList.
 * Binding fails if the id is missing, and unbind clears the field.
 */
package com.galronor.spainlandict.controller.pcenter;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.galronor.spainlandict.R;

public class UserNoticeActivity$$ViewBinder<T extends UserNoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = finder.castView(view, R.id.list, "field 'mList'");
  }

  @Override public void unbind(T target) {
    target.mList = null;
  }
}
