/*
 * Shows each QuestionBean as a row with a category name and icon looked up by its type, plus a
 * learner count line. The type-to-category map is fetched once from DataFactory in the constructor
 * and reused for every row.
 */
package com.galronor.spainlandict.lt.adapter;

import android.content.Context;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.common.data.DataFactory;
import com.galronor.spainlandict.entity.exam.SubjectCategory;
import com.galronor.spainlandict.lt.model.QuestionBean;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.util.List;
import java.util.Map;

public class SpecialTrainingAdapter extends CommonAdapter<QuestionBean>{

    Map<Integer, SubjectCategory> categoryMap;

    public SpecialTrainingAdapter(Context context, List<QuestionBean> datas, int layoutId) {
        super(context, datas, layoutId);

        categoryMap= DataFactory.getSpecialCategoryMap();
    }

    @Override
    public void convert(ViewHolder holder, QuestionBean questionBean) {
        SubjectCategory category = categoryMap.get(questionBean.getType());
        // A type missing from the map leaves the name and icon untouched, so a recycled row keeps
        // the previous item's values there.
        if (category != null) {
            holder.setText(R.id.tv_name,category.getName());
            holder.setImageResource(R.id.iv_icon,category.getMenuRes()); // 图标
        }
        // The count is concatenated with a fixed suffix, e.g. a learncount of 12 gives "12人学习".
        holder.setText(R.id.tv_num,questionBean.getLearncount() + "人学习");
    }
}
