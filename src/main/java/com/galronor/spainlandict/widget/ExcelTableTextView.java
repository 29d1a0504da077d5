/*
 * Builds a fixed-size grid out of nested LinearLayouts: a header row, then a left label column
 * beside a body of cells, with vertical divider lines drawn across it in onDraw. Callers set the
 * three string lists, the color resource ids and the column count through setters, then call
 * display, which clears all children and rebuilds them in a fixed order. The left column and body
 * are sized for verticalColumnNum rows. onDraw places its lines using the width recorded in
 * onMeasure and the same column count that splits the body cells.
 */
package com.galronor.spainlandict.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galronor.baseframework.base.utils.DensityUtil;
import com.galronor.spainlandict.R;

import java.util.List;

public class ExcelTableTextView extends LinearLayout{
    /**
     * The literal is replaced in initialize by a dip2px result, as are rowHeight and
     * leftColumnWidth, so changing these initializers has no effect on layout; leftColumnWidth in
     * particular becomes 70 dp, not 52.
     */
    private int topColumnHeigt = 70;
    private int rowHeight = 50;
    private int leftColumnWidth = 52;
    /**
     * Cells per body row and the number of divider lines drawn; it must be above zero, since
     * addTableView takes i % horizontalColumnNum and onDraw divides by it.
     */
    private int horizontalColumnNum = 3;
    /**
     * Used only for heights: the left column, body and bottom container are all rowHeight *
     * verticalColumnNum tall whatever the data holds, and no setter changes it.
     */
    private int verticalColumnNum = 6;
    private int topColumnDrawableBg = R.drawable.top_half_green_box;
    private int topColumnColorBg;
    private int excelTableDrawableBg = R.drawable.gray_round_box;
    private int tableTextColorBg;
    private int leftColumnDrawableBg;
    private int leftColumnColorBg;
    /**
     * These hold color resource ids, not color ints, because each is passed to
     * getResources().getColor; they default to 0, so each must be set to a real id before display
     * or the lookup throws Resources.NotFoundException.
     */
    private int topColumnTextColor, leftColumnTextColor, tableTextColor;
    private boolean topColumnEditFlag = false;//第一列是否可修改
    private boolean leftColumnEditFlag = false;//左侧是否可修改
    private boolean rowContentEditFlag = false;//单元格是否可修改

    private List<String> topColumnValues;
    private List<String> leftColumnValues;
    private List<String> rowTextValues;
    private String mDivideColor = "#EBEBEB";
    /**
     * mDividerPaint strokes the body lines in the divider color; mTopDividerPaint strokes the
     * header part in white.
     */
    private Paint mDividerPaint, mTopDividerPaint;
    /**
     * mExcelTableWidth is written by onMeasure and read by onDraw; mDividerSize is the stroke
     * width in pixels for both paints.
     */
    private int mExcelTableWidth, mDividerSize = 1;
    private int tableRowDrawableBg;
    /**
     * Horizontal container under the header that holds the left column and then the body; display
     * creates a new one each time.
     */
    LinearLayout bottomLinearLayout;
    private boolean horizontalDivideLineVisable = true;
    private boolean verticalDivideLineVisable = true;


    public ExcelTableTextView(Context context) {
        this(context, null);
    }

    public ExcelTableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExcelTableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // ViewGroups skip onDraw by default; clearing this flag lets onDraw paint the divider
        // lines.
        setWillNotDraw(false);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {

        TypedArray typedArray = null == attrs ? context.obtainStyledAttributes(com.galronor.baseframework.R.styleable.CustomGridView) : context.obtainStyledAttributes(attrs, com.galronor.baseframework.R.styleable.CustomGridView);
        topColumnHeigt = DensityUtil.dip2px(getContext(), 70);
        rowHeight = DensityUtil.dip2px(getContext(), 50);
        leftColumnWidth = DensityUtil.dip2px(getContext(), 70);
        mDividerPaint = new Paint();
        mDividerPaint.setColor(Color.parseColor(mDivideColor));
        mDividerPaint.setStrokeWidth(mDividerSize);
        mDividerPaint.setAntiAlias(true);
        mDividerPaint.setStyle(Paint.Style.STROKE);
        mTopDividerPaint = new Paint();
        mTopDividerPaint.setColor(Color.parseColor("#FFFFFF"));
        mTopDividerPaint.setStrokeWidth(mDividerSize);
        mTopDividerPaint.setAntiAlias(true);
        mTopDividerPaint.setStyle(Paint.Style.STROKE);
        typedArray.recycle();
        // Vertical orientation stacks the header row above bottomLinearLayout.
        setBackground(getResources().getDrawable(R.drawable.gray_white_matrix_box));
        setOrientation(VERTICAL);
    }

