/*
 * Draws a smooth gray curve through a series of points and overlays a green curve on the leading
 * part up to the current level. It also positions two child views, a level label and an end
 * marker, at that level's point. setChartValue must run before the first measure: it stores
 * offsets, level and height, drops the cached points and adds both children. onMeasure and
 * onLayout derive the slot width from the width divided by the number of values, and onDraw turns
 * each value into a point in the middle of its slot.
 */
package com.galronor.spainlandict.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galronor.baseframework.base.utils.DensityUtil;
import com.galronor.spainlandict.R;

import java.util.ArrayList;
import java.util.List;

public class MultiKinkedLine extends ViewGroup {
    /**
     * Both defaults are replaced in initPaint by dp-converted values; lineWidth is the paints'
     * stroke width.
     */
    private int circleRadius = 5;
    private int lineWidth = 6;

    private Paint totalGrayPaint;
    private Paint currGreenPaint;
    private Path mCurrGreenPath;
    private Path mTotalGrayPath;

    /**
     * Vertical pixel offsets, one per slot; larger values place the point lower.
     */
    List<Integer> Y_values;
    /**
     * Cached points; setChartValue sets this to null so the next draw rebuilds them.
     */
    List<PointF> mPointValues;
    private final  String TAG = getClass().getSimpleName();
    private int level;
    private int mFullWidth;
    private int mFullHeight;
    /**
     * Width of one slot: full width divided by the number of values.
     */
    int mItemWidth;


    public MultiKinkedLine(Context context) {
        this(context, null);
    }

    public MultiKinkedLine(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MultiKinkedLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Needed so this ViewGroup's onDraw runs and the curves are painted.
        setWillNotDraw(false);
        initPaint();
    }

