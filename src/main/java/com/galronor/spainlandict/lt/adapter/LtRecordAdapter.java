/*
 * Lists per-question results, each row showing its 1-based number and a correct or wrong icon.
 */
package com.galronor.spainlandict.lt.adapter;

import android.content.Context;

import com.galronor.spainlandict.R;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.util.List;

public class LtRecordAdapter extends CommonAdapter<Integer> {
    public LtRecordAdapter(Context context, List<Integer> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, Integer status) {
        viewHolder.setText(R.id.subject_index, (viewHolder.getLayoutPosition() + 1) + "： ");
        // The status is unboxed, so it must not be null. Only 1 shows the correct icon; 0 or any
        // other value shows the wrong icon.
        if (status == 1) {
            viewHolder.setImageResource(R.id.check_tag, R.drawable.answer_correct);
        } else {
            viewHolder.setImageResource(R.id.check_tag, R.drawable.answer_wrong);
        }
    }
}
