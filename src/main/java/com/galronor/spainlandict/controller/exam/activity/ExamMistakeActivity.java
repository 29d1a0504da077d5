/*
 * Lists the user's mistake categories and reopens the subject screen for the one that is tapped.
 * doEvent attaches the adapter to a shared list, sets the item click handler and loads the
 * categories. Each load shows a loading state, and onSuccess or onFailed dismisses it. Returning
 * from the subject screen always triggers a reload, so the categories refresh after a review.
 */
package com.galronor.spainlandict.controller.exam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galronor.baseframework.base.common.LocalData;
import com.galronor.baseframework.base.listener.OnMultiClickListener;
import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.error.ErrorBody;
import com.galronor.baseframework.base.pojo.UserBean;
import com.galronor.baseframework.ui.base.CustomTitleBaseActivity;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.adapter.exam.MistakeCategoryAdapter;
import com.galronor.spainlandict.entity.exam.MistakeData;
import com.galronor.spainlandict.model.exam.MistakeCategoryRequestImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * pack：com.galronor.spainlandict.controller.exam.activity
 * desc:错题复习
 */

public class ExamMistakeActivity extends CustomTitleBaseActivity implements OnResponseListener{

    ListView mMistakeTypeList;

    TextView mNoDataTip;

    //数据集合
    List<MistakeData> categoryList = new ArrayList<>();

    //错题列表适配器
    MistakeCategoryAdapter mistakeCategoryAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setTitleStyle() {
        setDefaultTitle("\u9519\u9898\u590d\u4e60");
        setLeftShortcut(-1,null);
        setImmersiveResource(getResources().getColor(R.color.base_color), false);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_exam_mistake);
        ButterKnife.bind(this);
    }

    @Override
    protected void doEvent() {

        mistakeCategoryAdapter = new MistakeCategoryAdapter(this,categoryList);
        mMistakeTypeList.setAdapter(mistakeCategoryAdapter);
        mMistakeTypeList.setOnItemClickListener(new OnMultiClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // The category's type becomes the question type id for the subject screen.
                MistakeData item = mistakeCategoryAdapter.getItem(i);
                enterSubjectActivity(item.getType());
            }
        });

        //网络请求
        requestMistakeCategory();
    }

    private void enterSubjectActivity(int typeId){
        Intent subjectIntent = new Intent(ExamMistakeActivity.this, ExamNormalSubjectActivity.class);
        subjectIntent.putExtra("title","\u9519\u9898\u590d\u4e60");
        // An empty exam type id is sent together with subject type "mistake" for review mode.
        subjectIntent.putExtra("examtypeid","");
        subjectIntent.putExtra("questiontypeid", typeId);
        subjectIntent.putExtra("subjecttype", "mistake");
        startActivityForResult(subjectIntent,1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        requestMistakeCategory();
    }

    /**
     * Serialises the calls that start a load. The reply arrives later through onSuccess or
     * onFailed.
     */
    private synchronized void requestMistakeCategory(){
        showLoading();
        UserBean userBean = LocalData.getUser(ExamMistakeActivity.this);
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("userid", userBean.getUserId());
        MistakeCategoryRequestImpl categoryRequest = new MistakeCategoryRequestImpl(params,this);
        categoryRequest.onStart();
    }

    @Override
    public void onSuccess(Enum anEnum, Object o) {
        // No enum check is made, because this screen sends only the category request.
        dismissLoading();
        List<MistakeData> dataList = (List<MistakeData>)o;
        // A non-empty reply replaces the list. A null or empty reply shows the tip and hides the
        // list, but leaves the previous items in categoryList.
        if(dataList!=null&&dataList.size()>0){
            mNoDataTip.setVisibility(View.GONE);
            mMistakeTypeList.setVisibility(View.VISIBLE);
            categoryList.clear();
            categoryList.addAll(dataList);
            mistakeCategoryAdapter.notifyDataSetChanged();
        }else{
            mNoDataTip.setVisibility(View.VISIBLE);
            mMistakeTypeList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailed(ErrorBody errorBody) {
        dismissLoading();
        // The toast appears only when the error carries a non-empty message. Otherwise the failure
        // is silent apart from the loading state being dismissed.
        if(!TextUtils.isEmpty(errorBody.getMessage())){
            showToast(errorBody.getMessage());
        }
    }
}
