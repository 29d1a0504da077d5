/*
 * Binds the three views of ExamDocumentFragment's pull-to-refresh list layout to its fields, then
 * clears them again. bind looks each view up by id in the source and fails, naming the quoted
 * field, when a view is missing. It then casts the view to the field's type. unbind nulls all
 * three fields, so the fragment keeps no view references after teardown.
 */
package com.galronor.spainlandict.controller.exam.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galronor.baseframework.ui.view.widget.pull.PullToRefreshLayout;
import com.galronor.baseframework.ui.view.widget.pull.PullableListView;
import com.galronor.spainlandict.R;

public class ExamDocumentFragment$$ViewBinder<T extends ExamDocumentFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = (PullToRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.list, "field 'mList'");
        target.mList = (PullableListView) finder.castView(view, R.id.list, "field 'mList'");
        view = (View) finder.findRequiredView(source, R.id.no_data_tip, "field 'mNoDataTip'");
        target.mNoDataTip = (TextView) finder.castView(view, R.id.no_data_tip, "field 'mNoDataTip'");

    }

    @Override
    public void unbind(T target) {
        target.mRefreshLayout = null;
        target.mList = null;
        target.mNoDataTip = null;
    }
}
