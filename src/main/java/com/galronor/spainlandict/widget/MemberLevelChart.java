/*
 * Stacks two layers in a FrameLayout: a row of equal-width columns labeled from the caller's
 * values, and a MultiKinkedLine curve over them. setChartValues clears both layers and rebuilds
 * them, column row first, so the curve is added last and drawn on top.
 */
package com.galronor.spainlandict.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galronor.spainlandict.R;

import java.util.ArrayList;
import java.util.List;

public class MemberLevelChart extends FrameLayout {
    private final int COLUMN_SIZE = 7;

    public MemberLevelChart(Context context) {
        this(context, null);
    }

    public MemberLevelChart(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MemberLevelChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
    }


    /**
     * level goes straight to MultiKinkedLine, which indexes its seven offsets with level - 1, so
     * it must be 1 to 7.
     */
    public void setChartValues(List<Integer> Y_values,int level) {
        this.removeAllViews();
        createLevelColumn(Y_values);
        createKinkedLineInfo(level);
    }

    private void createLevelColumn(List<Integer> Y_values) {
        LinearLayout rootLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
        rootLayout.setLayoutParams(layoutParams);
        rootLayout.setOrientation(LinearLayout.HORIZONTAL);
        for (int i=0 ; i<Y_values.size();i++) {
            View levelView = View.inflate(getContext(), R.layout.item_level_column, null);
            TextView level_integral_text = (TextView) levelView.findViewById(R.id.textView);
            // Each label is the value after a currency sign, e.g. 120 shows as ￥120.
            level_integral_text.setText("￥"+Y_values.get(i));
            // Width 0 with weight 1 splits the row evenly; with seven values each column is one
            // seventh of the width, the same slot width the curve uses for its seven points.
            LinearLayout.LayoutParams columnParam = new LinearLayout.LayoutParams(0,-1,1f);
            levelView.setLayoutParams(columnParam);
            rootLayout.addView(levelView);
        }
        this.addView(rootLayout);
    }

    private void createKinkedLineInfo(int level) {
        MultiKinkedLine kinkedLine = new MultiKinkedLine(getContext());
        LayoutParams  linelayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        kinkedLine.setLayoutParams(linelayoutParams);
        // The curve's offsets are fixed here and do not depend on the caller's list; larger values
        // sit lower on screen, so the curve rises toward the last point.
        List<Integer> Y_values = new ArrayList<>();
        Y_values.add(399);
        Y_values.add(375);
        Y_values.add(345);
        Y_values.add(303);
        Y_values.add(240);
        Y_values.add(150);
        Y_values.add(0);
        // 600 becomes the curve view's exact measured height in pixels.
        kinkedLine.setChartValue(600,level, Y_values);
        this.addView(kinkedLine);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
