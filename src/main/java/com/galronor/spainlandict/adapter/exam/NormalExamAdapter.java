/*
 * Lists regular practice papers, one item_exercise_subject row per ExamInfo, showing the paper
 * name, its question count and how many people have studied it. Rows are recycled through a
 * ViewHolder kept in the view's tag.
 */
package com.galronor.spainlandict.adapter.exam;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.entity.exam.ExamInfo;

import java.util.List;

/**
 * @desc   : 常规练习
 */
public class NormalExamAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private List<ExamInfo> dataList;

    Context context;

    public NormalExamAdapter(Context context, List<ExamInfo> dataList) {
        this.dataList = dataList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so no row is requested.
        if (dataList == null) {
            return 0;
        }
        return dataList.size();
    }

    @Override
    public ExamInfo getItem(int position) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_exercise_subject, null);
            holder.exam_title = (TextView) convertView.findViewById(R.id.exam_title);
            holder.exam_intro = (TextView) convertView.findViewById(R.id.exam_intro);
            holder.learning_count = (TextView) convertView.findViewById(R.id.learning_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All three texts are set on every bind so recycled rows keep no stale values. With getNum
        // 20 the intro reads "本卷共20题" (this paper has 20 questions), and a learning count of 150
        // gives "150人学习". A null value would appear as "null" through string concatenation.
        ExamInfo examInfo = getItem(position);
        holder.exam_title.setText(examInfo.getName());
        holder.exam_intro.setText("本卷共" + examInfo.getNum() + "题");
        holder.learning_count.setText(examInfo.getLearning_count() + "人学习");
        return convertView;
    }

    private class ViewHolder {
        private TextView exam_title;
        private TextView exam_intro;
        private TextView learning_count;
    }
}
