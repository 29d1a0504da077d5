/*
 * Extends the pager so swiping can be switched off and, in scroll mode 0, so a drag cannot move
 * past the item at index 1 or the item at index itemCount. The intercept and touch handlers share
 * xLast, the x of the last ACTION_DOWN, which the move check uses to find drag direction.
 * setItemCount must be called for the mode 0 bound to hold.
 */
package com.galronor.lib_banner.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class BannerViewPager extends ViewPager {

    private boolean scrollable = true;
    /**
     * Any value other than 0 leaves move handling to the base pager; 1 is the default.
     */
    private int scrollMode = 1;//0为无缝

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    private float xLast;
    private int itemCount;
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(scrollable){
            // An empty pager, with no children and still at item 0, consumes no touches.
            if(getCurrentItem()==0 && getChildCount()==0){
                return false;
            }
            if(scrollMode==0){//无缝滚动处理事件
                switch (ev.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        xLast = ev.getX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float curX = ev.getX();
                        final float mDelta = curX - xLast;
                        int currentItem = getCurrentItem();
                        // A positive delta means the finger moves right, toward a lower index.
                        // With itemCount 3, at item 3 a move of -20 px returns false so the pager
                        // does not advance, and at item 1 a move of +20 px is refused the same
                        // way.
                        if(currentItem==1&&(mDelta>0)){//右边
                            return false;
                        }else if(currentItem ==itemCount&&(mDelta<0)){//左边
                            return false;
                        }
                        break;
                }
            }
            return super.onTouchEvent(ev);
        }else{
            return false;
        }
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(scrollable){
            if(getCurrentItem()==0 && getChildCount()==0){
                return false;
            }
            // Recorded here as well because when a child consumes ACTION_DOWN, onTouchEvent only
            // sees the later events, so xLast would otherwise be stale.
            if(ev.getAction()==MotionEvent.ACTION_DOWN){
                xLast = ev.getX();
            }
            return super.onInterceptTouchEvent(ev);
        }else{
            return false;
        }
    }

    /**
     * 设置是否可以滚动
     * @param scrollable
     */
    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    /**
     * 设置滚动模式
     * 0为无缝
     */
    public void setScrollMode(int scrollMode) {
        this.scrollMode = scrollMode;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }
}
