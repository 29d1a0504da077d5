/*
 * Connects ExerciseActivity's view fields to the views in its layout and wires its back button.
 * bind looks up each view by id, casts it to the field's type and stores it on the target. unbind
 * later clears the same six fields so the activity no longer holds the views. bind must run after
 * the layout is inflated, because every lookup is required.
 */
package com.galronor.spainlandict.lt.activity.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.tabs.TabLayout;
import com.galronor.lib_banner.Banner;
import com.galronor.spainlandict.R;

public class ExerciseActivity$$ViewBinder<T extends ExerciseActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description if the id is absent, and castView
        // reports the same text if the view's type does not match the field.
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.mBannerView = finder.castView(finder.findRequiredView(source, R.id.banner_view, "field 'mBannerView'"), R.id.banner_view, "field 'mBannerView'");
        target.tab = finder.castView(finder.findRequiredView(source, R.id.tab, "field 'tab'"), R.id.tab, "field 'tab'");
        target.viewPager = finder.castView(finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'");
        View view;
        // One lookup serves both the ivBack field and the click handler, so the view is fetched
        // once and reused.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // DebouncingOnClickListener filters out rapid repeated taps before onViewClicked is
        // called.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked();
            }
        });
        target.rlTitle = finder.castView(finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'"), R.id.rl_title, "field 'rlTitle'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here; the click listener set in bind stays on the view.
        target.tvTitle = null;
        target.mBannerView = null;
        target.tab = null;
        target.viewPager = null;
        target.ivBack = null;
        target.rlTitle = null;
    }
}
