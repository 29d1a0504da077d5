/*
 * Binds FeedbackActivity's title, its four type check boxes and its description field, and sends
 * taps on the back and submit views to its onViewClicked method. Each lookup fails if source lacks
 * the id or holds a different widget type.
 */
package com.galronor.spainlandict.lt.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galronor.spainlandict.R;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.cb_py, "field 'cbPy'");
    target.cbPy = (CheckBox) finder.castView(view, R.id.cb_py, "field 'cbPy'");
    view = (View) finder.findRequiredView(source, R.id.cb_fy, "field 'cbFy'");
    target.cbFy = (CheckBox) finder.castView(view, R.id.cb_fy, "field 'cbFy'");
    view = (View) finder.findRequiredView(source, R.id.cb_ys, "field 'cbYs'");
    target.cbYs = (CheckBox) finder.castView(view, R.id.cb_ys, "field 'cbYs'");
    view = (View) finder.findRequiredView(source, R.id.cb_lj, "field 'cbLj'");
    target.cbLj = (CheckBox) finder.castView(view, R.id.cb_lj, "field 'cbLj'");
    view = (View) finder.findRequiredView(source, R.id.et_miaoshu, "field 'etMiaoshu'");
    target.etMiaoshu = (EditText) finder.castView(view, R.id.et_miaoshu, "field 'etMiaoshu'");
    view = (View) finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // The two click targets are not stored as fields; only their listeners are set. The debouncing
    // listener drops a repeat tap that arrives before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_tijiao, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the six stored fields; the back and submit listeners remain on their views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.cbPy = null;
    target.cbFy = null;
    target.cbYs = null;
    target.cbLj = null;
    target.etMiaoshu = null;
  }
}
