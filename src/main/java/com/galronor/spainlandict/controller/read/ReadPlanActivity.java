/*
 * Shows a reading course as a seven-column calendar of daily readings beside a grid of the
 * course's books, and lets the user open a day or switch to another scheduled course. doEvent
 * reads the extras, builds both adapters and requests the course details. onSuccess merges the
 * readings with the rest days and sorts them by time. It then appends blank cells, month headers
 * and readings to mDailyDateItems, recording the cell where each book starts. Those start indexes
 * link the two views: tapping a book scrolls the calendar to its first cell, and the focused book
 * is chosen from the cell holding today's date. Switching course restarts this activity with the
 * chosen id.
 */
package com.galronor.spainlandict.controller.read;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galronor.baseframework.base.common.LocalData;
import com.galronor.baseframework.base.listener.OnMultiClickListener;
import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.error.ErrorBody;
import com.galronor.baseframework.base.pojo.UserBean;
import com.galronor.baseframework.base.utils.DateUtil;
import com.galronor.baseframework.base.utils.StringUtil;
import com.galronor.baseframework.base.utils.ToastUtil;
import com.galronor.baseframework.ui.base.CustomTitleBaseActivity;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.adapter.read.DailyBookAdapter;
import com.galronor.spainlandict.common.data.DataFactory;
import com.galronor.spainlandict.common.utils.ImageLoaderUtils;
import com.galronor.spainlandict.controller.common.CommonActivity;
import com.galronor.spainlandict.entity.read.CourseBook;
import com.galronor.spainlandict.entity.read.CourseDetail;
import com.galronor.spainlandict.entity.read.DailyReading;
import com.galronor.spainlandict.entity.read.MonthDivideMenu;
import com.galronor.spainlandict.entity.read.ReadCourse;
import com.galronor.spainlandict.entity.read.ReadingInfo;
import com.galronor.spainlandict.listener.OnDailyDateClickListener;
import com.galronor.spainlandict.lt.adapter.SelScheduledAdapter;
import com.galronor.spainlandict.lt.api.APIManager;
import com.galronor.spainlandict.lt.model.ScheduledModel;
import com.galronor.spainlandict.model.read.CourseDetailRequestImpl;
import com.galronor.spainlandict.provider.read.DailyDateViewProvider;
import com.galronor.spainlandict.provider.read.MonthDividerViewProvider;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONObject;

/**
 * Course details arrive through onSuccess and onFailed because requestCourseDetail passes this
 * activity as the response listener.
 */
public class ReadPlanActivity extends CustomTitleBaseActivity implements OnResponseListener {

    /**
     * The four view fields are filled by the generated binder when setContentView calls
     * ButterKnife.bind, so they are null before that point.
     */
    TextView mCourseName;

    TextView mScheduledName;

    RecyclerView mPlanDateRecycler;

    GridView mCourseBookGrid;

    DailyBookAdapter dailyBookAdapter ;
    /**
     * Filled from the course detail response; setFocusBookAndWeekday assumes the start indexes
     * increase along this list.
     */
    List<CourseBook> dailyBookList = new ArrayList<CourseBook>();

    /**
     * Weekday names by index, and the reverse map from name to index; getWeekDate relies on
     * list.get(map.get(name)) giving back the same weekday.
     */
    List<String> mSpainWeekdayList;
    Map<String,Integer> mSpainWeekdayValueMap;

    MultiTypeAdapter mDailyDateAdapter;
    /**
     * Cells of the calendar grid: MonthDivideMenu headers and DailyReading cells, which are real,
     * blank or before-start placeholders. Positions in this list are stored as book start indexes
     * and as currDateIndex.
     */
    Items mDailyDateItems = new Items();

    CourseDetail courseDetail;
    ReadCourse currReadCourse;
    /**
     * Adapter position of today's cell, 0 when today lies outside the course range, or -1 while it
     * is still unresolved.
     */
    int currDateIndex;
    /**
     * Trial mode from the "state" extra: readings after the third are flagged as paid, and the pay
     * dialog's success path switches it off.
     */
    boolean isTryRead = false;

