/*
 * Renders each CourseInfo as a selectable course chip in a MultiType list. The holder shows the
 * scheduled course name and styles it with white text on the green shape when the item is checked,
 * or black text on the gray shape otherwise. It shows the recommend tag only for flagged items and
 * passes a tap on the name to the OnRecyclerClickListener with the course id. Which item is
 * checked comes from the data, not from this class.
 */
package com.galronor.spainlandict.provider.read;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galronor.baseframework.base.listener.OnMultiClickListener;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.entity.read.CourseInfo;
import com.galronor.spainlandict.listener.OnRecyclerClickListener;

import me.drakeet.multitype.ItemViewBinder;

public class CourseChooseViewProvider extends ItemViewBinder<CourseInfo, CourseChooseViewProvider.ImageHolder> {
    private Context mContext;
    private OnRecyclerClickListener mListener;

    public CourseChooseViewProvider(Context context, OnRecyclerClickListener listener) {
        mContext = context;
        mListener = listener;
    }

    @Override
    protected CourseChooseViewProvider.ImageHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_course_choose, parent, false);
        return new CourseChooseViewProvider.ImageHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull CourseChooseViewProvider.ImageHolder holder, @NonNull CourseInfo item) {
        holder.setData(item);
    }

    class ImageHolder extends RecyclerView.ViewHolder {
        TextView course_name;
        TextView recommend_tag;

        ImageHolder(View root) {
            super(root);
            course_name = (TextView) root.findViewById(R.id.course_name);
            recommend_tag = (TextView) root.findViewById(R.id.recommend_tag);
        }

        /**
         * Every bind sets one of the two looks and one of the two tag visibilities, because a
         * recycled holder would otherwise keep the previous course's styling.
         */
        void setData(final CourseInfo item) {
            course_name.setText(item.getScheduled_course_name());
            if (item.isChecked()) {
                course_name.setTextColor(mContext.getResources().getColor(R.color.white));
                course_name.setBackground(mContext.getResources().getDrawable(R.drawable.bg_round_green_shape));
            } else {
                course_name.setTextColor(mContext.getResources().getColor(R.color.font_black));
                course_name.setBackground(mContext.getResources().getDrawable(R.drawable.bg_round_gray_shape));
            }
            // isTui decides the recommend tag: when false it is set to GONE, so it takes no space
            // in the row.
            if (!item.isTui()) {
                recommend_tag.setVisibility(View.GONE);
            } else {
                recommend_tag.setVisibility(View.VISIBLE);
            }
            // A new listener is attached on each bind so the captured item, and its id, match the
            // course currently shown; with no listener given, taps do nothing.
            course_name.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onClick(item.getId());
                    }
                }
            });
        }
    }
}