    protected void initPaint() {
        circleRadius = DensityUtil.dip2px(getContext(),5);
        lineWidth = DensityUtil.dip2px(getContext(),6);
        totalGrayPaint = new Paint();
        totalGrayPaint.setColor(Color.parseColor("#EBEBEB"));
        totalGrayPaint.setStrokeWidth(lineWidth);
        totalGrayPaint.setAntiAlias(true);
        totalGrayPaint.setStyle(Paint.Style.STROKE);
        currGreenPaint = new Paint();
        currGreenPaint.setColor(Color.parseColor("#40A85D"));
        currGreenPaint.setStrokeWidth(lineWidth);
        currGreenPaint.setAntiAlias(true);
        currGreenPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Log.i(TAG, "onMeasure: ");
        mFullWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Throws NullPointerException if setChartValue has not run yet; integer division drops the
        // remainder, so 1000 px over 7 values gives 142.
        mItemWidth = mFullWidth / Y_values.size();
        measureChildren(widthMeasureSpec,heightMeasureSpec);
        // Height is forced to the value given in setChartValue, whatever the parent asked for.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(mFullHeight, MeasureSpec.EXACTLY);

        setMeasuredDimension(widthMeasureSpec,heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        Log.i(TAG, "onLayout: ");
        int count = getChildCount();
        // Recomputed from the measured width so layout and drawing use the same slot width.
        mItemWidth = getMeasuredWidth()/Y_values.size();
       View mView;
        for (int i=0;i<count;i++) {
            mView = getChildAt(i);
            int childWidth = mView.getMeasuredWidth();
            int childHeight = mView.getMeasuredHeight();
            int top;
            int  l_width = childWidth / 2;
            int l_height = childHeight / 2;
            // Child 0 is the level label, child 1 the end image. The image's center y equals the
            // curve point's y from rebuildChartData, Y_values[level - 1] + mItemWidth / 2 + 22 dp,
            // so it sits on the curve; the label sits half a slot above.
            if (i == 0) {
                top = Y_values.get(level-1) + DensityUtil.dip2px(getContext(), 22);
            }else {
                top = (int) (Y_values.get(level-1) + 0.5*mItemWidth + DensityUtil.dip2px(getContext(), 22));
            }
            // Both children are centered on the middle of the level's slot: with mItemWidth 100
            // and level 3 the center x is 250. level must be 1 to Y_values.size(), or get(level -
            // 1) throws.
            mView.layout((int)((level - 0.5) * mItemWidth) - l_width, top - l_height, (int)((level - 0.5) * mItemWidth) + l_width, top + l_height);
        }

    }

    /**
     * Order matters: removeAllViews, then addLevelText, then addEndCircle fixes the child indexes
     * onLayout relies on, and clearing mPointValues makes the next draw use the new values.
     */
    public void setChartValue( int height,int level,List<Integer> Y_values) {
        this.removeAllViews();
        this.level = level;
        this.Y_values = Y_values;
        this.mPointValues = null;
        this.mFullHeight = height;
        addLevelText();
        addEndCircle();
    }

    protected void addLevelText() {
        TextView  levelView = (TextView) View.inflate(getContext(), R.layout.item_level_text, null);
        levelView.setText("LV." + level);
        levelView.getPaint().setFakeBoldText(true);
        this.addView(levelView);
    }

    protected void addEndCircle() {
        ImageView  mImageView = new ImageView(getContext());
        mImageView.setImageResource(R.drawable.level_end);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        this.addView(mImageView);
    }

    /**
     * Paths are created once and cleared on each draw, so every frame rebuilds both curves from
     * scratch.
     */
    protected void resetPaintPath() {
        if (mTotalGrayPath == null)
        {
            mTotalGrayPath = new Path();
        }
        if (mCurrGreenPath == null)
        {
            mCurrGreenPath = new Path();
        }
        mTotalGrayPath.reset();
        mCurrGreenPath.reset();
        invalidate();
    }

    /**
     * Points are built once per setChartValue and reused, so they keep the slot width in effect at
     * the first draw after it.
     */
    protected void rebuildChartData() {
        if (mPointValues == null) {
            mPointValues = new ArrayList<>();
            for (int i=0 ;i<Y_values.size();i++) {
                PointF  point = new PointF();
                point.x = (i+0.5f)* mItemWidth;
                // Example: with mItemWidth 100, the point for index 2 and offset 345 is at x 250,
                // y 345 + 50 + 22 dp.
                point.y = Y_values.get(i) + mItemWidth * 0.5f + DensityUtil.dip2px(getContext(), 22);
                mPointValues.add(point);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.i(TAG, "onDraw: ");

        resetPaintPath();
        rebuildChartData();
        // Needs at least one value; an empty list makes get(0) throw.
        mTotalGrayPath.moveTo(mPointValues.get(0).x, (float)(mPointValues.get(0).y));

        // One segment per adjacent pair, so 7 points give 6 segments; each cubic takes the start
        // point as first control and the midpoint shifted down 2 px as second, ending at the next
        // point.
        for (int i=0 ;i<mPointValues.size()-1;i++ )
        {
            PointF p_a = mPointValues.get(i);
            PointF p_b = mPointValues.get(i + 1);
            float portion_width =  (p_a.x + p_b.x) / 2;
            float portion_height =  (p_a.y + p_b.y) / 2 + 2;

                mTotalGrayPath.cubicTo(p_a.x, (float) p_a.y, portion_width, (float) portion_height,
                        (float) p_b.x, (float) p_b.y);
                canvas.drawPath(mTotalGrayPath, totalGrayPaint);
        }
        // Level 1 draws no green; level n covers the first n - 1 segments, from point 0 to point n
        // - 1, where onLayout puts the end image, so level 7 with 7 points colors the whole curve.
        if (level>1){
            mCurrGreenPath.moveTo(mPointValues.get(0).x, (float) (mPointValues.get(0).y));
            for (int i=0;i< level-1;i++){
                PointF p_a = mPointValues.get(i);
                PointF p_b = mPointValues.get(i + 1);
                float portion_width =  (p_a.x + p_b.x) / 2;
                float portion_height =  (p_a.y + p_b.y) / 2 + 2;

                    mCurrGreenPath.cubicTo(p_a.x, (float) p_a.y, portion_width, (float) portion_height,
                            (float) p_b.x, (float) p_b.y);
                    canvas.drawPath(mCurrGreenPath, currGreenPaint);


            }

        }
    }
}
