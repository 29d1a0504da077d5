/*
 * Wires the views of a DailyReadingAnswerActivity to its fields and its back button through
 * ButterKnife's Finder. bind looks up each view by resource id in source, casts it to the field's
 * declared type and stores it on target. It then attaches a debounced click handler to the back
 * button. unbind later clears the same twelve fields, and bind must run before the activity
 * touches any of them.
 */
package com.galronor.spainlandict.controller.read;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galronor.spainlandict.R;

public class DailyReadingAnswerActivity$$ViewBinder<T extends com.galronor.spainlandict.controller.read.DailyReadingAnswerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused as scratch space for every lookup. findRequiredView fails with the quoted
    // field description when the id is absent from source, so the inflated layout must contain
    // every id listed here.
    View view;
    view = finder.findRequiredView(source, R.id.check_teaching_article, "field 'mCheckReadingArticle'");
    // castView converts the found view to the declared field type, here TextView. A view of
    // another type at this id fails the cast and reports the same description.
    target.mCheckReadingArticle = finder.castView(view, R.id.check_teaching_article, "field 'mCheckReadingArticle'");
    view = finder.findRequiredView(source, R.id.answer_result_share, "field 'mAnswerResultShare'");
    target.mAnswerResultShare = finder.castView(view, R.id.answer_result_share, "field 'mAnswerResultShare'");
    view = finder.findRequiredView(source, R.id.answer_parte, "field 'mAnswerParte'");
    target.mAnswerParte = finder.castView(view, R.id.answer_parte, "field 'mAnswerParte'");
    view = finder.findRequiredView(source, R.id.total_words, "field 'mTotalWords'");
    target.mTotalWords = finder.castView(view, R.id.total_words, "field 'mTotalWords'");
    view = finder.findRequiredView(source, R.id.daily_words, "field 'mDailyWords'");
    target.mDailyWords = finder.castView(view, R.id.daily_words, "field 'mDailyWords'");
    view = finder.findRequiredView(source, R.id.success_percent, "field 'mSuccessPercent'");
    target.mSuccessPercent = finder.castView(view, R.id.success_percent, "field 'mSuccessPercent'");
    view = finder.findRequiredView(source, R.id.subject_answer_list, "field 'mSubjectAnswerList'");
    target.mSubjectAnswerList = finder.castView(view, R.id.subject_answer_list, "field 'mSubjectAnswerList'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.ll_share, "field 'llShare'");
    target.llShare = finder.castView(view, R.id.ll_share, "field 'llShare'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.tv_read_complete, "field 'tvReadComplete'");
    target.tvReadComplete = finder.castView(view, R.id.tv_read_complete, "field 'tvReadComplete'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // iv_back is not kept in a field. It is looked up only so the click handler can be attached to
    // it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a quick double tap on back reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(
        );
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mCheckReadingArticle = null;
    target.mAnswerResultShare = null;
    target.mAnswerParte = null;
    target.mTotalWords = null;
    target.mDailyWords = null;
    target.mSuccessPercent = null;
    target.mSubjectAnswerList = null;
    target.rvList = null;
    target.llShare = null;
    target.webview = null;
    target.tvReadComplete = null;
    target.tvTitle = null;
  }
}
