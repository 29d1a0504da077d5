/*
 * Lists the user's UserCourse entries using the same item_pre_read row as the pre-read list,
 * adding a status tag. The image follows the same rule as ReadPrebookAdapter: a String qrcode_url
 * is loaded as a remote image, otherwise it is treated as an Integer drawable id. The tag shows a
 * red finished label when the course status is "ended" or "closed" and a green in-progress label
 * for any other status. Rows are recycled through a ViewHolder, and every bind rewrites the text,
 * image and tag styling.
 */
package com.galronor.spainlandict.adapter.read;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.common.utils.ImageLoaderUtils;
import com.galronor.spainlandict.entity.read.UserCourse;

import java.util.List;

public class UserCourseAdapter extends BaseAdapter {

    Context context;

    private LayoutInflater inflater;
    private List<UserCourse> dataList;

    public UserCourseAdapter(Context context, List<UserCourse> dataList) {
        this.dataList = dataList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public UserCourse getItem(int i) {
        return dataList == null ? null : dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_pre_read, null);
            holder.book_image = (ImageView)convertView.findViewById(R.id.book_image);
            holder.book_title = (TextView)convertView.findViewById(R.id.book_title);
            holder.book_hint = (TextView)convertView.findViewById(R.id.book_hint);
            // The read_tag view is looked up in item_pre_read, so that layout must contain it even
            // though ReadPrebookAdapter does not use it.
            holder.read_tag = (TextView)convertView.findViewById(R.id.read_tag);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        UserCourse item = getItem(position);
        holder.book_title.setText(item.getScheduled_course_name());
        holder.book_hint.setText(item.getDesc());
        Object qrcode_url = item.getQrcode_url();
        // qrcode_url must be either a String or a non-null Integer, since the else branch casts
        // and unboxes it.
        if(String.class.isInstance(qrcode_url)){
            ImageLoaderUtils.show(holder.book_image,(String)qrcode_url);
        }else{
            holder.book_image.setImageResource((Integer) qrcode_url);
        }
        // Comparing from the literal side keeps a null status valid; it falls to the in-progress
        // branch, as does any status other than "ended" or "closed".
        if ("ended".equals(item.getCourse_status()) || "closed".equals(item.getCourse_status())){
            holder.read_tag.setText("已结束");
            holder.read_tag.setTextColor(context.getResources().getColor(R.color.red));
            holder.read_tag.setBackground(context.getResources().getDrawable(R.drawable.bg_round_red_blank));
        }else{
            holder.read_tag.setText("在读");
            holder.read_tag.setTextColor(context.getResources().getColor(R.color.base_color));
            holder.read_tag.setBackground(context.getResources().getDrawable(R.drawable.bg_round_green_blank));
        }
        return convertView;
    }

    private class ViewHolder{
        private ImageView book_image;
        private TextView book_title;
        private TextView book_hint;
        private TextView read_tag;
    }


}
