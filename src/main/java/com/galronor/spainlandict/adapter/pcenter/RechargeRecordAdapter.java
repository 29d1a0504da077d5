/*
 * Shows recharge history, one item_recharge_record row per RechargeRecord, with its date and the
 * points added. Rows are recycled through a ViewHolder kept in the view tag. The adapter only
 * reads its list and keeps no selection state.
 */
package com.galronor.spainlandict.adapter.pcenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.entity.pcenter.RechargeRecord;

import java.util.List;

public class RechargeRecordAdapter extends BaseAdapter {

    private List<RechargeRecord> dataList;
    private LayoutInflater inflater;

    Context context;

    public RechargeRecordAdapter(Context context, List<RechargeRecord> dataList) {
        this.dataList = dataList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list gives an empty view, and getItem returns null in the same case.
        if (dataList == null) {
            return 0;
        }
        return dataList.size();
    }

    @Override
    public RechargeRecord getItem(int position) {
        if (dataList == null) {
            return null;
        }

        return dataList.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Fresh rows are inflated and their two text views cached in the holder. Recycled rows
        // skip the lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_recharge_record, null);
            holder.recharge_date = (TextView) convertView.findViewById(R.id.recharge_date);
            holder.coin_value = (TextView) convertView.findViewById(R.id.coin_value);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        RechargeRecord rechargeRecord = getItem(position);
        // add_time is displayed as it is stored, with no date formatting here.
        holder.recharge_date.setText(rechargeRecord.getAdd_time());
        // The amount gets a plus-sign prefix, so jt_point 100 displays as +100.
        holder.coin_value.setText("+"+rechargeRecord.getJt_point());

        return convertView;
    }

    private class ViewHolder {
        private TextView recharge_date;
        private TextView coin_value;
    }

}
