/*
 * Binds the WebView with id html_webview from the given source to mHtmlWebView and throws with the
 * field description if it is missing or of another type; unbind nulls the field.
 */
package com.galronor.spainlandict.controller.pcenter;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.galronor.spainlandict.R;

public class CommonHtmlActivity$$ViewBinder<T extends CommonHtmlActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.html_webview, "field 'mHtmlWebView'");
    target.mHtmlWebView = finder.castView(view, R.id.html_webview, "field 'mHtmlWebView'");
  }

  @Override public void unbind(T target) {
    target.mHtmlWebView = null;
  }
}
