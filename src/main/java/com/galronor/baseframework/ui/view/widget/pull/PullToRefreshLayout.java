/*
 * Stacks a header tip above, and a footer tip below, a single content child, and moves all three
 * by pullDownY + pullUpY in onLayout. Interception starts a drag only in INIT, past the touch
 * slop, and only when the content can't scroll further that way. onTouchEvent then follows the
 * finger at half speed, switching between INIT and a release state at headHeight. On release it
 * calls the listener and holds the tip open until refreshFinish or loadmoreFinish shows a result
 * for 500 ms and animates back to zero, which returns the state to INIT. No drag starts until a
 * listener is set.
 */
package com.galronor.baseframework.ui.view.widget.pull;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galronor.baseframework.base.utils.DensityUtil;

/**
 * 下拉刷新、上拉加载的布局，包裹一个内容View（如PullableListView）。
 * 内容滚动到顶部时下拉、滚动到底部时上拉，超过头部（尾部）高度松手即回调OnRefreshListener，
 * 请求结束后调用refreshFinish/loadmoreFinish：0成功，1失败，2没有更多数据
 */
public class PullToRefreshLayout extends FrameLayout {

    /**
     * Result codes for the finish calls; refreshFinish shows failure for any value but SUCCEED,
     * and loadmoreFinish for any value but SUCCEED and NO_MORE.
     */
    private static final int SUCCEED = 0;
    private static final int NO_MORE = 2;

    /**
     * Dragging moves the layout only in INIT and the two RELEASE states; REFRESHING and LOADING
     * wait for a finish call, and DONE waits for the hide animation.
     */
    private static final int INIT = 0;
    private static final int RELEASE_TO_REFRESH = 1;
    private static final int REFRESHING = 2;
    private static final int RELEASE_TO_LOAD = 3;
    private static final int LOADING = 4;
    private static final int DONE = 5;

    /**
     * 手指移动距离与布局移动距离之比
     */
    private static final float RESISTANCE = 2f;
    private static final int RESULT_SHOW_TIME = 500;
    private static final int ANIMATION_TIME = 200;

    private final TextView headView;
    private final TextView footView;
    /**
     * The same 60 dp sets both tips' heights and the pull distance that arms a refresh or a load.
     */
    private final int headHeight;
    private final int touchSlop;

