/*
 * A plain RecyclerView adapter that shows one image per MeasureCourse from a list supplied by the
 * caller. Each row loads the course's qrcode_url through ImageLoaderUtils and reports taps back to
 * the caller as a row index, through the OnMultiClickListener passed to the constructor. The list
 * is held as the same reference, so the caller's later changes appear once the adapter is told to
 * refresh.
 */
package com.galronor.spainlandict.provider.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galronor.baseframework.base.listener.OnMultiClickListener;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.common.utils.ImageLoaderUtils;
import com.galronor.spainlandict.entity.pcenter.MeasureResult;

import java.util.List;

public class CourseTryReadAdapter extends RecyclerView.Adapter<CourseTryReadAdapter.CourseItemHolder> {
    private Context context;
    private List<MeasureResult.MeasureCourse> dataList;
    private OnMultiClickListener mListener;

    public CourseTryReadAdapter(Context context, List<MeasureResult.MeasureCourse> list, OnMultiClickListener mListener) {
        this.context = context;
        this.dataList = list;
        this.mListener = mListener;
    }

    @NonNull
    @Override
    public CourseItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_try_course, parent, false);
        return new CourseItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CourseItemHolder holder, int position) {
        // The position is copied to a final local so the anonymous click listener can capture it;
        // a tap reports the position this row had when it was bound.
        final int itemPosition = position;
        MeasureResult.MeasureCourse entity = dataList.get(position);
        ImageLoaderUtils.show(holder.course_image, entity.getQrcode_url());
        holder.layout_book.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored when no listener was supplied.
                if (mListener != null) {
                    mListener.onMenuItemClick(itemPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound and dataList.get is never reached.
        return dataList == null ? 0 : dataList.size();
    }

    class CourseItemHolder extends RecyclerView.ViewHolder {
        LinearLayout layout_book;
        ImageView course_image;

        CourseItemHolder(View itemView) {
            super(itemView);
            course_image = (ImageView) itemView.findViewById(R.id.course_image);
            layout_book = (LinearLayout) itemView.findViewById(R.id.layout_book);
        }
    }

}
