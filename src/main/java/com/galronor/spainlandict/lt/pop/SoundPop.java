/*
 * Popup offering five sound choices, each a row with a label and a check icon. Clicking row n
 * clears all rows, colours label n and shows icon n, posts ReadPopEvent type 5 with "n", closes
 * the popup and saves "n" under Global.sound. After the listeners are attached, init reads that
 * saved value to mark the last choice without posting an event, so only a click informs
 * subscribers. reset is the shared step that keeps exactly one row marked.
 */
package com.galronor.spainlandict.lt.pop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.common.utils.PrefsUtil;
import com.galronor.spainlandict.lt.event.EventBusUtil;
import com.galronor.spainlandict.lt.event.ReadPopEvent;
import com.galronor.spainlandict.lt.utils.Global;

/**
 * 音讯设置
 */

public class SoundPop extends PopupWindow {
    private TextView tv1, tv2, tv3, tv4,tv5;
    private ImageView iv1, iv2, iv3, iv4,iv5;
    Context mContext ;
    public SoundPop(View contentView, Context mContext) {
        super(contentView);
        // mContext is set before init because both the click handlers and the restore step read
        // colours and preferences through it.
        this.mContext = mContext;
        init();
    }

    /**
     * The height is always wrap-content and, in setWidth below, the width is always match-parent,
     * whatever the caller passes.
     */
    @Override
    public void setHeight(int height) {
        super.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void setWidth(int width) {
        super.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void init() {
        //设置动画效果
        this.setAnimationStyle(android.R.style.Animation_InputMethod);

        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);


        View contentView = getContentView();
        // The five label and icon views are all looked up here before any listener can fire,
        // because reset touches every one of them.
        tv1 = (TextView) contentView.findViewById(R.id.tv_1);
        tv2 = (TextView) contentView.findViewById(R.id.tv_2);
        tv3 = (TextView) contentView.findViewById(R.id.tv_3);
        tv4 = (TextView) contentView.findViewById(R.id.tv_4);
        iv1 = (ImageView) contentView.findViewById(R.id.iv_1);
        iv2 = (ImageView) contentView.findViewById(R.id.iv_2);
        iv3 = (ImageView) contentView.findViewById(R.id.iv_3);
        iv4 = (ImageView) contentView.findViewById(R.id.iv_4);
        tv5 = (TextView)contentView.findViewById(R.id.tv_5);
        iv5 = (ImageView)contentView.findViewById(R.id.iv_5);

        RelativeLayout ll1 = (RelativeLayout) contentView.findViewById(R.id.ll_1);
        RelativeLayout ll2 = (RelativeLayout) contentView.findViewById(R.id.ll_2);
        RelativeLayout ll3 = (RelativeLayout) contentView.findViewById(R.id.ll_3);
        RelativeLayout ll4 = (RelativeLayout) contentView.findViewById(R.id.ll_4);
        RelativeLayout ll5 = (RelativeLayout) contentView.findViewById(R.id.ll_5);

        ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
                // Row 1 and row 2 post the event before updating their own row, while rows 3 to 5
                // post after it; either order gives subscribers the same value.
                EventBusUtil.post(new ReadPopEvent(5, "1"));
                tv1.setTextColor(mContext.getResources().getColor(R.color.main_color));
                iv1.setVisibility(View.VISIBLE);
                // dismiss does not end the handler, so the preference below is still saved after
                // the popup closes.
                dismiss();
                PrefsUtil.setString(mContext,Global.sound,"1");
            }
        });
        ll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
                EventBusUtil.post(new ReadPopEvent(5, "2"));
                tv2.setTextColor(mContext.getResources().getColor(R.color.main_color));
                iv2.setVisibility(View.VISIBLE);
                dismiss();
                PrefsUtil.setString(mContext,Global.sound,"2");
            }
        });
        ll3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
                tv3.setTextColor(mContext.getResources().getColor(R.color.main_color));
                iv3.setVisibility(View.VISIBLE);
                EventBusUtil.post(new ReadPopEvent(5, "3"));
                dismiss();
                PrefsUtil.setString(mContext,Global.sound,"3");
            }
        });
        ll4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
                tv4.setTextColor(mContext.getResources().getColor(R.color.main_color));
                iv4.setVisibility(View.VISIBLE);
                EventBusUtil.post(new ReadPopEvent(5, "4"));
                dismiss();
                PrefsUtil.setString(mContext,Global.sound,"4");
            }
        });
        ll5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
                tv5.setTextColor(mContext.getResources().getColor(R.color.main_color));
                iv5.setVisibility(View.VISIBLE);
                EventBusUtil.post(new ReadPopEvent(5, "5"));
                dismiss();
                PrefsUtil.setString(mContext,Global.sound,"5");
            }
        });

        // If the stored choice is empty, no row is marked and the layout's own styling stays. A
        // stored value outside "1" to "5" clears every row and marks none.
        if (!PrefsUtil.getString(mContext, Global.sound).equals("")){
            reset();
            if (PrefsUtil.getString(mContext, Global.sound).equals("1")) {
                tv1.setTextColor(mContext.getResources().getColor(R.color.main_color));
                iv1.setVisibility(View.VISIBLE);
            } else if (PrefsUtil.getString(mContext, Global.sound).equals("2")) {
                tv2.setTextColor(mContext.getResources().getColor(R.color.main_color));
                iv2.setVisibility(View.VISIBLE);
            } else if (PrefsUtil.getString(mContext, Global.sound).equals("3")) {
                tv3.setTextColor(mContext.getResources().getColor(R.color.main_color));
                iv3.setVisibility(View.VISIBLE);
            } else if (PrefsUtil.getString(mContext, Global.sound).equals("4")) {
                tv4.setTextColor(mContext.getResources().getColor(R.color.main_color));
                iv4.setVisibility(View.VISIBLE);
            } else if (PrefsUtil.getString(mContext, Global.sound).equals("5")) {
                tv5.setTextColor(mContext.getResources().getColor(R.color.main_color));
                iv5.setVisibility(View.VISIBLE);
            }
        }
    }

   /**
    * Returns all five labels to the plain font colour and hides all five check icons, so the
    * caller can then mark a single row.
    */
   void reset(){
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

}
