/*
 * Shows a fixed, read-only list of ExerciseExam items that a caller hands over through
 * newInstance. initAdapter reads the list back from the fragment arguments under the
 * "ExerciseExam" key and binds it with ExamCheckAdapter. Refresh and load-more are turned off
 * because getData fetches nothing.
 */
package com.galronor.spainlandict.lt.fragment.question;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.entity.exam.ExerciseExam;
import com.galronor.spainlandict.lt.adapter.ExamCheckAdapter;
import com.galronor.spainlandict.lt.ui.BaseListFragment;

import java.util.ArrayList;
import java.util.List;

public class ExamCheckFragment extends BaseListFragment<ExerciseExam> {

    @Override
    protected void getData() {
    }

    @Override
    protected void initAdapter() {
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        mList = getArguments().getParcelableArrayList("ExerciseExam");
        mAdapter = new ExamCheckAdapter(getContext(), mList, R.layout.item_exam_st);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
    }

    public static ExamCheckFragment newInstance(List<ExerciseExam> mList) {
        ExamCheckFragment fragment = new ExamCheckFragment();
        Bundle bundle = new Bundle();
        // The cast needs the caller's list to be an ArrayList; any other List type fails here with
        // a ClassCastException.
        bundle.putParcelableArrayList("ExerciseExam", (ArrayList<? extends Parcelable>) mList);
        fragment.setArguments(bundle);
        return fragment;
    }
}
