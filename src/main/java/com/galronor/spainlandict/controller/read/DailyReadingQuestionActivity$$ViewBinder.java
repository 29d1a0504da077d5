/*
 * Binds the question screen's views to the activity's fields once its layout is inflated. It also
 * sends taps on both the previous and next buttons to the activity's single onViewClicked handler,
 * which tells them apart by view id. unbind clears the same eight fields.
 */
package com.galronor.spainlandict.controller.read;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galronor.spainlandict.R;

public class DailyReadingQuestionActivity$$ViewBinder<T extends DailyReadingQuestionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent from the layout, and
    // the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.subject_index, "field 'mSubjectIndex'");
    target.mSubjectIndex = finder.castView(view, R.id.subject_index, "field 'mSubjectIndex'");
    view = finder.findRequiredView(source, R.id.subject_num, "field 'mSubjectNum'");
    target.mSubjectNum = finder.castView(view, R.id.subject_num, "field 'mSubjectNum'");
    view = finder.findRequiredView(source, R.id.subject_content, "field 'mSubjectContent'");
    target.mSubjectContent = finder.castView(view, R.id.subject_content, "field 'mSubjectContent'");
    view = finder.findRequiredView(source, R.id.pre_subject, "field 'mPreSubject' and method 'onViewClicked'");
    target.mPreSubject = finder.castView(view, R.id.pre_subject, "field 'mPreSubject'");
    // The debouncing listener drops rapid repeat taps, so one tap cannot move two questions.
    // doClick passes the tapped view on, so its id selects the branch in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.next_subject, "field 'mNextSubject' and method 'onViewClicked'");
    target.mNextSubject = finder.castView(view, R.id.next_subject, "field 'mNextSubject'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three answer boxes get no listener here; the activity attaches check and click listeners
    // only after the question list has loaded.
    view = finder.findRequiredView(source, R.id.answer_a, "field 'mAnswer_A'");
    target.mAnswer_A = finder.castView(view, R.id.answer_a, "field 'mAnswer_A'");
    view = finder.findRequiredView(source, R.id.answer_b, "field 'mAnswer_B'");
    target.mAnswer_B = finder.castView(view, R.id.answer_b, "field 'mAnswer_B'");
    view = finder.findRequiredView(source, R.id.answer_c, "field 'mAnswer_C'");
    target.mAnswer_C = finder.castView(view, R.id.answer_c, "field 'mAnswer_C'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay on the views.
    target.mSubjectIndex = null;
    target.mSubjectNum = null;
    target.mSubjectContent = null;
    target.mPreSubject = null;
    target.mNextSubject = null;
    target.mAnswer_A = null;
    target.mAnswer_B = null;
    target.mAnswer_C = null;
  }
}
