/*
 * Renders each ReadingQuestion as a numbered answer-review row showing the subject, the three
 * options A to C and the explanation text. Each option's position (0, 1, 2) is mapped to its
 * letter through mAnswerMap, and the option whose letter equals the question's right answer is
 * coloured with base_color while the others get font_black. Rows are recycled through a ViewHolder
 * stored in the view's tag, so every bind rewrites all five text views and all three colours.
 */
package com.galronor.spainlandict.adapter.read;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.entity.read.ReadingQuestion;

import java.util.LinkedHashMap;
import java.util.List;

public class DailyAnswerDetailAdapter extends BaseAdapter {

    Context context;
    /**
     * Maps option position to option letter (0 to "A", 1 to "B", 2 to "C"); insertion order
     * matches the A, B, C row order used in getView.
     */
    LinkedHashMap<Integer,String> mAnswerMap;
    private LayoutInflater inflater;
    private List<ReadingQuestion> dataList;

    public DailyAnswerDetailAdapter(Context context, List<ReadingQuestion> dataList) {
        this.dataList = dataList;
        this.context = context;
        inflater = LayoutInflater.from(context);
        mAnswerMap = new LinkedHashMap<>();
        mAnswerMap.put(0,"A");
        mAnswerMap.put(1,"B");
        mAnswerMap.put(2,"C");
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public ReadingQuestion getItem(int i) {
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
            // Inflating and looking up the children happens only for a fresh row; recycled rows
            // reuse the holder from the tag, so layout ids must stay the same for both paths.
            convertView = inflater.inflate(R.layout.item_answer_detail, null);
            holder.subject_content = (TextView) convertView.findViewById(R.id.subject_content);
            holder.answer_a = (TextView)convertView.findViewById(R.id.answer_a);
            holder.answer_b = (TextView)convertView.findViewById(R.id.answer_b);
            holder.answer_c = (TextView)convertView.findViewById(R.id.answer_c);
            holder.answer_intro = (TextView)convertView.findViewById(R.id.answer_intro);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        ReadingQuestion  item = getItem(i);
        // The subject is parsed as HTML after being prefixed with a 1-based number, so position 0
        // shows as "1. " followed by the rendered subject.
        holder.subject_content.setText(Html.fromHtml((i+1) +". " + item.getSubject()));
        holder.answer_a.setText("A"+"： "+item.getAnswer_a());
        // Each option is recoloured on every bind because a recycled row may still carry the
        // highlight from the question it showed before.
        fillCorrectAnswerColor(0,item.getRight_answer(),holder.answer_a);
        holder.answer_b.setText("B"+"： "+item.getAnswer_b());
        fillCorrectAnswerColor(1,item.getRight_answer(),holder.answer_b);
        holder.answer_c.setText("C"+"： "+item.getAnswer_c());
        fillCorrectAnswerColor(2,item.getRight_answer(),holder.answer_c);
        holder.answer_intro.setText(item.getAnswer_desc());
        return convertView;
    }


    /**
     * Compares the right-answer letter with the letter for position num, e.g. rightAnswer "B" and
     * num 1 give "B", so option B is highlighted; rightAnswer must be non-null because equals is
     * called on it.
     */
    private void fillCorrectAnswerColor(int num, String rightAnswer, TextView answer) {
        if (rightAnswer.equals(mAnswerMap.get(num))) {
            answer.setTextColor(context.getResources().getColor(R.color.base_color));
        } else {
            answer.setTextColor(context.getResources().getColor(R.color.font_black));
        }
    }
    private class ViewHolder{
        private TextView subject_content;
        private TextView answer_a;
        private TextView answer_b;
        private TextView answer_c;
        private TextView answer_intro;
    }

}
