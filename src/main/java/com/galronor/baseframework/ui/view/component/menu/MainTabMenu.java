/*
 * Builds a bottom tab bar from a list of MenuBeans: menu entries become radio buttons and the
 * other entries become plain image buttons. setTabMenu must run before the first measure, because
 * onMeasure divides the width by the size of the stored list. Checking a tab goes through the
 * group's checked-change listener, which maps the button id back to its tab index for
 * onMenuSelected, while image entries call onButtonClick instead. childViews and buttonIdList hold
 * only menu entries, so their indexes count menu tabs, not all entries.
 */
package com.galronor.baseframework.ui.view.component.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galronor.baseframework.R;
import com.galronor.baseframework.base.listener.OnBottomMenuClickListener;
import com.galronor.baseframework.base.pojo.MenuBean;
import com.galronor.baseframework.base.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class MainTabMenu extends RadioGroup {

    private int mFullWidth;

    private int mPadding;

    private int mItemWidth;

    private int mItemHeight;

    /**
     * Inflated menu cells in creation order; setMenuNotice uses it to find a tab's badge view.
     */
    private List<View> childViews = new ArrayList<>();

    private List<MenuBean> dataList;

    private OnBottomMenuClickListener mListener;

    /**
     * Ids given to the menu radio buttons; the index in this list is the tab index passed to
     * onMenuSelected and used by selectMenu.
     */
    private List<Integer> buttonIdList = new ArrayList<>();

    public MainTabMenu(Context context) {
        super(context, null);
    }

    public MainTabMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mFullWidth = MeasureSpec.getSize(widthMeasureSpec);
        // The bar height is fixed at 49 dp whatever the parent allows.
        mItemHeight = DensityUtil.dip2px(getContext(), 49);
        // Every entry gets an equal share, image entries included; e.g. width 1080 with 5 entries
        // gives 216 px each and no padding, while width 1082 leaves a 2 px remainder and so a 1 px
        // offset on the left.
        mItemWidth = mFullWidth / dataList.size();
        mPadding = (mFullWidth - mItemWidth * dataList.size()) / 2;
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(mItemHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are placed side by side in list order, starting at mPadding.
        int left = mPadding;
        int height = getChildCount();
        for (int i = 0; i < height; i++) {
            View child = getChildAt(i);
            child.layout(left, 0, left + mItemWidth, mItemHeight);
            left += mItemWidth;
        }
    }

    /**
     * 设置底部导航栏菜单
     */
    public void setTabMenu(List<MenuBean> dataList) {
        this.dataList = dataList;
        // Both lists are cleared along with the children, so ids and badge views from an earlier
        // menu are not reused.
        removeAllViews();
        childViews.clear();
        buttonIdList.clear();
        int size = dataList.size();
        for (int i = 0; i < size; i++) {
            MenuBean bean = dataList.get(i);
            View v;
            if (bean.isMenu()) {
                v = createLayoutMenu(i, bean);
            } else {
                v = createImageMenu(bean);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != mListener) {
                            mListener.onButtonClick();
                        }
                    }
                });
            }
            addView(v);
        }
        // One group listener is set after the buttons exist; ids that are not in buttonIdList are
        // ignored.
        setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (buttonIdList.contains(checkedId) && null != mListener) {
                    mListener.onMenuSelected(getPosition(checkedId));
                }
            }
        });
    }

    /**
     * 创建菜单项
     */
    private View createLayoutMenu(final int position, MenuBean menu) {
        View v = View.inflate(this.getContext(), R.layout.item_main_menu, null);
        childViews.add(v);
        RadioButton button = (RadioButton) v.findViewById(R.id.menu_button);
        // Ids are position + 11000, where position is the index in dataList; e.g. a menu at entry
        // 3 gets 11003. Image entries also take positions, so the ids are not always consecutive.
        final int id = position + 11000;
        buttonIdList.add(id);
        button.setId(id);
        button.setText(menu.getMenuName());
        button.setTextColor(getResources().getColorStateList(menu.getMenuColor()));
        // The icon must be a drawable resource id here; its bounds are set to 22 dp square because
        // setCompoundDrawables uses the bounds as they are given.
        Drawable drawable = getResources().getDrawable((int) menu.getMenuIcon());
        drawable.setBounds(0, 0, DensityUtil.dip2px(this.getContext(), 22), DensityUtil.dip2px(this.getContext(), 22));
        button.setCompoundDrawables(null, drawable, null, null);
        // Forwarding a checked state to check(id) records it as the group's checked id and fires
        // the group listener set in setTabMenu.
        button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    MainTabMenu.this.check(id);
                }
            }
        });
        return v;
    }

    /**
     * 创建图片菜单按钮
     */
    private View createImageMenu(MenuBean menu) {
        ImageView imageView = new ImageView(this.getContext());
        // The image button is 40 dp square and centered in a wrapper that fills its slot.
        int imageSize = DensityUtil.dip2px(this.getContext(), 40);
        imageView.setLayoutParams(new LayoutParams(imageSize, imageSize));
        imageView.setImageResource((int) menu.getMenuIcon());
        LinearLayout linearLayout = new LinearLayout(this.getContext());
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT,
                RadioGroup.LayoutParams.MATCH_PARENT));
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.addView(imageView);
        return linearLayout;
    }


    /**
     * 设置点击监听器
     */
    public void setOnBottomMenuClickListener(OnBottomMenuClickListener listener) {
        this.mListener = listener;
    }

    /**
     * 设置消息提示
     */
    public void setMenuNotice(int buttonPosition, String info) {
        // buttonPosition counts menu entries only, because childViews holds just the inflated menu
        // cells.
        TextView tipView = (TextView) childViews.get(buttonPosition).findViewById(R.id.menu_tip);
        // Empty or null info hides the badge; "0" shows a small 8 dp dot with no text, and any
        // other text shows a 15 dp badge holding that text.
        if (TextUtils.isEmpty(info)) {
            tipView.setVisibility(GONE);
        } else {
            tipView.setVisibility(VISIBLE);
            if (!info.equals("0")) {
                ViewGroup.LayoutParams params = tipView.getLayoutParams();
                params.width = DensityUtil.dip2px(this.getContext(), 15);
                params.height = DensityUtil.dip2px(this.getContext(), 15);
                tipView.setLayoutParams(params);
                tipView.setText(info);
            } else {
                ViewGroup.LayoutParams params = tipView.getLayoutParams();
                params.width = DensityUtil.dip2px(this.getContext(), 8);
                params.height = DensityUtil.dip2px(this.getContext(), 8);
                tipView.setLayoutParams(params);
                tipView.setText("");
            }
        }
    }

    /**
     * 选择某一个按钮
     */
    public void selectMenu(int position) {
        // position counts menu tabs only; an index outside buttonIdList throws
        // IndexOutOfBoundsException.
        check(buttonIdList.get(position));
    }

    /**
     * 根据Id获得角标
     */
    private int getPosition(int id) {
        // Linear search over the ids; an unknown id yields 0, the first tab.
        for (int i = 0; i < buttonIdList.size(); i++) {
            if (id == buttonIdList.get(i)) {
                return i;
            }
        }
        return 0;
    }

}
