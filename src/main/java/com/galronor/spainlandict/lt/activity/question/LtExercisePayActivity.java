/*
 * Shows a course's detail page and sends the user to sign-up or purchase. initView reads ids and a
 * type from Intent extras and starts the detail and banner requests. The detail callback fills the
 * header, the label tags and a collapsible outline list. Two TabLayouts with identical tabs are
 * kept in step: selecting a tab in either bar scrolls to a section and selects that position in
 * both, and a scroll listener shows the pinned bar once the inline bar has scrolled past. Sign-up
 * either checks membership (type OLD) or opens a purchase screen, and a successful member sign-up
 * reloads the detail with "jump" before moving on to the daily plan screen.
 */
package com.galronor.spainlandict.lt.activity.question;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.tabs.TabLayout;
import com.galronor.baseframework.base.common.LocalData;
import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.error.ErrorBody;
import com.galronor.baseframework.base.pojo.UserBean;
import com.galronor.baseframework.base.utils.DeviceUtil;
import com.galronor.baseframework.base.utils.GsonUtil;
import com.galronor.baseframework.base.utils.ToastUtil;
import com.galronor.lib_banner.Banner;
import com.galronor.lib_banner.Transformer;
import com.galronor.spainlandict.common.utils.BannerImageLoader;
import com.galronor.spainlandict.entity.exam.ExerciseNewDetail;
import com.galronor.spainlandict.entity.pcenter.MemberLevel;
import com.galronor.spainlandict.entity.read.BannerEntity;
import com.galronor.spainlandict.lt.activity.mine.OpenVipActivity;
import com.galronor.spainlandict.lt.adapter.CourseOutlineAdapter;
import com.galronor.spainlandict.lt.api.APIManager;
import com.galronor.spainlandict.lt.interfaces.OnScrollChangedCallback;
import com.galronor.spainlandict.lt.model.BaseModel;
import com.galronor.spainlandict.lt.model.CourseOutlineModel;
import com.galronor.spainlandict.lt.ui.BaseActivity;
import com.galronor.spainlandict.lt.utils.MyScrollview;
import com.galronor.spainlandict.model.mine.MemberLevelRequestImpl;
import com.mcxtzhang.commonadapter.viewgroup.widget.FlowViewGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONObject;

public class LtExercisePayActivity extends BaseActivity {

    /**
     * Values of the "type" extra. OLD selects the membership sign-up path and shows the member
     * label.
     */
    public static final String OLD = "old";
    public static final String NEW = "new";
    private static final String TAG = LtExercisePayActivity.class.getSimpleName();

    /**
     * examTypeId, checkTypeId and dakaId are parsed from string extras. They are sent with the
     * detail request and passed on as ints to the daily plan screen.
     */
    private int examTypeId;
    private int checkTypeId;
    private String type;
    private String bookName;
    private int dakaId;
    /**
     * id, amount, name and isOver are filled from each detail response and used by the sign-up and
     * purchase paths.
     */
    private String id;
    private String amount;
    private String name;
    private boolean isOver;

    List<BannerEntity> bannerList;

    /**
     * Set only in judgeIsMember's success callback. getFeeDetail reads it only when isJump is
     * "jump", and only addMsbm passes that, after the same success, so memberLevel is set on that
     * path.
     */
    MemberLevel memberLevel;


    @Override
    protected int getContentLayout() {

        return com.galronor.spainlandict.R.layout.activity_lt_exercise_pay;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Both bars get the same titles in the same order because positions 0–2 are matched across
        // them in addtabvalue and setTabSelected.
        tabLayout.addTab(tabLayout.newTab().setText("课程"));
        tabLayout.addTab(tabLayout.newTab().setText("大纲"));
        tabLayout.addTab(tabLayout.newTab().setText("详情"));
        tabBack.addTab(tabBack.newTab().setText("课程"));
        tabBack.addTab(tabBack.newTab().setText("大纲"));
        tabBack.addTab(tabBack.newTab().setText("详情"));
        setAndroidNativeLightStatusBar(this, true);
        hideState(true);



        // getExtras() must be present and the three ids must parse as ints, or initView throws.
        // toActivity passes every extra as a String, which is why they are parsed here.
        dakaId = Integer.parseInt(getIntent().getExtras().getString("dakaId"));
        examTypeId = Integer.parseInt(getIntent().getExtras().getString("examtypeid"));
        checkTypeId = Integer.parseInt(getIntent().getExtras().getString("checktypeid"));
        type = getIntent().getExtras().getString("type");
        bookName = getIntent().getExtras().getString("bookName");
        tvTitle.setText("课程详情");
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);

