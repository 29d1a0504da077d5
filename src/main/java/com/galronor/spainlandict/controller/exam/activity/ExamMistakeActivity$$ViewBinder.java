/*
 * Connects the mistake review screen's type list and its no-data tip to the activity's fields.
 * bind finds each view by id in the source, casts it and assigns it. unbind sets both fields back
 * to null.
 */
package com.galronor.spainlandict.controller.exam.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galronor.spainlandict.R;

public class ExamMistakeActivity$$ViewBinder<T extends com.galronor.spainlandict.controller.exam.activity.ExamMistakeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup. Binding fails, naming the field, if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.mistake_type_list, "field 'mMistakeTypeList'");
    target.mMistakeTypeList = finder.castView(view, R.id.mistake_type_list, "field 'mMistakeTypeList'");
    view = finder.findRequiredView(source, R.id.no_data_tip, "field 'mNoDataTip'");
    target.mNoDataTip = finder.castView(view, R.id.no_data_tip, "field 'mNoDataTip'");
  }

  @Override public void unbind(T target) {
    target.mMistakeTypeList = null;
    target.mNoDataTip = null;
  }
}
