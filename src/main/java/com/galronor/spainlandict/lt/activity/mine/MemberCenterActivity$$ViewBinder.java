/*
 * Binds the views of MemberCenterActivity's layout to seven fields on the activity and sends
 * clicks on tv_open and iv_back to its onViewClicked. Each lookup uses findRequiredView, so bind
 * needs a layout that contains every id listed here. unbind clears the seven fields afterwards.
 */
package com.galronor.spainlandict.lt.activity.mine;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.lt.utils.CircleImageView;

/**
 * Bounded by MemberCenterActivity so it can write that activity's package-private view fields
 * directly.
 */
public class MemberCenterActivity$$ViewBinder<T extends MemberCenterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.civ_header, "field 'civHeader'");
        target.civHeader = (CircleImageView) finder.castView(view, R.id.civ_header, "field 'civHeader'");
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
        // tv_open is both a field and a click target; its debounced listener opens the purchase or
        // renewal screen through onViewClicked.
        view = (View) finder.findRequiredView(source, R.id.tv_open, "field 'tvOpen' and method 'onViewClicked'");
        target.tvOpen = (TextView) finder.castView(view, R.id.tv_open, "field 'tvOpen'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rv_catalogue, "field 'rvCatalogue'");
        target.rvCatalogue = (RecyclerView) finder.castView(view, R.id.rv_catalogue, "field 'rvCatalogue'");
        // The WebView field is where the activity later renders the introduction HTML.
        view = (View) finder.findRequiredView(source, R.id.webView, "field 'webView'");
        target.webView = (WebView) finder.castView(view, R.id.webView, "field 'webView'");
        // iv_back gets only a listener and no field, so unbind has nothing of it to clear.
        view = (View) finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulls the fields only; the listeners set in bind remain on the views.
        target.tvTitle = null;
        target.civHeader = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvOpen = null;
        target.rvCatalogue = null;
        target.webView = null;
    }
}
