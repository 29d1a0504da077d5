/*
 * A linear layout manager whose smooth scrolls bring the target item to the start edge of the list
 * at a slower, fixed pace. Each smoothScrollToPosition call builds a new LinearSmoothScroller with
 * these overrides and starts it on this layout manager.
 */
package com.galronor.spainlandict;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SmoothScrollLayoutManager extends LinearLayoutManager {

    public SmoothScrollLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView,
                                       RecyclerView.State state, int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override protected int getVerticalSnapPreference() {
                // Aligns the item's leading edge with the list's start, even when the item is
                // already partly visible.
                return LinearSmoothScroller.SNAP_TO_START;
            }
            @Override
            protected int getHorizontalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel, so one inch of scrolling takes 100 ms on any screen; at
                // 480 dpi each pixel takes about 0.21 ms, and 1000 px takes about 208 ms.
                return (float) 100 / displayMetrics.densityDpi;
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
