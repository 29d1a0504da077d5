/*
 * Binds exercise groups into expandable rows, each showing the group name and holding a nested
 * list of its detail items. Tapping the name expands or collapses the nested list. If the group
 * has no details, tapping opens the daily list screen for the whole group instead. Tapping a
 * nested item opens the tab list screen with the group and the tapped index. The name view's
 * selected state serves as the expanded flag.
 */
package com.galronor.spainlandict.lt.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.controller.exam.activity.ExerciseDailyListActivity;
import com.galronor.spainlandict.controller.exam.activity.ExerciseTabListActivity;
import com.galronor.spainlandict.entity.exam.ExerciseExam;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.util.List;

/**
 * 练习模块适配器
 */
public class ExamCheckAdapter extends CommonAdapter<ExerciseExam> {
    public ExamCheckAdapter(Context context, List<ExerciseExam> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, ExerciseExam item) {
        TextView tvName = holder.getView(R.id.tv_name);
        holder.setText(R.id.tv_name, item.getName());
        RecyclerView rvList = holder.getView(R.id.rv_list);
        // Each bind starts collapsed, because a recycled row would otherwise keep the previous
        // group's expanded state.
        rvList.setVisibility(View.GONE);
        tvName.setSelected(false);
        // A new nested adapter is built on every bind, so the nested list always shows this
        // group's details.
        NewCheckListAdapter groupAdapter = new NewCheckListAdapter(mContext, item.getDetail(), R.layout.item_kechen);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setAdapter(groupAdapter);
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getDetail().size()!=0) {
                    if (tvName.isSelected()) {
                        tvName.setSelected(false);
                        rvList.setVisibility(View.GONE);
                    } else {
                        tvName.setSelected(true);
                        rvList.setVisibility(View.VISIBLE);
                    }
                } else {// 无子项时直接进入列表
                    Intent intent = new Intent(mContext, ExerciseDailyListActivity.class);
                    // The whole group is passed under "entity", so ExerciseExam must be storable
                    // as an Intent extra.
                    intent.putExtra("entity",item);
                    mContext.startActivity(intent);
                }

            }
        });
        groupAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, Object o, int position) {
                Intent intent = new Intent(mContext, ExerciseTabListActivity.class);
                intent.putExtra("group", item);
                // The index is the position within this group's nested list, not the outer row
                // position.
                intent.putExtra("index", position);
                mContext.startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, Object o, int i) {
                return false;
            }

        });
    }

    /**
     * Inner adapter for the nested list. It only sets each detail item's name.
     */
    class NewCheckListAdapter extends CommonAdapter<ExerciseExam.NormalType> {

        public NewCheckListAdapter(Context context, List<ExerciseExam.NormalType> data, int layoutId) {
            super(context, data, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, ExerciseExam.NormalType item) {
            holder.setText(R.id.tv_name, item.getName());
        }
    }

}
