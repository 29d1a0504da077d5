/*
 * Renders notices as item_notice_list rows, each with a category label, a month-day date and the
 * content text. The label is chosen from the notice type, and DateUtil formats the date from
 * add_time. Rows are recycled through a ViewHolder stored in the view tag, so each bind only sets
 * the three texts.
 */
package com.galronor.spainlandict.adapter.pcenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galronor.baseframework.base.utils.DateUtil;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.entity.pcenter.NoticeEntity;

import java.util.List;

public class NoticeListAdapter extends BaseAdapter {

    private List<NoticeEntity> dataList;
    private LayoutInflater inflater;

    Context context;

    public NoticeListAdapter(Context context, List<NoticeEntity> dataList) {
        this.dataList = dataList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list yields no rows, and getItem returns null in the same case.
        if (dataList == null) {
            return 0;
        }
        return dataList.size();
    }

    @Override
    public NoticeEntity getItem(int position) {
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
        // Child views are looked up only when a row is first inflated. Recycled rows take the
        // cached holder from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_notice_list, null);
            holder.notice_type = (TextView) convertView.findViewById(R.id.notice_type);
            holder.notice_date = (TextView) convertView.findViewById(R.id.notice_date);
            holder.notice_content = (TextView) convertView.findViewById(R.id.notice_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        NoticeEntity noticeEntity = getItem(position);
        // Type 2 gets the system-message label. Every other type, including unknown ones, falls
        // back to the second label.
        if(2 == noticeEntity.getType()){
            holder.notice_type.setText("系统消息");
        }else{
            holder.notice_type.setText("有问必答");
        }
        // The MM-dd pattern shows only month and day, so a time on the fifth of March appears as
        // 03-05 whatever the year.
        String date = DateUtil.longToString(noticeEntity.getAdd_time(),"MM-dd");
        holder.notice_date.setText(date);
        // The content is shown in full as received. Any truncation depends on the row layout.
        holder.notice_content.setText(noticeEntity.getContent());

        return convertView;
    }

    private class ViewHolder {
        private TextView notice_type;
        private TextView notice_date;
        private TextView notice_content;
    }

}
