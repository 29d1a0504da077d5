/*
 * Shows each CourseBook as a cell with its cover image and a "start-end" period label taken from
 * the book's time range. A book whose focus state is set is drawn with the green checked
 * background and green text, any other with the white unchecked background and grey text. Cells
 * are recycled through a ViewHolder, so every bind resets the image, colour and background.
 */
package com.galronor.spainlandict.adapter.read;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.common.utils.ImageLoaderUtils;
import com.galronor.spainlandict.entity.read.CourseBook;

import java.util.List;

public class DailyBookAdapter extends BaseAdapter {

    Context context;
    private LayoutInflater inflater;
    private List<CourseBook> dataList;

    public DailyBookAdapter(Context context, List<CourseBook> dataList) {
        this.dataList = dataList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public CourseBook getItem(int i) {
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
            convertView = inflater.inflate(R.layout.item_daily_book, null);
            holder.layout_book = (LinearLayout) convertView.findViewById(R.id.layout_book);
            holder.book_image = (ImageView)convertView.findViewById(R.id.book_image);
            // The book_title holder field is bound to the book_period view, so it carries the
            // period text rather than a title.
            holder.book_title = (TextView)convertView.findViewById(R.id.book_period);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        CourseBook  item = getItem(i);
        // Builds the label from the time object's start and end, e.g. start 1 and end 7 give
        // "1-7"; getTime() must not be null.
        holder.book_title.setText(item.getTime().getStart() +"-"+ item.getTime().getEnd());
        String book_img_url = item.getBook_img_url();
        // With no URL the drawable is cleared so a recycled cell does not keep the previous book's
        // cover.
        if (book_img_url != null) {
            ImageLoaderUtils.show(holder.book_image,book_img_url);
        } else {
            holder.book_image.setImageDrawable(null);
        }
        // Both branches set text colour and background, which keeps recycled cells from showing
        // another book's selection state.
        if(item.isFocusState()){
            holder.book_image.setBackground(context.getResources().getDrawable(R.drawable.bg_green_checked_box));
            holder.book_title.setTextColor(Color.parseColor("#40A85D"));
        }else{
            holder.book_title.setTextColor(Color.parseColor("#666666"));
            holder.book_image.setBackground(context.getResources().getDrawable(R.drawable.bg_white_uncheck_box));
        }
        return convertView;
    }

    private class ViewHolder{
        private LinearLayout layout_book;
        private TextView book_title;
        private ImageView book_image;
    }

}
