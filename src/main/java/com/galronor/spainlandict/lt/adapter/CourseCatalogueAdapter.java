/*
 * Binds course chapters into catalogue rows with a "Parte n" label, a description and status
 * markers. The type passed at construction picks one of two modes. Type 0 shows trial or member
 * tags and lock, unlock or read markers. Any other type shows only a read or unread label and
 * hides the tag and lock views. The branches set visibility themselves because recycled row views
 * keep whatever the previous row set.
 */
package com.galronor.spainlandict.lt.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.lt.model.CourseDetailListModel;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.util.List;

/**
 * 课程目录适配器
 */
public class CourseCatalogueAdapter extends CommonAdapter<CourseDetailListModel.DataBean> {
    /**
     * Starts at -1. setClickPos only stores the value and does not refresh any row.
     */
    private int clickPos = -1;
    private Context context;
    int type;

    public CourseCatalogueAdapter(Context context, List<CourseDetailListModel.DataBean> data, int layoutId, int type) {
        super(context, data, layoutId);
        this.context = context;
        this.type = type;
    }


    public void setClickPos(int clickPos) {
        this.clickPos = clickPos;
    }

    public int getClickPos() {
        return clickPos;
    }

    @Override
    public void convert(ViewHolder holder, CourseDetailListModel.DataBean item) {
        // Numbering is 1-based from the layout position, so the first row reads "Parte 1".
        holder.setText(R.id.tv_parte, "Parte " + (holder.getLayoutPosition() + 1));
        holder.setText(R.id.tv_desc, item.getDesc());
        TextView tv_shidu = holder.getView(R.id.tv_shidu);
        TextView tv_hy = holder.getView(R.id.tv_hy);
        TextView tv_yidu = holder.getView(R.id.tv_yidu);
        ImageView tv_iv = holder.getView(R.id.iv_suo);
        if (type == 0) {
            // An is_money value other than "0" or "1" changes neither tag view, so the recycled
            // state stays in place.
            if (item.getIs_money().equals("0")) {
                tv_hy.setVisibility(View.GONE);
                tv_shidu.setVisibility(View.VISIBLE);
                tv_shidu.setText("试读");
                tv_shidu.setTextColor(Color.parseColor("#40A85D"));
            } else if (item.getIs_money().equals("1")) {
                tv_hy.setVisibility(View.VISIBLE);
                tv_shidu.setVisibility(View.GONE);
                tv_shidu.setText("会员");
                tv_shidu.setTextColor(Color.parseColor("#E8AE29"));
            }
            // chapterType 0 shows the lock icon and 2 is handled per position. Any other value,
            // including 1, falls through to the read label.
            if (item.getChapterType() == 0) {

                tv_yidu.setVisibility(View.GONE);
                tv_iv.setVisibility(View.VISIBLE);
                tv_iv.setImageResource(R.mipmap.ic_lock);
            } else if (item.getChapterType() == 2) {
                //未读
                if (holder.getLayoutPosition() == 0) {
                    // For chapterType 2, only the first row shows the unread label. Later rows
                    // show the unlock icon instead.
                    tv_iv.setVisibility(View.GONE);
                    tv_yidu.setVisibility(View.VISIBLE);
                    tv_yidu.setText("未读");
                    tv_yidu.setTextColor(Color.parseColor("#40A85D"));
                } else {
                    tv_yidu.setVisibility(View.GONE);
                    tv_iv.setVisibility(View.VISIBLE);
                    tv_iv.setImageResource(R.mipmap.ic_jiesuo);
                }

            } else {
                tv_iv.setVisibility(View.GONE);
                tv_yidu.setVisibility(View.VISIBLE);
                tv_yidu.setText("已读");
                tv_yidu.setTextColor(Color.parseColor("#B4B4B4"));
            }
        } else {
            // In this mode only chapterType 1 counts as read. Every other value, including 0,
            // shows the unread label.
            if (item.getChapterType() == 1) {
                tv_yidu.setText("已读");
                tv_yidu.setTextColor(Color.parseColor("#B4B4B4"));
            } else {
                tv_yidu.setText("未读");
                tv_yidu.setTextColor(Color.parseColor("#40A85D"));
            }
            tv_iv.setVisibility(View.GONE);
            tv_hy.setVisibility(View.GONE);
            tv_shidu.setVisibility(View.GONE);
        }
    }
}
