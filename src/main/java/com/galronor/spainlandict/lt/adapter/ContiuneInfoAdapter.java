/*
 * Binds VIP plan entries into rows that show a name, two message lines and a price, with one row
 * marked as chosen by index. The index starts at 0. setPos changes it and refreshes every row, so
 * only the new position gets the highlighted background.
 */
package com.galronor.spainlandict.lt.adapter;

import android.content.Context;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.lt.model.OpenVipModel;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.util.List;

public class ContiuneInfoAdapter extends CommonAdapter<OpenVipModel.VipListBean> {
    int pos = 0;

    public ContiuneInfoAdapter(Context context, List<OpenVipModel.VipListBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, OpenVipModel.VipListBean item) {
        holder.setVisible(R.id.tv_tj, false);
        holder.setText(R.id.tv_time, item.getName());
        holder.setText(R.id.tv_msg, item.getMs1());
        // The price gets a yuan sign as a prefix, so a current price of 30 shows as "￥30".
        holder.setText(R.id.tv_jg,"￥"+ item.getCurrent_price());
        holder.setText(R.id.tv_msg2, item.getMs2());
        if (pos == holder.getLayoutPosition()) {
            holder.setBackgroundRes(R.id.rl_bg, R.drawable.bg_main_bian_10);
        } else {
            holder.setBackgroundRes(R.id.rl_bg, R.drawable.bg_ea_bian_10);
        }
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }
}
