/*
 * Puts the expandable list with id vocabulary_list into MyFreshVocabularyActivity's
 * mVocabularyList field on bind, and sets it back to null on unbind.
 */
package com.galronor.spainlandict.controller.pcenter;

import android.view.View;

import butterknife.ButterKnife;

import com.galronor.spainlandict.R;

public class MyFreshVocabularyActivity$$ViewBinder<T extends MyFreshVocabularyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming this field if the layout lacks the id.
    view = finder.findRequiredView(source, R.id.vocabulary_list, "field 'mVocabularyList'");
    target.mVocabularyList = finder.castView(view, R.id.vocabulary_list, "field 'mVocabularyList'");
  }

  @Override public void unbind(T target) {
    target.mVocabularyList = null;
  }
}
