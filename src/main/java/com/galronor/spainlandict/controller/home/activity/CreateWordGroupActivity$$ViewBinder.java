/*
 * Binds CreateWordGroupActivity's text input and clear icon to views found by id in the source,
 * and releases both fields again on unbind.
 */
package com.galronor.spainlandict.controller.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galronor.spainlandict.R;

public class CreateWordGroupActivity$$ViewBinder<T extends CreateWordGroupActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required and then cast to its field's type. The quoted field name
   * appears in the error if a view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.input_content, "field 'mInputContent'");
    target.mInputContent = finder.castView(view, R.id.input_content, "field 'mInputContent'");
    view = finder.findRequiredView(source, R.id.input_cancel, "field 'mInputCancel'");
    target.mInputCancel = finder.castView(view, R.id.input_cancel, "field 'mInputCancel'");
  }

  /**
   * Nulls both fields so the activity no longer holds references to its views.
   */
  @Override public void unbind(T target) {
    target.mInputContent = null;
    target.mInputCancel = null;
  }
}
