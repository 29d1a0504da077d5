/*
 * Connects CourseDetailsActivity's view fields and click handlers to the views found in a layout
 * source, and later clears those fields. bind looks up each id with findRequiredView, casts the
 * view to the field's type and stores it on the target. Four views (tv_jieshao, tv_gmkc, tv_kthy,
 * iv_back) also get a DebouncingOnClickListener that forwards to target.onViewClicked. unbind
 * nulls the same twelve fields that bind filled but leaves the click listeners on the views.
 */
package com.galronor.spainlandict.lt.activity.read;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galronor.spainlandict.R;

public class CourseDetailsActivity$$ViewBinder<T extends CourseDetailsActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text argument names the field and is used in the error that findRequiredView raises when
    // the id is not in the source.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
    target.ivCover = finder.castView(view, R.id.iv_cover, "field 'ivCover'");
    view = finder.findRequiredView(source, R.id.iv_vip, "field 'ivVip'");
    target.ivVip = finder.castView(view, R.id.iv_vip, "field 'ivVip'");
    view = finder.findRequiredView(source, R.id.tv_book_name, "field 'tvBookName'");
    target.tvBookName = finder.castView(view, R.id.tv_book_name, "field 'tvBookName'");
    // One lookup serves both the field and the click handler, so the description names both.
    view = finder.findRequiredView(source, R.id.tv_jieshao, "field 'tvJieshao' and method 'onViewClicked'");
    target.tvJieshao = finder.castView(view, R.id.tv_jieshao, "field 'tvJieshao'");
    // The debouncing listener drops a click that arrives right after another one, so a quick
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_catalogue, "field 'rvCatalogue'");
    target.rvCatalogue = finder.castView(view, R.id.rv_catalogue, "field 'rvCatalogue'");
    view = finder.findRequiredView(source, R.id.tv_qw, "field 'tvQw'");
    target.tvQw = finder.castView(view, R.id.tv_qw, "field 'tvQw'");
    view = finder.findRequiredView(source, R.id.tv_gmkc, "field 'tvGmkc' and method 'onViewClicked'");
    target.tvGmkc = finder.castView(view, R.id.tv_gmkc, "field 'tvGmkc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_kthy, "field 'tvKthy' and method 'onViewClicked'");
    target.tvKthy = finder.castView(view, R.id.tv_kthy, "field 'tvKthy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_buy, "field 'llBuy'");
    target.llBuy = finder.castView(view, R.id.ll_buy, "field 'llBuy'");
    // The field is a plain View, so the looked-up view is stored without a cast.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    // iv_back has no field and only gets a click handler, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.ivCover = null;
    target.ivVip = null;
    target.tvBookName = null;
    target.tvJieshao = null;
    target.rvCatalogue = null;
    target.tvQw = null;
    target.tvGmkc = null;
    target.tvKthy = null;
    target.llBuy = null;
    target.view = null;
    target.refreshLayout = null;
  }
}
