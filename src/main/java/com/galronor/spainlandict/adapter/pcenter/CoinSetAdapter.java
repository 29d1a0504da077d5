/*
 * Shows a set of coin amounts as item_recharge_set rows, and the entry at focusIndex gets the
 * checked background. An entry of -1 hides the amount block and shows the others_recharge label
 * instead. The host changes the selection with setFocusIndex and reads the selected amount through
 * getFocusItem. Rows are recycled through a ViewHolder kept in each view's tag, so child lookups
 * happen once per inflated row.
 */
package com.galronor.spainlandict.adapter.pcenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galronor.spainlandict.R;

import java.util.List;

public class CoinSetAdapter extends BaseAdapter {

    private List<Integer> dataList;
    private LayoutInflater inflater;

    Context context;

    /**
     * Position of the highlighted entry. It starts at 0, so the first amount is selected when the
     * list first shows.
     */
    int focusIndex;

    public CoinSetAdapter(Context context, List<Integer> dataList) {
        this.dataList = dataList;
        this.context = context;
        focusIndex = 0;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list draws no rows instead of failing.
        if (dataList == null) {
            return 0;
        }
        return dataList.size();
    }

    @Override
    public Integer getItem(int position) {
        if (dataList == null) {
            return null;
        }

        return dataList.get(position);
    }

    /**
     * Returns the amount at focusIndex rather than at a given position. It returns null only when
     * no list was supplied.
     */
    public Integer getFocusItem(){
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
        // Only a fresh row is inflated and searched for its children. A recycled row already
        // carries its holder in the tag, so the lookups are skipped.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_recharge_set, null);
            holder.layout_root = (FrameLayout) convertView.findViewById(R.id.layout_root);
            holder.layout_coin = (LinearLayout) convertView.findViewById(R.id.layout_coin);
            holder.coin_value = (TextView) convertView.findViewById(R.id.coin_value);
            holder.others_recharge = (TextView) convertView.findViewById(R.id.others_recharge);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Integer coin = getItem(position);
        holder.coin_value.setText("" + coin);
        // The background is set on every bind, in both branches, so a recycled row never keeps the
        // checked look of the entry it showed before.
        if(position == focusIndex){
            holder.layout_root.setBackgroundResource(R.drawable.bg_green_checked_box);
        }else {
            holder.layout_root.setBackgroundResource(R.drawable.gray_uncheck_matrix_box);
        }
        // -1 is the marker value that swaps the amount block for the others_recharge label. For
        // example, [10, 50, -1] gives two amount tiles and one alternate tile.
        if(-1 != coin){
            holder.layout_coin.setVisibility(View.VISIBLE);
            holder.others_recharge.setVisibility(View.GONE);
        }else{
            holder.layout_coin.setVisibility(View.GONE);
            holder.others_recharge.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Only stores the index. The new highlight appears when getView next runs for the rows.
     */
    public void setFocusIndex(int index){
        focusIndex = index;
    }

    private class ViewHolder {
        private FrameLayout layout_root;
        private LinearLayout layout_coin;
        private TextView coin_value;
        private TextView others_recharge;
    }

}
