/*
 * Shows a vocabulary measurement result, a row of recommended books, and a bottom sheet for
 * picking and paying for a scheduled course. doEvent requests either the latest result or the one
 * named by the measureid extra. That reply fills the three counters and starts the recommendation
 * request, whose JSON reply refills the list behind recommendAdapter. Every network reply arrives
 * in onSuccess, which dispatches on the request flag. The pay sheet's views, focusCourse, amount,
 * dk and pay are shared by showCoursePayDialog, showDialogCourseInfo, getAmount and the click
 * listeners, so the sheet must be built before any of these run.
 */
package com.galronor.spainlandict.controller.pcenter;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.galronor.baseframework.base.common.LocalData;
import com.galronor.baseframework.base.listener.OnMultiClickListener;
import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.error.ErrorBody;
import com.galronor.baseframework.base.pojo.UserBean;
import com.galronor.baseframework.base.utils.ContextUtil;
import com.galronor.baseframework.ui.base.CustomTitleBaseActivity;
import com.galronor.spainlandict.MyApplication;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.common.funs.PermissionFun;
import com.galronor.spainlandict.common.utils.FileUtil;
import com.galronor.spainlandict.common.utils.ImageLoaderUtils;
import com.galronor.spainlandict.common.utils.PrefsUtil;
import com.galronor.spainlandict.common.utils.dialog.SpecialDialog;
import com.galronor.spainlandict.controller.common.PayConfirmActivity;
import com.galronor.spainlandict.controller.read.ReadPlanActivity;
import com.galronor.spainlandict.entity.pcenter.MeasureResult;
import com.galronor.spainlandict.entity.pcenter.TestRecommendResult;
import com.galronor.spainlandict.entity.read.CourseCategory;
import com.galronor.spainlandict.entity.read.CourseInfo;
import com.galronor.spainlandict.entity.read.PosterEntity;
import com.galronor.spainlandict.listener.OnRecyclerClickListener;
import com.galronor.spainlandict.lt.utils.CalculateUtils;
import com.galronor.spainlandict.lt.utils.HtmlUtils;
import com.galronor.spainlandict.lt.utils.ShareUtils;
import com.galronor.spainlandict.model.RequestEnum;
import com.galronor.spainlandict.model.mine.MeasureRecordRequestImpl;
import com.galronor.spainlandict.model.mine.MeasureResultRequestImpl;
import com.galronor.spainlandict.model.mine.PageHtmlTextRequestImpl;
import com.galronor.spainlandict.model.read.CourseScheduleRequestImpl;
import com.galronor.spainlandict.model.read.ReadPosterRequestImpl;
import com.galronor.spainlandict.model.read.TestRecommendImpl;
import com.galronor.spainlandict.provider.read.CourseChooseViewProvider;
import com.galronor.spainlandict.provider.read.SimpleCategoryViewProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MeasureRecordActivity extends CustomTitleBaseActivity implements OnResponseListener {

    /**
     * Filled by the ViewBinder when setContentView binds it; null before that and after unbind.
     */
    TextView mDailyWords;
    TextView mTotalWords;
    TextView mDefeatPercent;
    TabLayout mCourseTab;
    LinearLayout mLayoutShareView;
    RecyclerView mRecyclerview;


    MultiTypeAdapter mCourseAdapter;
    /**
     * Flattened category and course rows backing mCourseAdapter; refreshCourseRecycler rebuilds
     * it, and the click listener walks it to move the check mark.
     */
    private Items mCourseItems = new Items();
    private List<MeasureResult.MeasureCourse> coureList = new ArrayList<MeasureResult.MeasureCourse>();
    /**
     * Course shown in the pay sheet; the sheet's text, the price math and the pay click all read
     * it.
     */
    private CourseInfo focusCourse;
    Dialog mdialog;
    private ImageView book_image;
    private TextView book_title;
    private TextView book_hint;
    private TextView current_price;
    private TextView old_price;
    private TextView level_text;
    TextView tvDk;
    private TextView date_info;
    private TextView last_amount;
    private LinearLayout layout_pay;
    private TextView pay_action;
    private Dialog dialog;
    private String amount;
    private String jtb;
    /**
     * dk and pay hold what getAmount last computed and go to PayConfirmActivity; they stay empty
     * strings until the sheet shows a course.
     */
    String dk = "";
    String pay = "";
    /**
     * Course id stored when pay is pressed and read back in onActivityResult.
     */
    private int objectId;
    /**
     * Filled by the page-text reply; showVipExplain loads whatever it holds at that moment.
     */
    private String textHtml;
    private TextView discount_info;
    private RecommendAdapter recommendAdapter;

    /**
     * Checks only the first CourseInfo whose id equals data and unchecks the rest, including later
     * rows with the same id. Example: with rows [category, course 5, course 7] and data 7, course
     * 5 is unchecked, course 7 is checked and focused. With no match, focusCourse stays null.
     */
    private OnRecyclerClickListener mRecyclerClickListener = new OnRecyclerClickListener() {
        @Override
        public void onClick(Integer data) {
            focusCourse = null;
            for (Object item : mCourseItems) {
                if (item instanceof CourseInfo) {
                    CourseInfo info = (CourseInfo) item;
                    if (focusCourse == null && data.equals(info.getId())) {
                        info.setChecked(true);
                        focusCourse = info;
                    } else {
                        info.setChecked(false);
                    }
                }
            }
            // The sheet text is updated from the new focus first, and then the adapter redraws the
            // check marks.
            showDialogCourseInfo();
            mCourseAdapter.notifyDataSetChanged();
        }
    };
    /**
     * Recommended books shared with recommendAdapter; it is cleared and refilled in place, so the
     * adapter keeps the same list reference.
     */
    List<TestRecommendResult.TestBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setTitleStyle() {
        setDefaultTitle("测试结果");
        setLeftShortcut(-1, null);
        setImmersiveResource(getResources().getColor(R.color.base_color), false);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_measure_result);
        ButterKnife.bind(this);
        // The horizontal layout shows the recommendations as one scrolling row. The adapter is
        // created once around list itself, so later refills need only notifyDataSetChanged.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerview.setLayoutManager(linearLayoutManager);
        if (recommendAdapter == null) {
            recommendAdapter = new RecommendAdapter(this, list);
        }
        mRecyclerview.setAdapter(recommendAdapter);
        recommendAdapter.notifyDataSetChanged();
    }

    @Override
    protected void doEvent() {
        // getExtras() can return null and getString would then throw; the catch leaves measureId
        // empty, so the latest result is requested instead.
        String measureId = "";
        try {
            measureId = getIntent().getExtras().getString("measureid", "");
        } catch (Exception e) {

        }
        if (TextUtils.isEmpty(measureId)) {
            requestLastResult();
        } else {
            requestCurrResult(measureId);
        }

        // Runs alongside the result request; its reply only stores textHtml.
        requestLevelIntro();
    }

    private void requestLastResult() {
        UserBean userBean = LocalData.getUser(this);
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("userid", userBean.getUserId());
        params.put("token", userBean.getToken());
        // Both result requests report to onSuccess through this activity and land in its final
        // else branch.
        new MeasureRecordRequestImpl(params, this).onStart();
    }

    private void requestCurrResult(String measureId) {
        UserBean userBean = LocalData.getUser(this);
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("userid", userBean.getUserId());
        params.put("token", userBean.getToken());
        // test_str carries the measureid extra unchanged.
        params.put("test_str", measureId);
        new MeasureResultRequestImpl(params, this).onStart();
        Log.e(TAG, "requestCurrResult: " + params);
    }

    private void showCoursePayDialog(List<CourseCategory> categoryList) {
        // Each call builds a new dialog on the context from ContextUtil and stores it in the
        // dialog field, which the pay button later dismisses.
        dialog = new Dialog(ContextUtil.getContext(), R.style.MyDialogTheme);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // The layout is set after show(), and every findViewById below depends on it having been
        // set first.
        dialog.getWindow().setContentView(R.layout.dialog_read_paylist);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        params.width = MyApplication.fullScreenWidth;
        // Integer math multiplies before dividing: a 1960-pixel screen gives 1960 * 6 / 7 = 1680.
        params.height = MyApplication.fullScreenHeight * 6 / 7;
        window.setAttributes(params);
        book_image = dialog.getWindow().findViewById(R.id.book_image);
        book_title = dialog.getWindow().findViewById(R.id.book_title);
        book_hint = dialog.getWindow().findViewById(R.id.book_hint);
        current_price = dialog.getWindow().findViewById(R.id.current_price);
        old_price = dialog.getWindow().findViewById(R.id.old_price);
        level_text = dialog.getWindow().findViewById(R.id.level_text);
        ImageView level_tag = dialog.getWindow().findViewById(R.id.level_tag);
        level_tag.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                showVipExplain();
            }
        });
        tvDk = dialog.getWindow().findViewById(R.id.tv_dk);
        date_info = dialog.getWindow().findViewById(R.id.date_info);
        RecyclerView course_recycler = dialog.getWindow().findViewById(R.id.course_recycler);
        last_amount = dialog.getWindow().findViewById(R.id.last_amount);

        layout_pay = dialog.getWindow().findViewById(R.id.layout_pay);
        pay_action = dialog.getWindow().findViewById(R.id.pay_action);

        // With no categories the sheet stays open but empty: no course, no price and no pay
        // listener are set.
        if (categoryList == null || categoryList.size() == 0) {
            // no data
            return;
        }
        // Focus goes to the first course of the first category that has any; if none has one,
        // focusCourse keeps its previous value.
        for (CourseCategory category : categoryList) {
            if (category.getCourseInfo() != null && category.getCourseInfo().size() > 0) {
                focusCourse = (CourseInfo) category.getCourseInfo().get(0);
                focusCourse.setChecked(true);
                break;
            }
        }
        showDialogCourseInfo();
        refreshCourseRecycler(course_recycler, categoryList);
    }

    void showVipExplain() {
        // This local dialog shadows the pay-sheet field, so dismissing it leaves the pay sheet
        // open.
        Dialog dialog =new Dialog(ContextUtil.getContext(), R.style.LtDialogTheme);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_vip_explain);
        Window window = dialog.getWindow();
        WebView webView = window.findViewById(R.id.webview);
        LinearLayout dialog_vip = window.findViewById(R.id.ll_dialog);
        TextView tv_cz = window.findViewById(R.id.tv_cz);
        // textHtml comes from the page-text reply and is still null here if that reply has not
        // arrived.
        webView.loadDataWithBaseURL(null, textHtml, "text/html", "utf-8", null);

        tv_cz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the explanation and opens MemberFeeActivity; the pay sheet stays
                // underneath.
                dialog.dismiss();
                startActivity(new Intent(MeasureRecordActivity.this,MemberFeeActivity.class));
            }
        });
        webView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // Taps on ll_dialog dismiss the explanation, while the web view's own listener does
        // nothing.
        dialog_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    private void requestLevelIntro() {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("type", "3");
        new PageHtmlTextRequestImpl(params, this).onStart();
    }

    /**
     * Copies focusCourse into the pay sheet's views and rebinds its pay and deduction listeners.
     * It needs the views found by showCoursePayDialog and a non-null focusCourse. The deduction
     * toggle is reset to selected on each call, so switching courses restarts with the deduction
     * on.
     */
    private void showDialogCourseInfo() {
        LocalData.getUser(ContextUtil.getContext());
        ImageLoaderUtils.show(book_image, focusCourse.getQrcode_url());
        book_title.setText(focusCourse.getScheduled_course_name());
        book_hint.setText(focusCourse.getReadCourse().getDesc());
        current_price.setText(focusCourse.getReadCourse().getCur_price());
        old_price.setText(focusCourse.getReadCourse().getOrigin_price());
        // setFlags replaces the paint's whole flag set with strike-through, which is why
        // anti-aliasing is turned on again next.
        old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        old_price.getPaint().setAntiAlias(true);
        level_text.setText("LV" + focusCourse.getReadCourse().getReading_level());
        tvDk.setSelected(true);
        amount = focusCourse.getReadCourse().getCur_price();
        getAmount();
        // If both strings are longer than 10 characters, only the first 10 of each are shown; a
        // 19-character timestamp is cut to 10. If either has 10 or fewer, both are shown whole.
        if (focusCourse.getSign_up_end_time().length() > 10 && focusCourse.getCourse_start_time().length() > 10) {
            date_info.setText("报名截止时间：" + focusCourse.getSign_up_end_time().substring(0, 10) + " / 开课日期：" + focusCourse.getCourse_start_time().substring(0, 10));
        } else {
            date_info.setText("报名截止时间：" + focusCourse.getSign_up_end_time() + " / 开课日期：" + focusCourse.getCourse_start_time());
        }
        pay_action.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                // dialog is the pay-sheet field. objectId is saved for onActivityResult before
                // PayConfirmActivity opens with the pay and dk strings from getAmount.
                dialog.dismiss();
                objectId = focusCourse.getId();
                PayConfirmActivity.toActivity(MeasureRecordActivity.this, 3, focusCourse.getId() + "", "报名", pay, dk);
            }
        });
        // Flips the selection and recomputes, so dk and pay always match the toggle.
        tvDk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvDk.isSelected()) {
                    tvDk.setSelected(false);
                } else {
                    tvDk.setSelected(true);
                }
                getAmount();


            }
        });
        // Only a course with isbuy 0 shows the pay area; any other value hides it.
        if (focusCourse.getIsbuy() == 0) {
            layout_pay.setVisibility(View.VISIBLE);
        } else {
            layout_pay.setVisibility(View.GONE);
        }

    }

    /**
     * jtb is reread from PrefsUtil on each call; both it and amount must parse as doubles, or
     * parseDouble throws NumberFormatException. The deduction is the smaller of the two, and jtb
     * wins a tie. Example: jtb 30 and amount 50 give dk 30 and pay from CalculateUtils.sub(50,
     * 30); jtb 80 and amount 50 give dk 50.
     */
    void getAmount() {
        jtb = PrefsUtil.getJtb(ContextUtil.getContext());
        if (tvDk.isSelected()) {
            if (Double.parseDouble(jtb) > Double.parseDouble(amount)) {
                tvDk.setText(amount + "青叶币抵扣￥" + amount + "元");
                dk = amount;
            } else {
                tvDk.setText(jtb + "青叶币抵扣￥" + jtb + "元");
                dk = jtb;
            }
            pay = CalculateUtils.sub(Double.parseDouble(amount), Double.parseDouble(dk)) + "";
        } else {
            if (Double.parseDouble(jtb) > Double.parseDouble(amount)) {
                tvDk.setText(amount + "青叶币抵扣￥" + amount + "元");
            } else {
                tvDk.setText(jtb + "青叶币抵扣￥" + jtb + "元");
            }
            dk = "0";
            pay = amount;
        }
        last_amount.setText(pay);
    }


    /**
     * Flattens the categories into one list, each header followed by its courses; a category
     * without a course list adds only its header. A new adapter is built each time the dialog opens.
     */
    private void refreshCourseRecycler(RecyclerView mRecycler, List<CourseCategory> categoryList) {
        // 设置数据
        mCourseItems.clear();
        // mCourseItems is cleared first, so the click listener always walks the rows of the latest
        // sheet.
        for (CourseCategory category : categoryList) {
            mCourseItems.add(category);
            if (category.getCourseInfo() != null)
                mCourseItems.addAll(category.getCourseInfo());
        }

        mCourseAdapter = new MultiTypeAdapter(mCourseItems);
        mCourseAdapter.register(CourseCategory.class,
                new SimpleCategoryViewProvider(ContextUtil.getContext()));
        mCourseAdapter.register(CourseInfo.class,
                new CourseChooseViewProvider(ContextUtil.getContext(), mRecyclerClickListener));
        // A one-column grid gives every header and course a full row.
        mRecycler.setLayoutManager(new GridLayoutManager(ContextUtil.getContext(), 1));
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setAdapter(mCourseAdapter);

    }


    public void doShare(View view) {
        // 908 is the request code matched in onRequestPermissionsResult, which resumes sharing
        // once it is granted.
        if (!PermissionFun.hasAppPermissions(this, 908)) {
            // 请求权限
            PermissionFun.requestAppPermissions(this, 908);
            return;
        }

        createSharePageView();
    }

    private void createSharePageView() {
        // The capture runs 500 ms later on the looper of the calling thread. It draws
        // mLayoutShareView into a bitmap and hands that to ShareUtils.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 截取分享区域的画面
                Bitmap bitmap = FileUtil.getViewBitmap(mLayoutShareView);
                ShareUtils.shareImage(MeasureRecordActivity.this, bitmap, "青叶社西语学习分享到");
            }
        }, 500);
    }

    /**
     * requestCourseList and requestPoster take a View, the form that layout onClick attributes
     * call. This reply comes back as REQUEST_PAY_COURSE_LIST and opens the pay sheet.
     */
    public void requestCourseList(View v) {
        UserBean user = LocalData.getUser(ContextUtil.getContext());
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("userid", Integer.valueOf(user.getUserId()));
        new CourseScheduleRequestImpl(params, this).onStart();
    }

    public void requestPoster(View v) {
        TreeMap<String, Object> params = new TreeMap<>();
        // Asks for the first page of at most 5 posters; the reply opens a dialog kept in mdialog
        // for onBackPressed.
        params.put("page", 1);
        params.put("limit", 5);
        new ReadPosterRequestImpl(params, this).onStart();

    }


    @Override
    public void onSuccess(Enum flag, Object obj) {
        // Flags are compared by identity with RequestEnum constants; any flag not listed falls to
        // the final branch and is cast to MeasureResult.
        if (flag == RequestEnum.REQUEST_PAY_COURSE_LIST) {
            List<CourseCategory> categoryList = (List<CourseCategory>) obj;
            showCoursePayDialog(categoryList);
        } else if (flag == RequestEnum.REQUEST_READ_POSTER) {
            PosterEntity posterEntity = (PosterEntity) obj;
            mdialog = SpecialDialog.showGlobalCourseIntro(this, posterEntity.getValue());
        } else if (flag == RequestEnum.REQUEST_MINE_PAGE_HTML) {
            textHtml = HtmlUtils.getNewContent((String) obj);
        } else if (flag == RequestEnum.REQUEST_TEST_RECOMMEND) {
            // Every array element becomes one TestBean, even if it has none of the keys. A
            // JSONException stops the loop but keeps the beans already added, and the adapter is
            // refreshed either way.
            String s = (String) obj;
            list.clear();
            try {
                JSONArray jsonArray = new JSONArray(s);
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    TestRecommendResult.TestBean testBean = new TestRecommendResult.TestBean();
                    if (object.has("book_name")) {
                        testBean.setBook_name(object.getString("book_name"));
                    }
                    if (object.has("book_assessment_img_url")) {
                        testBean.setBook_assessment_img_url(object.getString("book_assessment_img_url"));
                    }
                    if (object.has("chinese_name")) {
                        testBean.setChinese_name(object.getString("chinese_name"));
                    }
                    if (object.has("id")) {
                        testBean.setId(object.getLong("id"));
                    }
                    list.add(testBean);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            recommendAdapter.notifyDataSetChanged();
        } else {
            // Reached by both result requests. The level string is shown in mTotalWords and also
            // passed to requestRecom, which chains the recommendation fetch.
            MeasureResult result = (MeasureResult) obj;
            mDailyWords.setText(result.getVocabulary() + "");
            mTotalWords.setText(result.getLevel());
            mDefeatPercent.setText("词汇量超过了" + result.getPercentage() + "的西语学习者");

            // 处理需要推荐的课程
            coureList.clear();
            if (result.getCourse_list() != null) {
                coureList.addAll(result.getCourse_list());
            }

            // 拉取推荐
            requestRecom(result.getLevel());
        }


    }

    public void requestRecom(String level) {
        UserBean userBean = LocalData.getUser(ContextUtil.getContext());
        TreeMap<String, Object> params = new TreeMap<>();
        // The key here is user_id, not userid; the reply comes back as REQUEST_TEST_RECOMMEND and
        // refills list.
        params.put("user_id", Integer.valueOf(userBean.getUserId()));
        params.put("level", level);
        new TestRecommendImpl(params, this).onStart();
    }

    @Override
    public void onBackPressed() {
        // Closes the poster dialog, if one is showing, before passing the press on.
        if (null != mdialog && mdialog.isShowing()) {
            mdialog.dismiss();
        }
        super.onBackPressed();
    }

    @Override
    public void onFailed(ErrorBody errorBody) {
        // Failures from every request end here; an error without a message shows nothing.
        if (!TextUtils.isEmpty(errorBody.getMessage())) {
            showToast(errorBody.getMessage());
        }
    }

    public void toMeasureAgain(View v) {
        // finish() removes this result screen, so going back from the new test does not return to
        // it.
        startActivity(new Intent(this, MeasureSubjectActivity.class));
        finish();
    }

    /**
     * Returns false at the first result not granted, after showing message. An empty array, from a
     * cancelled request, returns false.
     */
    private boolean checkPermissions(int[] grantResults, String message) {
        if (grantResults.length == 0) {
            return false;
        }
        for (Integer r : grantResults) {
            if (r != PackageManager.PERMISSION_GRANTED) {
                showToast(message);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each requested permission is recorded whether or not it was granted.
        for (String permission : permissions) {
            PermissionFun.savePermissionFlag(this, permission);
        }

        /*
         * 请求读写权限的回调
         */
        if (requestCode == 908) {
            // checkPermissions shows the message on denial and returns false, also for an empty
            // result array.
            if (!checkPermissions(grantResults, "分享下载文件需要授权读写权限之后才能使用")) {
                return;
            }
            createSharePageView();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 10. objectId is the course id saved by the pay button, so the read
        // plan opens with a real course only if pay was pressed in this activity instance.
        if (requestCode == 10 && resultCode == 10) {
            Log.e(TAG, "onActivityResult: " + objectId);
            Intent intent = new Intent(this, ReadPlanActivity.class);
            intent.putExtra("courseid", objectId);
            intent.putExtra("state", false);
            startActivity(intent);
        }
    }
}
