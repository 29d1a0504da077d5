/*
 * Lists CourseBrief entries as rows with an image, the scheduled course name and a description.
 * The image comes from the brief's qrcode_url, which may be either a String loaded through
 * ImageLoaderUtils or an Integer drawable resource id set directly. Rows are recycled through a
 * ViewHolder in the view tag; a static dp-to-pixel helper is also provided.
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
import com.galronor.spainlandict.entity.read.CourseBrief;

import java.util.List;

public class ReadPrebookAdapter extends BaseAdapter {

    Context context;

    private LayoutInflater inflater;
    private List<CourseBrief> dataList;

    public ReadPrebookAdapter(Context context, List<CourseBrief> dataList) {
        this.dataList = dataList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public CourseBrief getItem(int i) {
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
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        CourseBrief item = getItem(position);
        holder.book_title.setText(item.getScheduled_course_name());
        holder.book_hint.setText(item.getDesc());
        // qrcode_url must be a String or a non-null Integer; any other type, or null, fails in the
        // cast or unboxing of the else branch.
        Object qrcode_url = item.getQrcode_url();
        if(String.class.isInstance(qrcode_url)){
            ImageLoaderUtils.show(holder.book_image,(String)qrcode_url);
        }else{
            holder.book_image.setImageResource((Integer) qrcode_url);
        }
        return convertView;
    }

    private class ViewHolder{
        private ImageView book_image;
        private TextView book_title;
        private TextView book_hint;
    }

    /**
     * Scales dp by the display density and adds 0.5 before truncating, rounding non-negative
     * results to the nearest pixel: 5 dp at density 1.5 gives 7.5 + 0.5 = 8.0, so 8 px.
     */
    public static int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
