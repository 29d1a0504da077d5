/*
 * Binds the list and no-data tip of ExamExerciseFragment by id, failing with the field name if
 * either view is missing. unbind clears both fields. mRefreshLayout is not bound here.
 */
package com.galronor.spainlandict.controller.exam.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galronor.baseframework.ui.view.widget.pull.PullableListView;
import com.galronor.spainlandict.R;

public class ExamExerciseFragment$$ViewBinder<T extends ExamExerciseFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.list, "field 'mList'");
        target.mList = (PullableListView) finder.castView(view, R.id.list, "field 'mList'");
        view = (View) finder.findRequiredView(source, R.id.no_data_tip, "field 'mNoDataTip'");
        target.mNoDataTip = (TextView) finder.castView(view, R.id.no_data_tip, "field 'mNoDataTip'");
    }

    @Override
    public void unbind(T target) {
        target.mList = null;
        target.mNoDataTip = null;
    }
}
