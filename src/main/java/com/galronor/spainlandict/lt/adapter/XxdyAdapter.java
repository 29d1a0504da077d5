/*
 * Shows the sort text of each CdModel.SortSpBean as plain text and hides the second text view in
 * every row; it registers no word-tap listener.
 */
package com.galronor.spainlandict.lt.adapter;

import android.content.Context;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.lt.model.CdModel;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.util.List;

public class XxdyAdapter extends CommonAdapter<CdModel.SortSpBean> {

    public XxdyAdapter(Context context, List<CdModel.SortSpBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }
    @Override
    public void convert(ViewHolder holder, CdModel.SortSpBean sortSpBean) {
        holder.setText(R.id.tv_xi,sortSpBean.getSort());
        // Hidden on every bind, so no row of this list shows tv_han whatever the layout's default
        // visibility.
        holder.setVisible(R.id.tv_han,false);
    }

}
