/*
 * Connects the activity's view fields to the views in its layout and clears them again. bind looks
 * up each of the seventeen required views by resource id in the given source, casts it to the
 * field's declared type and stores it on the target. unbind sets the same seventeen fields back to
 * null. bind has to run after the layout is inflated, which the activity ensures by calling
 * ButterKnife.bind right after setContentView.
 */
package com.galronor.spainlandict.lt.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galronor.spainlandict.R;

public class LtExamDocumentArticleActivity$$ViewBinder<T extends LtExamDocumentArticleActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView fetches the view by id and fails with the quoted
   * field description if the id is absent from the layout. castView then converts it to the
   * field's type, such as TextView, SeekBar or WebView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted "field 'name'" text only labels the field in ButterKnife's error message when
    // lookup or casting fails. It must match the field it describes.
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
    view = finder.findRequiredView(source, R.id.progress_view, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_view, "field 'mProgressBar'");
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

  /**
   * Clears exactly the fields that bind filled, so the target stops holding references to views.
   */
  @Override public void unbind(T target) {
    target.mArticleTitle = null;
    target.mArticleTimeAuthor = null;
    target.mLayoutDlArticle = null;
    target.mArticleWebview = null;
    target.mLayoutAudio = null;
    target.mProgressBar = null;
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
