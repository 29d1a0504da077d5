/*
 * Wires the activity's four view fields to views found by id in the given source, and clears them
 * again. bind looks up each required view, casts it to the field's declared type and assigns it on
 * the target. unbind sets the same four fields back to null.
 */
package com.galronor.spainlandict.controller.exam.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galronor.baseframework.base.network.webview.CustomWebView;
import com.galronor.spainlandict.R;

public class DailyExamArticleActivity$$ViewBinder<T extends DailyExamArticleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the id is missing, so every id
    // used here must exist in the layout given as source.
    view = finder.findRequiredView(source, R.id.article_title, "field 'mArticleTitle'");
    target.mArticleTitle = finder.castView(view, R.id.article_title, "field 'mArticleTitle'");
    view = finder.findRequiredView(source, R.id.article_time_author, "field 'mArticleTimeAuthor'");
    target.mArticleTimeAuthor = finder.castView(view, R.id.article_time_author, "field 'mArticleTimeAuthor'");
    view = finder.findRequiredView(source, R.id.layout_dl_article, "field 'mLayoutDlArticle'");
    target.mLayoutDlArticle = finder.castView(view, R.id.layout_dl_article, "field 'mLayoutDlArticle'");
    view = finder.findRequiredView(source, R.id.article_webview, "field 'mArticleWebview'");
    target.mArticleWebview = finder.castView(view, R.id.article_webview, "field 'mArticleWebview'");
  }

  @Override public void unbind(T target) {
    target.mArticleTitle = null;
    target.mArticleTimeAuthor = null;
    target.mLayoutDlArticle = null;
    target.mArticleWebview = null;
  }
}
