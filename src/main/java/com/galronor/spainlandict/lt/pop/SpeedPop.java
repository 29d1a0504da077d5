/*
 * Shows a popup with three speed options, "1.0", "0.8" and "1.2". Each option is a clickable row
 * whose label turns main_color and whose check icon appears when chosen. A click first clears all
 * three rows through reset(), then marks its own row, posts a ReadPopEvent with code 1 and the
 * option string, closes the popup, and saves the same string under Global.speed through PrefsUtil.
 * When the popup is built, the saved string is read back so the last chosen row starts
 * highlighted.
 */
package com.galronor.spainlandict.lt.pop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.common.utils.PrefsUtil;
import com.galronor.spainlandict.lt.event.EventBusUtil;
import com.galronor.spainlandict.lt.event.ReadPopEvent;
import com.galronor.spainlandict.lt.utils.Global;

public class SpeedPop extends PopupWindow {
    /**
     * Context supplied by the caller, used for every resource color lookup and every PrefsUtil
     * read and write in this class.
     */
    Context mContext;

    private TextView tv1, tv2, tv3;
    private ImageView iv1, iv2, iv3;

    private LinearLayout llRoot;

    /**
     * init() runs after super(contentView), so getContentView() already returns this view; the
     * view must contain every id looked up there, because a missing row makes findViewById return
     * null and setOnClickListener throws.
     */
    public SpeedPop(View contentView, Context context) {
        super(contentView);
        mContext = context;
        init();
    }

    //忽略传入的值，高度固定为包裹内容
    @Override
    public void setHeight(int height) {
        super.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    //忽略传入的值，宽度固定为铺满父布局
    @Override
    public void setWidth(int width) {
        super.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void init() {
        setAnimationStyle(android.R.style.Animation_InputMethod);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);


        View vw = getContentView();
        tv1 = (TextView) vw.findViewById(R.id.tv_1);
        tv2 = (TextView) vw.findViewById(R.id.tv_2);
        tv3 = (TextView) vw.findViewById(R.id.tv_3);
        iv1 = (ImageView) vw.findViewById(R.id.iv_1);
        iv2 = (ImageView) vw.findViewById(R.id.iv_2);
        iv3 = (ImageView) vw.findViewById(R.id.iv_3);


        llRoot = (LinearLayout) vw.findViewById(R.id.ll_root);
        RelativeLayout ll1 = (RelativeLayout) vw.findViewById(R.id.ll_1);
        RelativeLayout ll2 = (RelativeLayout) vw.findViewById(R.id.ll_2);
        RelativeLayout ll3 = (RelativeLayout) vw.findViewById(R.id.ll_3);

        // All three listeners run the same steps and differ only in row and string; the third
        // marks its row before posting instead of after, which leaves the same state inside this
        // class.
        ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reset();
                EventBusUtil.post(new ReadPopEvent(1, "1.0"));
                tv1.setTextColor(mContext.getResources().getColor(R.color.main_color));
                iv1.setVisibility(View.VISIBLE);
                dismiss();
                PrefsUtil.setString(mContext, Global.speed, "1.0");
            }
        });
        ll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reset();
                EventBusUtil.post(new ReadPopEvent(1, "0.8"));
                tv2.setTextColor(mContext.getResources().getColor(R.color.main_color));
                iv2.setVisibility(View.VISIBLE);
                dismiss();
                PrefsUtil.setString(mContext, Global.speed, "0.8");
            }
        });
        ll3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reset();
                tv3.setTextColor(mContext.getResources().getColor(R.color.main_color));
                iv3.setVisibility(View.VISIBLE);
                EventBusUtil.post(new ReadPopEvent(1, "1.2"));
                dismiss();
                PrefsUtil.setString(mContext, Global.speed, "1.2");
            }
        });

        // Restores the saved choice. An empty stored string skips the block, so the layout's own
        // colors and icons remain; a stored value other than the three options still runs reset()
        // and leaves no row marked.
        if (!PrefsUtil.getString(mContext, Global.speed).equals("")) {
            reset();
            if (PrefsUtil.getString(mContext, Global.speed).equals("1.0")) {
                tv1.setTextColor(mContext.getResources().getColor(R.color.main_color));
                iv1.setVisibility(View.VISIBLE);
            } else if (PrefsUtil.getString(mContext, Global.speed).equals("0.8")) {
                tv2.setTextColor(mContext.getResources().getColor(R.color.main_color));
                iv2.setVisibility(View.VISIBLE);
            } else if (PrefsUtil.getString(mContext, Global.speed).equals("1.2")) {
                tv3.setTextColor(mContext.getResources().getColor(R.color.main_color));
                iv3.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * Returns every row to unselected, with the label in font_black and the check icon GONE, so
     * only the row marked afterwards stands out.
     */
    void reset() {
        tv1.setTextColor(mContext.getResources().getColor(R.color.font_black));
        tv2.setTextColor(mContext.getResources().getColor(R.color.font_black));
        tv3.setTextColor(mContext.getResources().getColor(R.color.font_black));

        iv1.setVisibility(View.GONE);
        iv2.setVisibility(View.GONE);
        iv3.setVisibility(View.GONE);

    }
}
