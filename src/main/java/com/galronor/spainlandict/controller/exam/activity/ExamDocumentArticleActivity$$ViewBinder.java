/*
 * Fills the view fields of ExamDocumentArticleActivity from its inflated layout and clears them
 * again. bind runs through ButterKnife.bind(this) in the activity's setContentView, after the
 * layout is set. Each step looks a view up by id in source and casts it to the type of the field
 * that stores it. unbind sets the same twenty fields back to null. The activity's fields are
 * package-visible because they are written here directly.
 */
package com.galronor.spainlandict.controller.exam.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galronor.spainlandict.R;

/**
 * The type bound T lets the binder write the activity's fields directly, and a subclass of the
 * activity can be bound the same way.
 */
public class ExamDocumentArticleActivity$$ViewBinder<T extends com.galronor.spainlandict.controller.exam.activity.ExamDocumentArticleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every view is required: findRequiredView fails with an error quoting the field description
    // when the id is missing from the layout, and castView fails when the view is not of the
    // field's type.
    view = finder.findRequiredView(source, R.id.article_title, "field 'mArticleTitle'");
    target.mArticleTitle = finder.castView(view, R.id.article_title, "field 'mArticleTitle'");
    view = finder.findRequiredView(source, R.id.article_time_author, "field 'mArticleTimeAuthor'");
    target.mArticleTimeAuthor = finder.castView(view, R.id.article_time_author, "field 'mArticleTimeAuthor'");
    view = finder.findRequiredView(source, R.id.layout_dl_article, "field 'mLayoutDlArticle'");
    target.mLayoutDlArticle = finder.castView(view, R.id.layout_dl_article, "field 'mLayoutDlArticle'");
    view = finder.findRequiredView(source, R.id.article_webview, "field 'mArticleWebview'");
    target.mArticleWebview = finder.castView(view, R.id.article_webview, "field 'mArticleWebview'");
    view = finder.findRequiredView(source, R.id.layout_audio, "field 'mLayoutAudio'");
    target.mLayoutAudio = finder.castView(view, R.id.layout_audio, "field 'mLayoutAudio'");
    // Ids and names cross on these two steps: the field seekbar receives the view with id
    // progress_view, and mProgressBar receives the one with id seekbar. The activity's drag
    // listener and progress updates use seekbar, and its colour tint uses mProgressBar.
    view = finder.findRequiredView(source, R.id.progress_view, "field 'seekbar'");
    target.seekbar = finder.castView(view, R.id.progress_view, "field 'seekbar'");
    view = finder.findRequiredView(source, R.id.seekbar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.seekbar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.tv_now, "field 'tvNow'");
    target.tvNow = finder.castView(view, R.id.tv_now, "field 'tvNow'");
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tv_total, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.time_display, "field 'mTimeDisplay'");
    target.mTimeDisplay = finder.castView(view, R.id.time_display, "field 'mTimeDisplay'");
    view = finder.findRequiredView(source, R.id.reading_action, "field 'mReadingAction'");
    target.mReadingAction = finder.castView(view, R.id.reading_action, "field 'mReadingAction'");
    view = finder.findRequiredView(source, R.id.layout_pre, "field 'mLayoutPre'");
    target.mLayoutPre = finder.castView(view, R.id.layout_pre, "field 'mLayoutPre'");
    view = finder.findRequiredView(source, R.id.subject_index, "field 'mSubjectIndex'");
    target.mSubjectIndex = finder.castView(view, R.id.subject_index, "field 'mSubjectIndex'");
    view = finder.findRequiredView(source, R.id.subject_total, "field 'mSubjectTotal'");
    target.mSubjectTotal = finder.castView(view, R.id.subject_total, "field 'mSubjectTotal'");
    view = finder.findRequiredView(source, R.id.layout_next, "field 'mLayoutNext'");
    target.mLayoutNext = finder.castView(view, R.id.layout_next, "field 'mLayoutNext'");
    // The activity later gathers these three speed labels, in this order, into a list whose
    // indexes match its speed constants 0, 1 and 2.
    view = finder.findRequiredView(source, R.id.speed_one, "field 'mSpeedOne'");
    target.mSpeedOne = finder.castView(view, R.id.speed_one, "field 'mSpeedOne'");
    view = finder.findRequiredView(source, R.id.speed_two, "field 'mSpeedTwo'");
    target.mSpeedTwo = finder.castView(view, R.id.speed_two, "field 'mSpeedTwo'");
    view = finder.findRequiredView(source, R.id.speed_three, "field 'mSpeedThree'");
    target.mSpeedThree = finder.castView(view, R.id.speed_three, "field 'mSpeedThree'");
    view = finder.findRequiredView(source, R.id.speed_quick, "field 'mSpeedQuick'");
    target.mSpeedQuick = finder.castView(view, R.id.speed_quick, "field 'mSpeedQuick'");
    view = finder.findRequiredView(source, R.id.speed_slow, "field 'mSpeedSlow'");
    target.mSpeedSlow = finder.castView(view, R.id.speed_slow, "field 'mSpeedSlow'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field drops the activity's hold on the view tree; after this, any use of
    // these fields throws NullPointerException until bind runs again.
    target.mArticleTitle = null;
    target.mArticleTimeAuthor = null;
    target.mLayoutDlArticle = null;
    target.mArticleWebview = null;
    target.mLayoutAudio = null;
    target.seekbar = null;
    target.mProgressBar = null;
    target.tvNow = null;
    target.tvTotal = null;
    target.mTimeDisplay = null;
    target.mReadingAction = null;
    target.mLayoutPre = null;
    target.mSubjectIndex = null;
    target.mSubjectTotal = null;
    target.mLayoutNext = null;
    target.mSpeedOne = null;
    target.mSpeedTwo = null;
    target.mSpeedThree = null;
    target.mSpeedQuick = null;
    target.mSpeedSlow = null;
  }
}
