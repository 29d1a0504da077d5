/*
 * Lists per-question results as rows of a 1-based index followed by a correct or wrong icon. Each
 * Integer in the list is a result flag: 1 selects the correct icon, every other value the wrong
 * icon. Rows are recycled through a ViewHolder kept in the view tag.
 */
package com.galronor.spainlandict.adapter.read;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galronor.spainlandict.R;

import java.util.List;

public class DailyCheckAnswerAdapter extends BaseAdapter {

    Context context;
    private LayoutInflater inflater;
    private List<Integer> dataList;

    public DailyCheckAnswerAdapter(Context context, List<Integer> dataList) {
        this.dataList = dataList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Integer getItem(int i) {
        return dataList == null ? null : dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_answer_check, null);
            holder.subject_index = (TextView) convertView.findViewById(R.id.subject_index);
            holder.check_tag = (ImageView) convertView.findViewById(R.id.check_tag);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        // Reads dataList directly instead of getItem, so the list must be non-null here; getCount
        // returns 0 when it is null, so no row is requested then.
        Integer  item = dataList.get(i);
        Log.e("TAG", "getView: "+item);
        // Position 0 is shown as "1： ", matching the question numbering.
        holder.subject_index.setText((i+1) +"： ");
        // Unboxes the flag, so a null entry would fail; values such as 0 or 2 both fall to the
        // wrong icon.
        if (item == 1){
            holder.check_tag.setImageResource(R.drawable.answer_correct);
        }else{
            holder.check_tag.setImageResource(R.drawable.answer_wrong);
        }


        return convertView;
    }

    private class ViewHolder{
        private TextView subject_index;
        private ImageView check_tag;

    }

}
