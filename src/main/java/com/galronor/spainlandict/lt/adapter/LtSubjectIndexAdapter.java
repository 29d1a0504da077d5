/*
 * Binds numbered question cells for a ListView or GridView. Each cell is styled by focus first and
 * by answer state otherwise. setFocusIndex moves the highlight and redraws every cell.
 */
package com.galronor.spainlandict.lt.adapter;

import android.content.Context;
import android.widget.TextView;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.entity.exam.AnswerInfo;
import com.mcxtzhang.commonadapter.lvgv.CommonAdapter;
import com.mcxtzhang.commonadapter.lvgv.ViewHolder;

import java.util.List;

public class LtSubjectIndexAdapter extends CommonAdapter<AnswerInfo> {
    public LtSubjectIndexAdapter(Context context, List<AnswerInfo> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    /**
     * A 1-based question number. The default 0 matches no cell, so nothing is highlighted until
     * setFocusIndex is called.
     */
    int focusIndex;

    @Override
    public void convert(ViewHolder viewHolder, AnswerInfo model, int position) {
        TextView indexTv = viewHolder.getView(R.id.subject_index);
        indexTv.setText("" + (position + 1));
        // Focus is checked before answer state, so the focused cell is green whatever its answer.
        // For example, focusIndex 3 highlights the cell at position 2.
        if (position + 1 == focusIndex) {
            indexTv.setTextColor(mContext.getResources().getColor(R.color.white));
            indexTv.setBackground(mContext.getResources().getDrawable(R.drawable.green_circle_box));
        } else if (model.getIfanswer() == 0) {
            indexTv.setTextColor(mContext.getResources().getColor(R.color.font_red));
            indexTv.setBackground(mContext.getResources().getDrawable(R.drawable.soft_red_circle_box));
        } else if (1 == model.getIfanswer()) {
            indexTv.setTextColor(mContext.getResources().getColor(R.color.font_blue));
            indexTv.setBackground(mContext.getResources().getDrawable(R.drawable.soft_blue_circle_box));
        } else {
            indexTv.setTextColor(mContext.getResources().getColor(R.color.font_black));
            indexTv.setBackground(mContext.getResources().getDrawable(R.drawable.soft_gray_circle_box));
        }
    }

    public void setFocusIndex(int focusIndex) {
        this.focusIndex = focusIndex;
        // Redraws all cells so the old highlight is cleared and the new one is drawn.
        notifyDataSetChanged();
    }
}
