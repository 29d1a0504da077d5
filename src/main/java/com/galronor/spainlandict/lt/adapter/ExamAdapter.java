/*
 * Binds exam documents into cards with a title, description, participant count, cover image, price
 * tag and collect marker. Tapping the marker does not change the row itself. Instead it posts a
 * CollectEvent with the current collect flag and the row's position at tap time, so the receiver
 * of the event does the toggling and refreshing.
 */
package com.galronor.spainlandict.lt.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.common.utils.ImageUtils;
import com.galronor.spainlandict.entity.exam.ExamDocument;
import com.galronor.spainlandict.lt.event.CollectEvent;
import com.galronor.spainlandict.lt.event.EventBusUtil;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.util.List;

public class ExamAdapter extends CommonAdapter<ExamDocument> {

    public ExamAdapter(Context context, List<ExamDocument> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, ExamDocument dataBean) {
        ImageView bookImage = viewHolder.getView(R.id.book_image);
        viewHolder.setText(R.id.book_title, dataBean.getName());
        viewHolder.setText(R.id.book_hint,  dataBean.getDesc());
        viewHolder.setText(R.id.learning_count, dataBean.getLearning_count()+"人参与");
        ImageUtils.setImageUrlDefaultPlaceholder(mContext, bookImage, dataBean.getImage(), 2);
        ImageView collectTag = viewHolder.getView(R.id.collect_tag);
        // The price must parse as a number. "0.00" parses to 0.0 and takes the free branch, while
        // "29.9" shows "￥29.9" with the member tag.
        if (0.0 != Double.parseDouble(dataBean.getPrice())) {
            viewHolder.setVisible(R.id.book_fee, true);
            viewHolder.setText(R.id.book_fee, "￥"+dataBean.getPrice());
            viewHolder.setText(R.id.fee_tag, "会员免费");
        } else {
            viewHolder.setVisible(R.id.book_fee, false);
            viewHolder.setText(R.id.fee_tag, "限时免费");
        }
        // Only a collect value of 1 marks the tag selected. Any other value clears it, which also
        // resets recycled rows.
        if (1 == dataBean.getCollect()) {
            collectTag.setSelected(true);
        } else {
            collectTag.setSelected(false);
        }
        viewHolder.setOnClickListener(R.id.collect_tag, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EventBusUtil.post(new CollectEvent(dataBean.getCollect(),viewHolder.getLayoutPosition()));
            }
        });
    }
}
