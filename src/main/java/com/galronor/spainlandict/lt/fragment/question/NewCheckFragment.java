/*
 * Shows a fixed list of ExerciseNewCheck items passed in through newInstance and read back from
 * the arguments in initAdapter, with refresh and load-more disabled because getData loads nothing.
 */
package com.galronor.spainlandict.lt.fragment.question;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galronor.spainlandict.R;
import com.galronor.spainlandict.entity.exam.ExerciseNewCheck;
import com.galronor.spainlandict.lt.adapter.NewCheckAdapter;
import com.galronor.spainlandict.lt.ui.BaseListFragment;

import java.util.ArrayList;
import java.util.List;

public class NewCheckFragment extends BaseListFragment<ExerciseNewCheck> {

    @Override
    protected void getData() {
    }

    @Override
    protected void initAdapter() {
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        mList = getArguments().getParcelableArrayList("ExerciseNewCheck");
        // The adapter reports its busy state through ILoadingDialog: true shows the fragment's
        // loading dialog and false hides it, so the adapter drives the dialog only through this
        // callback.
        mAdapter = new NewCheckAdapter(getContext(), mList, R.layout.item_new_st, new NewCheckAdapter.ILoadingDialog() {
            @Override
            public void onShowDialog(boolean show) {
                if (show) {
                    showDialogLoading();
                } else {
                    hideProgressDialog();
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
    }

    public static NewCheckFragment newInstance(List<ExerciseNewCheck> mList) {
        NewCheckFragment fragment = new NewCheckFragment();
        Bundle bundle = new Bundle();
        // This is the same key that initAdapter reads; the caller's list must be an ArrayList or
        // the cast throws.
        bundle.putParcelableArrayList("ExerciseNewCheck", (ArrayList<? extends Parcelable>) mList);
        fragment.setArguments(bundle);
        return fragment;
    }
}
