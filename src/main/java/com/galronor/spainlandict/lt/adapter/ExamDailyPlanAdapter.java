/*
 * Binds daily exam days into rows that show a day label with a left icon and a status text. Open
 * days show the check-in state from getCheck: null or 0 as not checked in (red), 1 as made up
 * (orange), and 2 as checked in (green). Closed days show a lock icon and "未开课" in gray.
 */
package com.galronor.spainlandict.lt.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.entity.exam.DailyExam;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.util.List;

public class ExamDailyPlanAdapter extends CommonAdapter<DailyExam> {
    private Drawable drawableLeft;

    public ExamDailyPlanAdapter(Context context, List<DailyExam> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, final DailyExam item) {
        TextView tv_rq = holder.getView(R.id.tv_rq);
        TextView tv_zt = holder.getView(R.id.tv_zt);
        Drawable drawableLeft;
        if (item.isIsok()) {
            drawableLeft =  mContext.getResources().getDrawable(R.drawable.selector_yuan);

           if (item.getCheck()==null||item.getCheck()==0){
               tv_zt.setText("未打卡");
               tv_zt.setTextColor(Color.parseColor("#F00000"));
               tv_rq.setSelected(false);
           }else {
               // Any non-zero check selects the date view, including values other than 1 and 2.
               tv_rq.setSelected(true);
               if (item.getCheck()==1){
                   tv_zt.setText("已补卡");
                   tv_zt.setTextColor(Color.parseColor("#F17000"));
               }else if (item.getCheck()==2){
                   tv_zt.setText("已打卡");
                   tv_zt.setTextColor(Color.parseColor("#40A85D"));
               }
           }

        } else {
            drawableLeft =  mContext.getResources().getDrawable(R.mipmap.icon_kc_suo);
            tv_zt.setText("未开课");
            tv_zt.setTextColor(Color.parseColor("#888888"));
        }
        tv_rq.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
        // Today's row reads "今天" in green. Other rows read "Día n", where n is the position plus
        // 1, so the fifth row shows "Día 5".
        tv_rq.setText(item.isIstoday()?"今天":"Día " + (holder.getAdapterPosition() + 1));
        tv_rq.setTextColor(item.isIstoday()?Color.parseColor("#40A85D"):Color.parseColor("#888888"));
    }
}
