/*
 * Shows one exercise group as a row of pages, with one ExamExerciseFragment per entry in the
 * group's detail list, inside a view pager whose tab strip is built but hidden. doEvent reads the
 * group and the starting page from the intent and sets the title. It then builds the fragments and
 * tabs in initViews, and only after that selects the starting tab, because getTabAt returns null
 * before tabs exist. setupWithViewPager and the page listener keep swipes and tab selection in
 * step, and the tab listener recolours each tab's custom view.
 */
package com.galronor.spainlandict.controller.exam.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.galronor.baseframework.ui.adapter.CustomFragmentAdapter;
import com.galronor.baseframework.ui.base.CustomTitleBaseActivity;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.controller.exam.fragment.ExamExerciseFragment;
import com.galronor.spainlandict.entity.exam.ExerciseExam;

import java.util.ArrayList;
import java.util.List;

public class ExerciseTabListActivity extends CustomTitleBaseActivity {

    CustomFragmentAdapter adapter;
    /**
     * Filled in the same loop as fragmentList, so title i, fragment i and tab i always match.
     */
    private List<String> menuList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private ExerciseExam exerciseExam;
    private int focusIndex;

    TabLayout mColumnTab;
    ViewPager mExamViewPager;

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
        setContentView(R.layout.activity_exercise_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void doEvent() {
        // Requires the launching intent to carry the group as a Parcelable under "group" and the
        // start page under "index"; getInt yields 0 when "index" is absent.
        exerciseExam = (ExerciseExam) getIntent().getExtras().getParcelable("group");
        focusIndex = getIntent().getExtras().getInt("index");
        setDefaultTitle(exerciseExam.getName());
        initViews();
        selectTabMenu(focusIndex);
    }

    /**
     * An out-of-range index does nothing, because getTabAt returns null for it, so the current tab
     * stays selected.
     */
    public void selectTabMenu(int index) {
        TabLayout.Tab tab = mColumnTab.getTabAt(index);
        if (tab != null) {
            tab.select();
        }
    }

    private void initViews() {
        for (ExerciseExam.NormalType normalType : exerciseExam.getDetail()) {
            ExamExerciseFragment fragment = new ExamExerciseFragment().getInstance(normalType.getExam_type());
            fragmentList.add(fragment);
            menuList.add(normalType.getName());
        }
        // Keeps every page except the visible one alive off screen; for example, 4 pages give a
        // limit of 3, so all four fragments stay created, and with 0 or 1 pages the value drops
        // below 1 and ViewPager raises it to 1.
        int pageLimit = menuList.size() - 1;

        adapter = new CustomFragmentAdapter(getSupportFragmentManager(), fragmentList);
        mExamViewPager.setAdapter(adapter);
        mExamViewPager.setOffscreenPageLimit(pageLimit);

        mExamViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTabMenu(position);
            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }
        });

        // Rebuilds the tabs from the adapter's pages, which is why the custom views are attached
        // only afterwards, in the loop below.
        mColumnTab.setupWithViewPager(mExamViewPager);

        for (int i = 0; i < menuList.size(); i++) {
            TabLayout.Tab tab = mColumnTab.getTabAt(i);
            // Each tab gets its own inflated item_tablayout view, and the selection listener below
            // looks up menu_text and menu_tag inside it, so both ids must exist in that layout.
            tab.setCustomView(R.layout.item_tablayout);
            TextView mColumnView = (TextView) tab.getCustomView().findViewById(R.id.menu_text);
            View menuTag = tab.getCustomView().findViewById(R.id.menu_tag);
            mColumnView.setText(menuList.get(i));
            setFocusMenu(mColumnView, menuTag, i);
        }
        // The strip is hidden but still follows the pager's selection, so the highlight listener
        // keeps running.
        mColumnTab.setVisibility(View.GONE);
        // A selected tab gets the base colour and a visible marker; an unselected one reverts to
        // black text with the marker invisible but still taking up space.
        mColumnTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView mColumnView = (TextView) tab.getCustomView().findViewById(R.id.menu_text);
                View menuTag = tab.getCustomView().findViewById(R.id.menu_tag);
                mColumnView.setTextColor(getResources().getColor(R.color.base_color));
                menuTag.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView mColumnView = (TextView) tab.getCustomView().findViewById(R.id.menu_text);
                View menuTag = tab.getCustomView().findViewById(R.id.menu_tag);
                mColumnView.setTextColor(getResources().getColor(R.color.font_black));
                menuTag.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void setFocusMenu(TextView mColumnView, View view, int position) {

    }

}
