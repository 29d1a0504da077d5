/*
 * Runs the reading-course screen: a tabbed pager whose tabs depend on login state, an auto-playing
 * banner, and a bottom dialog for signing up to a course. doEvent builds the pager and fires the
 * banner and level-HTML requests. A join tap fires the course-list request. Every response returns
 * through onSuccess, which picks the handler by RequestEnum. The sign-up dialog keeps its views in
 * fields that showCoursePayDialog assigns and that showDialogCourseInfo and getAmount later read;
 * getAmount derives the deduction and the payable sum sent to PayConfirmActivity. Sharing
 * downloads the first banner image on an AsyncTask and hands the bitmap to ShareUtils through a
 * Handler.
 */
package com.galronor.spainlandict.lt.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.galronor.baseframework.base.common.LocalData;
import com.galronor.baseframework.base.listener.OnMultiClickListener;
import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.error.ErrorBody;
import com.galronor.baseframework.base.pojo.UserBean;
import com.galronor.baseframework.ui.base.BaseActivity;
import com.galronor.baseframework.ui.base.BaseFragment;
import com.galronor.lib_banner.Banner;
import com.galronor.lib_banner.Transformer;
import com.galronor.spainlandict.MyApplication;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.common.funs.PermissionFun;
import com.galronor.spainlandict.common.utils.BannerImageLoader;
import com.galronor.spainlandict.common.utils.ImageLoaderUtils;
import com.galronor.spainlandict.common.utils.PrefsUtil;
import com.galronor.spainlandict.controller.common.PayConfirmActivity;
import com.galronor.spainlandict.controller.entrance.EntranceActivity;
import com.galronor.spainlandict.controller.pcenter.MemberFeeActivity;
import com.galronor.spainlandict.entity.read.BannerEntity;
import com.galronor.spainlandict.entity.read.CourseCategory;
import com.galronor.spainlandict.entity.read.CourseInfo;
import com.galronor.spainlandict.listener.OnRecyclerClickListener;
import com.galronor.spainlandict.lt.adapter.ReadPagerAdapter;
import com.galronor.spainlandict.lt.utils.CalculateUtils;
import com.galronor.spainlandict.lt.utils.HtmlUtils;
import com.galronor.spainlandict.lt.utils.ShareUtils;
import com.galronor.spainlandict.model.RequestEnum;
import com.galronor.spainlandict.model.mine.PageHtmlTextRequestImpl;
import com.galronor.spainlandict.model.read.CourseScheduleRequestImpl;
import com.galronor.spainlandict.model.read.ReadBannerRequestImpl;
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

public class LtReadFragment extends BaseFragment implements OnResponseListener {
    /**
     * Assigned by the generated view binder, not in this class.
     */
    Banner mBannerView;
    TabLayout tabs;
    ViewPager viewPager;

    LinearLayout mFramelayoutTitle;

    /**
     * Rebuilt on each refreshCourseRecycler call; the course click listener notifies whichever
     * instance is current.
     */
    MultiTypeAdapter mCourseAdapter;
    /**
     * Flat list of a category followed by its courses, in order. The click listener walks it to
     * find the chosen course.
     */
    private Items mCourseItems = new Items();

    //数据
    List<BannerEntity> bannerList;
    /**
     * Set only when the level-intro HTML response arrives; showVipExplain loads whatever it holds
     * at that moment.
     */
    private String textHtml;
    /**
     * Four tab titles when logged in, two otherwise; the same choice is made in doEvent and
     * onActivityResult.
     */
    String[] titles;
    /**
     * Its selected state means the coin deduction is applied to the price.
     */
    TextView tvDk;
    /**
     * dk (deduction) and pay (sum to pay) are kept as strings, written by getAmount and passed to
     * PayConfirmActivity. They are empty until getAmount first runs.
     */
    String dk = "";
    String pay = "";

    @Override
    protected void setContentView() {
        setContentView(R.layout.fragment_lt_read);
    }

