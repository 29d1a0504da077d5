/*
 * Shows a daily check-in plan as a seven-column calendar grid and lets the user pick a course day
 * to open its article or its exercises. After the layout is bound, doEvent reads the launch extras
 * and loads the weekday tables. It then sets up the grid and requests the plan. onSuccess expands
 * the returned day list into grid cells: padding blanks, earlier-day cells and month headers. It
 * picks the current day and, after a delay, scrolls to it. The selected day in currDailyExam is
 * shared by the date click handler, the two navigation methods and the label refresh.
 */
package com.galronor.spainlandict.controller.exam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galronor.baseframework.base.common.LocalData;
import com.galronor.baseframework.base.listener.OnMultiClickListener;
import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.error.ErrorBody;
import com.galronor.baseframework.base.pojo.UserBean;
import com.galronor.baseframework.base.utils.DateUtil;
import com.galronor.baseframework.base.utils.ToastUtil;
import com.galronor.baseframework.ui.base.CustomTitleBaseActivity;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.common.data.DataFactory;
import com.galronor.spainlandict.entity.exam.DailyExam;
import com.galronor.spainlandict.entity.exam.ExamInfo;
import com.galronor.spainlandict.entity.read.MonthDivideMenu;
import com.galronor.spainlandict.listener.OnDailyExamDateClickListener;
import com.galronor.spainlandict.model.exam.ExercisePlanExamRequestImpl;
import com.galronor.spainlandict.provider.exam.DailyExamDateViewProvider;
import com.galronor.spainlandict.provider.read.MonthDividerViewProvider;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

//打卡活动
public class ExamDailyPlanActivity extends CustomTitleBaseActivity implements OnResponseListener {

    RecyclerView mPlanDateRecycler;
    FrameLayout mLayoutCenter;
    FrameLayout mLayoutSubject;
    TextView mCourseName1;
    TextView mCourseName2;
    TextView tvName;
    MultiTypeAdapter mDailyDateAdapter;
    /**
     * Backing list for the grid adapter, mixing MonthDivideMenu header rows with DailyExam cells;
     * currDateIndex indexes into this list, not into the server's day list.
     */
    Items mDailyDateItems = new Items();
    List<String> mSpainWeekdayList;
    /**
     * Maps a weekday key to its column value; onSuccess uses this value as the number of padding
     * cells before a day.
     */
    Map<String, Integer> mSpainWeekdayValueMap;
    int currDateIndex;

