/*
 * Binds and unbinds the activity's vocabulary list view: bind finds the required view by id, casts
 * it to ExpandableListView and stores it in the target's field, and unbind sets that field back to
 * null.
 */
package com.galronor.spainlandict.controller.read;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.galronor.spainlandict.R;

public class DailyVocabularyActivity$$ViewBinder<T extends DailyVocabularyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vocabulary_list, "field 'mVocabularyList'");
    target.mVocabularyList = (ExpandableListView) finder.castView(view, R.id.vocabulary_list, "field 'mVocabularyList'");
  }

  @Override
  public void unbind(T target) {
    target.mVocabularyList = null;
  }
}
