/*
 * Looks up each of the activity's three bound views by resource id in the given source, casts it
 * to the field's type and stores it on the target; unbind clears the same three fields again.
 */
package com.galronor.spainlandict.controller.exam.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galronor.spainlandict.R;

public class ExercisePayActivity$$ViewBinder<T extends ExercisePayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.adv_page, "field 'mAdvPage'");
        target.mAdvPage = finder.castView(view, R.id.adv_page, "field 'mAdvPage'");
        view = finder.findRequiredView(source, R.id.tv_dk, "field 'tvDk'");
        target.tvDk = finder.castView(view, R.id.tv_dk, "field 'tvDk'");
        view = finder.findRequiredView(source, R.id.pay_action, "field 'mPayAction'");
        target.mPayAction = finder.castView(view, R.id.pay_action, "field 'mPayAction'");
    }

    /**
     * Nulling the fields drops the activity's references to its views, so the fields must not be
     * read after this until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.mAdvPage = null;
        target.tvDk = null;
        target.mPayAction = null;
    }
}
