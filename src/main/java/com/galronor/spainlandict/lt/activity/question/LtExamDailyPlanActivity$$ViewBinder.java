/*
 * Connects LtExamDailyPlanActivity's title, banner and list fields to its layout and routes
 * back-icon taps to onViewClicked. bind must run after the layout exists, because each lookup is
 * required. unbind clears the three stored fields.
 */
package com.galronor.spainlandict.lt.activity.question;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galronor.lib_banner.Banner;
import com.galronor.spainlandict.R;

public class LtExamDailyPlanActivity$$ViewBinder<T extends LtExamDailyPlanActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.mBannerView = finder.castView(finder.findRequiredView(source, R.id.banner_view, "field 'mBannerView'"), R.id.banner_view, "field 'mBannerView'");
        target.rvList = finder.castView(finder.findRequiredView(source, R.id.rv_list, "field 'rvList'"), R.id.rv_list, "field 'rvList'");
        View view;
        // The back icon only gets a click handler and is not stored in a field, so unbind has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        // Rapid repeated taps are filtered out before onViewClicked runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.mBannerView = null;
        target.rvList = null;
    }
}
