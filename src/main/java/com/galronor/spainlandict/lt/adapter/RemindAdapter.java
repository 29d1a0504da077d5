/*
 * Binds each RemindListModel to a row showing its time and day text plus a toggle icon whose
 * selected state mirrors the model's status. Tapping the icon hands the row's layout position to
 * RemindActivity.updateRemindStatus, so the adapter's context must be that activity.
 */
package com.galronor.spainlandict.lt.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.lt.activity.mine.RemindActivity;
import com.galronor.spainlandict.lt.model.RemindListModel;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.util.List;

public class RemindAdapter extends CommonAdapter<RemindListModel> {

    public RemindAdapter(Context context, List<RemindListModel> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(final ViewHolder viewHolder, RemindListModel model) {
        viewHolder.setText(R.id.tv_time,model.getRemindrecord().getTime());
        viewHolder.setText(R.id.tv_day,model.getShowDay());
        ImageView view=viewHolder.getView(R.id.iv_kaiguan);
        // Any nonzero status shows the toggle as selected; 0 shows it unselected.
        view.setSelected(model.getStatus()!=0);
        // The position is read when the tap happens, not at bind time; the cast to RemindActivity
        // throws ClassCastException for any other context.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RemindActivity)mContext).updateRemindStatus(viewHolder.getLayoutPosition());
            }
        });
    }
}
