/*
 * Lists the daily exercises of one check-in book and opens a chosen exercise, gating later items
 * behind a second purchase. initView reads the book and exam ids, plus a JSON-encoded
 * ExerciseNewDetail, from the launching intent. It then builds the list adapter and the banner,
 * and requests banner images. The exercise list itself is reloaded in onResume, so it refreshes
 * whenever the screen comes back to the foreground. An item tap checks the purchase gate, then
 * whether the item is open, then starts ExerciseSubjectDetailActivity; a purchase result in
 * onActivityResult lifts the gate for the rest of this screen's life.
 */
package com.galronor.spainlandict.lt.activity.question;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galronor.baseframework.base.utils.GsonUtil;
import com.galronor.baseframework.base.utils.ToastUtil;
import com.galronor.lib_banner.Banner;
import com.galronor.lib_banner.Transformer;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.common.utils.BannerImageLoader;
import com.galronor.spainlandict.controller.exam.activity.ExerciseSubjectDetailActivity;
import com.galronor.spainlandict.entity.exam.DailyExam;
import com.galronor.spainlandict.entity.exam.ExamInfo;
import com.galronor.spainlandict.entity.exam.ExerciseNewDetail;
import com.galronor.spainlandict.entity.read.BannerEntity;
import com.galronor.spainlandict.lt.adapter.ExamDailyPlanAdapter;
import com.galronor.spainlandict.lt.api.APIManager;
import com.galronor.spainlandict.lt.ui.BaseActivity;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LtExamDailyPlanActivity extends BaseActivity {

    TextView tvTitle;
    Banner mBannerView;
    RecyclerView rvList;

    List<BannerEntity> bannerList;

    /**
     * Created once and passed to the adapter; reloads clear and refill this same object instead of
     * replacing it.
     */
    List<DailyExam> dailyExamList=new ArrayList<>();

    private int examTypeId;
    private int checkTypeId;
    private String bookName;
    private int dakaId;

    private  String type;
    private ExamDailyPlanAdapter mAdapter;
    /**
     * Set by an item tap just before toSubjectActivity reads it.
     */
    private DailyExam currDailyExam;
    ExerciseNewDetail mode;
    /**
     * One-based position from which items need the second purchase; an empty or null value turns
     * the gate off.
     */
    private String second_index;
    /**
     * Starts from the model in the intent and is set to true in onActivityResult after a purchase;
     * only this field changes, not the model.
     */
    private boolean isbuySecond;
    private String second_price;
    private String from;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setAndroidNativeLightStatusBar(this,false);
        // getExtras() must be non-null, so the launching intent has to carry these extras. "model"
        // must hold JSON for ExerciseNewDetail, because mode is read right after parsing.
        bookName = getIntent().getExtras().getString("bookName");
        dakaId = getIntent().getExtras().getInt("dakaId");
        examTypeId = getIntent().getExtras().getInt("examtypeid");
        checkTypeId = getIntent().getExtras().getInt("checktypeid");
         type = getIntent().getExtras().getString("type");
        from = getIntent().getExtras().getString("from");
        tvTitle.setText(bookName);
        mode = GsonUtil.GsonToBean(getIntent().getStringExtra("model"), ExerciseNewDetail.class);
        second_index = mode.getSecond_index();
        isbuySecond = mode.isIsbuySecond();
        second_price = mode.getSecond_price();

        // initAdapter must run before any list load, because the list's Success callback notifies
        // mAdapter.
        initAdapter();
        setBanner();



        getBanner();
    }
    //获取是否打卡课程
    private boolean isDaKaKeChen(){
        // TextUtils.equals treats two nulls as equal and a single null as unequal, so a missing
        // type returns false.
        if (TextUtils.equals(type,"old")){
            return true;
        }else {
            return false;
        }
    }

    public void showDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        // The window's content is replaced after show(), so the dialog displays the custom layout
        // instead of the default AlertDialog content.
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(R.color.color_000);
        window.setContentView(R.layout.dialog_open_two_vip);
        TextView mTvConfirm = (TextView) window.findViewById(R.id.tv_open);
        TextView titleTv = (TextView) window.findViewById(R.id.iv_title);
        titleTv.setText(bookName);
        View ivClose = window.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // TwoBuyExerciseActivity is started with the model's id as a string, the stored
                // price and name, and the fixed type "old".
                TwoBuyExerciseActivity.newInstance(LtExamDailyPlanActivity.this, String.valueOf(mode.getId()), 1,
                        second_price,mode.getName(),"old");

            }
        });

    }

    void initAdapter(){

        mAdapter = new ExamDailyPlanAdapter(this,dailyExamList,R.layout.item_exam_daily_plan);

        //设置样式
        rvList.setLayoutManager(new LinearLayoutManager(this));
        //设置适配器
        rvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object model, int position) {
                // The gate applies only when second_index is set and the second purchase has not
                // been made. The test is position + 1 >= second_index. With second_index "5",
                // tapping position 4 (the fifth item) gives 5 and opens the dialog, while position
                // 3 gives 4 and continues.
                if (!TextUtils.isEmpty(second_index)&&!isbuySecond){
                    if(position+1 ==  Integer.parseInt(second_index) ||position+1 > Integer.parseInt(second_index)){
                        showDialog();
                        return;
                    }
                }
                // Stored in the field so toSubjectActivity can read it. Items not yet open (isIsok
                // false) only show a toast saying the course has not started.
                currDailyExam = dailyExamList.get(position);
                if (!currDailyExam.isIsok()){
                    ToastUtil.showMsg("别急，还未开课哦~");
                    return;
                }
                toSubjectActivity();

            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object model, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    void getExamDailyPlanDetail(){
        // The ids are sent as strings together with type; this runs on every onResume.
        APIManager.getInstance().getExamDailyPlanDetail(LtExamDailyPlanActivity.this, examTypeId + "", checkTypeId + "",type,new APIManager.APIManagerInterface.common_list<DailyExam>() {
            @Override
            public void Success(Context context, List<DailyExam> models) {
                // Clearing and refilling keeps the list object that was handed to the adapter; a
                // failed request leaves the previous items on screen.
                dailyExamList.clear();
                dailyExamList.addAll(models);


                mAdapter.notifyDataSetChanged();

            }

            @Override
            public void Failure(Context context, JSONObject obj) {

            }
        });
    }


    void getBanner(){
        APIManager.getInstance().getSitiBanner(this, new APIManager.APIManagerInterface.common_list<BannerEntity>() {
            @Override
            public void Success(Context context, List<BannerEntity> models) {
                bannerList=models;
                startBanner(bannerList);
            }

            @Override
            public void Failure(Context context, JSONObject obj) {

            }
        });
    }


    private void setBanner() {
        //设置banner样式(显示圆形指示器)
        mBannerView.setBannerStyle(1);
        //设置图片加载器(Glide)
        mBannerView.setImageLoader(new BannerImageLoader());
        //设置banner动画效果
        mBannerView.setBannerAnimation(Transformer.Default);
        //设置轮播时间
        mBannerView.isAutoPlay(true);
        mBannerView.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        mBannerView.setIndicatorGravity(6);
    }

    /*
        设置banner的图片地址
     */
    private void startBanner(List<BannerEntity> list){
        List<String> urls=new ArrayList<>();
        for (BannerEntity entity : list) {
            // Only an isShow equal to the string "true" passes; a null isShow is skipped rather
            // than throwing.
            if ("true".equals(entity.getValue().getIsShow())){
                urls.add(entity.getValue().getImageUrl());
            }
        }
        mBannerView.setImages(urls);
        //banner设置方法全部调用完毕时最后调用
        mBannerView.start();
    }

    /*
        ToSubjectActivity
     */
    private void toSubjectActivity() {

        // Guards the case where no item was stored: a toast reports a data error and nothing is
        // started.
        if (currDailyExam == null){
            com.galronor.spainlandict.lt.utils.ToastUtil.ToastInfo(this,"数据错误");
            return;
        }
        Intent intent = new Intent(LtExamDailyPlanActivity.this, ExerciseSubjectDetailActivity.class);
        ExamInfo examInfo = currDailyExam.getExam();
        // Two keys differ only by case, and extras keys are case-sensitive. "checkid" carries the
        // book-level checkTypeId, while "checkId" carries this item's own check value.
        intent.putExtra("subjecttype", type);
        intent.putExtra("dakaId",dakaId);
        intent.putExtra("checkid", checkTypeId);
        // examInfo goes through putExtra, so ExamInfo has to be Serializable or Parcelable.
        intent.putExtra("exam", examInfo);
        intent.putExtra("newtype","3");
        intent.putExtra("checkId",currDailyExam.getCheck());

        startActivity(intent);
    }



    @Override
    protected void onResume() {
        super.onResume();

        // Reloading here rather than in initView refreshes the items whenever the screen returns
        // from an exercise or purchase screen.
        getExamDailyPlanDetail();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_exam_daily_plan;
    }


    /**
     * Bound to the back icon by the view binder; closes the screen.
     */
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with both request code 10 and result code 10 counts as a purchase. It sets
        // isbuySecond so later taps skip the dialog. The list is not reloaded here; the onResume
        // that follows reloads it.
        if (requestCode == 10 && resultCode == 10){
            ToastUtil.showMsg("支付成功");
            isbuySecond =true;
        }
    }
}
