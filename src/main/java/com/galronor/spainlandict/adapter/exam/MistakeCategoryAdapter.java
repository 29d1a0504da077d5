/*
 * Lists mistake-book categories, one item_mistake_column row per MistakeData. Each entry's type is
 * a key into the category map supplied by DataFactory, which gives the row's icon and name. The
 * entry's own count is shown as a badge only when it is non-null and non-zero.
 */
package com.galronor.spainlandict.adapter.exam;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.common.data.DataFactory;
import com.galronor.spainlandict.entity.exam.MistakeData;
import com.galronor.spainlandict.entity.exam.SubjectCategory;

import java.util.List;
import java.util.Map;

public class MistakeCategoryAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private List<MistakeData> dataList;

    /**
     * Loaded once in the constructor; it must contain a SubjectCategory for every type value the
     * data can hold, because getView uses the lookup result without a null check.
     */
    Map<Integer, SubjectCategory> categoryMap;

    Context context;

    public MistakeCategoryAdapter(Context context, List<MistakeData> dataList) {
        this.dataList = dataList;
        this.context = context;
        categoryMap = DataFactory.getMistakeCategoryMap();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so no row is requested.
        if (dataList == null) {
            return 0;
        }
        return dataList.size();
    }

    @Override
    public MistakeData getItem(int position) {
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
            convertView = inflater.inflate(R.layout.item_mistake_column, null);
            holder.category_icon = (ImageView) convertView.findViewById(R.id.category_icon);
            holder.category_name = (TextView) convertView.findViewById(R.id.category_name);
            holder.subject_num = (TextView) convertView.findViewById(R.id.subject_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MistakeData mistakeData = getItem(position);
        // Only the entry's type picks the icon and name; two entries with the same type show the
        // same icon and name and differ only in their counts.
        SubjectCategory category = categoryMap.get(mistakeData.getType());
        holder.category_icon.setImageResource(category.getMenuRes());
        holder.category_name.setText(category.getName());
        // The null check comes first, so getNum is never unboxed while null. A count of 0 hides
        // the badge and a count of 5 shows "5".
        if (mistakeData.getNum() == null || mistakeData.getNum() == 0) {
            holder.subject_num.setVisibility(View.GONE);
        } else {
            holder.subject_num.setVisibility(View.VISIBLE);
            holder.subject_num.setText(mistakeData.getNum() + "");
        }
        return convertView;
    }

    private class ViewHolder {
        private ImageView category_icon;
        private TextView category_name;
        private TextView subject_num;
    }
}
