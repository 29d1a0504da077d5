/*
 * Binds a list of SpecialTrainingModel names into single-choice rows, where one row, tracked by
 * index, is drawn highlighted. The chosen index starts at 0, so the first row is highlighted until
 * setmPos moves it.
 */
package com.galronor.spainlandict.lt.adapter;

import android.content.Context;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.lt.model.SpecialTrainingModel;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.util.List;

/**
 * 分类适配器
 */
public class CategoryAdapter extends CommonAdapter<SpecialTrainingModel> {
    int mPos = 0;

    public CategoryAdapter(Context context, List<SpecialTrainingModel> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, SpecialTrainingModel item) {
        holder.setText(R.id.special_level, item.getName());
        // The check uses the holder's current layout position, so the highlight follows the index
        // rather than the item object.
        if (mPos == holder.getLayoutPosition()) {
            holder.setTextColor(R.id.special_level, mContext.getResources().getColor(R.color.white));
            holder.setBackgroundRes(R.id.special_level, R.drawable.green_matrix_box);
        } else {
            holder.setTextColor(R.id.special_level, mContext.getResources().getColor(R.color.font_black));
            holder.setBackgroundRes(R.id.special_level, R.drawable.gray_uncheck_matrix_box);
        }
    }

    public int getmPos() {
        return mPos;
    }

    public void setmPos(int mPos) {
        this.mPos = mPos;
        // A full refresh is needed so that the row that lost the highlight also rebinds to the
        // gray style.
        notifyDataSetChanged();
    }
}