        Log.e("TAG", "initView: " + type);

        // The detail callback calls mAdapter.notifyDataSetChanged without a null check, so it
        // relies on initAdapter having run before the response arrives.
        setBanner();
        getFeeDetail("");
        getBanner();
        initAdapter();
    }

    /**
     * TextUtils.equals is null-safe, so a missing type counts as not OLD.
     */
    private boolean isDaKaKeChen() {
        return TextUtils.equals(type, OLD);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        if (isDaKaKeChen()) {
            tvMember.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initEvent() {
        // Shows the pinned tabLayout once the scroll offset reaches tabBack's top and hides it
        // below that. For example, with tabBack at 600px, scrollY 650 shows it and 500 hides it.
        // dx and dy are only logged.
        scroll.setOnScrollChangedCallback(new OnScrollChangedCallback() {
            @Override
            public void onScroll(int dx, int dy) {
                int tabTop = tabBack.getTop();
                Log.e(TAG, "l: " + dx + "  t: " + dy + " tabTop:" + tabTop);
                if (scroll.getScrollY() >= tabTop) {
                    tabLayout.setVisibility(View.VISIBLE);
                } else {
                    tabLayout.setVisibility(View.GONE);
                }
            }
        });
        // The same listener goes on both bars, so a selection in either bar scrolls the page and
        // syncs the other bar.
        addtabvalue(tabBack);
        addtabvalue(tabLayout);

        // isShowLoadMore true means the next tap expands the list to all of courseAll; false means
        // the next tap collapses it to the first three entries.
        tvLoadMore.setOnClickListener(new View.OnClickListener() {//加载更多
            @Override
            public void onClick(View v) {
                if (isShowLoadMore) {
                    courseOutlineModelList.clear();
                    courseOutlineModelList.addAll(courseAll);
                    isShowLoadMore = false;
                    tvLoadMore.setText("收起课程");
                    setRight(com.galronor.spainlandict.R.mipmap.icon_two_arrow_up);
                } else {
                    // Collapsing trims only when there are more than two courses. With five, the
                    // first three stay and the label reads 查看全部5节课程; with two or fewer, the list
                    // is left whole and only the flag flips.
                    if (courseAll.size() > 2) {
                        tvLoadMore.setText("查看全部" + courseAll.size() + "节课程");
                        tvLoadMore.setVisibility(View.VISIBLE);
                        llTVAll.setVisibility(View.VISIBLE);
                        setRight(com.galronor.spainlandict.R.mipmap.icon_two_arrow_down);
                        courseOutlineModelList.clear();
                        for (int i = 0; i < courseAll.size(); i++) {
                            if (i < 3) {
                                courseOutlineModelList.add(courseAll.get(i));
                            }
                        }
                    }
                    isShowLoadMore = true;
                }
                if (mAdapter != null) mAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Selecting a tab that is already selected does not fire onTabSelected again. Calling this
     * from inside the listener therefore stops after the other bar catches up instead of looping.
     */
    private void setTabSelected(int p) {
        tabBack.getTabAt(p).select();
        tabLayout.getTabAt(p).select();
    }

    /**
     * The parameter shadows the tabLayout field. Position 0 scrolls to the pinned field's top,
     * named through LtExercisePayActivity.this, position 1 to the outline block, and position 2 to
     * the detail text.
     */
    private void addtabvalue(TabLayout tabLayout) {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    // Each scroll is posted to the view's queue so it runs after the current
                    // event, when getTop reflects the laid-out positions.
                    scroll.post(new Runnable() {
                        @Override
                        public void run() {

                            scroll.scrollTo(0, LtExercisePayActivity.this.tabLayout.getTop());
                        }
                    });
                } else if (tab.getPosition() == 1) {
                    scroll.post(new Runnable() {
                        @Override
                        public void run() {
                            scroll.scrollTo(0, llKcdg.getTop());
                        }
                    });
                } else if (tab.getPosition() == 2) {
                    scroll.post(new Runnable() {
                        @Override
                        public void run() {
                            scroll.scrollTo(0, tvKcxq.getTop());
                        }
                    });
                }
                setTabSelected(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }


    private void setRight(int res) {
        imgArrow.setImageResource(res);
    }

    /**
     * The adapter wraps courseOutlineModelList itself. The outline changes by clearing and filling
     * that list and then calling notifyDataSetChanged.
     */
    void initAdapter() {
        mAdapter = new CourseOutlineAdapter(this, courseOutlineModelList, com.galronor.spainlandict.R.layout.activity_exercise_pay);
        rvOutline.setLayoutManager(new LinearLayoutManager(this));
        rvOutline.setAdapter(mAdapter);
    }


    MyScrollview scroll;
    TextView tvTitle;
    Banner mBannerView;
    TextView tvKcName;
    TextView tvKcJs;
    TextView tvKcKksj;
    ImageView ivHaibao;
    TextView tvJg;
    TextView tvMsbm;
    TabLayout tabLayout;
    TabLayout tabBack;
    TextView tvKcxq;
    LinearLayout llKcdg;
    RecyclerView rvOutline;
    FlowViewGroup fvgLabel;

    /**
     * Latest detail response. showHuiyuanDialog hides the buy button while it is null, and
     * toExamPlanActivity sends it as Gson JSON.
     */
    ExerciseNewDetail mode;
    TextView tvMember;
    TextView tvLoadMore;
    LinearLayout llTVAll;
    ImageView imgArrow;
    /**
     * courseAll keeps every outline entry from the response. courseOutlineModelList is the subset
     * the adapter displays.
     */
    List<CourseOutlineModel> courseOutlineModelList = new ArrayList<>();
    List<CourseOutlineModel> courseAll = new ArrayList<>();
    CourseOutlineAdapter mAdapter;
    private boolean isShowLoadMore = true;

    /**
     * isJump is "" on the first load and "jump" after a member sign-up. Both run the same response
     * handling, and only "jump" can go on to the plan screen.
     */
    void getFeeDetail(String isJump) {
        showCustomLoading();
        // The ids go to the API as strings. Loading is dismissed in both the Success and Failure
        // callbacks.
        APIManager.getInstance().getFeeDetail(this, examTypeId + "", checkTypeId + "", type, new APIManager.APIManagerInterface.common_object<ExerciseNewDetail>() {
            @Override
            public void Success(Context context, ExerciseNewDetail mode) {


                LtExercisePayActivity.this.mode = mode;
                id = "" + mode.getId();
                amount = "" + mode.getPrice();
                isOver = mode.isIsover();
                name = mode.getName();
                tvJg.setText("¥" + mode.getPrice());
                tvKcName.setText(mode.getName());
                tvKcJs.setText("课程：" + mode.getTest_days() + "天");
                // Glide downloads the poster to a file, and the image is shown by URI once the
                // file is ready, so it can appear after the rest of the header.
                Glide.with(context).load(mode.getImage_url()).downloadOnly(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        Uri uri = Uri.fromFile(resource);
                        ivHaibao.setImageURI(uri);
                    }
                });
                tvKcKksj.setText("开课时间：" + LtExercisePayActivity.timeStamp2Date(mode.getBegin_time() + ""));
                // When enrolment is over, the button is greyed and disabled. Otherwise it is only
                // restyled green and its enabled state is left unchanged.
                if (isOver) {
                    tvMsbm.setBackground(getResources().getDrawable(com.galronor.spainlandict.R.drawable.bg_round_gray_shape));
                    tvMsbm.setEnabled(false);
                } else {
                    tvMsbm.setBackground(getResources().getDrawable(com.galronor.spainlandict.R.drawable.bg_round_green_shape));
                }
                courseAll.clear();
                courseAll.addAll(mode.getExamList());
                // Example: five entries show the first three plus a "view all 5" row. Two entries
                // are shown in full and the load-more row is hidden.
                if (courseAll.size() > 2) {
                    tvLoadMore.setText("查看全部" + courseAll.size() + "节课程");
                    tvLoadMore.setVisibility(View.VISIBLE);
                    llTVAll.setVisibility(View.VISIBLE);
                    setRight(com.galronor.spainlandict.R.mipmap.icon_two_arrow_down);
                    courseOutlineModelList.clear();
                    for (int i = 0; i < courseAll.size(); i++) {
                        if (i < 3) {
                            courseOutlineModelList.add(courseAll.get(i));
                        }
                    }
                } else {
                    tvLoadMore.setVisibility(View.GONE);
                    llTVAll.setVisibility(View.GONE);
                    courseOutlineModelList.clear();
                    courseOutlineModelList.addAll(courseAll);
                }
                mAdapter.notifyDataSetChanged();


                // After a member sign-up, the reload proceeds only if the user is VIP or has
                // bought the course; otherwise the page just refreshes.
                if (TextUtils.equals("jump", isJump)) {
                    if (memberLevel.isIsvip() || mode.isIsbuy()) {
                        ToastUtil.showCustomToast(context, "报名成功，快去打卡吧~");
                        toExamPlanActivity();


                        // Finishing after starting the plan screen means going back from there
                        // does not return to this page.
                        finish();
                    }

                }
                initFlowView(mode.getLabel_json());

                dismissCustomLoading();
            }

            @Override
            public void Failure(Context context, JSONObject mJSONObject) {
                dismissCustomLoading();
            }
        });
    }

    /**
     * A failed banner request is ignored, and the banner stays configured but never started.
     */
    void getBanner() {

        APIManager.getInstance().getSitiBanner(this, new APIManager.APIManagerInterface.common_list<BannerEntity>() {
            @Override
            public void Success(Context context, List<BannerEntity> mList) {
                bannerList = mList;
                startBanner(bannerList);
            }

            @Override
            public void Failure(Context context, JSONObject mJSONObject) {

            }
        });
    }

    /**
     * Builds one TextView per label, with 13sp text, 16dp by 2dp padding and a 12dp right and 5dp
     * bottom margin. MarginLayoutParams carries the margins so FlowViewGroup spaces the tags as it
     * wraps them into rows.
     */
    void initFlowView(List<ExerciseNewDetail.LabelJsonBean> labelJson) {
        for (ExerciseNewDetail.LabelJsonBean bean : labelJson) {
            TextView textView = new TextView(this);
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, DeviceUtil.dip2px(this, 12), DeviceUtil.dip2px(this, 5));
            textView.setLayoutParams(lp);
            textView.setBackgroundResource(com.galronor.spainlandict.R.drawable.bg_lv_12);
            textView.setTextColor(getResources().getColor(com.galronor.spainlandict.R.color.black));
            textView.setTextSize(13);
            textView.setPadding(DeviceUtil.dip2px(this, 16), DeviceUtil.dip2px(this, 2), DeviceUtil.dip2px(this, 16), DeviceUtil.dip2px(this, 2));
            textView.setText(bean.getName());
            textView.setClickable(true);
            fvgLabel.addView(textView);
        }
    }

    /**
     * Applied once from initView, ahead of startBanner, which supplies the images and starts
     * playback. Slides advance every 3000 ms.
     */
    private void setBanner() {
        mBannerView.setBannerStyle(1);
        mBannerView.setImageLoader(new BannerImageLoader());
        mBannerView.setBannerAnimation(Transformer.Default);
        mBannerView.isAutoPlay(true);
        mBannerView.setDelayTime(3000);
        mBannerView.setIndicatorGravity(6);
    }

    /**
     * Only entries whose isShow is exactly the string "true" contribute. start is still called
     * when none qualify.
     */
    private void startBanner(List<BannerEntity> list) {
        List<String> images = new ArrayList<>();
        for (BannerEntity bannerEntity : list) {
            if ("true".equals(bannerEntity.getValue().getIsShow())) {
                images.add(bannerEntity.getValue().getImageUrl());
            }
        }
        mBannerView.setImages(images);
        mBannerView.start();
    }

    /**
     * Handles both views wired by the binder. Back finishes the page. Sign-up checks membership
     * for OLD and otherwise opens the purchase screen with the current id, amount, name and type.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.galronor.spainlandict.R.id.iv_back:
                finish();
                break;
            case com.galronor.spainlandict.R.id.tv_msbm:
                if (TextUtils.equals(type, OLD)) {
                    judgeIsMember();
                } else {
                    BuyExerciseActivity.newInstance(LtExercisePayActivity.this, id, 1, amount, name, type);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 is the one used to open OpenVipActivity in showHuiyuanDialog, and only
        // result code 10 leads on to the plan screen.
        if (requestCode == 10 && resultCode == 10) {
            ToastUtil.showCustomToast(this, "报名成功，快去打卡吧~");
            toExamPlanActivity();
            finish();
        }
    }

    /**
     * Copies each entry as a String extra in map order. initView expects dakaId, examtypeid,
     * checktypeid, type and bookName, and the first three must parse as ints.
     */
    public static void toActivity(Context context, LinkedHashMap<String, String> params) {
        Intent intent = new Intent(context, LtExercisePayActivity.class);
        for (String key : params.keySet()) {
            intent.putExtra(key, params.get(key));
        }
        context.startActivity(intent);
    }

    /**
     * Unlike toActivity, this passes the ids as ints. The detail response travels as a Gson JSON
     * string under "model".
     */
    private void toExamPlanActivity() {
        Intent intent = new Intent(this, LtExamDailyPlanActivity.class);
        intent.putExtra("bookName", bookName);
        intent.putExtra("dakaId", dakaId);
        intent.putExtra("examtypeid", examTypeId);
        intent.putExtra("checktypeid", checkTypeId);
        intent.putExtra("type", type);
        intent.putExtra("model", GsonUtil.GsonString(mode));
        startActivity(intent);
    }

    /**
     * Reads the stored user and asks the server for its member level. A VIP is signed up directly;
     * anyone else gets the open-or-buy dialog. A failed request only dismisses loading.
     */
    private void judgeIsMember() {
        showCustomLoading();
        UserBean userBean = LocalData.getUser(this);
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("userid", userBean.getUserId());
        params.put("token", userBean.getToken());
        MemberLevelRequestImpl getMemberInfoRequest = new MemberLevelRequestImpl(params, new OnResponseListener() {
            @Override
            public void onSuccess(Enum anEnum, Object o) {
                dismissCustomLoading();
                memberLevel = (MemberLevel) o;
                if (memberLevel.isIsvip()) {
                    Log.e(TAG, "会员已开通");
                    // judgeIsMember is reached only from the OLD branch of onViewClicked, so this
                    // always sends "1".
                    addMsbm(TextUtils.equals(OLD, type) ? "1" : "0", id + "");
                } else {
                    Log.e(TAG, "会员未开通");
                    showHuiyuanDialog();
                }
            }

            @Override
            public void onFailed(ErrorBody errorBody) {
                dismissCustomLoading();
            }
        });
        getMemberInfoRequest.onStart();
    }

    public void showHuiyuanDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // show() runs before setContentView so the custom layout replaces the default AlertDialog
        // content, and the views below are then found in that window.
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(com.galronor.spainlandict.R.color.color_000);
        window.setContentView(com.galronor.spainlandict.R.layout.dialog_open_or_buy_vip);
        TextView tvOpen = window.findViewById(com.galronor.spainlandict.R.id.tv_open);
        TextView tvBuy = window.findViewById(com.galronor.spainlandict.R.id.tv_buy);
        TextView tvDesc = window.findViewById(com.galronor.spainlandict.R.id.desc);


        tvDesc.setText("开通会员，即可免费学习本套及更多\n打卡课程哦~");
        tvOpen.setText("开通会员￥9.90起");



        window.findViewById(com.galronor.spainlandict.R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvOpen.setOnClickListener(v -> {
            dialog.dismiss();
            // The result comes back through onActivityResult with request code 10.
            startActivityForResult(new Intent(this, OpenVipActivity.class), 10);
        });


        // Without a loaded detail there is no price to show, so the buy option is hidden.
        if (mode != null) {
            tvBuy.setText("购买本期课程￥" + mode.getPrice());
        } else {
            tvBuy.setVisibility(View.GONE);
        }
        tvBuy.setOnClickListener(v -> {
            dialog.dismiss();
            BuyExerciseActivity.newInstance(LtExercisePayActivity.this, id, 1, amount, name, type);
        });
    }

    /**
     * member is the sign-up flag and courseId the detail id. On success, getFeeDetail("jump")
     * reloads the page so it can confirm membership and move on; on failure, only a toast appears.
     */
    private void addMsbm(String member, String courseId) {
        APIManager.getInstance().getMemberCourse(this, member, courseId, new APIManager.APIManagerInterface.common_object<BaseModel>() {
            @Override
            public void Success(Context context, BaseModel mode) {

                getFeeDetail("jump");


            }

            @Override
            public void Failure(Context context, JSONObject mJSONObject) {
                ToastUtil.showCustomToast(LtExercisePayActivity.this, "报名失败");
            }
        });
    }

}
