/*
 * Lists ScheduledModel items by writing each one's scheduled course name into the row's tv_name
 * view; nothing else is bound and no click handling is set.
 */
package com.galronor.spainlandict.lt.adapter;

import android.content.Context;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.lt.model.ScheduledModel;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.util.List;

public class SelScheduledAdapter extends CommonAdapter<ScheduledModel> {

    public SelScheduledAdapter(Context context, List<ScheduledModel> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, ScheduledModel model) {
        holder.setText(R.id.tv_name,model.getScheduled_course_name());
    }
}
