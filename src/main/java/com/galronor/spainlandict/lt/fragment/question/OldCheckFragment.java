/*
 * Lists ExerciseOldCheck items passed in through newInstance and, on a tap, sends the user either
 * straight to the daily exam plan or to the payment screen. The tap handler builds the ids,
 * toExerciseFeeScreen asks the server for fee details, and its callbacks route to
 * toExamPlanActivity or to gotoLtExercisePayActivityPay. A loading dialog stays up while that
 * request runs.
 */
package com.galronor.spainlandict.lt.fragment.question;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galronor.baseframework.base.utils.GsonUtil;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.entity.exam.ExerciseNewDetail;
import com.galronor.spainlandict.entity.exam.ExerciseOldCheck;
import com.galronor.spainlandict.lt.activity.question.LtExamDailyPlanActivity;
import com.galronor.spainlandict.lt.activity.question.LtExercisePayActivity;
import com.galronor.spainlandict.lt.adapter.OldCheckAdapter;
import com.galronor.spainlandict.lt.api.APIManager;
import com.galronor.spainlandict.lt.ui.BaseListFragment;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

public class OldCheckFragment extends BaseListFragment<ExerciseOldCheck> {
    @Override
    protected void getData() {
    }

    @Override
    protected void initAdapter() {
        refreshLayout.setEnableLoadMore(false);
        // Refresh and load-more are off because getData fetches nothing; the list only comes from
        // the arguments.
        refreshLayout.setEnableRefresh(false);
        mList = getArguments().getParcelableArrayList("ExerciseOldCheck");
        mAdapter = new OldCheckAdapter(getContext(), mList, R.layout.item_old_st);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener<ExerciseOldCheck>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, ExerciseOldCheck item, int position) {
                ExerciseOldCheck myExercise = mList.get(position);
                ExerciseOldCheck.ExamInfo examInfo = myExercise.getExamTypeInfo();
                // Items without exam type info do nothing on tap. The item's own id serves both as
                // dakaId and, as a string, as checktypeid; e.g. id 12 with exam type 3 sends
                // dakaId 12, examtypeid "3", checktypeid "12" and type "old".
                if (examInfo != null) {
                    toExerciseFeeScreen(myExercise.getId(), String.valueOf(examInfo.getId()), String.valueOf(myExercise.getId()), "old", myExercise.getName());
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, ExerciseOldCheck item, int position) {
                return false;
            }
        });
    }


    private void toExerciseFeeScreen(int dakaId, String examtypeid, String checktypeid, String type, String bookName) {
        showDialogLoading();
        APIManager.getInstance().getFeeDetail(getActivity(), "" + examtypeid, "" + checktypeid, type, new APIManager.APIManagerInterface.common_object<ExerciseNewDetail>() {
            @Override
            public void Success(Context mContext, ExerciseNewDetail exerciseNewDetail) {
                hideProgressDialog();
                // The plan opens when details exist and either isIsbuy is true or getIsTan is 0; a
                // null detail, or one not bought with getIsTan nonzero, goes to the pay screen.
                if (exerciseNewDetail != null && (exerciseNewDetail.isIsbuy() || exerciseNewDetail.getIsTan() == 0)) {//已付费
                    //开始做题
                    toExamPlanActivity(dakaId, examtypeid, checktypeid, type, bookName, exerciseNewDetail);
                } else {
                    gotoLtExercisePayActivityPay(dakaId, examtypeid, checktypeid, type, bookName);
                }
            }

            @Override
            public void Failure(Context mContext, JSONObject object) {
                hideProgressDialog();
                // A failed fee lookup is treated like an unpaid one and opens the pay screen.
                gotoLtExercisePayActivityPay(dakaId, examtypeid, checktypeid, type, bookName);
            }
        });
    }

    private void toExamPlanActivity(int dakaId, String examtypeid, String checktypeid, String type, String bookName, ExerciseNewDetail exerciseNewDetail) {
        Intent intent = new Intent(getActivity(), LtExamDailyPlanActivity.class);
        intent.putExtra("bookName", bookName);
        intent.putExtra("dakaId", dakaId);
        // These parses do not fail for ids from the tap handler, since they were built with
        // String.valueOf of ints; the fee detail travels as a JSON string under "model".
        intent.putExtra("examtypeid", Integer.parseInt(examtypeid));
        intent.putExtra("checktypeid", Integer.parseInt(checktypeid));
        intent.putExtra("type", type);
        intent.putExtra("model", GsonUtil.GsonString(exerciseNewDetail));
        intent.putExtra("from", "打卡课程");
        startActivity(intent);
    }


    private void gotoLtExercisePayActivityPay(int dakaId, String examtypeid, String checktypeid, String type, String bookName) {
        // Every value goes to the pay screen as a string, in the insertion order that
        // LinkedHashMap keeps; dakaId is turned back into a string here.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("dakaId", "" + dakaId);
        params.put("examtypeid", examtypeid);
        params.put("checktypeid", checktypeid);
        params.put("type", type);
        params.put("bookName", bookName);
        LtExercisePayActivity.toActivity(getContext(), params);
    }

    public static OldCheckFragment newInstance(List<ExerciseOldCheck> mList) {
        OldCheckFragment fragment = new OldCheckFragment();
        Bundle bundle = new Bundle();
        // The caller's list must be an ArrayList or this cast throws; initAdapter reads it back
        // under the same key.
        bundle.putParcelableArrayList("ExerciseOldCheck", (ArrayList<? extends Parcelable>) mList);
        fragment.setArguments(bundle);
        return fragment;
    }
}
