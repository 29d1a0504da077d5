/*
 * Popup that shows one block of text in the tv_desc view of the given content view and slides in
 * with the input-method animation.
 */
package com.galronor.spainlandict.lt.pop;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galronor.spainlandict.R;

/**
 * 简介 内容
 */

public class IntroducedPop extends PopupWindow {

    String content;

    public IntroducedPop(View contentView, String introduce) {
        super(contentView);

        // content must be set before init runs, because init copies it into the text view.
        this.content = introduce;
        init();
    }

    /**
     * Ignores the requested height and always wraps the content; setWidth below likewise always
     * fills the parent's width.
     */
    @Override
    public void setHeight(int height) {
        super.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void setWidth(int width) {
        super.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void init() {
        //设置动画效果
        this.setAnimationStyle(android.R.style.Animation_InputMethod);

        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);


        View contentView = getContentView();
        TextView content1 = (TextView) contentView.findViewById(R.id.tv_desc);
        content1.setText(content);
    }
}
