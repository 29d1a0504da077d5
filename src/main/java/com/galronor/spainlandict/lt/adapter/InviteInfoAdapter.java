/*
 * Shows strings as a numbered list, with the 1-based row number in tv_no and the string in
 * tv_text.
 */
package com.galronor.spainlandict.lt.adapter;

import android.content.Context;

import com.galronor.spainlandict.R;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.util.List;

public class InviteInfoAdapter extends CommonAdapter<String> {
    public InviteInfoAdapter(Context context, List<String> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, String model) {
        // Layout position 0 shows "1", position 4 shows "5".
        viewHolder.setText(R.id.tv_no,""+(viewHolder.getLayoutPosition()+1));
        viewHolder.setText(R.id.tv_text,model);
    }
}
