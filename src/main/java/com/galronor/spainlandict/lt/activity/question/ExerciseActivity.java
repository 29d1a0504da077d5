/*
 * Shows an exercise home screen with a white title bar, an auto-playing image banner and a tabbed
 * pager of exercise categories. initView styles the title bar, configures the banner, then starts
 * two independent network requests. One request fills the pager from an ExerciseCategoryDetail,
 * and the other supplies banner image URLs. Neither request waits for the other, so the banner and
 * the pager may appear in either order. The back icon, wired by the view binder, closes the
 * screen.
 */
package com.galronor.spainlandict.lt.activity.question;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.galronor.lib_banner.Banner;
import com.galronor.lib_banner.Transformer;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.common.utils.BannerImageLoader;
import com.galronor.spainlandict.entity.exam.ExerciseCategoryDetail;
import com.galronor.spainlandict.entity.read.BannerEntity;
import com.galronor.spainlandict.lt.adapter.ExercisePageAdapter;
import com.galronor.spainlandict.lt.api.APIManager;
import com.galronor.spainlandict.lt.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ExerciseActivity extends BaseActivity {

    /**
     * Assigned by the view binder; null until bind has run.
     */
    TextView tvTitle;
    Banner mBannerView;
    TabLayout tab;
    ViewPager viewPager;
    ImageView ivBack;
    RelativeLayout rlTitle;

    /**
     * Set only when the category request succeeds; its length also sets how many pages the pager
     * keeps alive.
     */
    String[] titles;

    List<BannerEntity> bannerList;
    @Override
    protected void initView(Bundle savedInstanceState) {

        tvTitle.setText("刷题平台");

        // Lets the layout extend under the status bar and draws the status bar icons dark, to suit
        // the white title bar set below.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        hideState(true);
        tvTitle.setTextColor(Color.parseColor("#000000"));
        rlTitle.setBackgroundColor(Color.parseColor("#ffffff"));
        ivBack.setImageResource(R.drawable.back_black);
        // The banner is configured before getBanner is requested, so its settings are in place
        // when the images arrive.
        setBanner();

        getExaminationList();

        getBanner();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_exercise;
    }



    void getExaminationList(){
        // The loading indicator is dismissed in both Success and Failure, so it does not stay up
        // after a reply of either kind.
        showCustomLoading();

        APIManager.getInstance().getExaminationList(this, new APIManager.APIManagerInterface.common_object<ExerciseCategoryDetail>() {
            @Override
            public void Success(Context context, ExerciseCategoryDetail model) {
                dismissCustomLoading();

                titles=new String[]{"打卡课程","打卡活动","常规刷题"};

                ExercisePageAdapter adapter=new ExercisePageAdapter(getSupportFragmentManager(),titles,model);
                viewPager.setAdapter(adapter);
                // titles.length is 3, a limit that covers the two other pages, so all three pages
                // stay alive while tabs are switched.
                viewPager.setOffscreenPageLimit(titles.length);
                // Called after setAdapter so that the tabs are built from the adapter's pages.
                tab.setupWithViewPager(viewPager);


            }



            @Override
            public void Failure(Context context, JSONObject obj) {
                // On failure the pager is left without an adapter and no tabs are shown.
                dismissCustomLoading();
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

            // A failed banner request leaves the banner without images.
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
        // Only entries whose isShow is exactly the string "true" are kept. Putting the literal
        // first means a null isShow is skipped instead of throwing. Example: isShow values "true",
        // "false" and null give one URL.
        List<String> urls=new ArrayList<>();
        for (BannerEntity entity : list) {
            if ("true".equals(entity.getValue().getIsShow())){
                urls.add(entity.getValue().getImageUrl());
            }
        }
        mBannerView.setImages(urls);
        //banner设置方法全部调用完毕时最后调用
        mBannerView.start();
    }



    /**
     * Bound to the back icon's click by the view binder.
     */
    public void onViewClicked() {
        finish();
    }
}
