/*
 * Connects SetRemindActivity's layout to the activity. bind looks up each required view by id and
 * stores nine of them in the activity's fields. It also sends clicks from eight views to the
 * single onViewClicked method, which tells them apart by view id. unbind clears the stored fields.
 * bind must run before the activity reads any of those fields, because they stay null until then.
 */
package com.galronor.spainlandict.lt.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galronor.spainlandict.R;

public class SetRemindActivity$$ViewBinder<T extends SetRemindActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when source has no view with the id, and the description string names
   * the field or method in that error. castView then converts the view to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    // DebouncingOnClickListener ignores clicks that come right after one is accepted, so a fast
    // double tap on Done does not submit the form twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sel_time, "field 'tvSelTime'");
    target.tvSelTime = finder.castView(view, R.id.tv_sel_time, "field 'tvSelTime'");
    view = finder.findRequiredView(source, R.id.tv_meitian, "field 'tvMeitian' and method 'onViewClicked'");
    target.tvMeitian = finder.castView(view, R.id.tv_meitian, "field 'tvMeitian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_zhoumo, "field 'tvZhoumo' and method 'onViewClicked'");
    target.tvZhoumo = finder.castView(view, R.id.tv_zhoumo, "field 'tvZhoumo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_gongzuori, "field 'tvGongzuori' and method 'onViewClicked'");
    target.tvGongzuori = finder.castView(view, R.id.tv_gongzuori, "field 'tvGongzuori'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rvRq gets no click listener here; taps on its day items come from the adapter listener that
    // the activity sets up in initAdapter.
    view = finder.findRequiredView(source, R.id.rv_rq, "field 'rvRq'");
    target.rvRq = finder.castView(view, R.id.rv_rq, "field 'rvRq'");
    view = finder.findRequiredView(source, R.id.tv_sel_bankuai, "field 'tvSelBankuai'");
    target.tvSelBankuai = finder.castView(view, R.id.tv_sel_bankuai, "field 'tvSelBankuai'");
    view = finder.findRequiredView(source, R.id.tv_sctx, "field 'tvSctx' and method 'onViewClicked'");
    target.tvSctx = finder.castView(view, R.id.tv_sctx, "field 'tvSctx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_back, rl_sel_time and rl_sel_bankuai get only a click listener and no field, so the
    // activity can tell them apart only by id inside onViewClicked.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_sel_time, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_sel_bankuai, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears only the nine view fields; the click listeners set in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvRight = null;
    target.tvSelTime = null;
    target.tvMeitian = null;
    target.tvZhoumo = null;
    target.tvGongzuori = null;
    target.rvRq = null;
    target.tvSelBankuai = null;
    target.tvSctx = null;
  }
}
