package com.galronor.spainlandict.lt.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.controller.pcenter.CommonHtmlActivity;

/**
 * A web page by its address: CommonHtmlActivity's screen, titled by the "title" extra (none
 * leaves the title empty), loading the "url" extra instead of a page chosen by type.
 */
public class WebViewActivity extends CommonHtmlActivity {

    public static void newInstance(Context context, String title, String url) {
        context.startActivity(new Intent(context, WebViewActivity.class).putExtra("title", title).putExtra("url", url));
    }

    @Override
    protected void doEvent() {
        setDefaultTitle(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.html_webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
