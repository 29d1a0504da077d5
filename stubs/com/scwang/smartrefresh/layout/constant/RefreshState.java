// Stand-in for SmartRefreshLayout's RefreshState (com.scwang.smartrefresh.layout.constant), which no registry serves.
package com.scwang.smartrefresh.layout.constant;

/**
 * What a refresh layout is doing: nothing, a refresh, or a load-more.
 */
public enum RefreshState {
    None, Refreshing, Loading
}
