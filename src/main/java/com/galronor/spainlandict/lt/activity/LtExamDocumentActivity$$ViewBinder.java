/*
 * Binds LtExamDocumentActivity's views through ButterKnife's Finder. bind looks up three required
 * views by id and stores them in the activity's fields, then gives the finish button a debounced
 * click listener that calls onViewClicked. unbind clears the three fields but leaves the listener
 * on its view.
 */
package com.galronor.spainlandict.lt.activity;

import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.tabs.TabLayout;
import com.galronor.spainlandict.R;

public class LtExamDocumentActivity$$ViewBinder<T extends LtExamDocumentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is not in the layout, and castView fails if the view's type
    // does not fit the field; the quoted text names the member in that error.
    view = finder.findRequiredView(source, R.id.input_content, "field 'inputContent'");
    target.inputContent = finder.castView(view, R.id.input_content, "field 'inputContent'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.fl_finish, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.inputContent = null;
    target.tabs = null;
    target.viewPager = null;
  }
}
