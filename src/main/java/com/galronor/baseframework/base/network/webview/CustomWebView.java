/*
 * WebView subclass with no added behaviour, whose two constructors allow creation from code or
 * from an XML layout.
 */
package com.galronor.baseframework.base.network.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class CustomWebView extends WebView {

    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
