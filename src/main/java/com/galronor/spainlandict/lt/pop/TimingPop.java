/*
 * Shows a popup with five timer options numbered "1" to "5", wired the same way as the speed
 * popup. Clicking a row calls reset(), marks that row, posts a ReadPopEvent with code 4 and the
 * row's number string, dismisses the popup and saves the string under Global.timing. The saved
 * choice is highlighted when the popup is built and again whenever setDefault() is called, so a
 * caller can bring the rows back in line with the stored value before reuse. Both of those paths
 * end in setColor(), which reads the stored Global.backgroud string and, for four known values,
 * recolors the panel background, the title and all five option labels.
 */
package com.galronor.spainlandict.lt.pop;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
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

public class TimingPop extends PopupWindow {
    /**
     * Context supplied by the caller, used for resources, drawables and every PrefsUtil read and
     * write.
     */
    Context mContext;

    /**
     * title is recolored only by setColor(); the five option labels are recolored both by
     * selection (reset() and main_color) and by theme.
     */
    private TextView tv1, tv2, tv3, tv4, tv5, title;
    private ImageView iv1, iv2, iv3, iv4, iv5;
    /**
     * root only receives the theme background drawable in setColor().
     */
    private LinearLayout root;
    /**
     * init() runs after super(contentView), so getContentView() returns this view; every id looked
     * up in init() must exist in it, or findViewById returns null and the first use throws.
     */
    public TimingPop(View contentView, Context context) {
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
        root = (LinearLayout) vw.findViewById(R.id.root);
        title = (TextView) vw.findViewById(R.id.title);
        tv1 = (TextView) vw.findViewById(R.id.tv_1);
        tv2 = (TextView) vw.findViewById(R.id.tv_2);
        tv3 = (TextView) vw.findViewById(R.id.tv_3);
        tv4 = (TextView) vw.findViewById(R.id.tv_4);
        tv5 = (TextView) vw.findViewById(R.id.tv_5);
        iv1 = (ImageView) vw.findViewById(R.id.iv_1);
        iv2 = (ImageView) vw.findViewById(R.id.iv_2);
        iv3 = (ImageView) vw.findViewById(R.id.iv_3);
        iv4 = (ImageView) vw.findViewById(R.id.iv_4);
        iv5 = (ImageView) vw.findViewById(R.id.iv_5);


        RelativeLayout ll1 = (RelativeLayout) vw.findViewById(R.id.ll_1);
        RelativeLayout ll2 = (RelativeLayout) vw.findViewById(R.id.ll_2);
        RelativeLayout ll3 = (RelativeLayout) vw.findViewById(R.id.ll_3);
        RelativeLayout ll4 = (RelativeLayout) vw.findViewById(R.id.ll_4);
        RelativeLayout ll5 = (RelativeLayout) vw.findViewById(R.id.ll_5);

        // The click listeners use only reset() and main_color and do not call setColor(), so right
        // after a click the labels show font_black and main_color whatever the stored background
        // is, until init() or setDefault() runs again.
        ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reset();
                EventBusUtil.post(new ReadPopEvent(4, "1"));
                tv1.setTextColor(mContext.getResources().getColor(R.color.main_color));
                iv1.setVisibility(View.VISIBLE);
                dismiss();
                PrefsUtil.setString(mContext, Global.timing, "1");
            }
        });
        ll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reset();
                EventBusUtil.post(new ReadPopEvent(4, "2"));
                tv2.setTextColor(mContext.getResources().getColor(R.color.main_color));
                iv2.setVisibility(View.VISIBLE);
                dismiss();
                PrefsUtil.setString(mContext, Global.timing, "2");
            }
        });
        // Rows 3 to 5 mark the row before posting the event, rows 1 and 2 after; inside this class
        // both orders end with the same row marked.
        ll3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reset();
                tv3.setTextColor(mContext.getResources().getColor(R.color.main_color));
                iv3.setVisibility(View.VISIBLE);
                EventBusUtil.post(new ReadPopEvent(4, "3"));
                dismiss();
                PrefsUtil.setString(mContext, Global.timing, "3");
            }
        });
        ll4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reset();
                tv4.setTextColor(mContext.getResources().getColor(R.color.main_color));
                iv4.setVisibility(View.VISIBLE);
                EventBusUtil.post(new ReadPopEvent(4, "4"));
                dismiss();
                PrefsUtil.setString(mContext, Global.timing, "4");
            }
        });
        ll5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reset();
                tv5.setTextColor(mContext.getResources().getColor(R.color.main_color));
                iv5.setVisibility(View.VISIBLE);
                EventBusUtil.post(new ReadPopEvent(4, "5"));
                dismiss();
                PrefsUtil.setString(mContext, Global.timing, "5");
            }
        });

        // Logs the stored timing string at error level under tag "TAG" each time the popup is
        // built.
        Log.e("TAG"," 定时："+PrefsUtil.getString(mContext, Global.timing));
        // Restores the saved choice. For a stored "3", reset() clears all five rows and the third
        // branch colors tv3 and shows iv3. A value outside "1" to "5" leaves every row cleared,
        // and an empty string skips the block so the layout's initial look remains.
        if (!PrefsUtil.getString(mContext, Global.timing).equals("")) {
            reset();
            if (PrefsUtil.getString(mContext, Global.timing).equals("1")) {
                tv1.setTextColor(mContext.getResources().getColor(R.color.main_color));
                iv1.setVisibility(View.VISIBLE);
            } else if (PrefsUtil.getString(mContext, Global.timing).equals("2")) {
                tv2.setTextColor(mContext.getResources().getColor(R.color.main_color));
                iv2.setVisibility(View.VISIBLE);
            } else if (PrefsUtil.getString(mContext, Global.timing).equals("3")) {
                tv3.setTextColor(mContext.getResources().getColor(R.color.main_color));
                iv3.setVisibility(View.VISIBLE);

            }else if (PrefsUtil.getString(mContext, Global.timing).equals("4")) {
                tv4.setTextColor(mContext.getResources().getColor(R.color.main_color));
                iv4.setVisibility(View.VISIBLE);
            }else if (PrefsUtil.getString(mContext, Global.timing).equals("5")) {
                tv5.setTextColor(mContext.getResources().getColor(R.color.main_color));
                iv5.setVisibility(View.VISIBLE);
            }
        }
        // Runs after the selection is restored. When the stored background matches one of the four
        // values, its text color replaces both font_black and the main_color highlight on all five
        // labels, leaving the check icon as the only visible mark of the chosen row.
        setColor();
    }

    /**
     * Repeats the restore and theme steps from the end of init() against the current preferences.
     * Calling it before showing the popup again reflects timing and background values stored since
     * construction, including the one a click just saved.
     */
    public void setDefault() {
        Log.e("TAG"," 定时："+PrefsUtil.getString(mContext, Global.timing));
        if (!PrefsUtil.getString(mContext, Global.timing).equals("")) {
            reset();
            if (PrefsUtil.getString(mContext, Global.timing).equals("1")) {
                tv1.setTextColor(mContext.getResources().getColor(R.color.main_color));
                iv1.setVisibility(View.VISIBLE);
            } else if (PrefsUtil.getString(mContext, Global.timing).equals("2")) {
                tv2.setTextColor(mContext.getResources().getColor(R.color.main_color));
                iv2.setVisibility(View.VISIBLE);
            } else if (PrefsUtil.getString(mContext, Global.timing).equals("3")) {
                tv3.setTextColor(mContext.getResources().getColor(R.color.main_color));
                iv3.setVisibility(View.VISIBLE);
            }else if (PrefsUtil.getString(mContext, Global.timing).equals("4")) {
                tv4.setTextColor(mContext.getResources().getColor(R.color.main_color));
                iv4.setVisibility(View.VISIBLE);
            }else if (PrefsUtil.getString(mContext, Global.timing).equals("5")) {
                tv5.setTextColor(mContext.getResources().getColor(R.color.main_color));
                iv5.setVisibility(View.VISIBLE);
            }
        }
        setColor();
    }

    /**
     * Returns every row to unselected, with the label in font_black and the check icon GONE; the
     * title is not touched.
     */
    void reset() {
        tv1.setTextColor(mContext.getResources().getColor(R.color.font_black));
        tv2.setTextColor(mContext.getResources().getColor(R.color.font_black));
        tv3.setTextColor(mContext.getResources().getColor(R.color.font_black));
        tv4.setTextColor(mContext.getResources().getColor(R.color.font_black));
        tv5.setTextColor(mContext.getResources().getColor(R.color.font_black));

        iv1.setVisibility(View.GONE);
        iv2.setVisibility(View.GONE);
        iv3.setVisibility(View.GONE);
        iv4.setVisibility(View.GONE);
        iv5.setVisibility(View.GONE);

    }

    /**
     * Compares the stored background string exactly, case included, with four values. Each match
     * sets its own drawable on root and one text color on the title and all five labels: "#ffffff"
     * for "#262423" and "#333333" for the other three. Any other value, empty included, changes
     * nothing, so the labels keep the colors reset() and the highlight gave them.
     */
    void setColor() {

        // The preference is read again for each comparison, so up to four reads happen when no
        // value matches.
        if (PrefsUtil.getString(mContext, Global.backgroud).equals("#262423")) {
            root.setBackground(mContext.getResources().getDrawable(R.drawable.bg_shang_222222));
            tv1.setTextColor(Color.parseColor("#ffffff"));
            tv2.setTextColor(Color.parseColor("#ffffff"));
            tv3.setTextColor(Color.parseColor("#ffffff"));
            tv4.setTextColor(Color.parseColor("#ffffff"));
            tv5.setTextColor(Color.parseColor("#ffffff"));
            title.setTextColor(Color.parseColor("#ffffff"));
        } else if (PrefsUtil.getString(mContext, Global.backgroud).equals("#FFFFFF")) {
            root.setBackground(mContext.getResources().getDrawable(R.drawable.bg_shang_ffffff));
            tv1.setTextColor(Color.parseColor("#333333"));
            tv2.setTextColor(Color.parseColor("#333333"));
            tv3.setTextColor(Color.parseColor("#333333"));
            tv4.setTextColor(Color.parseColor("#333333"));
            tv5.setTextColor(Color.parseColor("#333333"));
            title.setTextColor(Color.parseColor("#333333"));
        } else if (PrefsUtil.getString(mContext, Global.backgroud).equals("#F6F0E0")) {
            root.setBackground(mContext.getResources().getDrawable(R.drawable.bg_shang_f6f0e0));
            title.setTextColor(Color.parseColor("#333333"));
            tv1.setTextColor(Color.parseColor("#333333"));
            tv2.setTextColor(Color.parseColor("#333333"));
            tv3.setTextColor(Color.parseColor("#333333"));
            tv4.setTextColor(Color.parseColor("#333333"));
            tv5.setTextColor(Color.parseColor("#333333"));
        } else if (PrefsUtil.getString(mContext, Global.backgroud).equals("#DBFFE6")) {
            root.setBackground(mContext.getResources().getDrawable(R.drawable.bg_shang_d4eed1));
            title.setTextColor(Color.parseColor("#333333"));
            tv1.setTextColor(Color.parseColor("#333333"));
            tv2.setTextColor(Color.parseColor("#333333"));
            tv3.setTextColor(Color.parseColor("#333333"));
            tv4.setTextColor(Color.parseColor("#333333"));
            tv5.setTextColor(Color.parseColor("#333333"));
        }
    }
}
