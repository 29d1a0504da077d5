/*
 * Builds a row of selectable dots or bars that marks a slideshow position. setIndicatorStyle has
 * to be called before setSize, because setSize reads the style to pick each item's width and
 * background and then rebuilds every child. focus then checks one button and unchecks the rest.
 * onMeasure sizes the group exactly to the row of items whatever the parent allows, and onLayout
 * places the children left to right with a fixed gap.
 */
package com.galronor.baseframework.ui.view.component.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.galronor.baseframework.R;
import com.galronor.baseframework.base.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播指示器，有直角，圆角
 */
public class SlideIndicator extends RadioGroup {

    public static final int CIRCLE = 0;

    public static final int RECTANGLE = 1;

    /**
     * Gap between items in dp, scaled through DensityUtil.dip2px at measure and layout time.
     */
    private final int mPadding = 5;

    /**
     * Item width in dp; setSize overwrites it with 5 for CIRCLE and 10 for any other style value.
     */
    private int mItemWidth = 5;

    private int mItemHeight = 5;

    private int indicatorStyle = CIRCLE;

    /**
     * Number of items made by the last setSize call; it is zero until then.
     */
    private int indicatorSize;

    private List<RadioButton> buttonList = new ArrayList<RadioButton>();

    public SlideIndicator(Context context) {
        super(context, null);
    }

    public SlideIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int itemW = DensityUtil.dip2px(this.getContext(), mItemWidth);
        int itemH = DensityUtil.dip2px(this.getContext(), mItemHeight);
        int padding = DensityUtil.dip2px(this.getContext(), mPadding);
        // Width is the items plus the gaps between them; e.g. 3 items of 5 px with 5 px gaps gives
        // 3*5 + 2*5 = 25. Math.max keeps the width at zero when indicatorSize is 0, where the
        // formula alone would give minus one gap.
        int fullWidth = Math.max(0, itemW * indicatorSize + (indicatorSize - 1) * padding);
        this.setMeasuredDimension(MeasureSpec.makeMeasureSpec(fullWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(itemH, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        int itemW = DensityUtil.dip2px(this.getContext(), mItemWidth);
        int itemH = DensityUtil.dip2px(this.getContext(), mItemHeight);
        int padding = DensityUtil.dip2px(this.getContext(), mPadding);
        // Each child is a wrapper layout added by setSize, placed at the top with the gap after
        // it; the l and t arguments are not used.
        int left = 0;
        for (int i = 0; i < childCount; i++) {
            View child = this.getChildAt(i);
            int right = left + itemW;
            child.layout(left, 0, right, itemH);
            left = right + padding;
        }
    }

    /**
     * 获取焦点
     */
    public void focus(int position) {
        // Loops up to indicatorSize, which equals the size of buttonList after setSize; a position
        // outside that range leaves every button unchecked.
        for (int i = 0; i < indicatorSize; i++) {
            if (i == position) {
                buttonList.get(i).setChecked(true);
            } else {
                buttonList.get(i).setChecked(false);
            }
        }
    }

    public void setSize(int size) {
        indicatorSize = size;

        if (indicatorStyle == CIRCLE) {
            mItemWidth = 5;
        } else {
            mItemWidth = 10;
        }

        // The list and the child views are cleared together, so buttonList indexes stay aligned
        // with child order.
        buttonList.clear();

        removeAllViews();

        RadioButton button;
        for (int i = 0; i < indicatorSize; i++) {
            button = new RadioButton(this.getContext());
            button.setLayoutParams(new ViewGroup.LayoutParams(DensityUtil.dip2px(this.getContext(),
                    mItemWidth), DensityUtil.dip2px(this.getContext(), mItemHeight)));
            // Removing the radio mark leaves only the selector background to show the checked
            // state.
            button.setButtonDrawable(null);
            if (indicatorStyle == CIRCLE) {
                button.setBackgroundResource(R.drawable.circle_indicator_selector);
            } else {
                button.setBackgroundResource(R.drawable.indicator_selector);
            }
            buttonList.add(button);
            // The first item starts checked, matching position 0.
            if (i == 0) {
                button.setChecked(true);
            } else {
                button.setChecked(false);
            }
            // Each button sits in its own LinearLayout, so onLayout positions the wrapper rather
            // than the button itself.
            LinearLayout linearLayout = new LinearLayout(this.getContext());
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            linearLayout.addView(button);
            this.addView(linearLayout);
        }
    }

    public void setIndicatorStyle(int indicatorStyle) {
        this.indicatorStyle = indicatorStyle;
    }

}
