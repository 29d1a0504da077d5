/*
 * Shows the question types passed in arguments as a two-column grid; tapping one opens
 * ExamNormalSubjectActivity in special-training mode for that type. newInstance packs the exam id,
 * name and list into arguments. initAdapter reads the id and name and builds the adapter on mList,
 * and getData copies the list into that same mList.
 */
package com.galronor.spainlandict.lt.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.controller.exam.activity.ExamNormalSubjectActivity;
import com.galronor.spainlandict.lt.adapter.SpecialTrainingAdapter;
import com.galronor.spainlandict.lt.model.QuestionBean;
import com.galronor.spainlandict.lt.ui.BaseListFragment;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class LtSpecialFragment extends BaseListFragment<QuestionBean> {

    List<QuestionBean> mList = new ArrayList<>();
    private String name;
    private int id;

    @Override
    protected void getData() {
        mList.clear();
        // Refills the list instance the adapter already holds, so a change notification is enough
        // to redraw.
        mList.addAll(getArguments().<QuestionBean>getParcelableArrayList("questionBeanList"));
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initAdapter() {
        name = getArguments().getString("name");
        id = getArguments().getInt("id", 0);
        // All data comes from arguments, so pull-to-refresh and load-more are switched off.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        mAdapter = new SpecialTrainingAdapter(getContext(), mList, R.layout.item_special_training);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(mAdapter);
        ((SpecialTrainingAdapter) mAdapter).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, Object o, int i) {
                Intent intent = new Intent(getContext(), ExamNormalSubjectActivity.class);
                intent.putExtra("title", name);
                intent.putExtra("examtypeid", id);
                // The click position indexes mList directly, so it matches the adapter's order.
                intent.putExtra("questiontypeid", mList.get(i).getType());
                intent.putExtra("subjecttype", "special");
                intent.putExtra("newtype", "1");
                LtSpecialFragment.this.startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, Object o, int i) {
                return false;
            }
        });
    }

    public static LtSpecialFragment newInstance(int id, String name, List<QuestionBean> mList) {
        LtSpecialFragment fragment = new LtSpecialFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putString("name", name);
        // The cast needs an ArrayList; any other List type throws ClassCastException here.
        bundle.putParcelableArrayList("questionBeanList", (ArrayList<? extends Parcelable>) mList);
        fragment.setArguments(bundle);
        return fragment;
    }
}
