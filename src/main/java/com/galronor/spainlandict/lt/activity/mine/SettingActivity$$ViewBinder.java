/*
 * Connects SettingActivity's layout to the activity. bind stores the title, the push toggle icon
 * and two text labels in fields. It also sends clicks from the push icon, the back button and the
 * reminder and cache rows to onViewClicked, which tells them apart by id. unbind nulls the four
 * fields, so bind must run before the activity reads them.
 */
package com.galronor.spainlandict.lt.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galronor.spainlandict.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // ivTs is both stored and clickable, because onViewClicked reads and flips its selected state.
    view = finder.findRequiredView(source, R.id.iv_ts, "field 'ivTs' and method 'onViewClicked'");
    target.ivTs = finder.castView(view, R.id.iv_ts, "field 'ivTs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvXxtx and tvQchc only show text; their rows rl_xxtx and rl_qchc receive the clicks instead.
    view = finder.findRequiredView(source, R.id.tv_xxtx, "field 'tvXxtx'");
    target.tvXxtx = finder.castView(view, R.id.tv_xxtx, "field 'tvXxtx'");
    view = finder.findRequiredView(source, R.id.tv_qchc, "field 'tvQchc'");
    target.tvQchc = finder.castView(view, R.id.tv_qchc, "field 'tvQchc'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_xxtx, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_qchc, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears only the stored fields; the listeners set in bind are left on the views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivTs = null;
    target.tvXxtx = null;
    target.tvQchc = null;
  }
}
