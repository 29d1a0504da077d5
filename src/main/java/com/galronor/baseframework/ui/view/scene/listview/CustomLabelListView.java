/*
 * Vertical LinearLayout that builds one inflated row per LabelBean, so each row's child index
 * equals its list position. Row clicks report that position to the listener, and getMenuView and
 * setCheckIcon address rows by the same index. setMenuList must run before those two methods,
 * because they look rows up among the children.
 */
package com.galronor.baseframework.ui.view.scene.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galronor.baseframework.R;
import com.galronor.baseframework.base.listener.OnMenuItemClickListener;
import com.galronor.baseframework.base.pojo.LabelBean;

import java.util.List;

/**
 * 竖向排列的菜单列表，每行为图标、名称和右侧的状态图标；点击某行回调它的位置
 */
public class CustomLabelListView extends LinearLayout {

    private OnMenuItemClickListener mListener;

    public CustomLabelListView(Context context) {
        this(context, null);
    }

    public CustomLabelListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setMenuList(List<LabelBean> menuList) {
        // Clears the old rows, so calling setMenuList again replaces them instead of appending.
        removeAllViews();
        for (int i = 0; i < menuList.size(); i++) {
            // Copied into a final local so that each click listener captures its own index.
            final int position = i;
            LabelBean label = menuList.get(i);
            // attachToRoot is false, so the row gets this layout's params but is added explicitly
            // below, which keeps the rows in list order.
            View row = LayoutInflater.from(getContext()).inflate(R.layout.item_label_menu, this, false);
            ImageView icon = (ImageView) row.findViewById(R.id.label_icon);
            // -1 hides the icon; any other value is passed to setImageResource.
            if (label.getIcon() == -1) {
                icon.setVisibility(GONE);
            } else {
                icon.setImageResource(label.getIcon());
            }
            ((TextView) row.findViewById(R.id.label_name)).setText(label.getName());
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after setMenuList still
                    // receives the clicks.
                    if (mListener != null) {
                        mListener.onMenuItemClick(position);
                    }
                }
            });
            addView(row);
        }
    }

    public View getMenuView(int position) {
        return getChildAt(position);
    }

    /**
     * 设置第position行右侧的状态图标
     */
    public void setCheckIcon(int position, int resId) {
        // A position outside the existing rows makes getChildAt return null, and this line then
        // throws.
        ImageView check = (ImageView) getChildAt(position).findViewById(R.id.label_check);
        check.setImageResource(resId);
        check.setVisibility(VISIBLE);
    }

    public void setOnMenuClickListener(OnMenuItemClickListener listener) {
        mListener = listener;
    }
}
