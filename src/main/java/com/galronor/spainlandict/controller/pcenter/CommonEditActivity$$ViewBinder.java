/*
 * Binds the edit activity's two views from the given source, the text input to mInputText and the
 * clear icon to mInputClean; unbind nulls both fields.
 */
package com.galronor.spainlandict.controller.pcenter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galronor.spainlandict.R;

public class CommonEditActivity$$ViewBinder<T extends CommonEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup throws with its field description if the id is missing, and castView does the
    // same if the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.input_text, "field 'mInputText'");
    target.mInputText = finder.castView(view, R.id.input_text, "field 'mInputText'");
    view = finder.findRequiredView(source, R.id.input_clean, "field 'mInputClean'");
    target.mInputClean = finder.castView(view, R.id.input_clean, "field 'mInputClean'");
  }

  @Override public void unbind(T target) {
    target.mInputText = null;
    target.mInputClean = null;
  }
}
