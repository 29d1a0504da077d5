package com.galronor.spainlandict.adapter.exam;

import android.content.Context;
import android.widget.TextView;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.entity.exam.AnswerEntity;
import com.galronor.spainlandict.entity.exam.AnswerInfo;
import com.mcxtzhang.commonadapter.lvgv.CommonAdapter;
import com.mcxtzhang.commonadapter.lvgv.ViewHolder;

import java.util.List;

/**
 * The check-in report's grid: one numbered circle per question, blue when the answer counts as
 * right (status other than 0, as the report's score counts it), red when wrong and gray when the
 * question has no answer record.
 */
public class SubjectReportAdapter extends CommonAdapter<AnswerEntity> {
    public SubjectReportAdapter(Context context, List<AnswerEntity> datas) {
        super(context, datas, R.layout.item_subject_index);
    }

    @Override
    public void convert(ViewHolder viewHolder, AnswerEntity model, int position) {
        TextView indexTv = viewHolder.getView(R.id.subject_index);
        indexTv.setText("" + (position + 1));
        AnswerInfo answerInfo = model.getAnswerInfo();
        if (answerInfo == null) {
            indexTv.setTextColor(mContext.getResources().getColor(R.color.font_black));
            indexTv.setBackground(mContext.getResources().getDrawable(R.drawable.soft_gray_circle_box));
        } else if (answerInfo.getStatus() != 0) {
            indexTv.setTextColor(mContext.getResources().getColor(R.color.font_blue));
            indexTv.setBackground(mContext.getResources().getDrawable(R.drawable.soft_blue_circle_box));
        } else {
            indexTv.setTextColor(mContext.getResources().getColor(R.color.font_red));
            indexTv.setBackground(mContext.getResources().getDrawable(R.drawable.soft_red_circle_box));
        }
    }
}
