package com.galronor.baseframework.base.listener;

/**
 * MainTabMenu的点击回调
 */
public interface OnBottomMenuClickListener {

    /**
     * 图片按钮被点击
     */
    void onButtonClick();

    /**
     * 第position个菜单按钮被选中（只计菜单按钮）
     */
    void onMenuSelected(int position);
}
