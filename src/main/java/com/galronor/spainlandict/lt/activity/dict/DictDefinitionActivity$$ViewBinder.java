/*
 * Binds the activity's view fields to the views in its layout, and sends clicks on a set of those
 * views to the activity's single onViewClicked handler. For each id, bind asks the Finder for the
 * view in the source and casts it to the field's declared type. Ids that also handle clicks get a
 * debouncing listener that passes the clicked view on. unbind clears the same fields, so the
 * activity stops holding the views, but the click listeners stay attached. bind has to run before
 * the activity reads any of these fields, and after unbind every one of them is null again.
 */
package com.galronor.spainlandict.lt.activity.dict;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galronor.spainlandict.R;

/**
 * T is bounded to DictDefinitionActivity so bind and unbind can read and write its non-private
 * view fields directly. That works only because the binder sits in the same package as the
 * activity.
 */
public class DictDefinitionActivity$$ViewBinder<T  extends  DictDefinitionActivity> implements   ButterKnife.ViewBinder<T> {
  /**
   * The lookups run top to bottom. findRequiredView throws when an id is missing from the source,
   * so a layout that lacks any of these ids stops binding at that lookup, and every field after it
   * stays unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The description string is used only in the exception message when the view is missing or has
    // the wrong type. It names the field so that the message points at the right member.
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvRight = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
    // The same local view is reused for every id that also gets a click listener. Its description
    // names both the field and the method, so a missing view reports both uses at once.
    View view = (View) finder.findRequiredView(source, R.id.spain_name, "field 'spainName' and method 'onViewClicked'");
    target.spainName = (TextView) finder.castView(view, R.id.spain_name, "field 'spainName'");
    // The library's debouncing listener ignores further clicks on any debounced view until the
    // main thread has run the re-enable it posted. A rapid double tap therefore reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in bind forwards to this same handler, which tells the views apart by
        // their id in a switch.
        target.onViewClicked(p0);
      }
    });
    // The collect icon for the page's main word is both stored in a field and made clickable. Its
    // click decides between collecting and removing.
    view = (View) finder.findRequiredView(source, R.id.collect_tip_base, "field 'collectTipBase' and method 'onViewClicked'");
    target.collectTipBase = (ImageView) finder.castView(view, R.id.collect_tip_base, "field 'collectTipBase'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click role are only looked up and cast. A wrong widget type in the layout
    // makes castView throw here.
    target.verbState = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.verb_state, "field 'verbState'"), R.id.verb_state, "field 'verbState'");
    target.layoutChange = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_change, "field 'layoutChange'"), R.id.layout_change, "field 'layoutChange'");
    view = (View) finder.findRequiredView(source, R.id.tv_xhhx, "field 'tvXhhx' and method 'onViewClicked'");
    target.tvXhhx = (TextView) finder.castView(view, R.id.tv_xhhx, "field 'tvXhhx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each section has a RecyclerView, a RelativeLayout wrapping it and an outer LinearLayout. The
    // activity toggles the wrapper from the header and shows or hides the outer layout depending
    // on the data.
    target.rvXhxd = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_xhxd, "field 'rvXhxd'"), R.id.rv_xhxd, "field 'rvXhxd'");
    target.rlXhxd = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_xhxd, "field 'rlXhxd'"), R.id.rl_xhxd, "field 'rlXhxd'");
    target.llXhhx = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_xhhx, "field 'llXhhx'"), R.id.ll_xhhx, "field 'llXhhx'");
    view = (View) finder.findRequiredView(source, R.id.tv_xhdy, "field 'tvXhdy' and method 'onViewClicked'");
    target.tvXhdy = (TextView) finder.castView(view, R.id.tv_xhdy, "field 'tvXhdy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvXhdy = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_xhdy, "field 'rvXhdy'"), R.id.rv_xhdy, "field 'rvXhdy'");
    target.rlXhdy = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_xhdy, "field 'rlXhdy'"), R.id.rl_xhdy, "field 'rlXhdy'");
    target.llXhdy = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_xhdy, "field 'llXhdy'"), R.id.ll_xhdy, "field 'llXhdy'");
    view = (View) finder.findRequiredView(source, R.id.tv_xxcd, "field 'tvXxcd' and method 'onViewClicked'");
    target.tvXxcd = (TextView) finder.castView(view, R.id.tv_xxcd, "field 'tvXxcd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvXxcd = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_xxcd, "field 'rvXxcd'"), R.id.rv_xxcd, "field 'rvXxcd'");
    target.rlXxcd = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_xxcd, "field 'rlXxcd'"), R.id.rl_xxcd, "field 'rlXxcd'");
    target.llXxcd = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_xxcd, "field 'llXxcd'"), R.id.ll_xxcd, "field 'llXxcd'");
    view = (View) finder.findRequiredView(source, R.id.tv_xxdy, "field 'tvXxdy' and method 'onViewClicked'");
    target.tvXxdy = (TextView) finder.castView(view, R.id.tv_xxdy, "field 'tvXxdy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llXxdy is bound here, while rlXxdy and rvXxdy are bound much further down. Because each
    // lookup stands alone, the order across ids matters only for where binding stops if one of
    // them is missing.
    target.llXxdy = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_xxdy, "field 'llXxdy'"), R.id.ll_xxdy, "field 'llXxdy'");
    view = (View) finder.findRequiredView(source, R.id.tv_dcdpcd, "field 'tvDcdpcd' and method 'onViewClicked'");
    target.tvDcdpcd = (TextView) finder.castView(view, R.id.tv_dcdpcd, "field 'tvDcdpcd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_zxcd, "field 'tvZxcd' and method 'onViewClicked'");
    target.tvZxcd = (TextView) finder.castView(view, R.id.tv_zxcd, "field 'tvZxcd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvDcdpcd = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_dcdpcd, "field 'rvDcdpcd'"), R.id.rv_dcdpcd, "field 'rvDcdpcd'");
    target.rlDcdpcd = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_dcdpcd, "field 'rlDcdpcd'"), R.id.rl_dcdpcd, "field 'rlDcdpcd'");
    target.llDcdpcd = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_dcdpcd, "field 'llDcdpcd'"), R.id.ll_dcdpcd, "field 'llDcdpcd'");
    target.rvZxcd = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_zxcd, "field 'rvZxcd'"), R.id.rv_zxcd, "field 'rvZxcd'");
    target.rlZxcd = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_zxcd, "field 'rlZxcd'"), R.id.rl_zxcd, "field 'rlZxcd'");
    target.llZxcd = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_zxcd, "field 'llZxcd'"), R.id.ll_zxcd, "field 'llZxcd'");
    view = (View) finder.findRequiredView(source, R.id.tv_xyztlj, "field 'tvXyztlj' and method 'onViewClicked'");
    target.tvXyztlj = (TextView) finder.castView(view, R.id.tv_xyztlj, "field 'tvXyztlj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvZtlj = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_ztlj, "field 'rvZtlj'"), R.id.rv_ztlj, "field 'rvZtlj'");
    target.llZtlj = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_ztlj, "field 'llZtlj'"), R.id.ll_ztlj, "field 'llZtlj'");
    target.llXyztlj = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_xyztlj, "field 'llXyztlj'"), R.id.ll_xyztlj, "field 'llXyztlj'");
    view = (View) finder.findRequiredView(source, R.id.tv_jddwlj, "field 'tvJddwlj' and method 'onViewClicked'");
    target.tvJddwlj = (TextView) finder.castView(view, R.id.tv_jddwlj, "field 'tvJddwlj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvDwlj = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_dwlj, "field 'rvDwlj'"), R.id.rv_dwlj, "field 'rvDwlj'");
    target.llDwlj = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_dwlj, "field 'llDwlj'"), R.id.ll_dwlj, "field 'llDwlj'");
    target.llJddwlj = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_jddwlj, "field 'llJddwlj'"), R.id.ll_jddwlj, "field 'llJddwlj'");
    target.rlXxdy = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_xxdy, "field 'rlXxdy'"), R.id.rl_xxdy, "field 'rlXxdy'");
    target.rvXxdy = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_xxdy, "field 'rvXxdy'"), R.id.rv_xxdy, "field 'rvXxdy'");
    target.tvJddwCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_jddw_count, "field 'tvJddwCount'"), R.id.tv_jddw_count, "field 'tvJddwCount'");
    // The "more" row under the reading examples is clickable. Its click starts a membership check
    // before more examples load.
    view = (View) finder.findRequiredView(source, R.id.ll_dwlj_more, "field 'llDwljMore' and method 'onViewClicked'");
    target.llDwljMore = (LinearLayout) finder.castView(view, R.id.ll_dwlj_more, "field 'llDwljMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvXyztjj = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_xyztjj, "field 'tvXyztjj'"), R.id.tv_xyztjj, "field 'tvXyztjj'");
    // The field name here differs from the id name. The description string carries the field name,
    // because that is what the error message reports.
    view = (View) finder.findRequiredView(source, R.id.ll_ztlj_more, "field 'llztlimore' and method 'onViewClicked'");
    target.llztlimore = (LinearLayout) finder.castView(view, R.id.ll_ztlj_more, "field 'llztlimore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The root layout is bound as a field and also receives clicks. The activity closes the word
    // card on those clicks.
    view = (View) finder.findRequiredView(source, R.id.ll_root, "field 'llRoot' and method 'onViewClicked'");
    target.llRoot = (LinearLayout) finder.castView(view, R.id.ll_root, "field 'llRoot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCixing = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_cixing, "field 'tvCixing'"), R.id.tv_cixing, "field 'tvCixing'");
    target.cdDanci = (CardView) finder.castView((View) finder.findRequiredView(source, R.id.cd_danci, "field 'cdDanci'"), R.id.cd_danci, "field 'cdDanci'");
    target.tvDanci = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_danci, "field 'tvDanci'"), R.id.tv_danci, "field 'tvDanci'");
    view = (View) finder.findRequiredView(source, R.id.collect_tip, "field 'collectTip' and method 'onViewClicked'");
    target.collectTip = (ImageView) finder.castView(view, R.id.collect_tip, "field 'collectTip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLookMore = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_lookmore, "field 'tvLookMore'"), R.id.tv_lookmore, "field 'tvLookMore'");
    // From here to the end of bind, the ids only get a click listener and no field, so unbind has
    // nothing to clear for them.
    view = (View) finder.findRequiredView(source, R.id.layout_word_play, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_content, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.layout_word_play_main, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The blank area around the word card takes clicks here. The activity also attaches a separate
    // touch listener to this view in its own event setup.
    view = (View) finder.findRequiredView(source, R.id.cd_blank, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Sets every field that bind assigned back to null, in the same order, so the activity drops its
   * view references. The views keep their click listeners, and those listeners still refer to the
   * target.
   */
  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.tvRight = null;
    target.spainName = null;
    target.collectTipBase = null;
    target.verbState = null;
    target.layoutChange = null;
    target.tvXhhx = null;
    target.rvXhxd = null;
    target.rlXhxd = null;
    target.llXhhx = null;
    target.tvXhdy = null;
    target.rvXhdy = null;
    target.rlXhdy = null;
    target.llXhdy = null;
    target.tvXxcd = null;
    target.rvXxcd = null;
    target.rlXxcd = null;
    target.llXxcd = null;
    target.tvXxdy = null;
    target.llXxdy = null;
    target.tvDcdpcd = null;
    target.tvZxcd = null;
    target.rvDcdpcd = null;
    target.rlDcdpcd = null;
    target.llDcdpcd = null;
    target.rvZxcd = null;
    target.rlZxcd = null;
    target.llZxcd = null;
    target.tvXyztlj = null;
    target.rvZtlj = null;
    target.llZtlj = null;
    target.llXyztlj = null;
    target.tvJddwlj = null;
    target.rvDwlj = null;
    target.llDwlj = null;
    target.llJddwlj = null;
    target.rlXxdy = null;
    target.rvXxdy = null;
    target.tvJddwCount = null;
    target.llDwljMore = null;
    target.tvXyztjj = null;
    target.llztlimore = null;
    target.llRoot = null;
    target.tvCixing = null;
    target.cdDanci = null;
    target.tvDanci = null;
    target.collectTip = null;
    target.tvLookMore = null;
  }
}
