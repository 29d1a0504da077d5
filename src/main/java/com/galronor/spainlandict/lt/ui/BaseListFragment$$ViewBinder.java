/*
 * ButterKnife view binder for BaseListFragment. bind finds five views by id, failing when any id
 * is absent, and assigns them to the fragment's public fields; unbind sets them back to null. No
 * click handlers are attached, unlike the activity binder.
 */
package com.galronor.spainlandict.lt.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galronor.spainlandict.R;

public class BaseListFragment$$ViewBinder<T extends com.galronor.spainlandict.lt.ui.BaseListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.iv_no_data, "field 'ivNoData'");
    target.ivNoData = finder.castView(view, R.id.iv_no_data, "field 'ivNoData'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.tv_no_data, "field 'tvNoData'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.refreshLayout = null;
    target.ivNoData = null;
    target.llNoData = null;
    target.tvNoData = null;
  }
}
