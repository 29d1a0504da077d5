/*
 * Shows the exercise platform screen: a rotating image banner on top and an expandable list of
 * exercise categories below. doEvent installs the click listeners, configures the banner and
 * attaches the adapter to the shared item list. It then sends two network requests with this
 * activity as the listener. onSuccess routes each reply by its request enum: it either feeds the
 * visible image URLs to the banner or appends category groups and refreshes the list. Clicks on
 * groups and children open a list screen or the payment screen, depending on the runtime type of
 * the clicked data.
 */
package com.galronor.spainlandict.controller.exam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.galronor.baseframework.base.common.LocalData;
import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.error.ErrorBody;
import com.galronor.baseframework.base.pojo.UserBean;
import com.galronor.baseframework.ui.base.CustomTitleBaseActivity;
import com.galronor.lib_banner.Banner;
import com.galronor.lib_banner.Transformer;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.adapter.exam.ExerciseCategoryListAdapter;
import com.galronor.spainlandict.common.utils.BannerImageLoader;
import com.galronor.spainlandict.entity.exam.ExerciseCategoryDetail;
import com.galronor.spainlandict.entity.exam.ExerciseExam;
import com.galronor.spainlandict.entity.exam.ExerciseNewCheck;
import com.galronor.spainlandict.entity.exam.ExerciseOldCheck;
import com.galronor.spainlandict.entity.read.BannerEntity;
import com.galronor.spainlandict.lt.activity.question.LtExercisePayActivity;
import com.galronor.spainlandict.model.RequestEnum;
import com.galronor.spainlandict.model.exam.ExerciseBannerRequestImpl;
import com.galronor.spainlandict.model.exam.ExerciseCategoryRequestImpl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TreeMap;

import me.drakeet.multitype.Items;

/**
 * pack：com.galronor.spainlandict.controller.exam.activity
 * desc:刷题平台
 */

public class ExamExerciseActivity extends CustomTitleBaseActivity implements OnResponseListener{

    /**
     * Assigned by the generated view binder when ButterKnife.bind runs in setContentView.
     */
    Banner mBannerView;

    ExpandableListView mExerciseCategoryList;