    @Override
    protected void doEvent() {
        if (LocalData.getLoginState(getContext())) {
            titles = new String[]{"课程介绍", "在读课程", "已读课程", "内容试读"};
        } else {
            titles = new String[]{"课程介绍", "内容试读"};
        }
        ReadPagerAdapter adapter = new ReadPagerAdapter(getChildFragmentManager(), titles, getContext());
        viewPager.setAdapter(adapter);
        // A limit equal to the tab count keeps every page's fragment alive; with four tabs, a
        // limit of four covers all other pages.
        viewPager.setOffscreenPageLimit(titles.length);
        tabs.setupWithViewPager(viewPager);
        //banner
        setBanner();
        // The banner is configured first and gets its images only when REQUEST_READ_BANNER arrives
        // in onSuccess.
        requestBanner();
        //请求结读等级介绍的数据
        requestLevelIntro();
    }

    @Override
    protected void setImmersionView() {
        setImmersiveView(true, mFramelayoutTitle, false);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.banner_share:
                // If the permission check fails, the request is made and the method returns, so
                // the user must tap share again after granting it.
                if (!PermissionFun.hasAppPermissions(getContext(), 908)) {
                    PermissionFun.requestAppPermissions(getActivity(), 908);
                    return;
                }
                shareImage();
                break;
            case R.id.read_join:
                // A logged-out user is sent to the login screen with request code 10. The course
                // list is not requested on return; the user taps join again.
                if (!LocalData.getLoginState(getContext())) {
                    Intent intent = new Intent(getContext(), EntranceActivity.class);
                    startActivityForResult(intent, 10);
                    return;
                }
                requestCourseList();
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Rebuilds the pager for whatever login state is now stored, whatever the resultCode, so
        // both tab sets are handled.
        if (requestCode == 10) { //登录状态改变了
            if (LocalData.getLoginState(getContext())) {
                titles = new String[]{"课程介绍", "在读课程", "已读课程", "内容试读"};
            } else {
                titles = new String[]{"课程介绍", "内容试读"};
            }
            ReadPagerAdapter adapter = new ReadPagerAdapter(getChildFragmentManager(), titles, getContext());
            viewPager.setAdapter(adapter);
            viewPager.setOffscreenPageLimit(titles.length);
            tabs.setupWithViewPager(viewPager);
        }
    }


    /**
     * Called only after the login check in onViewClicked. The course list handled under
     * REQUEST_PAY_COURSE_LIST in onSuccess opens the sign-up dialog.
     */
    private void requestCourseList() {
        UserBean userBean = LocalData.getUser(getContext());
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("userid", Integer.valueOf(userBean.getUserId()));
        CourseScheduleRequestImpl impl = new CourseScheduleRequestImpl(treeMap, this);
        impl.onStart();
    }

    /**
     * The returned HTML goes through HtmlUtils and is kept in textHtml for the VIP explanation
     * dialog.
     */
    private void requestLevelIntro() {
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("type", "3");
        PageHtmlTextRequestImpl impl = new PageHtmlTextRequestImpl(treeMap, this);
        impl.onStart();
    }

    /**
     * Configures playback only: auto-play with 3000 ms between pages. The image list is set later
     * in startBanner.
     */
    private void setBanner() {
        mBannerView.setBannerStyle(1);
        mBannerView.setImageLoader(new BannerImageLoader());
        mBannerView.setBannerAnimation(Transformer.Default);
        mBannerView.isAutoPlay(true);
        mBannerView.setDelayTime(3000);
        mBannerView.setIndicatorGravity(6);
    }

    private void requestBanner() {
        ReadBannerRequestImpl impl = new ReadBannerRequestImpl(null, this);
        impl.onStart();
    }

    /**
     * Only entries whose isShow is exactly the string "true" are shown, since equals is
     * case-sensitive. For example, entries marked "true", "false" and "TRUE" give one URL.
     */
    private void startBanner(List<BannerEntity> bannerList) {
        List<String> urls = new ArrayList<>();
        for (BannerEntity bean : bannerList) {
            if ("true".equals(bean.getValue().getIsShow()))
                urls.add(bean.getValue().getImageUrl());
        }
        mBannerView.setImages(urls);
        mBannerView.start();
    }

