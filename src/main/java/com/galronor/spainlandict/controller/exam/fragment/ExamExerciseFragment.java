/*
 * Shows the exercise exams of one type in a list and opens the detail screen for a tapped exam.
 * doEvent builds the adapter over examList, wires the item click and sends one request, using the
 * type taken from the arguments. The response handlers then refill examList or show the no-data
 * tip. There is no paging: each successful response replaces the whole list.
 */
package com.galronor.spainlandict.controller.exam.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.galronor.baseframework.base.listener.OnMultiClickListener;
import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.error.ErrorBody;
import com.galronor.baseframework.ui.base.BaseFragment;
import com.galronor.baseframework.ui.view.widget.pull.PullToRefreshLayout;
import com.galronor.baseframework.ui.view.widget.pull.PullableListView;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.adapter.exam.NormalExamAdapter;
import com.galronor.spainlandict.controller.exam.activity.ExerciseSubjectDetailActivity;
import com.galronor.spainlandict.entity.exam.ExamInfo;
import com.galronor.spainlandict.model.exam.ExerciseNormalRequestImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class ExamExerciseFragment extends BaseFragment implements OnResponseListener{
    /**
     * The view binder for this class leaves this field unset, which is why both response handlers
     * check it for null.
     */
    PullToRefreshLayout mRefreshLayout;
    PullableListView mList;
    TextView mNoDataTip;

    private NormalExamAdapter examAdapter;
    private List<ExamInfo>examList=new ArrayList<>();
    /**
     * Only a fallback: requestExamList prefers the "examType" argument, which survives fragment
     * recreation.
     */
    private int examType;
    /**
     * Returns a new fragment with the given type set on its field and arguments; the caller's instance is
     * unchanged.
     */
    public ExamExerciseFragment getInstance(Integer type){
        ExamExerciseFragment fragment=new ExamExerciseFragment();
        fragment.examType=type;
        Bundle args=new Bundle();
        args.putInt("examType", type);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected void setContentView() {
        super.setContentView(R.layout.layout_e_pull_listview_2);
    }

    @Override
    protected void doEvent() {
        initAdapter();
        mList.setOnItemClickListener(new OnMultiClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The same status rule as the document list: 0 and 2 stop with a toast, and
                // anything else opens the detail screen.
                ExamInfo exam = examAdapter.getItem(position);
                if (exam.getStatus().intValue() == 0) {
                    showToast("该试题已过期");
                    return;
                }
                if (2 == exam.getStatus().intValue()) {
                    showToast("该试题已删除");
                    return;
                }
                // Opens the exam in "normal" mode with an empty check id.
                Intent intent = new Intent(getActivity(), ExerciseSubjectDetailActivity.class);
                intent.putExtra("subjecttype", "normal");
                intent.putExtra("checkid", "");
                intent.putExtra("exam", exam);
                intent.putExtra("newtype", "3");
                startActivity(intent);
            }
        });
        requestExamList();
    }

    private void initAdapter() {
        examAdapter = new NormalExamAdapter(getActivity(), examList);
        mList.setAdapter(examAdapter);
    }
    private void requestExamList() {
        TreeMap<String, Object> params = new TreeMap<>();
        // The type is the only parameter; no user id or paging values are sent.
        if (getArguments() != null) examType = getArguments().getInt("examType", examType);
        params.put("type", examType);
        new ExerciseNormalRequestImpl(params, this).onStart();
    }

    @Override
    protected void setImmersionView() {
        setImmersiveView(false, null, false);
    }

    @Override
    public void onSuccess(Enum e, Object message) {
        List<ExamInfo> examInfos = (List<ExamInfo>) message;
        // Both the refresh and the load-more indicator are closed with status 0 whenever the
        // layout is present.
        if(null!=mRefreshLayout){
            mRefreshLayout.refreshFinish(0);
            mRefreshLayout.loadmoreFinish(0);
        }
        // A non-empty result replaces examList completely. An empty result shows the tip but
        // leaves any earlier items in the list.
        if(null!=examInfos&&examInfos.size()>0){
            mNoDataTip.setVisibility(View.GONE);
            examList.clear();
            examList.addAll(examInfos);
            examAdapter.notifyDataSetChanged();
        }else {
            mNoDataTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailed(ErrorBody errorBody) {
        // On failure only the refresh indicator is closed, with status 1.
        if(null!=mRefreshLayout) mRefreshLayout.refreshFinish(1);
        if (!TextUtils.isEmpty(errorBody.getMessage())) showToast(errorBody.getMessage());
    }
}
