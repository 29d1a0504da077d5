/*
 * Wires the activity's view fields and its back-icon click using ButterKnife. bind looks up each
 * required view by id in the source, casts it to the field's type and stores it on the target. It
 * then gives the back icon a debouncing listener that calls onViewClicked. unbind clears the same
 * seven fields so the target drops its view references, but it leaves the back icon's listener in
 * place.
 */
package com.galronor.spainlandict.controller.exam.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galronor.spainlandict.R;

public class ExamDailyResultActivity$$ViewBinder<T extends ExamDailyResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each cast result is written straight to the target
    // field, and the quoted text names that field in the error raised for a missing view.
    View view;
    view = finder.findRequiredView(source, R.id.correct_percent, "field 'mCorrectPercent'");
    target.mCorrectPercent = finder.castView(view, R.id.correct_percent, "field 'mCorrectPercent'");
    view = finder.findRequiredView(source, R.id.report_info, "field 'mReportInfo'");
    target.mReportInfo = finder.castView(view, R.id.report_info, "field 'mReportInfo'");
    view = finder.findRequiredView(source, R.id.report_grid, "field 'mReportGrid'");
    target.mReportGrid = finder.castView(view, R.id.report_grid, "field 'mReportGrid'");
    view = finder.findRequiredView(source, R.id.exam_share, "field 'mExamShare'");
    target.mExamShare = finder.castView(view, R.id.exam_share, "field 'mExamShare'");
    view = finder.findRequiredView(source, R.id.answer_again, "field 'mAnswerAgain'");
    target.mAnswerAgain = finder.castView(view, R.id.answer_again, "field 'mAnswerAgain'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    // The back icon is not stored on the target; it only receives a listener, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not call
        // onViewClicked twice.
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
    target.mCorrectPercent = null;
    target.mReportInfo = null;
    target.mReportGrid = null;
    target.mExamShare = null;
    target.mAnswerAgain = null;
    target.tvTitle = null;
    target.webview = null;
  }
}
