/*
 * Binds DKDailyExamArticleActivity's views to its package-private fields. bind resolves four
 * required views by id, namely two text views, the download row layout and the CustomWebView that
 * displays the article. It casts each one to its field type. unbind nulls the same four fields.
 */
package com.galronor.spainlandict.controller.exam.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galronor.baseframework.base.network.webview.CustomWebView;
import com.galronor.spainlandict.R;

public class DKDailyExamArticleActivity$$ViewBinder<T extends com.galronor.spainlandict.controller.exam.activity.DKDailyExamArticleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws when the id is absent, and the quoted field name labels that error.
    target.mArticleTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.article_title, "field 'mArticleTitle'"), R.id.article_title, "field 'mArticleTitle'");
    target.mArticleTimeAuthor = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.article_time_author, "field 'mArticleTimeAuthor'"), R.id.article_time_author, "field 'mArticleTimeAuthor'");
    target.mLayoutDlArticle = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_dl_article, "field 'mLayoutDlArticle'"), R.id.layout_dl_article, "field 'mLayoutDlArticle'");
    // The activity's loadWebPage relies on this field being non-null, so binding must run before
    // the article response arrives.
    target.mArticleWebview = (CustomWebView) finder.castView((View) finder.findRequiredView(source, R.id.article_webview, "field 'mArticleWebview'"), R.id.article_webview, "field 'mArticleWebview'");
  }

  @Override
  public void unbind(T target) {
    // Releases view references so the views can be collected after the activity is torn down.
    target.mArticleTitle = null;
    target.mArticleTimeAuthor = null;
    target.mLayoutDlArticle = null;
    target.mArticleWebview = null;
  }
}
