/*
 * Connects NewReadFragment to its layout: bind looks up each required view by id, stores the
 * banner, image and title views in the fragment's fields, and wires four clickable views to the
 * fragment's single onViewClicked handler, which tells them apart by id. unbind clears the three
 * view fields.
 */
package com.galronor.spainlandict.lt.fragment.read;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galronor.spainlandict.R;

public class NewReadFragment$$ViewBinder<T extends NewReadFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field when the id is missing from the
        // layout, so the layout must contain every id used here.
        view = (View) finder.findRequiredView(source, R.id.banner_view, "field 'mBannerView'");
        target.mBannerView = finder.castView(view, R.id.banner_view, "field 'mBannerView'");
        view = (View) finder.findRequiredView(source, R.id.webview, "field 'webview'");
        target.webview = finder.castView(view, R.id.webview, "field 'webview'");
        view = (View) finder.findRequiredView(source, R.id.framelayout_title, "field 'mFramelayoutTitle'");
        target.mFramelayoutTitle = finder.castView(view, R.id.framelayout_title, "field 'mFramelayoutTitle'");
        view = (View) finder.findRequiredView(source, R.id.banner_share, "method 'onViewClicked'");
        // DebouncingOnClickListener ignores a further click that arrives while an earlier one is
        // still being handled, so a double tap does not open a screen or start a share twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_wxcd, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_jdtj, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_wdkc, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mBannerView = null;
        target.webview = null;
        target.mFramelayoutTitle = null;
    }

}
