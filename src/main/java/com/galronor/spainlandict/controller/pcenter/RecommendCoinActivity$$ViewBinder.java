/*
 * Binds the title frame layout from the inflated view into the activity's mFrameLayoutTitle field.
 * Unbind sets that field back to null, so the activity no longer holds the view.
 */
package com.galronor.spainlandict.controller.pcenter;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.galronor.spainlandict.R;

public class RecommendCoinActivity$$ViewBinder<T extends RecommendCoinActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.framelayout_title, "field 'mFrameLayoutTitle'");
    target.mFrameLayoutTitle = finder.castView(view, R.id.framelayout_title, "field 'mFrameLayoutTitle'");
  }

  @Override public void unbind(T target) {
    target.mFrameLayoutTitle = null;
  }
}
