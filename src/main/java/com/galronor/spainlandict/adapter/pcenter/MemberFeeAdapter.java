/*
 * Lists membership fee plans from MemberFee entries, one item_member_fee row per plan. Each row
 * shows the name, a duration hint, an optional recommended tag, an optional discount label and the
 * current price. The plan at focusIndex gets the checked background. setFocusIndex moves that
 * selection and redraws, while getFocusItem and getFocusIndex let the host read the choice. Rows
 * are recycled through a ViewHolder kept in each view's tag.
 */
package com.galronor.spainlandict.adapter.pcenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.entity.pcenter.MemberFee;

import java.util.List;

public class MemberFeeAdapter extends BaseAdapter {

    private List<MemberFee> dataList;
    private LayoutInflater inflater;

    Context context;

    /**
     * Selected plan. It starts at 0, so the first plan is preselected.
     */
    private int focusIndex;

    public MemberFeeAdapter(Context context, List<MemberFee> dataList) {
        this.dataList = dataList;
        this.context = context;
        focusIndex = 0;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, and getItem then returns null.
        if (dataList == null) {
            return 0;
        }
        return dataList.size();
    }

    @Override
    public MemberFee getItem(int position) {
        if (dataList == null) {
            return null;
        }

        return dataList.get(position);
    }

    /**
     * Returns the plan at focusIndex. It returns null only when no list was given.
     */
    public MemberFee getFocusItem() {
        if (dataList == null) {
            return null;
        }
        return dataList.get(focusIndex);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_member_fee, null);
            holder.layout_root = (FrameLayout) convertView.findViewById(R.id.layout_root);
            holder.vip_name = (TextView) convertView.findViewById(R.id.vip_name);
            holder.vip_hint = (TextView) convertView.findViewById(R.id.vip_hint);
            holder.recommend_tag = (TextView) convertView.findViewById(R.id.recommend_tag);
            holder.vip_discount = (TextView) convertView.findViewById(R.id.vip_discount);
            holder.vip_coin = (TextView) convertView.findViewById(R.id.vip_coin);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MemberFee memberFee = getItem(position);
        holder.vip_name.setText(memberFee.getName());
        // More than 120 months gets the fixed open-ended hint. 120 months or fewer builds the hint
        // around the count, so 12 inserts 12 between the two fixed text parts.
        if(memberFee.getViable_months() > 120){
            holder.vip_hint.setText("享受终生无限制刷题");
        }else {
            holder.vip_hint.setText("无限制刷题"+memberFee.getViable_months()+"个月");
        }
        // The tag shows only when is_recommend equals exactly 1. Any other value hides it.
        if(1 == memberFee.getIs_recommend()){
            holder.recommend_tag.setVisibility(View.VISIBLE);
        }else{
            holder.recommend_tag.setVisibility(View.GONE);
        }
        // A discount of 0 hides the label. Any other value is appended to the fixed prefix, so 20
        // shows the prefix followed by 20.
        if(0 == memberFee.getDiscount()){
            holder.vip_discount.setVisibility(View.GONE);
        }else{
            holder.vip_discount.setVisibility(View.VISIBLE);
            holder.vip_discount.setText("立减￥"+memberFee.getDiscount());
        }
        // The empty-string prefix turns the price into text, whatever its numeric type.
        holder.vip_coin.setText(""+memberFee.getCurrent_price());

        // The background is set in both branches on every bind, so a recycled row loses any
        // earlier checked state.
        if (focusIndex == position) {
            holder.layout_root.setBackground(context.getResources().getDrawable(R.drawable.checked_member_fee_bg));
        } else {
            holder.layout_root.setBackground(context.getResources().getDrawable(R.drawable.gray_uncheck_matrix_box));
        }

        return convertView;
    }

    /**
     * Redraws at once, so the checked background moves to the new plan without the host calling
     * notifyDataSetChanged.
     */
    public void setFocusIndex(int index) {
        focusIndex = index;
        notifyDataSetChanged();
    }

    public int getFocusIndex(){
        return focusIndex;
    }

    private class ViewHolder {
        private FrameLayout layout_root;
        private TextView vip_name;
        private TextView vip_hint;
        private TextView recommend_tag;
        private TextView vip_discount;
        private TextView vip_coin;
    }

}