    private OnRefreshListener mListener;
    private int state = INIT;
    /**
     * 下拉距离（>=0）和上拉距离（<=0），同一时间只有一个不为0
     */
    private float pullDownY;
    private float pullUpY;
    /**
     * downY is where the gesture began and is used for the slop test; lastY is the previous point,
     * used for incremental moves.
     */
    private float downY;
    private float lastY;
    /**
     * At most one animation writes the pull distances; animateTo cancels the previous one first.
     */
    private ValueAnimator animator;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must be set before createTipView, which reads headHeight for the tip's layout height.
        headHeight = DensityUtil.dip2px(context, 60);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headView = createTipView(context);
        footView = createTipView(context);
        addView(headView);
        addView(footView);
        updateTips();
    }

    private TextView createTipView(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, headHeight));
        return view;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /**
     * 结束刷新；不在刷新中时不做任何事
     */
    public void refreshFinish(int result) {
        if (state != REFRESHING) {
            return;
        }
        state = DONE;
        headView.setText(result == SUCCEED ? "刷新成功" : "刷新失败");
        hideAfterResult();
    }

    /**
     * 结束加载；不在加载中时不做任何事
     */
    public void loadmoreFinish(int result) {
        if (state != LOADING) {
            return;
        }
        state = DONE;
        footView.setText(result == SUCCEED ? "加载成功" : result == NO_MORE ? "没有更多数据了" : "加载失败");
        hideAfterResult();
    }

    private void hideAfterResult() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == DONE) {
                    animateTo(0, 0);
                }
            }
        }, RESULT_SHOW_TIME);
    }

    /**
     * Tips are added in the constructor, so the first child that is neither tip is the wrapped
     * content; null when there is none.
     */
    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headView && child != footView) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = getContentView();
        if (content == null || mListener == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The down point is recorded here because the child usually consumes DOWN, so
                // onTouchEvent may never see it.
                downY = ev.getY();
                lastY = downY;
                break;
            case MotionEvent.ACTION_MOVE:
                // Outside INIT the content keeps every touch, so lists stay scrollable while a
                // refresh or load runs.
                if (state != INIT) {
                    return false;
                }
                float dy = ev.getY() - downY;
                // With a slop of 8 px, a 10 px downward move while the content is at its top (it
                // can't scroll up) is taken over as a pull-down.
                if ((dy > touchSlop && !content.canScrollVertically(-1))
                        || (dy < -touchSlop && !content.canScrollVertically(1))) {
                    // Resetting lastY makes the first move in onTouchEvent count from here, so the
                    // slop distance doesn't jump the layout.
                    lastY = ev.getY();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mListener == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                // Returning true on DOWN keeps the rest of the gesture coming when no child took
                // it.
                return true;
            case MotionEvent.ACTION_MOVE:
                // REFRESHING, LOADING and DONE swallow moves without moving the layout.
                if (state != INIT && state != RELEASE_TO_REFRESH && state != RELEASE_TO_LOAD) {
                    return true;
                }
                // RESISTANCE halves the finger's travel: a 30 px move shifts the layout 15 px.
                float dy = (ev.getY() - lastY) / RESISTANCE;
                lastY = ev.getY();
                View content = getContentView();
                // An active pull-down keeps control even when moving up, clamped at 0. For
                // example, with headHeight 180, 170 + 15 = 185 arms RELEASE_TO_REFRESH, and
                // dropping back to 175 returns to INIT. Once pullDownY is 0, an upward move falls
                // through to the pull-up branch.
                if (pullDownY > 0 || (pullUpY == 0 && dy > 0 && (content == null || !content.canScrollVertically(-1)))) {
                    pullDownY = Math.max(0, pullDownY + dy);
                    state = pullDownY >= headHeight ? RELEASE_TO_REFRESH : INIT;
                } else if (pullUpY < 0 || (dy < 0 && (content == null || !content.canScrollVertically(1)))) {
                    pullUpY = Math.min(0, pullUpY + dy);
                    state = -pullUpY >= headHeight ? RELEASE_TO_LOAD : INIT;
                }
                updateTips();
                // onLayout reads the new distances, so a relayout is what moves the views.
                requestLayout();
                return true;
            case MotionEvent.ACTION_UP:
            // CANCEL is handled like UP, so an armed pull still fires when the gesture is
            // cancelled.
            case MotionEvent.ACTION_CANCEL:
                if (state == RELEASE_TO_REFRESH) {
                    state = REFRESHING;
                    updateTips();
                    // Holds the header fully open at headHeight while refreshing, and brings any
                    // pull-up back to 0.
                    animateTo(headHeight, 0);
                    // The state is already REFRESHING here, so a refreshFinish called from inside
                    // the callback takes effect.
                    mListener.onRefresh(this);
                } else if (state == RELEASE_TO_LOAD) {
                    state = LOADING;
                    updateTips();
                    animateTo(0, -headHeight);
                    mListener.onLoadMore();
                } else if (state == INIT) {
                    // A pull short of the threshold springs back; other states keep their
                    // position.
                    animateTo(0, 0);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * DONE has no case, so the result text set by the finish calls stays until the reset to INIT.
     */
    private void updateTips() {
        switch (state) {
            case RELEASE_TO_REFRESH:
                headView.setText("释放立即刷新");
                break;
            case REFRESHING:
                headView.setText("正在刷新...");
                break;
            case RELEASE_TO_LOAD:
                footView.setText("释放立即加载");
                break;
            case LOADING:
                footView.setText("正在加载...");
                break;
            case INIT:
                headView.setText("下拉刷新");
                footView.setText("上拉加载更多");
                break;
        }
    }

    /**
     * 移动到目标位置；两者都回到0时状态复位
     */
    private void animateTo(final float targetDown, final float targetUp) {
        if (animator != null) {
            animator.cancel();
        }
        // The animation interpolates from wherever the drag or the last animation left the
        // distances.
        final float startDown = pullDownY;
        final float startUp = pullUpY;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(ANIMATION_TIME);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                pullDownY = startDown + (targetDown - startDown) * fraction;
                pullUpY = startUp + (targetUp - startUp) * fraction;
                // Only an animation that completes at zero resets the state; a cancelled one never
                // reaches fraction 1.
                if (fraction == 1f && targetDown == 0 && targetUp == 0
                        && (state == DONE || state == INIT)) {
                    state = INIT;
                    updateTips();
                }
                requestLayout();
            }
        });
        animator.start();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        // Only one distance is non-zero, so their sum is the shift: positive moves down, negative
        // moves up.
        int offset = (int) (pullDownY + pullUpY);
        // The header sits just above the content: with offset 90 and headHeight 180 it spans -90
        // to 90.
        headView.layout(0, offset - headHeight, width, offset);
        View content = getContentView();
        int contentBottom = offset + (bottom - top);
        if (content != null) {
            // The content keeps its measured height, and the footer starts where the content ends.
            contentBottom = offset + content.getMeasuredHeight();
            content.layout(0, offset, width, contentBottom);
        }
        footView.layout(0, contentBottom, width, contentBottom + headHeight);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops update callbacks from changing the distances and requesting layouts after detach.
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * onRefresh receives the layout so the caller can call refreshFinish on it; onLoadMore passes
     * nothing.
     */
    public interface OnRefreshListener {

        /**
         * 下拉刷新
         */
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        /**
         * 上拉加载更多
         */
        void onLoadMore();
    }
}
