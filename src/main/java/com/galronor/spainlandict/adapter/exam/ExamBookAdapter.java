/*
 * Fills a list of exam documents, one item_exam_book row per ExamDocument, reusing rows through a
 * ViewHolder kept in the view's tag. Each row shows the title, description, price, participant
 * count and a cover loaded by Universal Image Loader. When isCollectShow is set, a collect icon
 * reflects the document's collect flag, and a tap on it reports the row position to the listener
 * given to setMultiClickListener; otherwise the icon is hidden.
 */
package com.galronor.spainlandict.adapter.exam;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galronor.baseframework.base.listener.OnMultiClickListener;
import com.galronor.spainlandict.MyApplication;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.entity.exam.ExamDocument;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ExamBookAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private List<ExamDocument> dataList;

    Context context;

    /**
     * Fixed at construction; it decides for every row whether the collect icon is shown and
     * clickable.
     */
    boolean isCollectShow;

    public ExamBookAdapter(Context context, List<ExamDocument> dataList, boolean isCollectShow) {
        this.dataList = dataList;
        this.context = context;
        this.isCollectShow=isCollectShow;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the list shows no rows instead of failing.
        if(dataList == null){
            return 0;
        }
        return dataList.size();
    }

    @Override
    public ExamDocument getItem(int position) {
        if(dataList == null){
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
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_exam_book, null);
            holder.book_image = (ImageView) convertView.findViewById(R.id.book_image);
            holder.book_title = (TextView) convertView.findViewById(R.id.book_title);
            holder.book_hint = (TextView) convertView.findViewById(R.id.book_hint);
            holder.book_fee = (TextView) convertView.findViewById(R.id.book_fee);
            holder.learning_count = convertView.findViewById(R.id.learning_count);
            holder.fee_tag = convertView.findViewById(R.id.fee_tag);
            holder.collect_tag = convertView.findViewById(R.id.collect_tag);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        ExamDocument examBook = getItem(position);
        holder.book_title.setText(examBook.getName());
        holder.book_hint.setText(examBook.getDesc());
        // getPrice must hold a parseable number. Any value equal to zero, such as "0" or "0.00",
        // counts as free: the fee is hidden and the limited-time-free tag is shown. A price of
        // "9.9" shows "￥9.9" with the members-free tag.
        if(0!=Double.parseDouble(examBook.getPrice())){
            holder.book_fee.setVisibility(View.VISIBLE);
            holder.book_fee.setText("￥" + examBook.getPrice());
            holder.fee_tag.setText("会员免费");
        }else{
            holder.book_fee.setVisibility(View.GONE);
            holder.fee_tag.setText("限时免费");
        }
        holder.learning_count.setText(examBook.getLearning_count() + "人参与");

        ImageLoader.getInstance().displayImage(examBook.getImage(), holder.book_image, MyApplication.getDefaultDisplayImgOption());
        if(isCollectShow) {
            holder.collect_tag.setVisibility(View.VISIBLE);
            // A collect value of 1 means collected; any other value shows the uncollected icon.
            if(1==examBook.getCollect()){
                holder.collect_tag.setImageResource(R.drawable.document_collected);
            }else{
                holder.collect_tag.setImageResource(R.drawable.document_uncollect);
            }
            // A new listener is attached on every bind and replaces the one left by the row's
            // previous position, so the callback gets the position this row now shows.
            holder.collect_tag.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onClick(View v) {
                    if(multiClickListener!=null){
                        multiClickListener.onMultiClick(position);
                    }
                }
            });
        }else{
            holder.collect_tag.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Read at click time rather than bind time, so a listener set after the rows are drawn still
     * receives taps; while it is null, taps do nothing.
     */
    OnMultiClickListener multiClickListener;

    public void setMultiClickListener(OnMultiClickListener multiClickListener) {
        this.multiClickListener = multiClickListener;
    }

    private class ViewHolder{
        private ImageView book_image;
        private ImageView collect_tag;
        private TextView book_title;
        private TextView book_hint;
        private TextView book_fee;
        private TextView learning_count;
        private TextView fee_tag;
    }
}
