/*
 * Binds each ExerciseOldCheck into a CommonAdapter row, showing its name and its learning count
 * followed by the suffix 人报名 ("people enrolled"). The layout id given to the constructor must
 * contain tv_name and tv_count.
 */
package com.galronor.spainlandict.lt.adapter;

import android.content.Context;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.entity.exam.ExerciseOldCheck;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.util.List;

public class OldCheckAdapter extends CommonAdapter<ExerciseOldCheck> {
    public OldCheckAdapter(Context context, List<ExerciseOldCheck> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, ExerciseOldCheck bean) {
        holder.setText(R.id.tv_name,bean.getName());
        holder.setText(R.id.tv_count,bean.getLearning_count()+"人报名");
    }
}
