/*
 * Shows a five-star rating row, with filled stars first and unfilled ones after. setStar rebuilds
 * all five ImageViews on each call. onMeasure fixes the view at five items wide and one item high,
 * and onLayout places child i in the ith slot with no gaps.
 */
package com.galronor.baseframework.ui.view.component.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galronor.baseframework.R;
import com.galronor.baseframework.base.utils.DensityUtil;

public class StarIndicator extends ViewGroup {

    /**
     * Number of star slots; setStar always creates this many children, and onMeasure multiplies
     * the item width by it.
     */
    private final int STAR_SIZE = 5;

    private final int ITEM_WIDTH = 8;

    private final int ITEM_HEIGHT = 8;

    public StarIndicator(Context context) {
        super(context, null);
    }

    public StarIndicator(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public StarIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int itemWidth = DensityUtil.dip2px(getContext(), ITEM_WIDTH);
        int itemHeight = DensityUtil.dip2px(getContext(), ITEM_HEIGHT);
        // The size is exact whatever the parent specs say; e.g. with 8 px items the view is 40 by
        // 8 px.
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(itemWidth * STAR_SIZE, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            int itemWidth = DensityUtil.dip2px(getContext(), ITEM_WIDTH);
            int itemHeight = DensityUtil.dip2px(getContext(), ITEM_HEIGHT);
            // Child i spans from i*w to (i+1)*w, so the five stars fill the measured width
            // exactly.
            view.layout(i * itemWidth, 0, (i + 1) * itemWidth, itemHeight);
        }
    }

    public void setStar(int count) {
        // Counts above five are clamped; a count of zero or below leaves every star unfilled,
        // because i < count never holds.
        if (count > 5) {
            count = 5;
        }
        removeAllViews();
        ImageView imageView;
        for (int i = 0; i < STAR_SIZE; i++) {
            imageView = new ImageView(getContext());
            int itemWidth = DensityUtil.dip2px(getContext(), ITEM_WIDTH);
            int itemHeight = DensityUtil.dip2px(getContext(), ITEM_HEIGHT);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, itemHeight));
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // With count 3, indexes 0 to 2 get the filled image and indexes 3 and 4 get the
            // unfilled one.
            if (i < count) {
                imageView.setImageResource(R.drawable.img_star_fill);
            } else {
                imageView.setImageResource(R.drawable.img_star_unfill);
            }
            addView(imageView);
        }
    }

}
