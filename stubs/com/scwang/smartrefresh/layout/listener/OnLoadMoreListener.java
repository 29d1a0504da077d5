// Stand-in for SmartRefreshLayout's OnLoadMoreListener (com.scwang.smartrefresh.layout.listener), which no registry serves.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Called when the user pulls the content up past its bottom.
 */
public interface OnLoadMoreListener {

    void onLoadMore(RefreshLayout refreshLayout);
}
