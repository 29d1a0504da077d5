/*
 * Builds a vertical, centred bottom tab of an icon over a label from layout_bottom_menu, styled by
 * BottomMenu attributes. init reads the normal and selected icon resources and text colours once
 * and keeps them in fields. selectMenu and unSelectMenu then only swap between these two pairs,
 * and the tab starts in the normal state.
 */
package com.galronor.spainlandict;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class BottomMenu extends LinearLayout {

    private TextView mTvText;
    private ImageView mIvIcon;
    private RelativeLayout mRlIconContainer;
    private TextView mTvRedPoint;

    public BottomMenu(Context context) {
        super(context);
        init(context, null);
    }

    public BottomMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_bottom_menu, this);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mTvText = findViewById(R.id.tv_tab);
        mIvIcon = findViewById(R.id.iv_tab);
        mRlIconContainer = findViewById(R.id.rl_icon_container);

        // Attributes are read by raw index within R.styleable.BottomMenu, so that styleable's
        // order must match: 0 and 1 icons, 2 and 3 icon height and width, 4 text, 5 and 6 colours,
        // 7 text size.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BottomMenu);
        String text = ta.getString(4);
        mTvText.setText(text);

        ViewGroup.LayoutParams params = mIvIcon.getLayoutParams();
        // When an attribute is absent, width and height fall back to the values the inflated
        // layout gave the icon.
        int with = ta.getDimensionPixelSize(3, params.width);
        int height = ta.getDimensionPixelSize(2, params.height);
        params.width = with;
        params.height = height;

        imgNormal = ta.getResourceId(0, 0);
        imgSelect = ta.getResourceId(1, 0);
        // A missing colour yields 0, fully transparent, and a missing icon resource yields 0.
        tvNormal = ta.getColor(5,0);
        tvSelect = ta.getColor(6,0);
        float size = ta.getDimension(7, getResources().getDimension(R.dimen.font_20));
        // getDimension returns pixels, so the size is set in px units to avoid scaling it again as
        // sp.
        mTvText.setTextSize(TypedValue.COMPLEX_UNIT_PX,size);
        // All reads happen before recycle, since the array must not be used after it.
        ta.recycle();

        // The edited params are applied back so the new icon size takes effect.
        mIvIcon.setLayoutParams(params);
        mTvText.setTextColor(tvNormal);
        mIvIcon.setImageResource(imgNormal);

    }

    /**
     * Set only by init, which both constructors call, so these hold values before any select call.
     */
    private int imgNormal;
    private int imgSelect;
    private int tvNormal;
    private int tvSelect;

    public void selectMenu(){
        mIvIcon.setImageResource(imgSelect);
        mTvText.setTextColor(tvSelect);
    }
    public void unSelectMenu(){
        mIvIcon.setImageResource(imgNormal);
        mTvText.setTextColor(tvNormal);
    }
}
