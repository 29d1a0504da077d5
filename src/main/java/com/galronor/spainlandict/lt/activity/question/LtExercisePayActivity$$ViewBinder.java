/*
 * Wires the views of an LtExercisePayActivity layout into its fields and detaches them again
 * through ButterKnife's Finder. bind looks up each view by resource id in the given source, casts
 * it to the field's type and assigns it. It also attaches click listeners to two views, and both
 * listeners call the activity's onViewClicked. unbind clears the same fields so the activity stops
 * holding the view tree. bind has to run before any activity code reads these fields.
 */
package com.galronor.spainlandict.lt.activity.question;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galronor.spainlandict.R;

public class LtExercisePayActivity$$ViewBinder<T extends LtExercisePayActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is required. If an id is missing from source, findRequiredView fails, and the
     * quoted text names the field or method in that failure message.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.scroll, "field 'scroll'");
        target.scroll = finder.castView(view, R.id.scroll, "field 'scroll'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.banner_view, "field 'mBannerView'");
        target.mBannerView = finder.castView(view, R.id.banner_view, "field 'mBannerView'");
        view = finder.findRequiredView(source, R.id.tv_kc_name, "field 'tvKcName'");
        target.tvKcName = finder.castView(view, R.id.tv_kc_name, "field 'tvKcName'");
        view = finder.findRequiredView(source, R.id.tv_kc_js, "field 'tvKcJs'");
        target.tvKcJs = finder.castView(view, R.id.tv_kc_js, "field 'tvKcJs'");
        view = finder.findRequiredView(source, R.id.tv_kc_kksj, "field 'tvKcKksj'");
        target.tvKcKksj = finder.castView(view, R.id.tv_kc_kksj, "field 'tvKcKksj'");
        view = finder.findRequiredView(source, R.id.iv_haibao, "field 'ivHaibao'");
        target.ivHaibao = finder.castView(view, R.id.iv_haibao, "field 'ivHaibao'");
        view = finder.findRequiredView(source, R.id.tv_jg, "field 'tvJg'");
        target.tvJg = finder.castView(view, R.id.tv_jg, "field 'tvJg'");
        // tv_msbm is both a field and a click source, so its description names both, and the same
        // view reference then receives the listener.
        view = finder.findRequiredView(source, R.id.tv_msbm, "field 'tvMsbm' and method 'onViewClicked'");
        target.tvMsbm = finder.castView(view, R.id.tv_msbm, "field 'tvMsbm'");
        // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession. A
        // fast double tap on sign-up therefore reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tabs, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.tabs, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.tabBack, "field 'tabBack'");
        target.tabBack = finder.castView(view, R.id.tabBack, "field 'tabBack'");
        view = finder.findRequiredView(source, R.id.tv_kcxq, "field 'tvKcxq'");
        target.tvKcxq = finder.castView(view, R.id.tv_kcxq, "field 'tvKcxq'");
        view = finder.findRequiredView(source, R.id.ll_kcdg, "field 'llKcdg'");
        target.llKcdg = finder.castView(view, R.id.ll_kcdg, "field 'llKcdg'");
        view = finder.findRequiredView(source, R.id.rv_outline, "field 'rvOutline'");
        target.rvOutline = finder.castView(view, R.id.rv_outline, "field 'rvOutline'");
        view = finder.findRequiredView(source, R.id.fvg_label, "field 'fvgLabel'");
        target.fvgLabel = finder.castView(view, R.id.fvg_label, "field 'fvgLabel'");
        view = finder.findRequiredView(source, R.id.tv_member, "field 'tvMember'");
        target.tvMember = finder.castView(view, R.id.tv_member, "field 'tvMember'");
        view = finder.findRequiredView(source, R.id.tv_all, "field 'tvLoadMore'");
        target.tvLoadMore = finder.castView(view, R.id.tv_all, "field 'tvLoadMore'");
        view = finder.findRequiredView(source, R.id.ll_tv_all, "field 'llTVAll'");
        target.llTVAll = finder.castView(view, R.id.ll_tv_all, "field 'llTVAll'");
        view = finder.findRequiredView(source, R.id.img_arrow, "field 'imgArrow'");
        target.imgArrow = finder.castView(view, R.id.img_arrow, "field 'imgArrow'");
        // iv_back has no field. It is looked up only to attach the handler, and onViewClicked
        // tells it apart from tv_msbm by id.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nulls every field that bind assigned, in the same order. iv_back needs nothing here because
     * bind keeps no reference to it.
     */
    @Override
    public void unbind(T target) {
        target.scroll = null;
        target.tvTitle = null;
        target.mBannerView = null;
        target.tvKcName = null;
        target.tvKcJs = null;
        target.tvKcKksj = null;
        target.ivHaibao = null;
        target.tvJg = null;
        target.tvMsbm = null;
        target.tabLayout = null;
        target.tabBack = null;
        target.tvKcxq = null;
        target.llKcdg = null;
        target.rvOutline = null;
        target.fvgLabel = null;
        target.tvMember = null;
        target.tvLoadMore = null;
        target.llTVAll = null;
        target.imgArrow = null;
    }
}
