/*
 * Renders each SelDateModel as a date label whose text color and background drawable switch
 * between two styles according to its isSel flag. Both branches set both properties, so a recycled
 * row never keeps the style of the item it showed before.
 */
package com.galronor.spainlandict.lt.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.lt.model.SelDateModel;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.util.List;

public class SelDateAdapter extends CommonAdapter<SelDateModel> {

    public SelDateAdapter(Context context, List<SelDateModel> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, SelDateModel model) {
        TextView view=(TextView) holder.getView(R.id.tv_date);
        view.setText(model.getText());
        if (model.isSel()){
            view.setTextColor(Color.parseColor("#FFFFFF"));
            view.setBackgroundResource(R.drawable.bg_main255);
        }else {
            view.setTextColor(Color.parseColor("#666666"));
            view.setBackgroundResource(R.drawable.bg_88_bian);
        }
    }
}