    @Override
    public void onSuccess(Enum requestEnum, Object data) {
        if (requestEnum == RequestEnum.REQUEST_READ_BANNER) {
            // Kept so shareImage can use the first entry later.
            bannerList = (List<BannerEntity>) data;
            startBanner(bannerList);
        } else if (requestEnum == RequestEnum.REQUEST_PAY_COURSE_LIST) {
            List<CourseCategory> mCourseCategories = (List<CourseCategory>) data;
            showCoursePayDialog(mCourseCategories);
        } else if (requestEnum == RequestEnum.REQUEST_MINE_PAGE_HTML) {
            String originHtml = (String) data;
            textHtml = HtmlUtils.getNewContent(originHtml);
        }
    }

    /**
     * Opened from the level tag in the sign-up dialog. tvCz closes it and opens the membership-fee
     * screen, and a tap on the outer layout closes it. The web view's listener does nothing.
     */
    void showVipExplain() {
        final Dialog vipExplainDialog = new Dialog(getContext(), R.style.LtDialogTheme);
        vipExplainDialog.setCanceledOnTouchOutside(true);
        vipExplainDialog.show();
        vipExplainDialog.getWindow().setContentView(R.layout.dialog_vip_explain);
        Window dialogWindow = vipExplainDialog.getWindow();
        WebView contentText = dialogWindow.findViewById(R.id.webview);
        LinearLayout layoutHiden = dialogWindow.findViewById(R.id.ll_dialog);
        TextView tvCz = dialogWindow.findViewById(R.id.tv_cz);
        contentText.loadDataWithBaseURL(null, textHtml, "text/html", "utf-8", null);
        tvCz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vipExplainDialog.dismiss();
                startActivity(new Intent(getActivity(), MemberFeeActivity.class));
            }
        });
        contentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        layoutHiden.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vipExplainDialog.dismiss();
            }
        });
    }

    private void showCoursePayDialog(List<CourseCategory> mCourseCategories) {
        // Each call replaces the dialog and every dialog view field. showDialogCourseInfo and
        // getAmount need those fields, so this must run before them.
        dialog = new Dialog(getContext(), R.style.MyDialogTheme);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_read_paylist);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.width = MyApplication.fullScreenWidth;
        // Integer arithmetic: a 1920-pixel screen height gives 1920 * 6 / 7 = 1645.
        lp.height = MyApplication.fullScreenHeight * 6 / 7;
        dialogWindow.setAttributes(lp);
        book_image = (ImageView) dialog.getWindow().findViewById(R.id.book_image);
        book_title = (TextView) dialog.getWindow().findViewById(R.id.book_title);
        book_hint = (TextView) dialog.getWindow().findViewById(R.id.book_hint);
        current_price = (TextView) dialog.getWindow().findViewById(R.id.current_price);
        old_price = (TextView) dialog.getWindow().findViewById(R.id.old_price);
        level_text = (TextView) dialog.getWindow().findViewById(R.id.level_text);
        ImageView level_tag = (ImageView) dialog.getWindow().findViewById(R.id.level_tag);
        level_tag.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                showVipExplain();
            }
        });
        tvDk = (TextView) dialog.getWindow().findViewById(R.id.tv_dk);
        date_info = (TextView) dialog.getWindow().findViewById(R.id.date_info);
        RecyclerView coursePayDialogRecycler = (RecyclerView) dialog.getWindow().findViewById(R.id.course_recycler);
        last_amount = (TextView) dialog.getWindow().findViewById(R.id.last_amount);
        layout_pay = (LinearLayout) dialog.getWindow().findViewById(R.id.layout_pay);
        pay_action = (TextView) dialog.getWindow().findViewById(R.id.pay_action);
        book_hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The description dialog needs a focused course; without one the tap is ignored.
                if (focusCourse == null) return;
                setDialog(focusCourse.getReadCourse().getDesc());
            }
        });
        // If the category list is null or empty, the dialog stays open with its views unfilled and
        // the recycler left without an adapter.
        focusCourse = null;
        if (mCourseCategories == null || mCourseCategories.size() == 0) {
            return;
        }
        // Focuses the first course of the first category that has any. For example, categories [A
        // with none, B with b1, b2] focus b1 and mark it checked.
        for (CourseCategory category : mCourseCategories) {
            if (category.getCourseInfo() == null || category.getCourseInfo().size() <= 0) continue;
            focusCourse = category.getCourseInfo().get(0);
            focusCourse.setChecked(true);
            break;
        }
        // showDialogCourseInfo reads focusCourse, so it is called only when one was found.
        if (focusCourse != null) showDialogCourseInfo();
        refreshCourseRecycler(coursePayDialogRecycler, mCourseCategories);

    }

    /**
     * Selects a course by id. It walks the flat item list, checks the first CourseInfo with that
     * id and unchecks all others, then refills the dialog and redraws the list.
     */
    private OnRecyclerClickListener mRecyclerClickListener = new OnRecyclerClickListener() {
        @Override
        public void onClick(Integer couseId) {
            focusCourse = null;
            for (Object object : mCourseItems) {
                if (object instanceof CourseInfo) {
                    CourseInfo courseInfo = (CourseInfo) object;
                    // The null test means only the first match is checked, even when ids repeat.
                    if (focusCourse == null && couseId.equals(courseInfo.getId())) {
                        courseInfo.setChecked(true);
                        focusCourse = courseInfo;
                    } else {
                        courseInfo.setChecked(false);
                    }
                }
            }
            showDialogCourseInfo();
            mCourseAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Shows the full course description in a small dialog of its own. The content view is set on
     * the window after show.
     */
    void setDialog(String title) {
        AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.color_000);
        window.setContentView(R.layout.dialog_book_title);
        TextView tv_book_title = window.findViewById(R.id.tv_book_title);
        tv_book_title.setText(title);
    }

    /**
     * @param recyclerView      显示列表
     * @param mCourseCategories course数据
     */
    private void refreshCourseRecycler(RecyclerView recyclerView, List<CourseCategory> mCourseCategories) {
        // Flattens categories into items in order. [A with a1, a2; B with null] becomes [A, a1,
        // a2, B]; a category without courses still adds its header.
        mCourseItems.clear();
        for (CourseCategory category : mCourseCategories) {
            mCourseItems.add(category);
            if (category.getCourseInfo() != null) mCourseItems.addAll(category.getCourseInfo());
        }
        // The new adapter wraps the shared mCourseItems, the same objects the click listener
        // checks and unchecks.
        mCourseAdapter = new MultiTypeAdapter(mCourseItems);
        mCourseAdapter.register(CourseCategory.class, new SimpleCategoryViewProvider(getContext()));
        mCourseAdapter.register(CourseInfo.class, new CourseChooseViewProvider(getContext(), mRecyclerClickListener));

        // A span count of 1 gives a single column.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 1);
        recyclerView.setLayoutManager(manager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(mCourseAdapter);
    }

    /**
     * Views of the sign-up dialog, valid only after showCoursePayDialog has assigned them.
     */
    ImageView book_image;
    TextView book_title, book_hint, date_info, current_price, old_price, level_text, last_amount;
    LinearLayout layout_pay;
    private TextView pay_action;
    private CourseInfo focusCourse;
    private Dialog dialog;
    /**
     * amount is the focused course's current price and jtb is the coin balance read from
     * PrefsUtil; both are strings parsed in getAmount.
     */
    private String amount;
    private String jtb;

    /**
     * Fills the dialog for focusCourse and resets the deduction toggle to selected. Each newly
     * chosen course therefore starts with the deduction applied.
     */
    private void showDialogCourseInfo() {
        LocalData.getUser(getContext());
        ImageLoaderUtils.show(book_image, focusCourse.getQrcode_url());
        book_title.setText(focusCourse.getScheduled_course_name());
        book_hint.setText(focusCourse.getReadCourse().getDesc());
        current_price.setText(focusCourse.getReadCourse().getCur_price());
        old_price.setText(focusCourse.getReadCourse().getOrigin_price());
        // setFlags replaces all paint flags with strike-through alone, which is why anti-aliasing
        // is switched back on next.
        old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        old_price.getPaint().setAntiAlias(true);
        level_text.setText("LV" + focusCourse.getReadCourse().getReading_level());
        tvDk.setSelected(true);
        amount = focusCourse.getReadCourse().getCur_price();
        getAmount();
        // Both times are cut to their first 10 characters only when both are longer than that;
        // "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd". Otherwise both are shown as they are.
        if (focusCourse.getSign_up_end_time().length() > 10 && focusCourse.getCourse_start_time().length() > 10) {
            String signEndDate = focusCourse.getSign_up_end_time().substring(0, 10);
            String startCourseDate = focusCourse.getCourse_start_time().substring(0, 10);
            date_info.setText("报名截止时间：" + signEndDate + " / 开课日期：" + startCourseDate);
        } else {
            date_info.setText("报名截止时间：" + focusCourse.getSign_up_end_time() + " / 开课日期：" + focusCourse.getCourse_start_time());
        }
        // focusCourse, pay and dk are read at tap time, so the latest selection and toggle state
        // are sent.
        pay_action.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                PayConfirmActivity.toActivity(getActivity(), 3, focusCourse.getId() + "", "报名", pay, dk);
            }
        });
        // Flips the deduction toggle and recomputes the label and the sum to pay.
        tvDk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tvDk.isSelected()) {
                    tvDk.setSelected(false);
                } else {
                    tvDk.setSelected(true);
                }
                getAmount();
            }
        });
        // The pay area shows only when isbuy is 0.
        if (focusCourse.getIsbuy() == 0) {
            layout_pay.setVisibility(View.VISIBLE);
        } else {
            layout_pay.setVisibility(View.GONE);
        }
    }

    /**
     * The deduction is the smaller of the balance and the price, and the label shows that value
     * whether or not it is applied. With balance "50" and price "30", selected gives dk "30" and
     * pay sub(30, 30). With balance "20", dk is "20" and pay is sub(30, 20). When unselected, dk
     * is "0" and pay equals the price. Both strings must parse as numbers.
     */
    void getAmount() {
        jtb = PrefsUtil.getJtb(getContext());
        if (tvDk.isSelected()) {
            if (Double.parseDouble(jtb) > Double.parseDouble(amount)) {
                tvDk.setText(amount + "结藤币抵扣￥" + amount + "元");
                dk = amount;
            } else {
                tvDk.setText(jtb + "结藤币抵扣￥" + jtb + "元");
                dk = jtb;
            }
            pay = CalculateUtils.sub(Double.parseDouble(amount), Double.parseDouble(dk)) + "";
        } else {
            if (Double.parseDouble(jtb) > Double.parseDouble(amount)) {
                tvDk.setText(amount + "结藤币抵扣￥" + amount + "元");
            } else {
                tvDk.setText(jtb + "结藤币抵扣￥" + jtb + "元");
            }
            dk = "0";
            pay = amount;
        }
        last_amount.setText(pay);
    }

    /**
     * 从网络地址读取图片
     */
    public Bitmap GetImageInputStream(String imageurl) {
        URL url;
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        Bitmap bitmap = null;
        try {
            url = new URL(imageurl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(6000); //超时设置
            connection.setDoInput(true);
            connection.setUseCaches(false); //设置不使用缓存
            inputStream = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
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


    /**
     * Built without an explicit Looper, it uses the Looper of the thread that creates the
     * fragment. msg.obj can be null if the download failed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bitmap bitmap = (Bitmap) msg.obj;
            ShareUtils.shareImage(getContext(), bitmap, "结藤社阅读分享到");
        }

    };

    /**
     * Downloads one image in the background. onPostExecute runs on the main thread, hides the
     * loading view and passes the bitmap to mHandler.
     */
    class ImageTask extends AsyncTask<String, Integer, Object> {

        @Override
        protected Object doInBackground(String... strings) {

            Object o = GetImageInputStream(strings[0]);
            return o;
        }

        @Override
        protected void onPostExecute(Object object) {
            super.onPostExecute(object);
            BaseActivity activity = (BaseActivity) getActivity();
            // If the fragment is no longer attached, the result is dropped and nothing is shared.
            if (activity == null) {
                return;
            }
            activity.dismissLoading();
            Message msg = new Message();
            msg.what = 0;
            msg.obj = object;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Uses the first banner entry even if it is hidden from the banner. Nothing happens until
     * banners have loaded.
     */
    public void shareImage() {

        if (bannerList != null && bannerList.size() > 0) {
            String imgUrl = bannerList.get(0).getValue().getImageUrl();
            ((BaseActivity) getActivity()).showLoading();
            new ImageTask().execute(imgUrl);
        }
    }

    @Override
    public void onFailed(ErrorBody errorBody) {

    }
}
