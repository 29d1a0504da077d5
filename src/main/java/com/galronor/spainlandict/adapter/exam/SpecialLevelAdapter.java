/*
 * Lists the levels of a special-practice area as single-text cells from item_special_level. Each
 * cell shows the level name when one is present, or else a label built from the exam type id. It
 * is styled as checked or unchecked according to the level's check tag.
 */
package com.galronor.spainlandict.adapter.exam;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.entity.exam.SpecialLevel;

import java.util.List;

/**
 * 专项级别Adapter
 */
public class SpecialLevelAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private List<SpecialLevel> dataList;

    Context context;

    public SpecialLevelAdapter(Context context, List<SpecialLevel> dataList) {
        this.dataList = dataList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so no cell is requested.
        if (dataList == null) {
            return 0;
        }
        return dataList.size();
    }

    @Override
    public SpecialLevel getItem(int position) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_special_level, null);
            holder.special_level = (TextView) convertView.findViewById(R.id.special_level);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SpecialLevel specialLevel = getItem(position);
        SpecialLevel.LevelInfo levelInfo = specialLevel.getInfo();
        // Falls back to the id label when info is missing or its name is null or empty; for
        // example, exam type id 3 gives "LEVEL3".
        if(levelInfo!=null&&!TextUtils.isEmpty(levelInfo.getName())){
            holder.special_level.setText(levelInfo.getName());
        }else{
            holder.special_level.setText("LEVEL" + specialLevel.getExam_type_id());
        }
        // A check tag of 1 gives the green box with white text, and any other value gives the gray
        // box with black text. Both branches set the background and the color, so recycled cells
        // do not keep the previous style.
        if(1==specialLevel.getCheckTag()){
            holder.special_level.setBackground(context.getResources().getDrawable(R.drawable.green_matrix_box));
            holder.special_level.setTextColor(context.getResources().getColor(R.color.white));
        }else{
            holder.special_level.setBackground(context.getResources().getDrawable(R.drawable.gray_uncheck_matrix_box));
            holder.special_level.setTextColor(context.getResources().getColor(R.color.font_black));
        }
        return convertView;
    }

    private class ViewHolder {
        private TextView special_level;
    }
}
