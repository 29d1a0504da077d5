/*
 * Binds the view with id list into the target's mList, throwing if it is absent or of the wrong
 * type; unbind clears that single reference.
 */
package com.galronor.spainlandict.controller.exam.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galronor.spainlandict.R;

public class ExerciseDailyListActivity$$ViewBinder<T extends ExerciseDailyListActivity>
        implements ButterKnife.ViewBinder<T> {
    public void bind(final ButterKnife.Finder finder, final T target,
                     Object source) {
        target.mList = finder.castView(
                (View) finder.findRequiredView(source, R.id.list, "field 'mList'"),
                R.id.list, "field 'mList'");
    }

    public void unbind(T target) {
        target.mList = null;
    }
}
