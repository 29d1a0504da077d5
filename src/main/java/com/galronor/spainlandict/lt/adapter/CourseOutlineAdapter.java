/*
 * Binds course outline entries into rows labelled by day, numbering from 1 by adapter position.
 * For example, the third row with name "Saludos" reads "Día 3.Saludos".
 */
package com.galronor.spainlandict.lt.adapter;

import android.content.Context;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.lt.model.CourseOutlineModel;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.util.List;

/**
 * 课程大纲适配器
 */
public class CourseOutlineAdapter extends CommonAdapter<CourseOutlineModel> {
    public CourseOutlineAdapter(Context context, List<CourseOutlineModel> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, CourseOutlineModel item) {
        holder.setText(R.id.tv_name,"Día "+(holder.getAdapterPosition() + 1) + "." + item.getName());
    }
}
