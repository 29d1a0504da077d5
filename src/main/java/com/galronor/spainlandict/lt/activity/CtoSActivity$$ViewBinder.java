/*
 * Binds the views of CtoSActivity's layout to its fields and sends five clickable views to its
 * single onViewClicked handler. bind looks up each id in source, casts the view to the field's
 * type and stores it on the target; unbind clears those fields again. Only tvRight and collectTip
 * are both stored and clickable, while iv_back, ll_root and layout_word_play get a listener but no
 * field.
 */
package com.galronor.spainlandict.lt.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brioal.selectabletextview.SelectableTextView;
import com.galronor.spainlandict.R;

public class CtoSActivity$$ViewBinder<T extends CtoSActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field or method when source lacks the
   * id, and castView fails the same way when the view is not of the field's type. The layout must
   * therefore contain every id here, each with a matching widget class.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_xiyu, "field 'tvXiyu'");
    target.tvXiyu = (SelectableTextView) finder.castView(view, R.id.tv_xiyu, "field 'tvXiyu'");
    view = (View) finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.rvList = (RecyclerView) finder.castView(view, R.id.rv_list, "field 'rvList'");
    view = (View) finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'tvRight'");
    // DebouncingOnClickListener drops a repeated tap that arrives before the first is handled.
    // Each listener passes the tapped view through, so onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_cixing, "field 'tvCixing'");
    target.tvCixing = (TextView) finder.castView(view, R.id.tv_cixing, "field 'tvCixing'");
    view = (View) finder.findRequiredView(source, R.id.cd_danci, "field 'cdDanci'");
    target.cdDanci = (CardView) finder.castView(view, R.id.cd_danci, "field 'cdDanci'");
    view = (View) finder.findRequiredView(source, R.id.tv_danci, "field 'tvDanci'");
    target.tvDanci = (TextView) finder.castView(view, R.id.tv_danci, "field 'tvDanci'");
    view = (View) finder.findRequiredView(source, R.id.collect_tip, "field 'collectTip' and method 'onViewClicked'");
    target.collectTip = (ImageView) finder.castView(view, R.id.collect_tip, "field 'collectTip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_lookmore, "field 'tvLookMore'");
    target.tvLookMore = (TextView) finder.castView(view, R.id.tv_lookmore, "field 'tvLookMore'");
    view = (View) finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_root, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.layout_word_play, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears only the stored fields; the click listeners stay on their views and still reach target
   * through the captured reference.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvXiyu = null;
    target.rvList = null;
    target.tvRight = null;
    target.tvCixing = null;
    target.cdDanci = null;
    target.tvDanci = null;
    target.collectTip = null;
    target.tvLookMore = null;
  }
}
