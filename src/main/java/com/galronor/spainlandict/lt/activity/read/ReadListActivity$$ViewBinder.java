/*
 * Binds this screen's tab strip, pager and title text to ReadListActivity's fields, and routes
 * taps on the back icon to onViewClicked. The finder looks up each id in source, and bind fails if
 * any of these views is missing or has the wrong type.
 */
package com.galronor.spainlandict.lt.activity.read;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galronor.spainlandict.R;

public class ReadListActivity$$ViewBinder<T extends ReadListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // iv_back is only given a listener, with no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so a quick double tap finishes the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the three field references are dropped; the back icon keeps its listener.
    target.tabs = null;
    target.viewPager = null;
    target.tvTitle = null;
  }
}
