/*
 * Assigns the list view from the given source to the activity's mList field on bind, and nulls
 * that field on unbind.
 */
package com.galronor.spainlandict.controller.pcenter;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.galronor.spainlandict.R;

public class CoinRechargeRecordActivity$$ViewBinder<T extends CoinRechargeRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Throws with this field description if the source has no view with this id, so the bound
    // layout must contain it.
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = finder.castView(view, R.id.list, "field 'mList'");
  }

  @Override public void unbind(T target) {
    target.mList = null;
  }
}
