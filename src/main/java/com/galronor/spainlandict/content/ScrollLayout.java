package com.galronor.spainlandict.content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * A ScrollView that reports taps on any part of its content to its IScrollLayout callback, even
 * where a child handles the tap itself. A touch that moves further than the touch slop is a
 * scroll, not a tap.
 */
public class ScrollLayout extends ScrollView {

    public interface IScrollLayout {
        void onClick();
    }

    private IScrollLayout mClickCallBack;

    private final int mTouchSlop;

    private float mDownX;
    private float mDownY;
    private boolean mIsTap;

    public ScrollLayout(Context context) {
        this(context, null);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setClickCallBack(IScrollLayout callBack) {
        mClickCallBack = callBack;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mIsTap = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop || Math.abs(ev.getY() - mDownY) > mTouchSlop) {
                    mIsTap = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mIsTap && mClickCallBack != null) {
                    mClickCallBack.onClick();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mIsTap = false;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