    private String bookName;
    private int dakaId;
    private int examTypeId;
    private int checkTypeId;
    private String type;
    private DailyExam currDailyExam;
    /**
     * Runs the delayed focus-and-scroll task; onDestroy clears it so the task never runs after the
     * activity is gone.
     */
    private final Handler mDelayHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        mDelayHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void setTitleStyle() {
        setDefaultTitle("打卡活动");
        setLeftShortcut(-1, null);
        setImmersiveResource(getResources().getColor(R.color.base_color), false);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_exam_plan);
        ButterKnife.bind(this);
    }

    @Override
    protected void doEvent() {
        // getExtras() must be non-null, so the launching intent has to carry these extras.
        bookName = getIntent().getExtras().getString("bookName");
        dakaId = getIntent().getExtras().getInt("dakaId");
        examTypeId = getIntent().getExtras().getInt("examtypeid");
        checkTypeId = getIntent().getExtras().getInt("checktypeid");
        type = getIntent().getExtras().getString("type");

        // The weekday tables must be loaded before the request is sent, because onSuccess reads
        // them.
        mSpainWeekdayList = DataFactory.getSpainWeekDays();
        mSpainWeekdayValueMap = DataFactory.getSpainWeekValueMap();

        mLayoutCenter.setOnClickListener(currMultiClickListener);
        mLayoutSubject.setOnClickListener(currMultiClickListener);

        initMultiRecycler();

        requestExamDailyPlanDetail();

        tvName.setText(bookName);

    }

    private void initMultiRecycler() {
        mDailyDateAdapter = new MultiTypeAdapter(mDailyDateItems);
        mDailyDateAdapter.register(MonthDivideMenu.class, new MonthDividerViewProvider(this));
        mDailyDateAdapter.register(DailyExam.class, new DailyExamDateViewProvider(this, currDateClickListener));

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 7);
        // Month headers take all 7 spans so each one sits on its own row; every other cell takes
        // one column.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mDailyDateItems.get(position) instanceof MonthDivideMenu) {
                    return 7;
                }
                return 1;
            }
        });
        mPlanDateRecycler.setLayoutManager(gridLayoutManager);
        mPlanDateRecycler.setNestedScrollingEnabled(true);
        mPlanDateRecycler.setAdapter(mDailyDateAdapter);
    }

    private void requestExamDailyPlanDetail() {
        UserBean user = LocalData.getUser(this);
        // A TreeMap keeps the request parameters sorted by key; the response arrives through this
        // activity's onSuccess or onFailed.
        TreeMap<String, Object> requestMap = new TreeMap<>();
        requestMap.put("examtypeid", examTypeId);
        requestMap.put("checkid", checkTypeId);
        requestMap.put("type", type);
        requestMap.put("userid", user.getUserId());
        Log.e(TAG, "requestExamDailyPlanDetail: "+requestMap );
        new ExercisePlanExamRequestImpl(requestMap, this).onStart();
    }

    private OnMultiClickListener currMultiClickListener = new OnMultiClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layout_daily_center:
                    toExamArticleActivity();
                    break;
                case R.id.layout_daily_subject:
                    toSubjectActivity();
                    break;
            }
        }
    };

    private OnDailyExamDateClickListener currDateClickListener = new OnDailyExamDateClickListener() {
        @Override
        public void onClick(DailyExam dailyPlan) {
            // Only days flagged isIsok can be selected; other days keep the current selection and
            // just show a toast.
            if (dailyPlan.isIsok()) {
                currDailyExam = dailyPlan;
                refreshFoucsExam(currDailyExam);
            } else {
                ToastUtil.showMsg("当前课程未开课");
            }
        }
    };

    private void toSubjectActivity() {
        // Both navigation targets need a selected day; this guard stops a tap before onSuccess has
        // picked one.
        if (currDailyExam == null) {
            showToast("数据错误");
            return;
        }
        Intent intent = new Intent(this, ExerciseSubjectDetailActivity.class);
        ExamInfo currExam = currDailyExam.getExam();
        intent.putExtra("subjecttype", type);
        intent.putExtra("dakaId", dakaId);
        intent.putExtra("checkid", checkTypeId);
        intent.putExtra("exam",currExam);
        intent.putExtra("newtype","3");
        startActivity(intent);
    }

    private void toExamArticleActivity() {
        if (currDailyExam == null) {
            showToast("数据错误");
            return;
        }
        Intent intent = new Intent(this, DailyExamArticleActivity.class);
        intent.putExtra("exam",currDailyExam.getExam());
        startActivity(intent);
    }

    private void refreshFoucsExam(DailyExam foucsExam) {
        // A day with no exam is shown as a rest day in red on both course labels; otherwise both
        // labels show the exam name in the hint color.
        if (foucsExam.getExam() == null) {
            mCourseName1.setText("今天休息日");
            mCourseName2.setText("今天休息日");
            mCourseName1.setTextColor(getResources().getColor(R.color.font_red));
            mCourseName2.setTextColor(getResources().getColor(R.color.font_red));
        } else {
            mCourseName1.setText(foucsExam.getExam().getName());
            mCourseName2.setText(foucsExam.getExam().getName());
            mCourseName1.setTextColor(getResources().getColor(R.color.font_hint));
            mCourseName2.setTextColor(getResources().getColor(R.color.font_hint));
        }
    }

    /**
     * Scans forward from currDateIndex for the first real day cell, skipping padding blanks and
     * earlier-day cells, then selects it and updates the labels. If no such cell exists, the
     * current selection is left unchanged.
     */
    private void findFoucsExam() {
        DailyExam foucsExam;
        for (int i = currDateIndex; i < mDailyDateItems.size(); i++) {
            if (mDailyDateItems.get(i) instanceof DailyExam) {
                foucsExam = (DailyExam) mDailyDateItems.get(i);
                if ((!foucsExam.isBlank()) && (!foucsExam.isBeforeReading())) {
                    currDailyExam = foucsExam;
                    refreshFoucsExam(foucsExam);
                    return;
                }
            }
        }
    }

    private MonthDivideMenu getMonthText(@NonNull String dateText) {
        // For a time shaped yyyy-MM-dd, the first 8 characters are "yyyy-MM-". The first dash
        // becomes 年 and the remaining dash becomes 月, giving "yyyy年MM月".
        String monthText = dateText.substring(0, 8);
        MonthDivideMenu monthDivideMenu = new MonthDivideMenu();
        String tranMonthText = monthText.replaceFirst("-", "年").replace("-", "月");
        monthDivideMenu.setName(tranMonthText);
        return monthDivideMenu;
    }

    /**
     * Returns the weekday key for the item at index. If that item has no date, it counts back from
     * the next item that has one. Example: the next dated item is 2 positions later with value 3,
     * so the result is entry 3-2=1 of the weekday list. With value 1 the subtraction gives -1, so
     * 7 is added and entry 6 is returned. Returns null when no later item has a date.
     */
    private String getWeekDate(List<DailyExam> examList, int index) {
        if (!TextUtils.isEmpty(examList.get(index).getDate())) {
            return examList.get(index).getDate();
        }
        for (int i = (index + 1); i < examList.size(); i++) {
            String date = examList.get(i).getDate();
            if (!TextUtils.isEmpty(date)) {
                int deff = i - index;
                String appointDate;
                int appointWeekValue;
                if (mSpainWeekdayValueMap.get(date) - deff > 0) {
                    appointWeekValue = mSpainWeekdayValueMap.get(date) - deff;
                } else {
                    appointWeekValue = mSpainWeekdayValueMap.get(date) - deff + 7;
                }
                appointDate = mSpainWeekdayList.get(appointWeekValue);
                return appointDate;
            }
        }
        return null;
    }

    @Override
    public void onSuccess(Enum requestType, Object object) {
        List<DailyExam> dailyExamList = (List<DailyExam>) object;
        //空白日期
        int count = 0;
        boolean hasMonthMenu = false;
        // The list must be non-empty, and the first item's time must hold the day of month at
        // characters 8 and 9.
        String examDate = dailyExamList.get(0).getTime();
        int firstDay = Integer.parseInt(examDate.substring(8, 10));
        String appointDate = getWeekDate(dailyExamList, 0);
        String beginDate = appointDate;
        count = mSpainWeekdayValueMap.get(beginDate);
        // Fills the columns before the first day. Example: first day 3 with weekday value 4 gives
        // positions -1, 0, 1 and 2. That makes two blank cells and then earlier-day cells labeled
        // "01" and "02".
        while (count > 0) {
            int blankPosition = firstDay - count;
            if (blankPosition < 1) {
                hasMonthMenu = true;
                DailyExam dailyExam = new DailyExam();
                dailyExam.setBlank(true);
                mDailyDateItems.add(dailyExam);
            } else {
                DailyExam dailyExam = new DailyExam();
                dailyExam.setBeforeReading(true);
                if (blankPosition < 10) {
                    dailyExam.setTime("0" + blankPosition);
                } else {
                    dailyExam.setTime(blankPosition + "");
                }
                mDailyDateItems.add(dailyExam);
            }
            count--;
        }

        // The header goes in at index 0, ahead of the padding, only when blank cells were needed,
        // meaning the grid starts at the month boundary.
        if (hasMonthMenu) {
            mDailyDateItems.add(0, getMonthText(dailyExamList.get(0).getTime()));
        }

        int blankColumnCount = 0;
        String currDateTag = DateUtil.longToString(System.currentTimeMillis(), "yyyy-MM-dd");
        int examListSize = dailyExamList.size();
        currDateIndex = -1;
        // Times of the form yyyy-MM-dd compare as strings in date order. If today falls outside
        // the plan's range, the focus starts from the top of the grid.
        if (currDateTag.compareTo(dailyExamList.get(0).getTime()) < 0 || currDateTag.compareTo(dailyExamList.get(examListSize - 1).getTime()) > 0) {
            currDateIndex = 0;
        }
        for (int i = 0; i < dailyExamList.size(); i++) {
            DailyExam dailyExam = dailyExamList.get(i);
            if (i == 0) {
                mDailyDateItems.add(dailyExam);
            } else {
                String date = dailyExam.getTime();
                // Only times of 10 or more characters are checked for a month start. The first
                // item's month was already handled above.
                if (!TextUtils.isEmpty(date) && date.length() >= 10) {
                    String monthDate = date.substring(8, 10);
                    if ("01".equals(monthDate) || "1".equals(monthDate)) {
                        appointDate = getWeekDate(dailyExamList, i);
                        /*
                         * 空白日期
                         */
                        blankColumnCount = mSpainWeekdayValueMap.get(appointDate);
                        // For a weekday value v, 7-v blanks finish the current row, the full-width
                        // month header follows, and then v blanks precede the day. Example: v=3
                        // gives 4 blanks, the header, then 3 blanks, so the first of the month
                        // lands in the fourth column.
                        count = 7 - blankColumnCount;
                        for (int index = 0; index < count; index++) {
                            DailyExam emptyDailyPlan = new DailyExam();
                            emptyDailyPlan.setBlank(true);
                            mDailyDateItems.add(emptyDailyPlan);
                        }
                        //获取月份
                        mDailyDateItems.add(getMonthText(dailyExam.getTime()));
                        count = blankColumnCount;

                        for (int index1 = 0; index1 < count; index1++) {
                            DailyExam emptyDailyPlan = new DailyExam();
                            emptyDailyPlan.setBlank(true);
                            mDailyDateItems.add(emptyDailyPlan);
                        }

                        mDailyDateItems.add(dailyExam);
                    } else {
                        mDailyDateItems.add(dailyExam);
                    }
                } else {
                    mDailyDateItems.add(dailyExam);
                }
            }
            // Records the grid position of the first item whose time starts with today, counted
            // after any cells added for that item.
            if (currDateIndex == -1 && dailyExam.getTime().startsWith(currDateTag)) {
                currDateIndex = mDailyDateItems.size() - 1;
            }
        }
        mDailyDateAdapter.notifyDataSetChanged();

        // After 1.5 seconds, findFoucsExam may replace the selection made by the loop below. It
        // then scrolls the grid to currDateIndex.
        mDelayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findFoucsExam();
                mPlanDateRecycler.scrollToPosition(currDateIndex);
            }
        }, 1500);

        // Runs right away, before the delayed task. Every isIsok day is applied in turn, so the
        // last such day in the list stays selected until the delayed task runs.
        for (int i = 0; i < dailyExamList.size(); i++) {
            if (dailyExamList.get(i).isIsok()) {
                currDailyExam = dailyExamList.get(i);
                refreshFoucsExam(currDailyExam);
            }
        }

    }

    @Override
    public void onFailed(ErrorBody errorBody) {
        // Errors with an empty message are dropped without any feedback to the user.
        if (!TextUtils.isEmpty(errorBody.getMessage())) {
            showToast(errorBody.getMessage());
        }
    }

}
