/*
 * Shows the exams of one exercise category in a list and opens a chosen one for answering. doEvent
 * reads the category from the intent's "entity" extra, builds the adapter over examList, titles
 * the screen and wires item clicks. It then requests the category's exams by its id. The reply
 * arrives in onSuccess, which refills examList in place and notifies the adapter, or in onFailed,
 * which toasts the error text.
 */
package com.galronor.spainlandict.controller.exam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.galronor.baseframework.base.listener.OnMultiClickListener;
import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.error.ErrorBody;
import com.galronor.baseframework.ui.base.CustomTitleBaseActivity;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.adapter.exam.NormalExamAdapter;
import com.galronor.spainlandict.entity.exam.ExamInfo;
import com.galronor.spainlandict.entity.exam.ExerciseExam;
import com.galronor.spainlandict.model.exam.ExerciseNormalRequestImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ExerciseDailyListActivity extends CustomTitleBaseActivity implements OnResponseListener {

    /**
     * Filled by ButterKnife.bind in setContentView; initAdapter dereferences it, so binding has to
     * happen first.
     */
    ListView mList;

    private List<ExamInfo> examList = new ArrayList<>();
    private NormalExamAdapter examAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setTitleStyle() {
        setLeftShortcut(-1, null);
        setImmersiveResource(getResources().getColor(R.color.base_color), false);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_simple_list);
        ButterKnife.bind(this);
    }


    @Override
    protected void doEvent() {
        initAdapter();
        //课程类别
        ExerciseExam exam = getIntent().getExtras().getParcelable("entity");

        setDefaultTitle(exam.getName());
        mList.setOnItemClickListener(new OnMultiClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ExamInfo info = examAdapter.getItem(position);
                // Status 0 shows an expired-question toast and status 2 shows a deleted one, and
                // neither opens the detail screen; every other status goes through.
                if(info.getStatus()==0){
                    showToast("该试题已过期");
                    return;
                }else if(2 == info.getStatus()){
                    showToast("该试题已删除");
                    return;
                }
                Intent intent = new Intent(ExerciseDailyListActivity.this, ExerciseSubjectDetailActivity.class);
                intent.putExtra("subjecttype", "normal");
                intent.putExtra("checkid", "");
                intent.putExtra("exam", info);
                intent.putExtra("newtype","3");
                startActivity(intent);
            }
        });

        // Called last, so examAdapter already exists when a reply reaches onSuccess.
        requestExamList(exam.getId());

    }

    private void initAdapter() {

        examAdapter = new NormalExamAdapter(this, examList);

        mList.setAdapter(examAdapter);

    }


    private void requestExamList(int type) {
        Map<String, Object> map = new TreeMap<>();
        map.put("type", type);

        ExerciseNormalRequestImpl request = new ExerciseNormalRequestImpl(map, this);
        request.onStart();
        Log.e(TAG, "requestExamList: " + map);
    }


    @Override
    public void onSuccess(Enum anEnum, Object result) {
        // anEnum is ignored, so every success reply is read as a List of ExamInfo; a null or empty
        // list keeps the current entries instead of clearing them.
        List<ExamInfo> reslist = (List<ExamInfo>) result;
        if (reslist != null && reslist.size() > 0) {
            examList.clear();
            examList.addAll(reslist);
            examAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailed(ErrorBody errorBody) {
        // A null or empty message shows nothing, and the list stays as it was.
        if (!TextUtils.isEmpty(errorBody.getMessage())) {
            showToast(errorBody.getMessage());
        }
    }
}