    public void setTopColumnDrawableBg(int topColumnDrawableBg) {
        this.topColumnDrawableBg = topColumnDrawableBg;
    }


    public void setTopColumnTextColor(int topColumnTextColor) {
        this.topColumnTextColor = topColumnTextColor;
    }

    public void setLeftColumnTextColor(int leftColumnTextColor) {
        this.leftColumnTextColor = leftColumnTextColor;
    }

    public void setTableTextColor(int tableTextColor) {
        this.tableTextColor = tableTextColor;
    }

    public void setTopColumnValues(List<String> topColumnValues) {
        this.topColumnValues = topColumnValues;
    }

    public void setLeftColumnValues(List<String> leftColumnValues) {
        this.leftColumnValues = leftColumnValues;
    }

    public void setRowTextValues(List<String> rowTextValues) {
        this.rowTextValues = rowTextValues;
    }

    public void setHorizontalDivideLineVisable(boolean horizontalDivideLineVisable) {
        this.horizontalDivideLineVisable = horizontalDivideLineVisable;
    }

    public void setHorizontalColumnNum(int horizontalColumnNum) {
        this.horizontalColumnNum = horizontalColumnNum;
    }

    public void display(){
        // Clearing first lets display be called again with new values without stacking duplicate
        // rows.
        removeAllViews();
        // Throws NullPointerException here, before anything is built, if setTopColumnValues was
        // never called.
        topColumnValues.size();
        // Order matters: initBottomLayout creates the container, addLeftColumn fills and attaches
        // it, and addTableView appends the body, so the left column ends up leftmost.
        initBottomLayout();
        addTopColumn();
        addLeftColumn();
        addTableView();
    }

