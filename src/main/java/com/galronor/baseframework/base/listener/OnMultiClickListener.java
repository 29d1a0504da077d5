/*
 * Gives empty default bodies for three click callback interfaces, so one object can be registered
 * as any of them.
 */
package com.galronor.baseframework.base.listener;

import android.view.View;
import android.widget.AdapterView;

/**
 * 一个监听器对象可同时用作View点击、列表项点击和菜单项点击的监听器；
 * 各回调默认什么都不做，子类只重写需要的
 */
public abstract class OnMultiClickListener implements View.OnClickListener,
        AdapterView.OnItemClickListener, OnMenuItemClickListener {

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * The body is empty, so menu-row clicks routed here do nothing unless a subclass overrides
     * this method.
     */
    @Override
    public void onMenuItemClick(int position) {
    }

    /**
     * 列表中某一项的子控件被点击
     */
    public void onMultiClick(int position) {
    }
}