    /**
     * Holds the last banner reply so it outlives the onSuccess call.
     */
    List<BannerEntity> bannerList;
    ExerciseCategoryListAdapter categoryListAdapter;
    /**
     * The same instance is handed to the adapter in doEvent. onSuccess fills this list and then
     * notifies the adapter, so the list is never replaced.
     */
    private Items mExerciseCategroyItems = new Items();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setTitleStyle() {
        setDefaultTitle("\u5237\u9898\u5e73\u53f0");
        setLeftShortcut(-1,null);
        setImmersiveResource(getResources().getColor(R.color.base_color), false);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_exam_exercise);
        // Binding must follow setContentView, because the binder looks the views up by id in the
        // inflated layout.
        ButterKnife.bind(this);
    }


    @Override
    protected void doEvent() {

        //事件监听
        initListener();

        //顶部banner
        setBanner();

        // The adapter is created before the requests are sent, because onSuccess calls
        // notifyDataSetChanged on it.
        mExerciseCategoryList.setGroupIndicator(null);
        categoryListAdapter = new ExerciseCategoryListAdapter(this, mExerciseCategroyItems);
        mExerciseCategoryList.setAdapter(categoryListAdapter);

        //网络请求
        requestExerciseBanner();
        requestExerciseCategory();

    }

    private void initListener(){

        // Returning true consumes the click so the group does not expand. Returning false leaves
        // the default expand or collapse in place.
        mExerciseCategoryList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPositon, long l) {
                Object groupData = categoryListAdapter.getGroup(groupPositon);

                Intent intent;
                // Old-check groups never expand. Without exam type info the click is consumed and
                // nothing opens.
                if(groupData instanceof ExerciseOldCheck){
                    ExerciseOldCheck check = (ExerciseOldCheck)groupData;
                    ExerciseOldCheck.ExamInfo examTypeInfo =  check.getExamTypeInfo();
                    if(examTypeInfo!=null){
                        toExerciseFeeScreen(check.getId(), String.valueOf(examTypeInfo.getId()),
                                String.valueOf(check.getId()), "old",check.getName());
                    }
                    return true;
                }
                else if(groupData instanceof ExerciseExam){
                    ExerciseExam exerciseExam = (ExerciseExam)groupData;
                    // An exam with no detail entries has no children to show, so its daily list
                    // screen opens instead. An exam with details falls through to return false and
                    // expands.
                    if(exerciseExam.getDetail()==null||exerciseExam.getDetail().size()==0){
                        intent  = new Intent(ExamExerciseActivity.this,ExerciseDailyListActivity.class);
                        intent.putExtra("entity",exerciseExam);
                        startActivity(intent);
                        return true;
                    }
                }

                return false;
            }
        });

        // Child clicks are always consumed, whatever their type.
        mExerciseCategoryList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView groupView, View groupItemView, int groupPos, int childPosition, long rowId) {
                Object groupData = categoryListAdapter.getGroup(groupPos);
                Intent intent;
                Object childData = categoryListAdapter.getChild(groupPos,childPosition);
                // For a NormalType child, the group is passed as an ExerciseExam and the child
                // position is passed as the index into it.
                if(childData instanceof ExerciseExam.NormalType){
                    intent = new Intent(ExamExerciseActivity.this, ExerciseTabListActivity.class);
                    intent.putExtra("group",(ExerciseExam)groupData);
                    intent.putExtra("index",childPosition);
                    startActivity(intent);
                }else{

                    // Any other child requires the group to be an ExerciseNewCheck and the child
                    // to be an ExamType, because both casts are unchecked.
                    ExerciseNewCheck newCheck = (ExerciseNewCheck)groupData;
                    ExerciseNewCheck.ExamType examType = (ExerciseNewCheck.ExamType) childData;
                    toExerciseFeeScreen(newCheck.getId(), String.valueOf(examType.getExamTypeId()),
                            String.valueOf(newCheck.getId()), "new", examType.getName());
                }
                return true;
            }
        });
    }

    // 付费点
    private void toExerciseFeeScreen(int dakaId, String examTypeId, String checkTypeId, String type,
                                     String bookName) {
        // LinkedHashMap keeps the keys in insertion order. Both callers pass the check id as
        // dakaId and again as checktypeid. For example, check id 7 and exam type id 3 give dakaId
        // "7", examtypeid "3" and checktypeid "7", plus type "old" or "new".
        LinkedHashMap<String,String> params = new LinkedHashMap<>();
        params.put("dakaId", dakaId + "");
        params.put("examtypeid", examTypeId);
        params.put("checktypeid", checkTypeId);
        params.put("type", type);
        params.put("bookName", bookName);

        Log.e(TAG, "toExerciseFeeScreen: " + examTypeId + "--" + checkTypeId);

        LtExercisePayActivity.toActivity(ExamExerciseActivity.this, params);
    }

    /**
     * Runs once before any images exist: it sets the loader, animation, autoplay and delay.
     * startBanner supplies the URLs later and starts playback.
     */
    private void setBanner(){
        //设置图片加载器
        mBannerView.setBannerStyle(1);
        mBannerView.setImageLoader(new BannerImageLoader());
        mBannerView.setBannerAnimation(Transformer.Default);
        //设置轮播时间
        mBannerView.isAutoPlay(true);
        mBannerView.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        mBannerView.setIndicatorGravity(6);
    }

    /**
     * Only entries whose value's isShow is exactly the string "true" are kept, in reply order. For
     * example, isShow values "true", "false", "true" yield two URLs, the first and the third.
     */
    private void startBanner(List<BannerEntity> data){
        List<String> imaUrls = new ArrayList<String>();
        for (BannerEntity entity : data) {
            if("true".equals(entity.getValue().getIsShow())){
                imaUrls.add(entity.getValue().getImageUrl());
            }
        }
        mBannerView.setImages(imaUrls);
        mBannerView.start();

    }

    private void requestExerciseBanner(){

        // Sends no parameters. The reply comes back through this activity's onSuccess or onFailed.
        ExerciseBannerRequestImpl bannerRequest = new ExerciseBannerRequestImpl(null,this);
        bannerRequest.onStart();
    }

    private void requestExerciseCategory(){
        // The category request carries the locally stored user's id under the key userid.
        UserBean userBean = LocalData.getUser(ExamExerciseActivity.this);
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("userid", userBean.getUserId());
        ExerciseCategoryRequestImpl categoryRequest = new ExerciseCategoryRequestImpl(params,this);
        categoryRequest.onStart();
    }

    @Override
    public void onSuccess(Enum anEnum, Object o) {
        // The shared callback serves both requests, so the enum decides which branch handles the
        // payload.
        if (anEnum == RequestEnum.REQUEST_EXERCISE_BANNER){
            bannerList = (List<BannerEntity>) o;
            startBanner(bannerList);
        } else if (anEnum == RequestEnum.REQUEST_EXERCISE_CATEGORY){
            ExerciseCategoryDetail detail = (ExerciseCategoryDetail) o;
            // Groups are appended as old checks, then new checks, then exams, which sets their
            // order in the list. The items are not cleared first, so each successful reply adds
            // its groups after any already present.
            mExerciseCategroyItems.addAll(detail.getOldCheck());
            mExerciseCategroyItems.addAll(detail.getNewCheck());
            mExerciseCategroyItems.addAll(detail.getExam());

            categoryListAdapter.notifyDataSetChanged();
            mExerciseCategoryList.getCount();
        }
    }



    /**
     * Failures are ignored: the banner stays empty and the list keeps whatever groups it already
     * has.
     */
    @Override
    public void onFailed(ErrorBody errorBody) {

    }
}
