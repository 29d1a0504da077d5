/*
 * Binds views from the special-training layout into the activity's fields and routes clicks to it.
 * bind looks up each required view by id, casts it into its field, and sends clicks on the title
 * and the back button to onViewClicked. unbind later clears those fields.
 */
package com.galronor.spainlandict.lt.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.tabs.TabLayout;
import com.galronor.spainlandict.R;

public class LtSpecialTrainingActivity$$ViewBinder<T extends LtSpecialTrainingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This single lookup feeds both the tvTitle field and the click listener below, so the local
    // view is reused before the back-button lookup overwrites it.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // ButterKnife's debouncing listener drops rapid repeated clicks, so one tap triggers
    // onViewClicked just once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabs = finder.castView(finder.findRequiredView(source, R.id.tabs, "field 'tabs'"), R.id.tabs, "field 'tabs'");
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'");
    target.rvList = finder.castView(finder.findRequiredView(source, R.id.rv_list, "field 'rvList'"), R.id.rv_list, "field 'rvList'");
    target.rlTitle = finder.castView(finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'"), R.id.rl_title, "field 'rlTitle'");
    target.llTab = finder.castView(finder.findRequiredView(source, R.id.ll_tab, "field 'llTab'"), R.id.ll_tab, "field 'llTab'");
    // The back button is looked up only for its click handler and has no field, so unbind has
    // nothing to clear for it.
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
    // Only the fields are cleared here; the click listeners set in bind stay attached to their
    // views.
    target.tvTitle = null;
    target.tabs = null;
    target.viewPager = null;
    target.rvList = null;
    target.rlTitle = null;
    target.llTab = null;
  }
}