    //切换课程
    private SelScheduledPop selScheduledPop;
    /**
     * Shared with the switch-course popup's adapter, which is built once with this same list
     * object.
     */
    List<ScheduledModel> mList = new ArrayList<>();

    /**
     * Handles taps on a day cell. Closed days and rest days (reading id 0) only show a toast.
     * Otherwise the course, the matching book, the reading and the whole detail are passed to
     * CommonActivity under code 1002.
     */
    private OnDailyDateClickListener currDateClickListener = new OnDailyDateClickListener() {
        @Override
        public void onClick(DailyReading dailyReading) {
            //判断是否open
            if(!dailyReading.isIsok()) {
                ToastUtil.showMsg("当前课程未开课");
                return;
            }
            if (dailyReading.getReading().getId() != 0) {
                Map<String,Object> map = new LinkedHashMap<>();
                map.put("course", currReadCourse);

                // If no book in dailyBookList has this id, the map carries no "book" entry.
                int reading_book_id = dailyReading.getReading().getReading_book_id();
                for (CourseBook book : dailyBookList) {
                    if (reading_book_id == book.getId()) {
                        map.put("book", book);
                        break;
                    }
                }
                map.put("reading", dailyReading);
                map.put("total",courseDetail);
                CommonActivity.toActivity(ReadPlanActivity.this, 1002, map);
            } else {
                ToastUtil.showMsg("当前为休息日，暂无课程");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setTitleStyle() {
        setDefaultTitle("计划");
        setLeftShortcut(-1, null);
        setImmersiveResource(getResources().getColor(R.color.base_color), false);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_read_plan);
        // Binding must follow setContentView so the binder can find the layout's views.
        ButterKnife.bind(this);
    }

    /**
     * The intent extras bundle is dereferenced directly, so it must be present and should carry
     * "state" and "courseid".
     */
    @Override
    protected void doEvent() {
        // 试读样式
        isTryRead = getIntent().getExtras().getBoolean("state");
        //接收传递的课程ID
        int courseid = getIntent().getExtras().getInt("courseid");
        mSpainWeekdayList = DataFactory.getSpainWeekDays();
        mSpainWeekdayValueMap = DataFactory.getSpainWeekValueMap();

        // Adapters must exist before the detail request, because onSuccess appends to
        // mDailyDateItems and notifies mDailyDateAdapter.
        initMultiRecycler();
        requestCourseDetail(courseid);

        //选择课程
        mCourseName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getScheduled();
            }
        });
    }

    private void initMultiRecycler() {
        dailyBookAdapter= new DailyBookAdapter(this,dailyBookList);
        mCourseBookGrid.setAdapter(dailyBookAdapter);

        // Position -1 is ignored; any other tap focuses that book and scrolls the calendar to its
        // first cell.
        mCourseBookGrid.setOnItemClickListener(new OnMultiClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(position == -1) {
                    return;
                }
                changeFocusBook(position);
            }
        });

        mDailyDateAdapter = new MultiTypeAdapter(mDailyDateItems);
        mDailyDateAdapter.register(MonthDivideMenu.class,new MonthDividerViewProvider(this));
        mDailyDateAdapter.register(DailyReading.class,new DailyDateViewProvider(this,currDateClickListener));
        // Seven columns form one week row; month headers span all seven, so each header takes a
        // whole row.
        final GridLayoutManager manager = new GridLayoutManager(this,7);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if(mDailyDateItems.get(position) instanceof MonthDivideMenu){
                    return 7;
                }else{
                    return 1;
                }
            }
        });
        mPlanDateRecycler.setLayoutManager(manager);
        mPlanDateRecycler.setNestedScrollingEnabled(true);
        mPlanDateRecycler.setAdapter(mDailyDateAdapter);

    }

    /**
     * Builds the purchase dialog from currReadCourse, so onSuccess must already have set it.
     */
    private void showDailyReadingPayDialog() {
        Dialog dialog;
        dialog = new Dialog(this, R.style.MyDialogTheme);
        dialog.show();
        //设置窗口里的内容
        dialog.getWindow().setContentView(R.layout.dialog_reading_pay);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);

        ImageView book_image = (ImageView) dialog.getWindow().findViewById(R.id.book_image);
        TextView book_title = (TextView) dialog.getWindow().findViewById(R.id.book_title);
        TextView current_price = (TextView) dialog.getWindow().findViewById(R.id.current_price);
        TextView old_price = (TextView) dialog.getWindow().findViewById(R.id.old_price);
        TextView level_text = (TextView) dialog.getWindow().findViewById(R.id.level_text);
        ImageView level_tag = (ImageView) dialog.getWindow().findViewById(R.id.level_tag);
        level_tag.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                showToast("功能正在开发中");
            }
        });
        TextView discount_info = (TextView) dialog.getWindow().findViewById(R.id.discount_info);
        TextView last_amount = (TextView) dialog.getWindow().findViewById(R.id.last_amount);
        TextView pay_action = (TextView) dialog.getWindow().findViewById(R.id.pay_action);
        pay_action.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                //支付操作
                showLoading();
                // Purchase completes after a 1000 ms delay: trial mode is switched off, the dialog
                // and loading indicator are closed, and a success toast is shown.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 重置为正常样式
                        isTryRead = false;
                        dialog.dismiss();
                        dismissLoading();
                        showToast("购买成功");
                    }
                }, 1000);

            }
        });
        ImageLoaderUtils.show(book_image, currReadCourse.getCourse_desc_pic_url());
        book_title.setText(currReadCourse.getCourse_name());
        current_price.setText(StringUtil.getFloat2String(currReadCourse.getCur_price()));
        old_price.setText(StringUtil.getFloat2String(currReadCourse.getOrigin_price()));
        old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线
        old_price.getPaint().setAntiAlias(true);
        level_text.setText("LV" + currReadCourse.getReading_level());
        // The discount shown is the original price minus the current price, both parsed as floats;
        // for example, 30 and 25.5 give 4.5.
        float neicun = Float.valueOf(currReadCourse.getOrigin_price()) - Float.valueOf(currReadCourse.getCur_price());
        discount_info.setText(currReadCourse.getJt_point() +"结藤币抵扣"+ StringUtil.getFloat2String(String.valueOf(neicun)) + "元");
        last_amount.setText(StringUtil.getFloat2String(currReadCourse.getCur_price()));


    }

    /**
     * Marks only the book at position as focused, clears the others, and scrolls the calendar to
     * that book's start index; nothing happens while the book list is empty.
     */
    private void changeFocusBook(int position) {
        if(dailyBookList.size() == 0) {
            return;
        }
        for(int i=0;i<dailyBookList.size();i++) {
            if(i == position) {
                dailyBookList.get(i).setFocusState(true);
                mPlanDateRecycler.scrollToPosition(dailyBookList.get(i).getStartIndex());
            }else {
                dailyBookList.get(i).setFocusState(false);
            }
        }
        dailyBookAdapter.notifyDataSetChanged();
    }

    /**
     * The user id comes from locally stored user data; the result arrives later in onSuccess or
     * onFailed.
     */
    private void requestCourseDetail(int courseid) {
        UserBean userBean = LocalData.getUser(this);
        TreeMap<String, Object> parameters = new TreeMap<>();
        parameters.put("courseid", courseid);
        parameters.put("userid", userBean.getUserId());
        Log.e(TAG, "requestCourseDetail: "+courseid +"---"+userBean.getUserId());
        new CourseDetailRequestImpl(parameters, this).onStart();
    }

    /**
     * Turns the "yyyy-MM-" prefix of a time into a header label: the first hyphen becomes 年 and
     * the remaining one 月, giving "yyyy年MM月". The time must have at least 8 characters.
     */
    private MonthDivideMenu getMonthText(String time) {
        String historyTime = time.substring(0, 8);
        MonthDivideMenu menu = new MonthDivideMenu();
        menu.setName(historyTime.replaceFirst("-", "年").replace("-", "月"));
        return menu;
    }

    /**
     * Returns the weekday name of entry i: its own date field when set, otherwise a count back
     * from the next entry that has one. For example, if entry i+5 has weekday value 3, then 3 - 5
     * = -2, which is not above 0, so 7 is added and index 5 is used. Returns null when no later
     * entry has a date.
     */
    private String getWeekDate(List<DailyReading> dailyReadingList,int i) {
        if(!TextUtils.isEmpty(dailyReadingList.get(i).getDate())) {
            return dailyReadingList.get(i).getDate();
        }

        for(int j=(i+1);j< dailyReadingList.size();j++) {
            DailyReading reading = dailyReadingList.get(j);
            String date = reading.getDate();
            if(!TextUtils.isEmpty(date) && !date.equals("")) {
                int deypayer = j - i;
                // Keeps the index within the week: a result of 0 or less gets 7 added, and a
                // positive result is kept as it is.
                int  val = (mSpainWeekdayValueMap.get(date) - deypayer) > 0 ?(mSpainWeekdayValueMap.get(date) - deypayer):( mSpainWeekdayValueMap.get(date) - deypayer + 7 );
                return mSpainWeekdayList.get(val);
            }
        }
        return null;
    }

    /**
     * Records the calendar cell where a book's readings begin, on the first book with that id.
     */
    private void setBookStartIndex(int book_id,int index) {
        for(CourseBook book : dailyBookList) {
            if (book.getId() == book_id) {
                book.setStartIndex(index);
                return;
            }
        }
    }

    /**
     * Focuses the book whose range holds currDateIndex. Index 0 focuses the first book. Otherwise
     * book i is chosen when its start is at most currDateIndex and the next book's start is
     * greater, and the last book takes any index past its own start. For example, starts 2, 10 and
     * 25 with currDateIndex 12 focus the second book.
     */
    private void setFocusBookAndWeekday() {
        if (currDateIndex == 0) {
            dailyBookList.get(0).setFocusState(true);
        } else {
            for (int i = 0; i < dailyBookList.size(); i++) {
                if (currDateIndex >= dailyBookList.get(i).getStartIndex()) {
                    if (i < dailyBookList.size() - 1) {
                        if (currDateIndex < dailyBookList.get(i + 1).getStartIndex()) {
                            dailyBookList.get(i).setFocusState(true);
                            break;
                        }
                    } else {
                        dailyBookList.get(i).setFocusState(true);
                        break;
                    }
                }
            }
        }
        dailyBookAdapter.notifyDataSetChanged();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mPlanDateRecycler.scrollToPosition(currDateIndex);
            }
        },1500);

    }

    @Override
    public void onSuccess(Enum requestType, Object object) {
        // The cast to CourseDetail matches the only request this listener is given, the one from
        // requestCourseDetail.
        courseDetail= (CourseDetail) object;
        currReadCourse = courseDetail.getRead_course();
        mCourseName.setText(courseDetail.getScheduled_course_name());
        mScheduledName.setText(courseDetail.getRead_course().getCourse_name());
        // The book list is replaced, but mDailyDateItems is only appended to; a course switch
        // starts a new activity rather than reloading this one.
        dailyBookList.clear();
        dailyBookList.addAll(courseDetail.getCourse_book());

        List<DailyReading> readingList = new ArrayList<>();
        readingList.addAll(courseDetail.getDaily_reading());

        // Rest days become time-only DailyReading entries so they take a cell in date order.
        List<String> rest_days = courseDetail.getRest_day();
        if(rest_days != null && rest_days.size() >0) {
            for(String time : rest_days) {
                DailyReading daily = new DailyReading();
                daily.setTime(time);
                readingList.add(daily);
            }
        }

        // Times are compared as strings, which orders them by date for the zero-padded
        // "yyyy-MM-dd" prefix read from them. The list must hold at least one entry, since get(0)
        // follows.
        Collections.sort(readingList, new Comparator<DailyReading>() {
            public int compare(DailyReading o1, DailyReading o2) {
                return o1.getTime().compareTo(o2.getTime());
            }
        });

        // The first entry's day of month (characters 8 to 10) and its weekday value decide how
        // many lead cells come before it.
        int readingTime = Integer.parseInt(readingList.get(0).getTime().substring(8, 10));
        String weekDate = getWeekDate(readingList,0);
        int diffNum = mSpainWeekdayValueMap.get(weekDate);
        boolean isShowTopMonth = false;
        // Adds diffNum lead cells, counting back from the first day. Days below 1 become blanks
        // and call for a month header; the rest become before-start cells labelled with a
        // two-digit day. For example, first day 3 with diffNum 4 gives v = -1, 0, 1, 2: two
        // blanks, then "01" and "02".
        for(int i = diffNum;i > 0;i--){
            int v = readingTime - i;
            if(v < 1){
                isShowTopMonth = true;
                DailyReading noReading = new DailyReading();
                noReading.setBlank(true);
                mDailyDateItems.add(noReading);
            }else{
                DailyReading noReading = new DailyReading();
                noReading.setBeforeReading(true);
                if(v < 10){
                    noReading.setTime("0"+v);
                }else{
                    noReading.setTime(""+v);
                }
                mDailyDateItems.add(noReading);
            }
        }

        // The header goes at index 0, above the lead cells, only when the first row reaches back
        // into the previous month.
        if(isShowTopMonth){
            mDailyDateItems.add(0,getMonthText(readingList.get(0).getTime()));
        }

        //定位当前日期
        String currDate = DateUtil.longToString(System.currentTimeMillis(), "yyyy-MM-dd");
        int size = readingList.size();
        // -1 means today still has to be found; a today before the first entry or after the last
        // falls back to cell 0.
        currDateIndex = -1;
        if(currDate.compareTo(readingList.get(0).getTime()) < 0 ||
                currDate.compareTo(readingList.get(size-1).getTime()) > 0 ) {
            currDateIndex = 0;
        }

        int currBookId = -1;
        // In trial mode this counts the readings that have ReadingInfo; the fourth and later ones
        // get the paid flag.
        int readingIndex = 0; //试读回数

        for(int i=0;i<readingList.size();i++){
            DailyReading reading = readingList.get(i);
            ReadingInfo readingInfo = reading.getReading();
            if(isTryRead){ //试读另起逻辑
                if(readingInfo != null) {
                    readingIndex ++;
                }
                if(readingIndex >3) {
                    reading.setFeeReading(true); //试读设置为付费
                }
            }

            if(i == 0){
                mDailyDateItems.add(reading);
            }else{
                String time = reading.getTime();
                // Empty times, and times of ten characters or fewer, are added directly without
                // the month-start check.
                if(TextUtils.isEmpty(time) || time.length() <= 10){
                    mDailyDateItems.add(reading);
                }else{
                    String substring = time.substring(8, 10);
                    // A reading on the 1st is preceded by 7 minus its weekday value blanks, the
                    // month header row, and then as many blanks as its weekday value. For example,
                    // weekday value 2 gives 5 blanks, the header, 2 blanks, and then the reading.
                    if("01".equals(substring) || "1".equals(substring)){
                        //起始日期 绘画月份小标题
                        String weekDate1 = getWeekDate(readingList,i);
                        int diffNum1 = mSpainWeekdayValueMap.get(weekDate1);
                        int count1 = 7 - diffNum1;
                        for(int j = 0; j < count1;j++){
                            DailyReading noReading = new DailyReading();
                            noReading.setBlank(true);
                            mDailyDateItems.add(noReading);
                        }
                        //显示月份
                        mDailyDateItems.add(getMonthText(reading.getTime()));
                        for(int j = 0; j < diffNum1;j++){
                            DailyReading noReading = new DailyReading();
                            noReading.setBlank(true);
                            mDailyDateItems.add(noReading);
                        }
                        mDailyDateItems.add(reading);
                    }else{
                        mDailyDateItems.add(reading);
                    }
                }
            }

            // When the book id differs from the previous reading's, the cell just added becomes
            // that book's start index; entries without ReadingInfo, such as rest days, leave it
            // unchanged.
            if (readingInfo != null && currBookId != readingInfo.getReading_book_id()) {
                currBookId = readingInfo.getReading_book_id();
                setBookStartIndex(currBookId, mDailyDateItems.size() - 1);
            }

            // The first cell whose time starts with today's date becomes currDateIndex, unless the
            // out-of-range fallback has already set it to 0.
            if(currDateIndex == -1 && reading.getTime().startsWith(currDate)) {
                currDateIndex = mDailyDateItems.size() - 1;
            }

        }
        mDailyDateAdapter.notifyDataSetChanged();
        // Runs only after every start index is set, since focus selection compares them with
        // currDateIndex.
        setFocusBookAndWeekday();

    }

    /**
     * Loads the scheduled courses, drops null entries, copies them into mList and opens the switch
     * popup; a failure only hides the loading indicator.
     */
    void getScheduled() {
        showLoading();
        APIManager.getInstance().getScheduled(this, new APIManager.APIManagerInterface.common_list<ScheduledModel>() {
            @Override
            public void Success(Context mContext, List<ScheduledModel> mList2) {
                dismissLoading();
                mList.clear();
                mList2.removeIf(new Predicate<ScheduledModel>() {
                    @Override
                    public boolean test(ScheduledModel scheduledModel) {
                        return (scheduledModel == null);
                    }
                });
                mList.addAll(mList2);
                showScheduledPop();
            }

            @Override
            public void Failure(Context mContext, JSONObject jsonResult) {
                dismissLoading();
            }
        });
    }

    @Override
    public void onFailed(ErrorBody error) {
        showToast("加载失败，请稍后重试");
    }

    /**
     * The window is dimmed to half opacity on every call. The popup is created once and reused,
     * and its dismiss listener restores full opacity.
     */
    void showScheduledPop() {
        backgroundAlpha(0.5f);
        if (selScheduledPop == null) {
            View view = View.inflate(this, R.layout.pop_sel_scheduled, null);
            selScheduledPop = new SelScheduledPop(view, this);
            // A background drawable plus the focusable and outside-touchable settings let a tap
            // outside the popup close it.
            selScheduledPop.setBackgroundDrawable(new BitmapDrawable());
            selScheduledPop.setFocusable(true);
            selScheduledPop.setOutsideTouchable(true);
            selScheduledPop.update();
            selScheduledPop.showAtLocation(mCourseName, Gravity.NO_GRAVITY, 0, 0);
            selScheduledPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                }
            });
        } else {
            selScheduledPop.showAtLocation(mCourseName, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    //背景透明度
    public void backgroundAlpha(float bgAlpha) {
        // Changing the alpha in the window attributes dims or restores the whole activity behind
        // the popup.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Full-screen popup that lists the scheduled courses, reading the outer activity's mList and
     * isTryRead.
     */
    public class SelScheduledPop extends PopupWindow {
        Context mContext;
        private SelScheduledAdapter selScheduledAdapter;

        public SelScheduledPop(View contentView, Context mContext) {
            super(contentView);
            this.mContext = mContext;
            init();
        }

        /**
         * Any requested height or width is ignored; both dimensions are forced to MATCH_PARENT.
         */
        @Override
        public void setHeight(int height) {
            super.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        }

        @Override
        public void setWidth(int width) {
            super.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        }

        void init() {
            setAnimationStyle(android.R.style.Animation_InputMethod);
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            View view = getContentView();
            RecyclerView rv_category = (RecyclerView) view.findViewById(R.id.rv_category);
            selScheduledAdapter = new SelScheduledAdapter(mContext, mList, R.layout.item_sel_scheduled);
            rv_category.setLayoutManager(new LinearLayoutManager(mContext));
            rv_category.setAdapter(selScheduledAdapter);
            // Tapping the root area closes the popup, which also restores the window alpha through
            // the dismiss listener.
            view.findViewById(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            selScheduledAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                    dismiss();
                    // Restarts this screen for the chosen course and carries the trial flag over.
                    // The id string must parse as an int, and finish() removes the current
                    // instance.
                    Intent intent = new Intent(ReadPlanActivity.this, ReadPlanActivity.class);
                    intent.putExtra("courseid", Integer.parseInt(mList.get(position).getId()));
                    intent.putExtra("state",isTryRead);
                    startActivity(intent);
                    finish();
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                    return false;
                }
            });
        }
    }
}
