/*
 * Inflates a fixed title-bar layout into itself and caches its views. Each setter fills text,
 * makes its view visible and may attach a click handler. Both shortcut buttons go through
 * showShortcut, which draws the icon as the left compound drawable of a TextView.
 */
package com.galronor.baseframework.ui.view.scene.title;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galronor.baseframework.R;

/**
 * 横向标题栏：左边返回键和左标题，中间标题，右边两个快捷按钮（图标和/或文字）和右标题。
 * 图标资源id不大于0时不显示图标
 */
public class CustomHorizontalTitle extends RelativeLayout {

    private final ImageView mBack;
    private final TextView mLeftTitle;
    private final TextView mTitle;
    private final TextView mShortcut;
    private final TextView mNewShortcut;
    private final TextView mRightTitle;

    public CustomHorizontalTitle(Context context) {
        this(context, null);
    }

    public CustomHorizontalTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the layout's views sit directly under this RelativeLayout and
        // the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_horizontal_title, this, true);
        mBack = findViewById(R.id.title_back);
        mLeftTitle = findViewById(R.id.title_left);
        mTitle = findViewById(R.id.title_text);
        mShortcut = findViewById(R.id.title_shortcut);
        mNewShortcut = findViewById(R.id.title_new_shortcut);
        mRightTitle = findViewById(R.id.title_right);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setLeftTitle(String title) {
        mLeftTitle.setText(title);
        mLeftTitle.setVisibility(VISIBLE);
    }

    public void setRightTitle(String title, OnClickListener listener) {
        mRightTitle.setText(title);
        mRightTitle.setVisibility(VISIBLE);
        mRightTitle.setOnClickListener(listener);
    }

    /**
     * 默认返回键：关闭所在的Activity
     */
    public void setDefaultBack() {
        // -1 is non-positive, so setBack falls back to the default back icon.
        setBack(-1, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes only when the view's context is the Activity itself; a wrapping context
                // does nothing here.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }

    public void setBack(int resId, OnClickListener listener) {
        // Zero or negative ids fall back to the default drawable; for example, setBack(0,
        // listener) shows it.
        mBack.setImageResource(resId > 0 ? resId : R.drawable.title_back);
        mBack.setVisibility(VISIBLE);
        mBack.setOnClickListener(listener);
    }

    public void setShortcut(int resId, String text, OnClickListener listener) {
        showShortcut(mShortcut, resId, text, listener);
    }

    /**
     * 外侧右边按钮
     */
    public void setNewShortcut(int resId, String text, OnClickListener listener) {
        showShortcut(mNewShortcut, resId, text, listener);
    }

    /**
     * 外侧右边按钮只显示文字：text为空时显示字符串资源resId
     */
    public void setNewShortText(int resId, String text) {
        // Falls back to the string resource when text is null or empty, so resId must then be a
        // valid string id.
        mNewShortcut.setText(TextUtils.isEmpty(text) ? getResources().getString(resId) : text);
        // The zeros clear any icon that an earlier setNewShortcut call drew.
        mNewShortcut.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        mNewShortcut.setVisibility(VISIBLE);
    }

    private void showShortcut(TextView view, int resId, String text, OnClickListener listener) {
        view.setText(text);
        // Resource id 0 means no drawable, so a non-positive id clears the icon while the text
        // still shows.
        view.setCompoundDrawablesWithIntrinsicBounds(resId > 0 ? resId : 0, 0, 0, 0);
        view.setVisibility(VISIBLE);
        // Replaces any earlier listener, and a null listener leaves the button visible but doing
        // nothing when tapped.
        view.setOnClickListener(listener);
    }
}
