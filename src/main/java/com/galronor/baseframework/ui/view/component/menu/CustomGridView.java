/*
 * Lays out menu entries in a grid of fixed-height cells and draws divider lines around them.
 * setMenu inflates one cell per MenuBean, wraps it, and sends clicks to the listener with that
 * item's index. onMeasure works out the cell width from the full width and the column count, and
 * sets the height to the number of rows needed. onLayout and onDraw both reuse the cell sizes
 * stored during measure, so they depend on a measure pass having run first. The divider paint is
 * set up once from styled attributes when the view is built.
 */
package com.galronor.baseframework.ui.view.component.menu;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galronor.baseframework.R;
import com.galronor.baseframework.base.listener.OnMenuItemClickListener;
import com.galronor.baseframework.base.pojo.MenuBean;
import com.galronor.baseframework.base.utils.DensityUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CustomGridView extends ViewGroup {

    /**
     * Cell height in dp, turned into pixels in onMeasure.
     */
    final int HEIGHT_SIZE = 85; // 菜单高度

    int mColumnCount = 4; // 列数

    /**
     * Read from the maxRow attribute, default 2.
     */
    int mMaxRowCount = 2; // 行数

    int mDividerSize = 1; // 分割线宽度

    int mDividerColor; // 分割线颜色

    Paint mDividerPaint; // 画笔

    /**
     * Cell size left after one divider at each column edge; e.g. width 1080, 4 columns and 1 px
     * dividers gives (1080 - 5) / 4 = 268.
     */
    int mItemSize; // 单项菜单的宽高

    private OnMenuItemClickListener mListener;

    /**
     * Holds each inflated cell view as createLayoutMenu creates it.
     */
    private List<View> childViews = new ArrayList<>();

    private List<MenuBean> dataList;

    private int mFullWidth;

    private int mPadding;

    private int mItemWidth;

    private int mItemHeight;

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // onDraw only runs for this ViewGroup once setWillNotDraw(false) clears the default that
        // skips its own drawing.
        setWillNotDraw(false);
        initialize(context, attrs);

    }

    public CustomGridView(Context context) {
        super(context);
        setWillNotDraw(false);
        initialize(context, null);
    }

    public CustomGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        initialize(context, attrs);
    }

    /**
     * 初始化属性
     */
    private void initialize(Context context, AttributeSet attrs) {
        TypedArray types = null;
        // Without XML attributes the styleable is resolved against the theme only, so each value
        // usually falls back to the defaults given below.
        if (attrs == null)
            types = context.obtainStyledAttributes(R.styleable.CustomGridView);
        else
            types = context.obtainStyledAttributes(attrs, R.styleable.CustomGridView);
        mColumnCount = types.getInteger(R.styleable.CustomGridView_maxColumn, 4);
        mMaxRowCount = types.getInteger(R.styleable.CustomGridView_maxRow, 2);
        mDividerSize = types.getDimensionPixelSize(R.styleable.CustomGridView_dividerSize, 1);
        // The default divider color is opaque white; dividerSize defaults to 1 px.
        mDividerColor = types.getColor(R.styleable.CustomGridView_dividerColor, 0xFFFFFFFF);
        mDividerPaint = new Paint();
        mDividerPaint.setColor(mDividerColor);
        mDividerPaint.setStrokeWidth(mDividerSize);
        mDividerPaint.setAntiAlias(true);
        mDividerPaint.setStyle(Paint.Style.STROKE);
        // The TypedArray must be recycled after reading, and every value has already been copied
        // into fields by this point.
        types.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 计算每个item的长宽
        mItemSize = (getMeasuredWidth() - mDividerSize * (mColumnCount + 1)) / mColumnCount;
        mFullWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Integer division can leave a remainder; e.g. width 1081 with 4 columns gives cells of
        // 270 px with 1 px left over, and mPadding = 1 / 2 = 0.
        mItemWidth = mFullWidth / mColumnCount;
        mItemHeight = DensityUtil.dip2px(getContext(), HEIGHT_SIZE);
        mPadding = (mFullWidth - mItemWidth * mColumnCount) / 2;
        // 计算GridView总高度
        int childSize = getChildCount();
        int height = 0;
        // Rows come from a ceiling division: 9 items in 4 columns gives 2 + 1 = 3 rows, so the
        // height is 3 * mItemHeight; with no children the height is 0.
        if(childSize > 0){
            int rowCount = 0;
            if(childSize % mColumnCount == 0){
                rowCount = childSize / mColumnCount;
            }else{
                rowCount = childSize / mColumnCount + 1;
            }
            height = mItemHeight * rowCount;
        }
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childSize = getChildCount();

        mItemSize = (getMeasuredWidth() - mDividerSize * (mColumnCount + 1)) / mColumnCount;
        // 循环布局自身的孩子
        for (int index = 0; index < childSize; index++) {
            View child = getChildAt(index);
            // 计算孩子应该在的行列
            int rowIndex = index / mColumnCount;
            int columnIndex = index % mColumnCount;
            int left = mPadding + columnIndex * mItemWidth;
            int top = rowIndex * mItemHeight;
            int right = left + mItemWidth;
            int bottom = top + mItemHeight;
            child.layout(left, top, right, bottom);
        }
    }

    /**
     * 设置菜单
     */
    public void setMenu(List<MenuBean> dataList) {
        this.dataList = dataList;
        // Old cells are removed before rebuilding, so the index each click reports matches its
        // position in dataList.
        removeAllViews();
        int size = dataList.size();
        for (int i = 0; i < size; i++) {
            // The loop index is copied into a final local, so each anonymous listener reports its
            // own position.
            final int position = i;
            View v = createLayoutMenu(i, dataList.get(i));
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mListener) {
                        mListener.onMenuItemClick(position);
                    }
                }
            });
            addView(v);
        }
    }

    /**
     * 创建布局
     */
    private View createLayoutMenu(int col, MenuBean menu) {
        View v = View.inflate(this.getContext(), R.layout.item_home, null);
        childViews.add(v);
        TextView menuName = (TextView) v.findViewById(R.id.text_title);
        // Names longer than six characters are split after the sixth; e.g. a nine-character name
        // shows six characters, then three on a new line.
        menuName.setText(menu.getMenuName().length() > 6 ? menu.getMenuName().substring(0, 6) + "\n" + menu.getMenuName().substring(6) : menu.getMenuName());
        ImageView menuIcon = (ImageView) v.findViewById(R.id.image);
        displayImg(menuIcon, menu.getMenuIcon());

        // The inflated cell is centered horizontally in a wrapper that fills the grid cell it is
        // laid out into.
        LinearLayout linearLayout = new LinearLayout(this.getContext());
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT,
                RadioGroup.LayoutParams.MATCH_PARENT));
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        linearLayout.addView(v);
        return linearLayout;
    }

    private void displayImg(ImageView imageView, Object menuIcon) {
        // A String icon is loaded as an image URL through Universal Image Loader; any other value
        // is cast to an int resource id, and -1 hides the image.
        if (menuIcon instanceof String) {
            String url = (String) menuIcon;
            ImageLoader.getInstance().displayImage(url, imageView, getDefaultDisplayImgOption());
        } else {
            int imgResource = (int) menuIcon;
            if (-1 == imgResource) {
                imageView.setVisibility(GONE);
            } else {
                imageView.setImageResource((int) menuIcon);

            }
        }
    }

    /**
     * 设置图片显示样式
     */
    public static DisplayImageOptions getDefaultDisplayImgOption() {
        // Caches in memory and on disk and decodes to RGB_565, which uses two bytes per pixel and
        // has no alpha.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        return options;
    }

    /**
     * 设置点击监听器
     */
    public void setOnGridMenuClickListener(OnMenuItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int childSize = getChildCount();

        // Three cases follow: a single row, whole rows only, or whole rows plus a shorter last
        // row. Lines are offset by half the divider width so that a stroke centered on the
        // coordinate stays inside the view.
        if (childSize > 0) {
            // For a single row, the top and bottom lines span only the filled cells, and childSize
            // + 1 vertical lines close each cell; 3 children give 4 vertical lines.
            if (childSize <= mColumnCount) {

                canvas.drawLine(0, mDividerSize / 2f, mItemWidth
                        * childSize, mDividerSize / 2f, mDividerPaint);
                canvas.drawLine(0, mItemHeight + mDividerSize / 2f,
                        mItemWidth * childSize, mItemHeight
                                + mDividerSize / 2f, mDividerPaint);
                for (int i = 0; i < childSize + 1; i++) {
                    canvas.drawLine((mItemWidth * i)
                            + mDividerSize / 2f, 0, (mItemWidth
                            * i)
                            + mDividerSize / 2f, mItemHeight + mDividerSize,
                            mDividerPaint);
                }

            } else if (childSize % mColumnCount == 0) {

                // With only full rows there are lines + 1 horizontal lines across all columns, and
                // mColumnCount + 1 vertical lines spanning every row.
                int lines = childSize / mColumnCount;

                for (int i = 0; i < lines + 1; i++) {
                    canvas.drawLine(0, mItemHeight * i
                            + mDividerSize / 2f, mItemWidth
                            * mColumnCount + mDividerSize,
                            mItemHeight * i + mDividerSize / 2f,
                            mDividerPaint);

                }
                for (int i = 0; i < mColumnCount + 1; i++) {
                    canvas.drawLine((mItemWidth * i)
                            + mDividerSize / 2f, 0, (mItemWidth
                            * i)
                            + mDividerSize / 2f, mItemHeight
                            * (lines) + mDividerSize, mDividerPaint);
                }

            } else {

                int lines = childSize / mColumnCount;
                int reminder = childSize % mColumnCount;
                for (int i = 0; i < (lines + 2); i++) {
                    if (i == lines + 1) {
                        canvas.drawLine(0, mItemHeight * i
                                + mDividerSize / 2f, mItemWidth
                                * reminder + mDividerSize,
                                mItemHeight * i
                                        + mDividerSize / 2f, mDividerPaint);
                    } else {
                        canvas.drawLine(0, mItemHeight * i
                                + mDividerSize / 2f, mItemWidth
                                * mColumnCount + mDividerSize,
                                mItemHeight * i
                                        + mDividerSize / 2f, mDividerPaint);
                    }
                }
                for (int i = 0; i < (mColumnCount + 1); i++) {
                    if (i < reminder + 1)
                        canvas.drawLine((mItemWidth * i)
                                + mDividerSize / 2f, 0, (mItemWidth
                                * i)
                                + mDividerSize / 2f, mItemHeight
                                * (lines + 1) + mDividerSize, mDividerPaint);
                    else
                        canvas.drawLine((mItemWidth * i)
                                + mDividerSize / 2f, 0, (mItemWidth
                                * i)
                                + mDividerSize / 2f, mItemHeight
                                * (lines) + mDividerSize, mDividerPaint);
                }
            }
        }
    }

}
