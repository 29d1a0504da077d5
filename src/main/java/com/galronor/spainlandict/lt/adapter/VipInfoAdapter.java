/*
 * Lists VIP plan entries, each showing a name, two message lines, a ￥-prefixed current price and a
 * recommended badge, and highlights one row as chosen. The chosen row is tracked by pos; setPos
 * stores a new index and redraws every row so the old highlight is cleared and the new one drawn.
 */
package com.galronor.spainlandict.lt.adapter;

import android.content.Context;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.lt.model.OpenVipModel;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.util.List;

public class VipInfoAdapter extends CommonAdapter<OpenVipModel.VipListBean> {

    public VipInfoAdapter(Context context, List<OpenVipModel.VipListBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, OpenVipModel.VipListBean vipListBean) {
        // The badge shows for any nonzero is_recommend value and hides for 0.
        holder.setVisible(R.id.tv_tj,vipListBean.getIs_recommend() != 0);
        holder.setText(R.id.tv_time,vipListBean.getName());
        holder.setText(R.id.tv_msg,vipListBean.getMs1());
        holder.setText(R.id.tv_jg,"￥" + vipListBean.getCurrent_price());
        holder.setText(R.id.tv_msg2,vipListBean.getMs2());

        // The default pos of 0 highlights the first row until setPos is called.
        if (pos == holder.getLayoutPosition()){
            holder.setBackgroundRes(R.id.rl_bg,R.drawable.bg_main_bian_10);
        }else {
            holder.setBackgroundRes(R.id.rl_bg,R.drawable.bg_ea_bian_10);
        }
    }

    int pos = 0;

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
        // Every row is rebound because both the previously chosen and the newly chosen rows change
        // background.
        notifyDataSetChanged();
    }
}