    private void initBottomLayout() {
        bottomLinearLayout = new LinearLayout(getContext());
        // Height is fixed to verticalColumnNum rows and does not grow with the number of body
        // rows.
        LayoutParams bottomLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight * verticalColumnNum);
        bottomLinearLayout.setLayoutParams(bottomLayoutParams);
    }

    private void addTopColumn() {
        LinearLayout topLinearLayout = new LinearLayout(getContext());
        LayoutParams topLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, topColumnHeigt);
        topLinearLayout.setLayoutParams(topLayoutParams);
        topLinearLayout.setBackground(getResources().getDrawable(topColumnDrawableBg));

        LayoutParams tvLayoutParams;

        topLinearLayout.setGravity(Gravity.CENTER);
        // Starting at -1 makes the first pass produce the fixed corner cell over the left column;
        // it takes leftColumnWidth while each title cell takes weight 1 of the remaining width.
        for (int i = -1; i < topColumnValues.size(); i++) {
            TextView tv = new TextView(getContext());
            if (-1 == i) {
                tv.setText("人称");
                tvLayoutParams = new LayoutParams(leftColumnWidth, topColumnHeigt);
            } else {
                tv.setText(topColumnValues.get(i));
                tvLayoutParams = new LayoutParams(0, topColumnHeigt, 1);
            }


            tv.setLayoutParams(tvLayoutParams);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(14);
            // Titles get three lines, so longer ones wrap inside topColumnHeigt.
            tv.setLines(3);
            tv.setTextColor(getResources().getColor(topColumnTextColor));
            topLinearLayout.addView(tv);
            // A thin divider follows every cell except index horizontalColumnNum - 1: with 3
            // columns and 3 titles dividers follow i = -1, 0 and 1 but not 2. If the title count
            // differs from horizontalColumnNum, placement still follows this index test, not the
            // last title.
            if (i != horizontalColumnNum - 1) {
                View horizontalDivideView = new View(getContext());
                LayoutParams hPramas = new LayoutParams(DensityUtil.dip2px(getContext(), 0.5f), topColumnHeigt);
                horizontalDivideView.setLayoutParams(hPramas);
                horizontalDivideView.setBackgroundColor(getResources().getColor(R.color.background_gray));
                topLinearLayout.addView(horizontalDivideView);
            }
        }
        addView(topLinearLayout);
    }

    private void addLeftColumn() {
        LinearLayout leftLinearLayout = new LinearLayout(getContext());
        // Same fixed height as the body; each label takes one rowHeight slot from the top,
        // matching body rows one to one.
        LayoutParams leftLayoutParams = new LayoutParams(leftColumnWidth, rowHeight * verticalColumnNum);
        leftLinearLayout.setLayoutParams(leftLayoutParams);
        leftLinearLayout.setOrientation(VERTICAL);


        TextView tv;
        for (int i = 0; i < leftColumnValues.size(); i++) {
            tv = new TextView(getContext());
            tv.setText(leftColumnValues.get(i));
            ViewGroup.LayoutParams tlp = new ViewGroup.LayoutParams(leftColumnWidth, rowHeight);
            tv.setLayoutParams(tlp);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(14);
            tv.setTextColor(getResources().getColor(leftColumnTextColor));
            leftLinearLayout.addView(tv);
        }
        // The container is attached to this view here, not in addTableView, so addLeftColumn must
        // run once per display, after initBottomLayout.
        bottomLinearLayout.addView(leftLinearLayout);
        addView(bottomLinearLayout);
    }

    private void addTableView() {
        LinearLayout tableLayout = new LinearLayout(getContext());
        LayoutParams tableLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight * verticalColumnNum);
        tableLayout.setLayoutParams(tableLayoutParams);
        tableLayout.setOrientation(VERTICAL);
        LinearLayout horizontalLayout = null;

        TextView tv;
        // Values are in row-major order: index i lands in row i / horizontalColumnNum. With 7
        // values and 3 columns the rows hold 3, 3 and 1 cells, and the lone last cell, weight 1,
        // spans the whole row.
        for (int i = 0; i < rowTextValues.size(); i++) {
            // At the start of each row the previous row, if any, is attached before a new one is
            // created.
            if (i % horizontalColumnNum == 0) {     //一个横行
                if (null != horizontalLayout) {
                    tableLayout.addView(horizontalLayout);
                }
                horizontalLayout = new LinearLayout(getContext());
                LayoutParams hLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight);
                horizontalLayout.setLayoutParams(hLayoutParams);
            }
            tv = new TextView(getContext());
            tv.setText(rowTextValues.get(i));
            LayoutParams tlp = new LayoutParams(0, rowHeight, 1);
            tv.setLayoutParams(tlp);
            tv.setTextSize(14);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(getResources().getColor(tableTextColor));
            horizontalLayout.addView(tv);
        }
        // The last row is still pending after the loop and is attached here; with an empty list
        // horizontalLayout stays null and the body stays empty.
        if (null != horizontalLayout) {
            tableLayout.addView(horizontalLayout);
        }
        bottomLinearLayout.addView(tableLayout);

        if (bottomLinearLayout == null) {
            bottomLinearLayout = new LinearLayout(getContext());
            LayoutParams bottomLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight * verticalColumnNum);
            bottomLinearLayout.setLayoutParams(bottomLayoutParams);
            addView(bottomLinearLayout);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Records the width offered by the parent for onDraw's column math.
        mExcelTableWidth = MeasureSpec.getSize(widthMeasureSpec);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int startX = leftColumnWidth;
        // Body column width by integer division: with width 1080, leftColumnWidth 210 and 3
        // columns it is (1080 - 210) / 3 = 290, so lines fall at x = 210, 500 and 790.
        int mItemWidth = (mExcelTableWidth - leftColumnWidth) / horizontalColumnNum;
        // One line at the left edge of each body column: the white stroke covers the header
        // height, the divider stroke runs from the header's bottom through verticalColumnNum rows.
        for (int i = 0; i < horizontalColumnNum; i++) {
            canvas.drawLine(startX + i * mItemWidth, 0, startX + i * mItemWidth, topColumnHeigt, mTopDividerPaint);
            canvas.drawLine(startX + i * mItemWidth, topColumnHeigt, startX + i * mItemWidth, topColumnHeigt + rowHeight * verticalColumnNum, mDividerPaint);
        }
    }


}
