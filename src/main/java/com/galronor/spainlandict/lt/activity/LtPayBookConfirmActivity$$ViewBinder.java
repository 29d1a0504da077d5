/*
 * Binds LtPayBookConfirmActivity's views through ButterKnife's Finder. Six required views are
 * stored in the activity's fields. The deduction label and the agreement link both get debounced
 * listeners that call onViewClicked with the clicked view, which tells them apart by id. unbind
 * clears the six fields but leaves the listeners in place.
 */
package com.galronor.spainlandict.lt.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galronor.spainlandict.R;

public class LtPayBookConfirmActivity$$ViewBinder<T extends LtPayBookConfirmActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pay_item, "field 'mPayItem'");
    target.mPayItem = finder.castView(view, R.id.pay_item, "field 'mPayItem'");
    view = finder.findRequiredView(source, R.id.pay_money, "field 'mPayMoney'");
    target.mPayMoney = finder.castView(view, R.id.pay_money, "field 'mPayMoney'");
    view = finder.findRequiredView(source, R.id.pay_total, "field 'mPayTotal'");
    target.mPayTotal = finder.castView(view, R.id.pay_total, "field 'mPayTotal'");
    view = finder.findRequiredView(source, R.id.fee_info, "field 'mFeeInfo'");
    target.mFeeInfo = finder.castView(view, R.id.fee_info, "field 'mFeeInfo'");
    // One view serves both as the tvDk field and as a click target, so a single lookup feeds both
    // the cast and the listener.
    view = finder.findRequiredView(source, R.id.tv_dk, "field 'tvDk' and method 'onViewClicked'");
    target.tvDk = finder.castView(view, R.id.tv_dk, "field 'tvDk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ddhj, "field 'tvDdhj'");
    target.tvDdhj = finder.castView(view, R.id.tv_ddhj, "field 'tvDdhj'");
    // This view has no field. It is looked up only to hang the listener on, and a missing id still
    // makes the bind fail.
    view = finder.findRequiredView(source, R.id.tv_xieyi, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mPayItem = null;
    target.mPayMoney = null;
    target.mPayTotal = null;
    target.mFeeInfo = null;
    target.tvDk = null;
    target.tvDdhj = null;
  }
}
