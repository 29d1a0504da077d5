/*
 * Binds and releases the two views LtExamFragment needs, looking each up by id in the given source
 * and casting it to its field type.
 */
package com.galronor.spainlandict.lt.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galronor.spainlandict.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LtExamFragment$$ViewBinder<T extends com.galronor.spainlandict.lt.fragment.LtExamFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so both views must exist in the inflated
    // layout.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the view tree be collected once the fragment's view goes away.
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
