/*
 * Binds LtRecommendCoinActivity's views through ButterKnife's Finder. Three required views go into
 * the activity's fields, and the invite button gets a debounced click listener that calls
 * onViewClicked. unbind clears the three fields; the views the activity finds itself with
 * findViewById are not touched here.
 */
package com.galronor.spainlandict.lt.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galronor.spainlandict.R;

public class LtRecommendCoinActivity$$ViewBinder<T extends LtRecommendCoinActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.rv_tip, "field 'rvTip'");
    target.rvTip = finder.castView(view, R.id.rv_tip, "field 'rvTip'");
    // The button has no field; this lookup only attaches the listener.
    view = finder.findRequiredView(source, R.id.tv_yq, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvNum = null;
    target.tvTip = null;
    target.rvTip = null;
  }
}
