/*
 * Connects the reading screen's views to ReadingActivity's fields and sends taps on its clickable
 * views to a single onViewClicked(View) handler. bind looks each id up in source through the
 * finder, casts it to the field's type where needed, stores it on the target and, for clickable
 * ids, attaches a debouncing listener that forwards the tapped view. unbind later clears the
 * stored references in the same order they were set. The activity's fields must stay
 * package-visible, because they are assigned and cleared here by name.
 */
package com.galronor.spainlandict.lt.activity.read;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galronor.spainlandict.R;

public class ReadingActivity$$ViewBinder<T extends ReadingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single local view is reused for every lookup, so each field store and each listener must
   * follow its own findRequiredView before the next lookup overwrites view. A missing id makes
   * findRequiredView fail with the quoted description. A view of the wrong type makes castView
   * fail the same way. Either failure stops binding partway through.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description text matters only in error messages, where it names the field and method
    // tied to the failing id.
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    // iv_back is both stored as ivBack and made clickable, so one lookup serves both roles, and
    // the listener below attaches to that same view.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // Each listener passes the tapped view p0 rather than an id. onViewClicked therefore receives
    // the view from every clickable id here and has to tell them apart itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_parte, "field 'tvParte'");
    target.tvParte = finder.castView(view, R.id.tv_parte, "field 'tvParte'");
    // From tv_ckjy through collect_tip, cd_danci, the two iv_ images and ll_content, the pattern
    // repeats: store the field, then attach a listener that forwards to the same handler.
    view = finder.findRequiredView(source, R.id.tv_ckjy, "field 'tvCkjy' and method 'onViewClicked'");
    target.tvCkjy = finder.castView(view, R.id.tv_ckjy, "field 'tvCkjy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_zy, "field 'tvZy'");
    target.tvZy = finder.castView(view, R.id.tv_zy, "field 'tvZy'");
    view = finder.findRequiredView(source, R.id.tv_qtzy, "field 'tvQtzy'");
    target.tvQtzy = finder.castView(view, R.id.tv_qtzy, "field 'tvQtzy'");
    view = finder.findRequiredView(source, R.id.rv_content, "field 'rvContent'");
    target.rvContent = finder.castView(view, R.id.rv_content, "field 'rvContent'");
    view = finder.findRequiredView(source, R.id.tv_bs, "field 'tvBs'");
    target.tvBs = finder.castView(view, R.id.tv_bs, "field 'tvBs'");
    view = finder.findRequiredView(source, R.id.tv_bs1, "field 'tvBs1'");
    target.tvBs1 = finder.castView(view, R.id.tv_bs1, "field 'tvBs1'");
    // ll_bs is a container, so a tap anywhere inside it that no child consumes reaches this
    // listener with the container itself as p0.
    view = finder.findRequiredView(source, R.id.ll_bs, "field 'llBs' and method 'onViewClicked'");
    target.llBs = finder.castView(view, R.id.ll_bs, "field 'llBs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ydxh, "field 'tvYdxh' and method 'onViewClicked'");
    target.tvYdxh = finder.castView(view, R.id.tv_ydxh, "field 'tvYdxh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sg, "field 'tvSg' and method 'onViewClicked'");
    target.tvSg = finder.castView(view, R.id.tv_sg, "field 'tvSg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ds, "field 'tvDs' and method 'onViewClicked'");
    target.tvDs = finder.castView(view, R.id.tv_ds, "field 'tvDs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_zt, "field 'tvZt' and method 'onViewClicked'");
    target.tvZt = finder.castView(view, R.id.tv_zt, "field 'tvZt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_now, seekbar and tv_total are only stored, with no listener, so any interaction with them
    // is wired up in the activity rather than here.
    view = finder.findRequiredView(source, R.id.tv_now, "field 'tvNow'");
    target.tvNow = finder.castView(view, R.id.tv_now, "field 'tvNow'");
    view = finder.findRequiredView(source, R.id.seekbar, "field 'seekbar'");
    target.seekbar = finder.castView(view, R.id.seekbar, "field 'seekbar'");
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tv_total, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.iv_yiwen, "field 'ivYiwen'");
    target.ivYiwen = finder.castView(view, R.id.iv_yiwen, "field 'ivYiwen'");
    view = finder.findRequiredView(source, R.id.iv_hy, "field 'ivHy'");
    target.ivHy = finder.castView(view, R.id.iv_hy, "field 'ivHy'");
    // iv_bf and iv_more are clickable as well as stored, so the handler can change them after a
    // tap through ivBf and ivMore.
    view = finder.findRequiredView(source, R.id.iv_bf, "field 'ivBf' and method 'onViewClicked'");
    target.ivBf = finder.castView(view, R.id.iv_bf, "field 'ivBf'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_setting, "field 'llSetting' and method 'onViewClicked'");
    target.llSetting = finder.castView(view, R.id.ll_setting, "field 'llSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'");
    target.llRoot = finder.castView(view, R.id.ll_root, "field 'llRoot'");
    view = finder.findRequiredView(source, R.id.ll_base, "field 'llBase'");
    target.llBase = finder.castView(view, R.id.ll_base, "field 'llBase'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    // view through view4 are stored without castView; the plain assignment compiles only because
    // those fields are typed as View, so changing their declared type would also require a cast
    // here.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view1 = view;
    view = finder.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view2 = view;
    view = finder.findRequiredView(source, R.id.view3, "field 'view3'");
    target.view3 = view;
    view = finder.findRequiredView(source, R.id.view4, "field 'view4'");
    target.view4 = view;
    view = finder.findRequiredView(source, R.id.tv_danci, "field 'tvDanci'");
    target.tvDanci = finder.castView(view, R.id.tv_danci, "field 'tvDanci'");
    view = finder.findRequiredView(source, R.id.collect_tip, "field 'collectTip' and method 'onViewClicked'");
    target.collectTip = finder.castView(view, R.id.collect_tip, "field 'collectTip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cixing, "field 'tvCixing'");
    target.tvCixing = finder.castView(view, R.id.tv_cixing, "field 'tvCixing'");
    // cd_danci follows the same store-then-listen order as collect_tip above it.
    view = finder.findRequiredView(source, R.id.cd_danci, "field 'cdDanci' and method 'onViewClicked'");
    target.cdDanci = finder.castView(view, R.id.cd_danci, "field 'cdDanci'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_lookmore, "field 'tvLookMore'");
    target.tvLookMore = finder.castView(view, R.id.tv_lookmore, "field 'tvLookMore'");
    view = finder.findRequiredView(source, R.id.iv_syp, "field 'ivSyp' and method 'onViewClicked'");
    target.ivSyp = finder.castView(view, R.id.iv_syp, "field 'ivSyp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_xyp, "field 'ivXyp' and method 'onViewClicked'");
    target.ivXyp = finder.castView(view, R.id.iv_xyp, "field 'ivXyp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llContent is a container, and taps on it reach the same handler; children with their own
    // listeners, such as cd_danci, get their taps first.
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent' and method 'onViewClicked'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_ai, "field 'llAi'");
    target.llAi = finder.castView(view, R.id.ll_ai, "field 'llAi'");
    view = finder.findRequiredView(source, R.id.topPart, "field 'topPart'");
    target.topPart = finder.castView(view, R.id.topPart, "field 'topPart'");
    // The web view is only stored, and this class sets nothing on it.
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    // layout_word_play, tv_lxt and rl_yw get listeners but no fields. They stay clickable after
    // unbind, and the activity can reach them only through the p0 passed to onViewClicked.
    view = finder.findRequiredView(source, R.id.layout_word_play, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_lxt, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_yw is the last lookup, so a missing rl_yw fails only after every earlier field has been
    // assigned.
    view = finder.findRequiredView(source, R.id.rl_yw, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * unbind drops the target's references to all the views bind stored, yet the listeners remain on
   * the views themselves. A tap delivered after unbind still calls onViewClicked on the same
   * target.
   */
  @Override
  public void unbind(T target) {
    // The order mirrors bind, so a field added to bind needs its matching null here to keep the
    // two lists aligned.
    target.rlTitle = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvParte = null;
    target.tvCkjy = null;
    target.tvZy = null;
    target.tvQtzy = null;
    target.rvContent = null;
    target.tvBs = null;
    target.tvBs1 = null;
    target.llBs = null;
    target.tvYdxh = null;
    target.tvSg = null;
    target.tvDs = null;
    target.tvZt = null;
    target.tvNow = null;
    target.seekbar = null;
    target.tvTotal = null;
    target.ivYiwen = null;
    target.ivHy = null;
    target.ivBf = null;
    target.ivMore = null;
    target.llSetting = null;
    target.tvName = null;
    target.llRoot = null;
    target.llBase = null;
    target.llBottom = null;
    target.view = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.view4 = null;
    target.tvDanci = null;
    target.collectTip = null;
    target.tvCixing = null;
    target.cdDanci = null;
    target.tvLookMore = null;
    target.ivSyp = null;
    target.ivXyp = null;
    target.llContent = null;
    target.llAi = null;
    target.topPart = null;
    // The web view reference is dropped last, after all the other fields are cleared.
    target.webview = null;
  }
}
