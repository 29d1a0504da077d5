/*
 * Drives a reading-course screen: a banner carousel, a poster page in a WebView, a paged try-read
 * list and the logged-in user's course list, split into running and ended courses. doEvent wires
 * the views and adapters, then fires four requests whose results all come back through onSuccess
 * or onFailed, keyed by RequestEnum. mTabIndex, set by the four show*View methods, decides which
 * list a pull-to-refresh or load-more reloads. Each list keeps its own page counter and has-next
 * flag. The join button fetches enrollable courses and opens a bottom dialog where one course is
 * focused, its price is shown and a coin discount can be toggled before payment. The share button
 * downloads the first banner image on a background task and hands the bitmap to ShareUtils on the
 * main thread.
 */
package com.galronor.spainlandict.controller.main.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galronor.baseframework.base.common.LocalData;
import com.galronor.baseframework.base.listener.OnMultiClickListener;
import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.error.ErrorBody;
import com.galronor.baseframework.base.pojo.UserBean;
import com.galronor.baseframework.base.utils.ToastUtil;
import com.galronor.baseframework.ui.base.BaseActivity;
import com.galronor.baseframework.ui.base.BaseFragment;
import com.galronor.baseframework.ui.view.widget.pull.PullToRefreshLayout;
import com.galronor.lib_banner.Banner;
import com.galronor.lib_banner.Transformer;
import com.galronor.spainlandict.MyApplication;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.adapter.read.ReadPrebookAdapter;
import com.galronor.spainlandict.adapter.read.UserCourseAdapter;
import com.galronor.spainlandict.common.funs.LoginUtils;
import com.galronor.spainlandict.common.funs.PermissionFun;
import com.galronor.spainlandict.common.utils.BannerImageLoader;
import com.galronor.spainlandict.common.utils.ImageLoaderUtils;
import com.galronor.spainlandict.common.utils.PrefsUtil;
import com.galronor.spainlandict.controller.common.PayConfirmActivity;
import com.galronor.spainlandict.controller.read.ReadPlanActivity;
import com.galronor.spainlandict.entity.read.BannerEntity;
import com.galronor.spainlandict.entity.read.CourseBrief;
import com.galronor.spainlandict.entity.read.CourseCategory;
import com.galronor.spainlandict.entity.read.CourseInfo;
import com.galronor.spainlandict.entity.read.PageEntity;
import com.galronor.spainlandict.entity.read.PosterEntity;
import com.galronor.spainlandict.entity.read.UserCourse;
import com.galronor.spainlandict.listener.OnRecyclerClickListener;
import com.galronor.spainlandict.lt.utils.CalculateUtils;
import com.galronor.spainlandict.lt.utils.ShareUtils;
import com.galronor.spainlandict.model.RequestEnum;
import com.galronor.spainlandict.model.read.CourseScheduleRequestImpl;
import com.galronor.spainlandict.model.read.ReadBannerRequestImpl;
import com.galronor.spainlandict.model.read.ReadPosterRequestImpl;
import com.galronor.spainlandict.model.read.TryreadListRequestImpl;
import com.galronor.spainlandict.model.read.UserCourseRequestImpl;
import com.galronor.spainlandict.provider.read.CourseChooseViewProvider;
import com.galronor.spainlandict.provider.read.SimpleCategoryViewProvider;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class ReadFragment extends BaseFragment implements OnResponseListener {

    LinearLayout mLayoutRoot;

    LinearLayout mFramelayoutTitle;

    Banner mBannerView;

    TextView mCourseIntroTxt;

    View mCourseIntroTip;

    TextView mPreReadTxt;

    View mPreReadTip;

    TextView mRunningReadTxt;

    View mRunningReadTip;

    TextView mEndReadTxt;

    View mEndReadTip;

    ImageView mBannerShare;

    LinearLayout mLayoutRunningRead;

    LinearLayout mLayoutEndRead;

    TextView mReadJoin;

    LinearLayout mLayoutTryread;

    PullToRefreshLayout mRefreshLayout;

    ListView mList;

    ListView mRunningList;

    ListView mEndList;

    WebView webview;

    /**
     * Try-read list adapter, backed by preBookList; onSuccess mutates that list in place and then
     * notifies this adapter.
     */
    private ReadPrebookAdapter prebookAdapter;
    /**
     * Both adapters share one class but hold separate lists, so a single user-course response can
     * fill both tabs.
     */
    private UserCourseAdapter runningCourseAdapter, endCourseAdapter;
    private final int pageSize = 5;

    /**
     * 1-based page numbers sent as "page". Each resets to 1 on pull-to-refresh and rises by one on
     * load-more.
     */
    private int tryReadPage = 1 ,userReadPage = 1;
    /**
     * Set from each response as current_page < last_page; load-more only requests another page
     * while the flag is true.
     */
    private boolean hasTryReadNextPage=false, hasUserCourseNextPage = false;
    /**
     * True for the requests fired from doEvent. A page-1 response then skips refreshFinish, since
     * no pull gesture started that load.
     */
    private boolean isFirstTryReadLoad = false, isFirstUserCourseLoad = false;


    private int mTabIndex = 0;  //0:课程简介，1:在读课程，2:已完成课程，3:预读列表

    private List<CourseBrief> preBookList = new ArrayList<>();
    private List<UserCourse> runningCourseList = new ArrayList<>();
    private List<UserCourse> endCourseList = new ArrayList<>();

    /**
     * Flat list for the dialog's recycler: each CourseCategory is followed by its CourseInfo
     * entries.
     */
    private Items mCourseItems = new Items();
    MultiTypeAdapter mCourseAdapter;

    /**
     * Last banner response, kept so shareImage can read the first entry's image URL.
     */
    List<BannerEntity> bannerList;

    private Dialog dialog;
    private ImageView book_image;
    private TextView book_title;
    private TextView book_hint;
    private TextView current_price;
    private TextView old_price;
    private TextView level_text;
    TextView tvDk;
    private TextView date_info;
    private TextView last_amount;
    private TextView pay_action;

    /**
     * Price of the focused course as a decimal string; getAmount parses it together with jtb.
     */
    private String amount;
    private String jtb;
    /**
     * Discount and amount to pay, as strings, recomputed by getAmount. pay_action passes them to
     * PayConfirmActivity as they stand at click time.
     */
    String dk = "";
    String pay = "";
    private LinearLayout layout_pay;
    /**
     * Course currently checked in the pay dialog; showDialogCourseInfo reads all its fields from
     * it.
     */
    private CourseInfo focusCourse;

    @Override
    public void setContentView() {
        setContentView(R.layout.fragment_read);
    }

    @Override
    public void doEvent() {
        setBanner();
        initTryReadView();

        mReadJoin.setOnClickListener(currMultiClickListener);
        mBannerShare.setOnClickListener(currMultiClickListener);
        if (LocalData.getLoginState(getContext())) {
            mLayoutRunningRead.setVisibility(View.VISIBLE);
            mLayoutEndRead.setVisibility(View.VISIBLE);
        } else {
            mLayoutRunningRead.setVisibility(View.GONE);
            mLayoutEndRead.setVisibility(View.GONE);
        }

        // The flags are set before the requests go out, because the page-1 handlers in onSuccess
        // read them.
        isFirstTryReadLoad = true;
        isFirstUserCourseLoad = true;

        requestBanner();
        requestPoster();
        requestTryreadList();

        requestUserCourseList();
    }

    @Override
    protected void setImmersionView() {
        // Passes the title bar to BaseFragment's immersive-view helper.
        setImmersiveView(true,mFramelayoutTitle,false);
    }

    private void setBanner() {
        mBannerView.setBannerStyle(1);
        mBannerView.setImageLoader(new BannerImageLoader());
        mBannerView.setBannerAnimation(Transformer.Default);
        mBannerView.isAutoPlay(true);
        mBannerView.setDelayTime(3000);
        mBannerView.setIndicatorGravity(6);
    }


    /**
     * Each show*View method records its tab in mTabIndex, highlights its own label and tip, and
     * hides the other tabs' lists or WebView. The try-read container is made visible in every tab.
     */
    private void showCourseIntroView() {
        mTabIndex = 0;
        webview.setVisibility(View.VISIBLE);
        mCourseIntroTip.setVisibility(View.VISIBLE);
        mCourseIntroTxt.setTextColor(getResources().getColor(R.color.base_color));
        mPreReadTip.setVisibility(View.INVISIBLE);
        mLayoutTryread.setVisibility(View.VISIBLE);
        mPreReadTxt.setTextColor(getResources().getColor(R.color.font_hint));
        mList.setVisibility(View.GONE);
        mRunningReadTip.setVisibility(View.INVISIBLE);
        mRunningReadTxt.setTextColor(getResources().getColor(R.color.font_hint));
        mRunningList.setVisibility(View.GONE);
        mEndReadTip.setVisibility(View.INVISIBLE);
        mEndReadTxt.setTextColor(getResources().getColor(R.color.font_hint));
        mEndList.setVisibility(View.GONE);
    }

    private void showPreReadView() {
        mTabIndex = 3;
        mLayoutTryread.setVisibility(View.VISIBLE);
        mPreReadTip.setVisibility(View.VISIBLE);
        mPreReadTxt.setTextColor(getResources().getColor(R.color.base_color));
        mList.setVisibility(View.VISIBLE);
        mRunningReadTip.setVisibility(View.INVISIBLE);
        mRunningReadTxt.setTextColor(getResources().getColor(R.color.font_hint));
        mRunningList.setVisibility(View.GONE);
        mEndReadTip.setVisibility(View.INVISIBLE);
        mEndReadTxt.setTextColor(getResources().getColor(R.color.font_hint));
        mEndList.setVisibility(View.GONE);
        webview.setVisibility(View.GONE);
        mCourseIntroTip.setVisibility(View.INVISIBLE);
        mCourseIntroTxt.setTextColor(getResources().getColor(R.color.font_hint));
    }

    private void showRunningReadView() {
        mTabIndex = 1;
        mLayoutTryread.setVisibility(View.VISIBLE);
        mPreReadTip.setVisibility(View.INVISIBLE);
        mPreReadTxt.setTextColor(getResources().getColor(R.color.font_hint));
        mList.setVisibility(View.GONE);
        mRunningReadTip.setVisibility(View.VISIBLE);
        mRunningReadTxt.setTextColor(getResources().getColor(R.color.base_color));
        mRunningList.setVisibility(View.VISIBLE);
        mEndReadTip.setVisibility(View.INVISIBLE);
        mEndReadTxt.setTextColor(getResources().getColor(R.color.font_hint));
        mEndList.setVisibility(View.GONE);
        webview.setVisibility(View.GONE);
        mCourseIntroTip.setVisibility(View.INVISIBLE);
        mCourseIntroTxt.setTextColor(getResources().getColor(R.color.font_hint));
    }

    private void showEndReadView() {
        mTabIndex = 2;
        mLayoutTryread.setVisibility(View.VISIBLE);
        mPreReadTip.setVisibility(View.INVISIBLE);
        mPreReadTxt.setTextColor(getResources().getColor(R.color.font_hint));
        mList.setVisibility(View.GONE);
        mRunningReadTip.setVisibility(View.INVISIBLE);
        mRunningReadTxt.setTextColor(getResources().getColor(R.color.font_hint));
        mRunningList.setVisibility(View.GONE);
        mEndReadTip.setVisibility(View.VISIBLE);
        mEndReadTxt.setTextColor(getResources().getColor(R.color.base_color));
        mEndList.setVisibility(View.VISIBLE);
        webview.setVisibility(View.GONE);
        mCourseIntroTip.setVisibility(View.INVISIBLE);
        mCourseIntroTxt.setTextColor(getResources().getColor(R.color.font_hint));
    }



    private void initTryReadView() {
        // The adapters are bound to the field lists once here; every later update mutates those
        // same lists instead of replacing them.
        prebookAdapter = new ReadPrebookAdapter(getActivity(), preBookList);
        mList.setAdapter(prebookAdapter);

        runningCourseAdapter = new UserCourseAdapter(getActivity(), runningCourseList);
        mRunningList.setAdapter(runningCourseAdapter);

        endCourseAdapter = new UserCourseAdapter(getActivity(), endCourseList);
        mEndList.setAdapter(endCourseAdapter);

        mList.setOnItemClickListener(new OnMultiClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A try-read course needs a login before its plan opens. It passes "state" true,
                // while the two user-course lists pass false.
                if (!LocalData.getLoginState(getActivity())) {
                    LoginUtils.toLoginScreen();
                } else {
                    CourseBrief book = prebookAdapter.getItem(position);
                    Intent intent = new Intent(getActivity(), ReadPlanActivity.class)
                            .putExtra("courseid", book.getId());
                    intent.putExtra("state",true);
                    startActivity(intent);
                }
            }
        });

        mRunningList.setOnItemClickListener(new OnMultiClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No login check is made here, because the running and ended layouts are hidden
                // when logged out.
                UserCourse course = runningCourseAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), ReadPlanActivity.class)
                        .putExtra("courseid", course.getId());
                intent.putExtra("state",false);
                startActivity(intent);
            }
        });

        mEndList.setOnItemClickListener(new OnMultiClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UserCourse course = endCourseAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), ReadPlanActivity.class)
                        .putExtra("courseid", course.getId());
                intent.putExtra("state",false);
                startActivity(intent);
            }
        });

        mRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Tab 3 reloads the try-read list from page 1. Tab 0 has nothing to fetch, so the
                // refresh indicator is just closed after 500 ms. Any other tab reloads the
                // user-course list, which fills both the running and ended lists.
                if (mTabIndex == 3) {
                    isFirstTryReadLoad = false;
                    tryReadPage = 1;
                    requestTryreadList();
                } else if (mTabIndex == 0) {
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            mRefreshLayout.refreshFinish(0);
                        }
                    }, 500);
                } else {
                    isFirstUserCourseLoad = false;
                    userReadPage = 1;
                    requestUserCourseList();
                }
            }

            @Override
            public void onLoadMore() {
                // Load-more fetches the next page only when the last response reported one.
                // Otherwise the indicator is closed at once with a code different from the one a
                // fetched page uses.
                if (mTabIndex == 3) {
                    if (hasTryReadNextPage){
                        isFirstTryReadLoad = false;
                        tryReadPage++;
                        requestTryreadList();
                    }else{
                        mRefreshLayout.loadmoreFinish(2);
                    }
                } else if (hasUserCourseNextPage){
                    isFirstUserCourseLoad = false;
                    userReadPage++;
                    requestUserCourseList();
                }else{
                    mRefreshLayout.loadmoreFinish(2);
                }
            }
        });
    }


    private void requestBanner(){
        // Sends no parameters; the result arrives in onSuccess under REQUEST_READ_BANNER.
        new ReadBannerRequestImpl(null, this).onStart();
    }

    private void requestPoster(){
        TreeMap<String, Object> map = new TreeMap<>();
        // Asks only for the first page of five posters. onSuccess reads a single URL from the
        // result.
        map.put("page",1);
        map.put("limit",5);
        new ReadPosterRequestImpl(map, this).onStart();
    }

    private void requestTryreadList() {
        TreeMap<String, Object> map = new TreeMap<>();
        // The TreeMap keeps the parameter keys sorted by name ("limit" before "page").
        map.put("page", tryReadPage);
        map.put("limit", 5);
        new TryreadListRequestImpl(map, this).onStart();
    }


    public void onClick(View v) {
        // Called for all four tab layouts through the click listeners that
        // ReadFragment$$ViewBinder installs.
        switch (v.getId()) {
            case R.id.layout_course_intro: {
                showCourseIntroView();
            }
            break;
            case R.id.layout_pre_read: {
                showPreReadView();
            }
            break;
            case R.id.layout_running_read: {
                showRunningReadView();
            }
            break;
            case R.id.layout_end_read: {
                showEndReadView();
            }
            break;
        }
    }

    private void startBanner(List<BannerEntity> list) {
        // Only entries whose isShow is exactly the string "true" are shown. For three entries
        // where one says "false", the carousel gets two images, in list order.
        List<String> images = new ArrayList<>();
        for ( BannerEntity entity : list ) {
            if ( "true".equals(entity.getValue().getIsShow()) )
                images.add(entity.getValue().getImageUrl());
        }
        mBannerView.setImages(images);
        mBannerView.start();
    }


    private void requestUserCourseList() {
        // Reads the stored user and sends its id. Refresh and load-more reuse this method with the
        // current userReadPage.
        UserBean user = LocalData.getUser(getContext());
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("page",userReadPage);
        map.put("limit",5);
        map.put("userid",user.getUserId());
        Log.e(TAG, "requestUserCourseList: "+map.toString());
        new UserCourseRequestImpl(map, this).onStart();
    }

    /**
     * 获取所有可预报名课程
     */
    private void requestCourseList(){
        UserBean user = LocalData.getUser(getContext());
        TreeMap<String, Object> map = new TreeMap<>();

        // Its response is handled in onSuccess; a REQUEST_PAY_COURSE_LIST list opens
        // showCoursePayDialog.
        map.put("userid",Integer.valueOf(user.getUserId()));

        new CourseScheduleRequestImpl(map, this).onStart();
    }

    private void showCoursePayDialog(List<CourseCategory> list) {
        // The dialog is shown before its window gets content and size, and a new one is built for
        // each call.
        dialog = new Dialog(getContext(), R.style.MyDialogTheme);
        dialog.show();

        dialog.getWindow().setContentView(R.layout.dialog_read_paylist);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // Full screen width, anchored to the bottom, six sevenths of the screen height: for 1400
        // px that is 1400 * 6 / 7 = 1200 px.
        lp.width = MyApplication.fullScreenWidth;
        lp.height = MyApplication.fullScreenHeight * 6 / 7;
        dialogWindow.setAttributes(lp);

        // The dialog views are stored in fields because showDialogCourseInfo and getAmount write
        // to them later. Those methods depend on this lookup having run first.
        book_image = (ImageView) dialog.getWindow().findViewById(R.id.book_image);
        book_title = (TextView) dialog.getWindow().findViewById(R.id.book_title);
        book_hint = (TextView) dialog.getWindow().findViewById(R.id.book_hint);
        current_price = (TextView) dialog.getWindow().findViewById(R.id.current_price);
        old_price = (TextView) dialog.getWindow().findViewById(R.id.old_price);
        level_text = (TextView) dialog.getWindow().findViewById(R.id.level_text);
        ImageView img_book = (ImageView) dialog.getWindow().findViewById(R.id.level_tag);
        img_book.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                showToast("功能正在开发中");
            }
        });
        tvDk = (TextView) dialog.getWindow().findViewById(R.id.tv_dk);
        date_info = (TextView) dialog.getWindow().findViewById(R.id.date_info);
        RecyclerView mCourseRecycler = (RecyclerView) dialog.getWindow().findViewById(R.id.course_recycler);
        last_amount = (TextView) dialog.getWindow().findViewById(R.id.last_amount);
        layout_pay = (LinearLayout) dialog.getWindow().findViewById(R.id.layout_pay);
        pay_action = (TextView) dialog.getWindow().findViewById(R.id.pay_action);


        // On a null or empty list, the dialog stays open with nothing filled in.
        if (list==null||list.size() == 0) {
            return;
        }

        // Focuses the first course of the first category that has courses. For categories [A:
        // none, B: b1, b2], b1 becomes checked.
        for ( CourseCategory category : list ) {
            if ( category.getCourseInfo()==null || category.getCourseInfo().size() <=0 )
                continue;
            focusCourse = category.getCourseInfo().get(0);
            focusCourse.setChecked(true);
            break;
        }

        showDialogCourseInfo();
        refreshCourseRecycler(mCourseRecycler,list);
    }

    private OnRecyclerClickListener mRecyclerClickListener = new OnRecyclerClickListener() {
        // Checks only the first CourseInfo whose id matches and unchecks all others, so at most
        // one item stays checked even with duplicate ids. It then redraws the dialog header and
        // the list.
        @Override
        public void onClick(Integer id) {
            focusCourse = null;
            for ( Object item : mCourseItems ) {
                if ( !(item instanceof CourseInfo) )
                    continue;
                CourseInfo info = (CourseInfo)item;

                if ( focusCourse==null && id.equals(info.getId()) ) {
                    info.setChecked(true);
                    focusCourse = info;
                } else {
                    info.setChecked(false);
                }
            }
            showDialogCourseInfo();
            mCourseAdapter.notifyDataSetChanged();
        }
    };

    private void refreshCourseRecycler(RecyclerView recycler, List<CourseCategory> list) {
        // Flattens the categories: [A: a1, a2], [B: b1] becomes A, a1, a2, B, b1. A category whose
        // course list is null still appears as a bare header.
        mCourseItems.clear();

        for (CourseCategory category : list) {
            mCourseItems.add(category);
            if (category.getCourseInfo() != null)
                mCourseItems.addAll(category.getCourseInfo());
        }

        // A fresh adapter is made per dialog, with one view provider per item class. Course rows
        // report clicks to mRecyclerClickListener.
        mCourseAdapter = new MultiTypeAdapter(mCourseItems);
        mCourseAdapter.register(CourseCategory.class, new SimpleCategoryViewProvider(getContext()));
        mCourseAdapter.register(CourseInfo.class, new CourseChooseViewProvider(getContext(),
                mRecyclerClickListener));
        // One span makes the grid a single column. Turning off nested scrolling lets the list
        // scroll along with the dialog's own scroll container.
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 1));
        recycler.setNestedScrollingEnabled(false);
        recycler.setAdapter(mCourseAdapter);
    }

    private void showDialogCourseInfo() {
        UserBean user = LocalData.getUser(getContext());

        ImageLoaderUtils.show(book_image, focusCourse.getQrcode_url());
        book_title.setText(focusCourse.getScheduled_course_name());
        book_hint.setText(focusCourse.getReadCourse().getDesc());
        current_price.setText(focusCourse.getReadCourse().getCur_price());
        old_price.setText(focusCourse.getReadCourse().getOrigin_price());
        // setFlags replaces all paint flags with the strike-through flag, so anti-aliasing is
        // switched back on right after.
        old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        old_price.getPaint().setAntiAlias(true);
        level_text.setText("LV" + focusCourse.getReadCourse().getReading_level());

        // The coin discount starts selected each time a course is focused.
        tvDk.setSelected(true);

        // Resets the price to this course before getAmount recomputes the discount and the amount
        // to pay.
        amount = focusCourse.getReadCourse().getCur_price();
        getAmount();

        // When both timestamps are longer than 10 characters, only their first 10 are shown (a
        // 19-character value keeps its first 10). If either is shorter, both are shown in full.
        if (focusCourse.getSign_up_end_time().length()>10&&focusCourse.getCourse_start_time().length()>10) {
            date_info.setText("报名截止时间：" + focusCourse.getSign_up_end_time().substring(0, 10)
                    + " / " + "开课日期：" + focusCourse.getCourse_start_time().substring(0, 10));
        } else {
            date_info.setText("报名截止时间：" + focusCourse.getSign_up_end_time()
                    + " / " + "开课日期：" + focusCourse.getCourse_start_time());
        }

        // Listeners are replaced on each refocus. This one reads focusCourse, pay and dk at click
        // time, so it pays for the course that is currently checked.
        pay_action.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                PayConfirmActivity.toActivity(getActivity(),3,focusCourse.getReadCourse().getId()+"",
                        "报名",pay,dk);
            }
        });

        tvDk.setOnClickListener(new View.OnClickListener() {
            // Flips the selection and then recomputes, so the payable amount always follows the
            // toggle.
            @Override
            public void onClick(View v) {
                if (tvDk.isSelected()){
                    tvDk.setSelected(false);
                }else{
                    tvDk.setSelected(true);
                }
                getAmount();
            }
        });

        // The payment area appears only when isbuy is 0.
        if (focusCourse.getIsbuy()==0){
            layout_pay.setVisibility(View.VISIBLE);
        }else{
            layout_pay.setVisibility(View.GONE);
        }
    }

    void getAmount(){
        // The coin balance is re-read on every call. The discount is capped at the price: with jtb
        // 80 and amount 50, dk is 50. With jtb 30, dk is 30 and pay comes from
        // CalculateUtils.sub(50, 30).
        jtb = PrefsUtil.getJtb(getContext());
        if (tvDk.isSelected()){
            if (Double.parseDouble(jtb)>Double.parseDouble(amount)){
                tvDk.setText(amount+"枫叶币抵扣￥"+amount+"元");
                dk = amount;
            }else{
                tvDk.setText(jtb+"枫叶币抵扣￥"+jtb+"元");
                dk = jtb;
            }
            pay = ""+ CalculateUtils.sub(Double.parseDouble(amount),Double.parseDouble(dk));
        }else{
            // When the toggle is off, the label still offers the smaller of balance and price, but
            // dk is "0" and pay is the full price.
            if (Double.parseDouble(jtb)>Double.parseDouble(amount)){
                tvDk.setText(amount+"枫叶币抵扣￥"+amount+"元");
            }else{
                tvDk.setText(jtb+"枫叶币抵扣￥"+jtb+"元");
            }
            dk = "0";
            pay = amount;
        }
        last_amount.setText(pay);
    }



    /*
     * 分享
     */
    public Bitmap GetImageInputStream(String imageurl) {
        URL url;
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        Bitmap bitmap = null;
        try {
            // Blocking network read, so it must run off the main thread; ImageTask calls it from
            // doInBackground. The connect timeout is 6000 ms.
            url = new URL(imageurl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(6000); //超时设置
            connection.setDoInput(true);
            connection.setUseCaches(false); //设置不使用缓存
            inputStream = connection.getInputStream();
            // decodeStream gives null for data it cannot decode, and any exception is caught, so a
            // failed download returns null.
            bitmap = BitmapFactory.decodeStream(inputStream);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream and connection are released on both the success and the failure path.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return bitmap;
    }

    public void shareImage(){
        // Uses only the first banner entry's image, whether or not it is marked to show. Without a
        // loaded banner list, nothing happens.
        if (bannerList==null||bannerList.size()==0)return;
        String url = bannerList.get(0).getValue().getImageUrl();
        ((BaseActivity) getActivity()).showLoading();
        new ImageTask().execute(url);
    }

    class ImageTask extends AsyncTask<String,Integer,Object> {

        @Override
        protected Object doInBackground(String... params) {
            // Runs on a background thread, and the bitmap (or null) is handed to onPostExecute on
            // the main thread.
            Bitmap map = GetImageInputStream(params[0]);
            return map;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            /**
             * 获取到bitmap之后切换到主线程进行分享
             */
            BaseActivity activity = (BaseActivity) getActivity();
            // If the fragment has left its activity, the result is dropped before the loading
            // indicator is touched.
            if (activity == null) {
                return;
            }
            activity.dismissLoading();
            // message.what is set, but the handler does not read it; only obj carries the bitmap.
            Message message = new Message();
            message.what = 0;
            message.obj = o;
            mHandler.sendMessage(message);
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment.
     * handleMessage ignores what and casts obj to a Bitmap.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            Bitmap bitmap = (Bitmap) msg.obj;
            ShareUtils.shareImage(getContext(),bitmap,"枫叶社西语学习分享到");
        }
    };

    @Override
    public void onSuccess(Enum request, Object data) {
        if (request == RequestEnum.REQUEST_READ_BANNER){
            // The list is stored before the carousel starts, so shareImage can read it.
            bannerList = (List<BannerEntity>)data;
            startBanner((List<BannerEntity>) data);
        }else  if (request == RequestEnum.REQUEST_READ_POSTER){
            PosterEntity poster = (PosterEntity)data;

            WebSettings webSettings = webview.getSettings();
            // Fits a wide page to the screen width and enables JavaScript for it.
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setBuiltInZoomControls(false);

            webview.loadUrl(poster.getValue());
            // Any WebViewClient, even one that defers to super, keeps link clicks inside this
            // WebView instead of handing them to another app.
            webview.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    return super.shouldOverrideUrlLoading(view, request);
                }
            });
        }else  if (request == RequestEnum.REQUEST_READ_TRYREAD_LIST){
            PageEntity pageEntity = (PageEntity) data;

            // With current_page 2 of last_page 3, another page exists; at 3 of 3, load-more stops.
            if ((pageEntity.getCurrent_page()) < (pageEntity.getLast_page())){
                hasTryReadNextPage= true;
            }else{
                hasTryReadNextPage= false;
            }

            Gson gson = new Gson();
            // Writes the untyped page data back to JSON and parses it as List<CourseBrief>,
            // turning generic parsed objects into typed beans.
            List<CourseBrief> list = gson.fromJson(gson.toJson(pageEntity.getData()),new TypeToken<List<CourseBrief>>(){}.getType());

            // Page 1 finishes the refresh indicator unless it came from doEvent; later pages
            // finish load-more.
            if (tryReadPage == 1) {
                if (!isFirstTryReadLoad)
                    mRefreshLayout.refreshFinish(0);
            } else {
                mRefreshLayout.loadmoreFinish(0);
            }

            // Only a non-empty page changes the list. Page 1 replaces the contents, and later
            // pages append.
            if (list!=null && list.size()>0){
                if (tryReadPage == 1) {
                    preBookList.clear();
                }
                preBookList.addAll(list);
                prebookAdapter.notifyDataSetChanged();
            }

        }else  if (request == RequestEnum.REQUEST_PAY_COURSE_LIST){
            List<CourseCategory>  list = (List<CourseCategory>) data;
            // An empty list only shows a toast, so no dialog is built.
            if (list.size()==0){
                ToastUtil.showMsg("暂无可报名课程");
            }else {
                showCoursePayDialog(list);
            }
        }else  if (request == RequestEnum.REQUEST_USER_COURSE_LIST){
            PageEntity pageEntity = (PageEntity) data;

            if ((pageEntity.getCurrent_page()) < (pageEntity.getLast_page())){
                hasUserCourseNextPage= true;
            }else{
                hasUserCourseNextPage= false;
            }

            Gson gson = new Gson();
            List<UserCourse> list = gson.fromJson(gson.toJson(pageEntity.getData()),new TypeToken<List<UserCourse>>(){}.getType());
            Log.e(TAG, "onSuccess: "+(list == null ? 0 : list.size()) );

            // Same indicator handling as the try-read branch, using the user-course page and flag.
            if (userReadPage == 1) {
                if (!isFirstUserCourseLoad)
                    mRefreshLayout.refreshFinish(0);
            } else {
                mRefreshLayout.loadmoreFinish(0);
            }

            if (list!=null && list.size()>0){
                // Page 1 clears both lists, because one response feeds both tabs.
                if (userReadPage == 1) {
                    runningCourseList.clear();
                    endCourseList.clear();
                }

                for (UserCourse course:list){
                    // Status "ended" or "closed" sends a course to the ended list; any other
                    // status, including null, goes to the running list.
                    if ("ended".equals(course.getCourse_status())
                    || "closed".equals(course.getCourse_status())){
                        endCourseList.add(course);
                    }else{
                        runningCourseList.add(course);
                    }
                }

                runningCourseAdapter.notifyDataSetChanged();
                endCourseAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailed(ErrorBody data) {
        // A running refresh or load-more ends as failed; either call does nothing when idle.
        mRefreshLayout.refreshFinish(1);
        // onFailed closes both indicators because it cannot tell which request failed.
        mRefreshLayout.loadmoreFinish(1);
        showToast(data.getMessage());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checked on each resume, so the running and ended tabs appear after the user returns
        // from the login screen.
        if (LocalData.getLoginState(getContext())) {
            mLayoutRunningRead.setVisibility(View.VISIBLE);
            mLayoutEndRead.setVisibility(View.VISIBLE);
        } else {
            mLayoutRunningRead.setVisibility(View.GONE);
            mLayoutEndRead.setVisibility(View.GONE);
        }
    }

    /**
     * Attached in doEvent to the join and share views, and dispatches on the view ID.
     */
    private OnMultiClickListener currMultiClickListener = new OnMultiClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.banner_share:{
                    // Without the permissions for code 908, it asks for them and returns. The user
                    // must tap share again once they are granted.
                    if (!PermissionFun.hasAppPermissions(getContext(), 908)) {
                        PermissionFun.requestAppPermissions(getActivity(), 908);
                        return;
                    }
                    shareImage();
                }break;
                case R.id.read_join:{
                    // A logged-out user is sent to login and no course list is requested.
                    if (!LocalData.getLoginState(getContext())) {
                        LoginUtils.toLoginScreen();
                        return;
                    }
                    requestCourseList();
                }break;
            }
        }
    };
}
