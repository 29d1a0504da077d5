/*
 * A plain ListView with nothing added; PullToRefreshLayout decides when pulling is allowed by
 * asking its content, through canScrollVertically, whether it can scroll further.
 */
package com.galronor.baseframework.ui.view.widget.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * PullToRefreshLayout中的列表：滚动到顶部时可下拉刷新，滚动到底部时可上拉加载
 */
public class PullableListView extends ListView {

    public PullableListView(Context context) {
        super(context);
    }

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
