// Stand-in for SmartRefreshLayout's RefreshLayout (com.scwang.smartrefresh.layout.api), which no registry serves.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A pull-to-refresh container as its listeners see it.
 */
public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    /** Ends the running refresh. */
    RefreshLayout finishRefresh();

    /** Ends the running load-more. */
    RefreshLayout finishLoadMore();

    /** Ends the running load-more and asks for no more until the next refresh. */
    RefreshLayout finishLoadMoreWithNoMoreData();
}
