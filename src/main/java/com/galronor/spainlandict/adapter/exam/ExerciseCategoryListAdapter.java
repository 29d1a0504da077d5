/*
 * Drives an ExpandableListView of exercise categories whose groups are the raw objects in a
 * multitype Items list. A group is an ExerciseOldCheck, which has no children and shows a
 * signed-up count; an ExerciseNewCheck, whose children are its exam types; or, by default, an
 * ExerciseExam, whose children are its detail entries. Group and child views share the
 * item_exercise_category layout, with children restyled on a gray background and shown without
 * icon or count. Counts, lookups and views all branch on the group's runtime type in the same
 * order, so a new group type must be handled in each of them.
 */
package com.galronor.spainlandict.adapter.exam;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.entity.exam.ExerciseExam;
import com.galronor.spainlandict.entity.exam.ExerciseNewCheck;
import com.galronor.spainlandict.entity.exam.ExerciseOldCheck;

import me.drakeet.multitype.Items;

public class ExerciseCategoryListAdapter extends BaseExpandableListAdapter {

    /**
     * Holds mixed group objects; the type checks below rely on every element being one of the
     * three handled classes.
     */
    private Items mDataItems;

    private Context context;

    private LayoutInflater inflater;

    public ExerciseCategoryListAdapter(Context context, Items dataItems) {
        this.context = context;
        mDataItems = dataItems;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        if (mDataItems != null){
            return mDataItems.size();
        }
        return 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns how many child rows a group expands to; a null or empty list gives zero before
        // getGroup is consulted.
        if (mDataItems == null ||
                mDataItems.size() <= 0){
            return 0;
        }
        Object item = getGroup(groupPosition);
        if(item instanceof ExerciseOldCheck){
            return 0;
        }else if(item instanceof ExerciseNewCheck){
            ExerciseNewCheck newCheck = (ExerciseNewCheck)item;
            if(newCheck.getExam_type()==null){
                return 0;
            }
            return newCheck.getExam_type().size();
        }else{
            ExerciseExam exerciseExam = (ExerciseExam)item;
            if(exerciseExam.getDetail()==null){
                return 0;
            }
            return exerciseExam.getDetail().size();
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        if (mDataItems != null){
            return mDataItems.get(groupPosition);
        }
        return null;
    }

    /**
     * Mirrors getChildrenCount branch by branch, so a child position the list asks for falls
     * within the same sublist that sized the group; it returns null where the group has no
     * children.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (mDataItems == null ||
                mDataItems.size() <= 0){
            return null;
        }
        Object item = getGroup(groupPosition);
        if(item instanceof ExerciseOldCheck){
            return null;
        }else if(item instanceof ExerciseNewCheck){
            ExerciseNewCheck newCheck = (ExerciseNewCheck)item;
            if(newCheck.getExam_type()==null){
                return null;
            }
            return newCheck.getExam_type().get(childPosition);
        }else{
            ExerciseExam exerciseExam = (ExerciseExam)item;
            if(exerciseExam.getDetail()==null){
                return null;
            }
            return exerciseExam.getDetail().get(childPosition);
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Ids are plain positions, which is why hasStableIds reports false.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = inflater.inflate(R.layout.item_exercise_category, null);
            holder.category_icon = (ImageView) convertView.findViewById(R.id.category_icon);
            holder.category_name = (TextView) convertView.findViewById(R.id.category_name);
            holder.subject_num = (TextView) convertView.findViewById(R.id.subject_num);
            holder.iv_jt = (ImageView) convertView.findViewById(R.id.iv_jt);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        // The arrow image is set on every bind because a recycled group view may come from a group
        // in the other expansion state.
        if(isExpanded){
            holder.iv_jt.setImageResource(R.mipmap.icon_xia);
        }else{
            holder.iv_jt.setImageResource(R.mipmap.icon_you);
        }

        Object item = getGroup(groupPosition);
        // Old and new checks use the exercise_daily icon and regular exams use exercise_normal.
        // Only old checks show the signed-up count, so the other branches hide it explicitly for
        // recycled views.
        if(item instanceof ExerciseOldCheck){
            ExerciseOldCheck oldCheck = (ExerciseOldCheck)item;
            holder.category_icon.setImageResource(com.galronor.spainlandict.R.drawable.exercise_daily);
            holder.category_name.setText(oldCheck.getName());
            holder.subject_num.setVisibility(View.VISIBLE);
            holder.subject_num.setText(oldCheck.getLearning_count() + "人已报名");
        }else if(item instanceof ExerciseNewCheck){
            ExerciseNewCheck newCheck = (ExerciseNewCheck)item;
            holder.category_icon.setImageResource(com.galronor.spainlandict.R.drawable.exercise_daily);
            holder.category_name.setText(newCheck.getName());
            holder.subject_num.setVisibility(View.GONE);
        }else{
            ExerciseExam exerciseExam = (ExerciseExam)item;
            holder.category_icon.setImageResource(com.galronor.spainlandict.R.drawable.exercise_normal);
            holder.category_name.setText(exerciseExam.getName());
            holder.subject_num.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = inflater.inflate(R.layout.item_exercise_category, null);
            holder.layout_bg = (LinearLayout) convertView.findViewById(R.id.layout_bg);
            holder.category_icon = (ImageView) convertView.findViewById(R.id.category_icon);
            holder.category_name = (TextView) convertView.findViewById(R.id.category_name);
            holder.subject_num = (TextView) convertView.findViewById(R.id.subject_num);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        Object item = getChild(groupPosition,childPosition);
        holder.layout_bg.setBackgroundColor( context.getResources().getColor(com.galronor.spainlandict.R.color.background_gray));
        holder.category_icon.setVisibility(View.INVISIBLE);
        holder.subject_num.setVisibility(View.GONE);
        // A NormalType child comes from an ExerciseExam group; anything else is cast to
        // ExerciseNewCheck.ExamType, which matches the children of new-check groups.
        if(item instanceof ExerciseExam.NormalType){
            ExerciseExam.NormalType normalType = (ExerciseExam.NormalType) item;
            holder.category_name.setText(normalType.getName());
        }else{
            ExerciseNewCheck.ExamType oldType = (ExerciseNewCheck.ExamType) item;
            holder.category_name.setText(oldType.getName());
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    private class GroupViewHolder{
        private ImageView category_icon;
        private TextView category_name;
        private TextView subject_num;
        private ImageView iv_jt;
    }

    private class ChildViewHolder{
        private LinearLayout layout_bg;
        private ImageView category_icon;
        private TextView category_name;
        private TextView subject_num;
    }
}
