/*
 * Shows one image per course entry of a MeasureResult, each in an item_mine_try_course row.
 * getView reuses rows through the ViewHolder stored in the view tag. It passes the course's
 * qrcode_url to ImageLoaderUtils, which loads it into the row's image.
 */
package com.galronor.spainlandict.adapter.pcenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.common.utils.ImageLoaderUtils;
import com.galronor.spainlandict.entity.pcenter.MeasureResult;

import java.util.List;

public class CourseTryReadAdapter extends BaseAdapter {

    private List<MeasureResult.MeasureCourse> dataList;
    private LayoutInflater inflater;

    Context context;

    public CourseTryReadAdapter(Context context, List<MeasureResult.MeasureCourse> dataList) {
        this.dataList = dataList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, and getItem returns null in the same case.
        if (dataList == null) {
            return 0;
        }
        return dataList.size();
    }

    @Override
    public MeasureResult.MeasureCourse getItem(int position) {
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
        // New rows are inflated once and their holder is kept in the tag. Recycled rows reuse that
        // holder, so only the image needs binding again.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_mine_try_course, null);
            holder.layout_book = (LinearLayout) convertView.findViewById(R.id.layout_book);
            holder.course_image = (ImageView) convertView.findViewById(R.id.course_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MeasureResult.MeasureCourse course = getItem(position);
        // Runs on every bind, fresh or recycled, so each row requests the image for its own
        // course's qrcode_url rather than keeping the one it last showed.
        ImageLoaderUtils.show(holder.course_image, course.getQrcode_url());

        return convertView;
    }

    private class ViewHolder {
        private LinearLayout layout_book;
        private ImageView course_image;
    }

}
