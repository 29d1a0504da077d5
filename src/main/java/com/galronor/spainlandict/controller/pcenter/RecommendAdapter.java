/*
 * Feeds a RecyclerView with recommended test items, each shown as a single image loaded from its
 * assessment image URL. Tapping an image opens the course detail screen for that item's id. The
 * constructor keeps the list it is given, and getItemCount reports zero rows when
 * CollectionUtil.isEmpty holds for it.
 */
package com.galronor.spainlandict.controller.pcenter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.common.utils.ImageLoaderUtils;
import com.galronor.spainlandict.entity.pcenter.TestRecommendResult;
import com.galronor.spainlandict.lt.activity.mine.picker_view.CollectionUtil;
import com.galronor.spainlandict.lt.activity.read.CourseDetailsActivity;

import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.MyViewHolder> {

    private List<TestRecommendResult.TestBean> beans;

    private Context context;

    public RecommendAdapter(Context context, List<TestRecommendResult.TestBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_recommend, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // bean is final so the click listener made for this row keeps the item it was bound to.
        final TestRecommendResult.TestBean bean = beans.get(position);
        ImageLoaderUtils.show(holder.img,bean.getBook_assessment_img_url());
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // context is cast to Activity, so the adapter has to be built with an Activity or
                // the tap throws. The numeric id becomes a string by concatenation with an empty
                // string.
                CourseDetailsActivity.newInstance((Activity) context, "" + bean.getId(), 0);

            }
        });
    }

    @Override
    public int getItemCount() {
        return CollectionUtil.isEmpty(beans) ? 0 : beans.size();
    }

    protected static class MyViewHolder extends RecyclerView.ViewHolder{

        private ImageView img;

        public MyViewHolder(View view) {
            super(view);

            // The row layout must contain an ImageView with id img, or onBindViewHolder fails on a
            // null holder.img.
            img = (ImageView) view.findViewById(R.id.img);

        }
    }
}
