/*
 * Binds the views of TwoBuyExerciseActivity with Butter Knife. bind looks up each required view by
 * resource id and stores ten of them in the activity's package-private fields. It also attaches
 * click listeners to seven views, and every one of them forwards to the single onViewClicked
 * method, which tells the views apart by id. unbind clears the ten field references afterwards.
 */
package com.galronor.spainlandict.lt.activity.question;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galronor.spainlandict.R;

public class TwoBuyExerciseActivity$$ViewBinder<T extends TwoBuyExerciseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the inflated layout, so bind must run
    // after the content view is set. The quoted description string is used only in that error
    // message.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_yuan_price, "field 'tvYuanPrice'");
    target.tvYuanPrice = finder.castView(view, R.id.tv_yuan_price, "field 'tvYuanPrice'");
    view = finder.findRequiredView(source, R.id.tv_hj_price, "field 'tvHjPrice'");
    target.tvHjPrice = finder.castView(view, R.id.tv_hj_price, "field 'tvHjPrice'");
    view = finder.findRequiredView(source, R.id.tv_jtb_yue, "field 'tvJtbYue'");
    target.tvJtbYue = finder.castView(view, R.id.tv_jtb_yue, "field 'tvJtbYue'");
    view = finder.findRequiredView(source, R.id.tv_sel_jtb, "field 'tvSelJtb'");
    target.tvSelJtb = finder.castView(view, R.id.tv_sel_jtb, "field 'tvSelJtb'");
    // This view gets both a field and a click listener, so its description names both.
    view = finder.findRequiredView(source, R.id.tv_wx_pay, "field 'tvWxPay' and method 'onViewClicked'");
    target.tvWxPay = finder.castView(view, R.id.tv_wx_pay, "field 'tvWxPay'");
    // DebouncingOnClickListener drops further clicks on any debounced view until its re-enable has
    // been posted on the main thread, so a quick double tap fires onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ali_pay, "field 'tvAliPay' and method 'onViewClicked'");
    target.tvAliPay = finder.castView(view, R.id.tv_ali_pay, "field 'tvAliPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_zfje, "field 'tvZfje'");
    target.tvZfje = finder.castView(view, R.id.tv_zfje, "field 'tvZfje'");
    view = finder.findRequiredView(source, R.id.tv_qrzf, "field 'tvQrzf' and method 'onViewClicked'");
    target.tvQrzf = finder.castView(view, R.id.tv_qrzf, "field 'tvQrzf'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views are looked up only to attach the listener; no field holds them, so unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_jtb_wh, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_jtb, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_xieyi, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvName = null;
    target.tvYuanPrice = null;
    target.tvHjPrice = null;
    target.tvJtbYue = null;
    target.tvSelJtb = null;
    target.tvWxPay = null;
    target.tvAliPay = null;
    target.tvZfje = null;
    target.tvQrzf = null;
  }
}
