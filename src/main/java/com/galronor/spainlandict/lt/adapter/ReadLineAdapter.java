/*
 * Lists paragraphs with CommonAdapter, using a text layout for is_pic 0 and an image layout for
 * everything else. Text rows render their HTML content, and the row whose layout position equals
 * index is colored #40A85D. setmTime stores a time value, converts a 1-based position into index
 * and redraws all rows.
 */
package com.galronor.spainlandict.lt.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.common.utils.ImageUtils;
import com.galronor.spainlandict.entity.read.Paragraph;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.util.List;

public class ReadLineAdapter extends CommonAdapter<Paragraph> {
    final int TYPE1 = 1, TYPE2 = 2;
    long mTime = 0;

    public ReadLineAdapter(Context context, List<Paragraph> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_read_text, null);
            return new ViewHolder(view);
        } else if (viewType == TYPE2) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_read_img, null);
            return new ViewHolder(view);
        }else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public int getItemViewType(int position) {
        Paragraph paragraph = getDatas().get(position);
        if (paragraph.getIs_pic() == 0) {
            return TYPE1;
        } else {
            return TYPE2;
        }
    }

    @Override
    public void convert(ViewHolder holder, Paragraph paragraph) {
        // The holder's view type tells which layout was inflated, so it decides whether to look up
        // tv_read or iv_read.
        if (holder.getItemViewType() == TYPE1) {
            TextView tv = holder.getView(R.id.tv_read);
            //设置文字内容
            tv.setText(Html.fromHtml(paragraph.getContent()));

            // Compares index with the holder's layout position; with -1, or on any other row, the
            // text is #333333.
            if (index != -1) {
                if (index == holder.getLayoutPosition()) {
                    tv.setTextColor(Color.parseColor("#40A85D"));
                } else {
                    tv.setTextColor(Color.parseColor("#333333"));
                }
            } else {
                tv.setTextColor(Color.parseColor("#333333"));
            }

        } else {
            ImageView imageView = holder.getView(R.id.iv_read);
            //加载图片
            ImageUtils.setImageUrlDefaultPlaceholder(mContext, imageView, paragraph.getPic_url());
        }

    }
    /**
     * A 0-based row index; -1 means no row is highlighted.
     */
    int index = -1;//当前选中的条目

    /**
     * Turns a 1-based position into a 0-based row index, so pos 3 highlights the third row. The
     * whole list is redrawn because the previously highlighted row is not tracked.
     */
    public void setmTime(long mSeekTime,int pos) {
        mTime = mSeekTime;
        index = pos - 1;
        notifyDataSetChanged();
    }
}
