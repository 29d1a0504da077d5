/*
 * Wires the question activity's two views. bind looks up the description text and the choice
 * container by id and casts each into the target's field, and unbind nulls both fields again.
 */
package com.galronor.spainlandict.controller.pcenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galronor.spainlandict.R;

public class MeasureSubjectActivity$$ViewBinder<T extends com.galronor.spainlandict.controller.pcenter.MeasureSubjectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.subject_describe, "field 'mSubjectDescribe'");
    target.mSubjectDescribe = finder.castView(view, R.id.subject_describe, "field 'mSubjectDescribe'");
    view = finder.findRequiredView(source, R.id.layout_choice, "field 'mLayoutChoice'");
    target.mLayoutChoice = finder.castView(view, R.id.layout_choice, "field 'mLayoutChoice'");
  }

  /**
   * Clears both references so the activity no longer holds the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mSubjectDescribe = null;
    target.mLayoutChoice = null;
  }
}
