/*
 * Lists special-practice categories, one item_special_category row per SpecialCategory. Each
 * item's question type id is looked up in the category map from DataFactory to get the row's icon
 * and name. The member section of the layout is hidden for every row.
 */
package com.galronor.spainlandict.adapter.exam;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.common.data.DataFactory;
import com.galronor.spainlandict.entity.exam.SpecialCategory;
import com.galronor.spainlandict.entity.exam.SubjectCategory;

import java.util.List;
import java.util.Map;

/**
 * 专项区adapter
 */
public class SpecialCategoryAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private List<SpecialCategory> dataList;

    /**
     * Loaded once at construction; it needs an entry for each question type id in the data, since
     * getView uses the looked-up SubjectCategory without a null check.
     */
    Map<Integer, SubjectCategory> categoryMap;

    Context context;

    public SpecialCategoryAdapter(Context context, List<SpecialCategory> dataList) {
        this.dataList = dataList;
        this.context = context;
        categoryMap = DataFactory.getSpecialCategoryMap();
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
    public SpecialCategory getItem(int position) {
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
            convertView = inflater.inflate(R.layout.item_special_category, null);
            holder.category_icon = (ImageView) convertView.findViewById(R.id.category_icon);
            holder.category_name = (TextView) convertView.findViewById(R.id.category_name);
            holder.member_num = (TextView) convertView.findViewById(R.id.member_num);
            holder.layout_member = (LinearLayout) convertView.findViewById(R.id.layout_member);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SpecialCategory specialCategory = getItem(position);
        // Only the item's question type id is used; the display name and icon come entirely from
        // the mapped SubjectCategory.
        SubjectCategory category = categoryMap.get(specialCategory.getQuestion_type_id());
        holder.category_icon.setImageResource(category.getMenuRes());
        holder.category_name.setText(category.getName());
        // Hidden on every bind, so this adapter never fills in or shows member_num.
        holder.layout_member.setVisibility(View.GONE);
        return convertView;
    }

    private class ViewHolder{
        private ImageView category_icon;
        private TextView category_name;
        private TextView member_num;
        private LinearLayout layout_member;
    }
}
