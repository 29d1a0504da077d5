/*
 * Puts the web view with id level_intro_page into MemberLevelIntroActivity's mLevelIntroPage field
 * when bind runs, and sets that field back to null on unbind.
 */
package com.galronor.spainlandict.controller.pcenter;

import android.view.View;

import butterknife.ButterKnife;

import com.galronor.spainlandict.R;

public class MemberLevelIntroActivity$$ViewBinder<T extends MemberLevelIntroActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming this field if the layout has no view with this
    // id.
    view = finder.findRequiredView(source, R.id.level_intro_page, "field 'mLevelIntroPage'");
    target.mLevelIntroPage = finder.castView(view, R.id.level_intro_page, "field 'mLevelIntroPage'");
  }

  @Override public void unbind(T target) {
    target.mLevelIntroPage = null;
  }
}
