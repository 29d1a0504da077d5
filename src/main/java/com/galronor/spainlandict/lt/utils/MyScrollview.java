/*
 * Forwards scroll positions to a single registered listener. Each onScrollChanged from the
 * ScrollView first runs the base handling, then passes on the new horizontal and vertical offsets
 * and drops the old ones.
 */
package com.galronor.spainlandict.lt.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.galronor.spainlandict.lt.interfaces.ObservableScrollable;
import com.galronor.spainlandict.lt.interfaces.OnScrollChangedCallback;

/**
 * A ScrollView that reports every scroll position change to its OnScrollChangedCallback.
 */
public class MyScrollview extends ScrollView implements ObservableScrollable {

    /**
     * Only one callback is kept: setting another replaces it, and setting null turns reporting
     * off.
     */
    private OnScrollChangedCallback mOnScrollChangedCallback;

    public MyScrollview(Context context) {
        super(context);
    }

    public MyScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no callback set, scrolling still works normally but nothing is reported.
        if (mOnScrollChangedCallback != null) {
            mOnScrollChangedCallback.onScroll(l, t);
        }
    }

    @Override
    public void setOnScrollChangedCallback(OnScrollChangedCallback callback) {
        mOnScrollChangedCallback = callback;
    }
}
