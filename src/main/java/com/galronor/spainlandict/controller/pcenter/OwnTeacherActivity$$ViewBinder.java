/*
 * Connects OwnTeacherActivity to its layout: bind fills mFrameLayoutTitle, mLayoutBack and ivCode,
 * and gives the tv_copy view a click listener that calls onViewClicked. unbind sets the three
 * fields to null, but the listener stays on the view.
 */
package com.galronor.spainlandict.controller.pcenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galronor.spainlandict.R;

public class OwnTeacherActivity$$ViewBinder<T extends OwnTeacherActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.framelayout_title, "field 'mFrameLayoutTitle'");
    target.mFrameLayoutTitle = finder.castView(view, R.id.framelayout_title, "field 'mFrameLayoutTitle'");
    view = finder.findRequiredView(source, R.id.layout_back, "field 'mLayoutBack'");
    target.mLayoutBack = finder.castView(view, R.id.layout_back, "field 'mLayoutBack'");
    view = finder.findRequiredView(source, R.id.iv_code, "field 'ivCode'");
    target.ivCode = finder.castView(view, R.id.iv_code, "field 'ivCode'");
    // tv_copy is not stored in any field; it is looked up only so it can get the click handler.
    view = finder.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    // DebouncingOnClickListener drops taps that come in quick succession, so a burst of taps calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mFrameLayoutTitle = null;
    target.mLayoutBack = null;
    target.ivCode = null;
  }
}
