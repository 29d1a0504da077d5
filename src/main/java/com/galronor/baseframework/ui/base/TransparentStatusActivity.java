/*
 * Base activity that makes the status bar transparent and lays content out beneath it, then runs
 * the subclass's layout hook and event hook in that fixed order.
 */
package com.galronor.baseframework.ui.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 透明状态栏的Activity基类：内容延伸到状态栏下方，
 * onCreate中先调用setContentView()设置布局，再调用doEvent()处理事件
 */
public abstract class TransparentStatusActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatusBar();
        setContentView();
        // Runs after setContentView, so views inflated by the layout hook already exist when
        // events are wired.
        doEvent();
    }

    private void setTransparentStatusBar() {
        Window window = getWindow();
        // Clears the translucent flag, because while it is set the status bar ignores
        // setStatusBarColor.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // This flag is required for setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 设置布局
     */
    protected abstract void setContentView();

    /**
     * 布局设置后的事件处理
     */
    protected abstract void doEvent();
}
