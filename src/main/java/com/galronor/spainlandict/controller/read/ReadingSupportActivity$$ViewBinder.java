/*
 * Binds four views of ReadingSupportActivity's layout to the activity's package-visible fields,
 * and clears them again. bind looks up each id in source and casts it to the field's declared
 * type. unbind sets the same four fields back to null.
 */
package com.galronor.spainlandict.controller.read;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galronor.baseframework.base.network.webview.CustomWebView;
import com.galronor.spainlandict.R;

/**
 * View bindings for ReadingSupportActivity
 */

public class ReadingSupportActivity$$ViewBinder<T extends ReadingSupportActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is absent from source; the quoted field name is used
        // only in that error message.
        target.mArticleTitle = finder.castView(finder.findRequiredView(source, R.id.article_title, "field 'mArticleTitle'"), R.id.article_title, "field 'mArticleTitle'");
        target.mArticleTimeAuthor = finder.castView(finder.findRequiredView(source, R.id.article_time_author, "field 'mArticleTimeAuthor'"), R.id.article_time_author, "field 'mArticleTimeAuthor'");
        target.mLayoutDlArticle = finder.castView(finder.findRequiredView(source, R.id.layout_dl_article, "field 'mLayoutDlArticle'"), R.id.layout_dl_article, "field 'mLayoutDlArticle'");
        target.mArticleWebview = finder.castView(finder.findRequiredView(source, R.id.article_webview, "field 'mArticleWebview'"), R.id.article_webview, "field 'mArticleWebview'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to the views after unbinding, so no
        // view is reached through them later.
        target.mArticleTitle = null;
        target.mArticleTimeAuthor = null;
        target.mLayoutDlArticle = null;
        target.mArticleWebview = null;
    }
}
