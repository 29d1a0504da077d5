/*
 * Connects VocabularyInfoActivity's view fields and click handling to the layout the activity has
 * set. bind looks up each view by resource id, casts it to the field's type and stores it on the
 * target. Six of the views (tv_xhdy, tv_xxdy, tv_lj, fl1, fl2, fl3) also get a listener that
 * forwards clicks to target.onViewClicked, which tells them apart by view id. unbind clears the
 * same fields once the activity no longer needs its views.
 */
package com.galronor.spainlandict.controller.home.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galronor.spainlandict.R;

/**
 * T is bounded by VocabularyInfoActivity so bind can assign its package-private fields directly,
 * which is why those fields in the activity cannot be private.
 */
public class VocabularyInfoActivity$$ViewBinder<T extends VocabularyInfoActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing from the source, and its message includes
        // the description string, so every id used here must exist in the activity's layout.
        view = finder.findRequiredView(source, R.id.spain_name, "field 'mSpainName'");
        // castView casts the found view to the type of the field it is assigned to, using the same
        // description in its failure message.
        target.mSpainName = finder.castView(view, R.id.spain_name, "field 'mSpainName'");
        view = finder.findRequiredView(source, R.id.collect_tip, "field 'mCollectTip'");
        target.mCollectTip = finder.castView(view, R.id.collect_tip, "field 'mCollectTip'");
        view = finder.findRequiredView(source, R.id.layout_word_play, "field 'mLayoutWordPlay'");
        target.mLayoutWordPlay = finder.castView(view, R.id.layout_word_play, "field 'mLayoutWordPlay'");
        view = finder.findRequiredView(source, R.id.layout_change, "field 'mLayoutChange'");
        target.mLayoutChange = finder.castView(view, R.id.layout_change, "field 'mLayoutChange'");
        view = finder.findRequiredView(source, R.id.verb_state, "field 'mVerbState'");
        target.mVerbState = finder.castView(view, R.id.verb_state, "field 'mVerbState'");
        view = finder.findRequiredView(source, R.id.intro_tip, "field 'mIntroTip'");
        target.mIntroTip = finder.castView(view, R.id.intro_tip, "field 'mIntroTip'");
        view = finder.findRequiredView(source, R.id.meaning_recycler, "field 'mMeaningRecycler'");
        target.mMeaningRecycler = finder.castView(view, R.id.meaning_recycler, "field 'mMeaningRecycler'");
        view = finder.findRequiredView(source, R.id.spain_only_tip, "field 'mSpainOnlyTip'");
        target.mSpainOnlyTip = finder.castView(view, R.id.spain_only_tip, "field 'mSpainOnlyTip'");
        view = finder.findRequiredView(source, R.id.spain_only_list, "field 'mSpainList'");
        target.mSpainList = finder.castView(view, R.id.spain_only_list, "field 'mSpainList'");
        view = finder.findRequiredView(source, R.id.verb_tip, "field 'mVerbTip'");
        target.mVerbTip = finder.castView(view, R.id.verb_tip, "field 'mVerbTip'");
        view = finder.findRequiredView(source, R.id.short_sp_list, "field 'mShortList'");
        target.mShortList = finder.castView(view, R.id.short_sp_list, "field 'mShortList'");
        // This view is both stored and given a click listener, so its description names the field
        // and the method for either failure.
        view = finder.findRequiredView(source, R.id.tv_xhdy, "field 'tvXhdy' and method 'onViewClicked'");
        target.tvXhdy = finder.castView(view, R.id.tv_xhdy, "field 'tvXhdy'");
        // ButterKnife's debouncing listener drops clicks that arrive before an earlier debounced
        // click has been handled, so a quick double tap produces one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_xxdy, "field 'tvXxdy' and method 'onViewClicked'");
        target.tvXxdy = finder.castView(view, R.id.tv_xxdy, "field 'tvXxdy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_lj, "field 'tvLj' and method 'onViewClicked'");
        target.tvLj = finder.castView(view, R.id.tv_lj, "field 'tvLj'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rv_xhdy, "field 'rvXhdy'");
        target.rvXhdy = finder.castView(view, R.id.rv_xhdy, "field 'rvXhdy'");
        view = finder.findRequiredView(source, R.id.rv_xxdy, "field 'rvXxdy'");
        target.rvXxdy = finder.castView(view, R.id.rv_xxdy, "field 'rvXxdy'");
        view = finder.findRequiredView(source, R.id.rv_lj, "field 'rvLj'");
        target.rvLj = finder.castView(view, R.id.rv_lj, "field 'rvLj'");
        // fl1 to fl3 have no field on the activity; only their listener is attached, so unbind has
        // nothing to clear for them.
        view = finder.findRequiredView(source, R.id.fl1, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.fl2, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.fl3, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Nulls each field assigned in bind so the activity stops referring to the views; the click
     * listeners stay attached to the views themselves.
     */
    @Override public void unbind(T target) {
        target.mSpainName = null;
        target.mCollectTip = null;
        target.mLayoutWordPlay = null;
        target.mLayoutChange = null;
        target.mVerbState = null;
        target.mIntroTip = null;
        target.mMeaningRecycler = null;
        target.mSpainOnlyTip = null;
        target.mSpainList = null;
        target.mVerbTip = null;
        target.mShortList = null;
        target.tvXhdy = null;
        target.tvXxdy = null;
        target.tvLj = null;
        target.rvXhdy = null;
        target.rvXxdy = null;
        target.rvLj = null;
    }
}
