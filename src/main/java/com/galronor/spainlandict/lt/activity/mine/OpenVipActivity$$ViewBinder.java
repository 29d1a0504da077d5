/*
 * Connects OpenVipActivity's view fields to the views in its layout and sends clicks on seven of
 * those views to its single onViewClicked method. bind finds each view by id, casts it into the
 * matching field, and gives each clickable view a DebouncingOnClickListener. Every listener
 * forwards the clicked view unchanged, so onViewClicked tells the views apart by id. unbind later
 * clears the ten view fields.
 */
package com.galronor.spainlandict.lt.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.lt.utils.CircleImageView;

public class OpenVipActivity$$ViewBinder<T extends OpenVipActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with ButterKnife's required-view error when an id is not found under
   * source. The quoted description names the field or method in that error, so it must stay in
   * step with the id it goes with.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.civ_header, "field 'civHeader'");
    target.civHeader = finder.castView(view, R.id.civ_header, "field 'civHeader'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_user_level, "field 'tvUserLevel'");
    target.tvUserLevel = finder.castView(view, R.id.tv_user_level, "field 'tvUserLevel'");
    view = finder.findRequiredView(source, R.id.rv_hy, "field 'rvHy'");
    target.rvHy = finder.castView(view, R.id.rv_hy, "field 'rvHy'");
    view = finder.findRequiredView(source, R.id.tv_jtb_yue, "field 'tvJtbYue'");
    target.tvJtbYue = finder.castView(view, R.id.tv_jtb_yue, "field 'tvJtbYue'");
    view = finder.findRequiredView(source, R.id.tv_sel_jtb, "field 'tvSelJtb'");
    target.tvSelJtb = finder.castView(view, R.id.tv_sel_jtb, "field 'tvSelJtb'");
    // Each payment button is both stored in a field and given a click listener, so its description
    // names both uses.
    view = finder.findRequiredView(source, R.id.tv_wx_pay, "field 'tvWxPay' and method 'onViewClicked'");
    target.tvWxPay = finder.castView(view, R.id.tv_wx_pay, "field 'tvWxPay'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession. This keeps a fast
    // double tap from toggling a payment option twice or submitting the order twice.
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
    // These five views are wired for clicks only and have no field, so unbind has nothing of
    // theirs to clear.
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
    view = finder.findRequiredView(source, R.id.tv_qrzf, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared here. The click listeners stay attached to their views
   * and still refer to the target.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.civHeader = null;
    target.tvUserName = null;
    target.tvUserLevel = null;
    target.rvHy = null;
    target.tvJtbYue = null;
    target.tvSelJtb = null;
    target.tvWxPay = null;
    target.tvAliPay = null;
    target.tvZfje = null;
  }
}
