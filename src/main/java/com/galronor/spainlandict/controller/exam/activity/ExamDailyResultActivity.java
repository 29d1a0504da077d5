/*
 * Shows the report for a daily exam and lets the user share it as an image. initView reads the
 * exam id from the intent and wires the share and answer-again buttons. It then starts the
 * share-page info request, the exam report request and the WebView page load, and their callbacks
 * can arrive in any order. Report and share-info responses come back through onSuccess, which
 * fills the grid, the correct rate or the share card views. Sharing snapshots the WebView into a
 * bitmap, so it runs only after the page reaches full progress and permission request 908 has been
 * granted.
 */
package com.galronor.spainlandict.controller.exam.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galronor.baseframework.base.common.LocalData;
import com.galronor.baseframework.base.listener.OnMultiClickListener;
import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.error.ErrorBody;
import com.galronor.baseframework.base.pojo.UserBean;
import com.galronor.baseframework.base.utils.ContextUtil;
import com.galronor.baseframework.base.utils.DateUtil;
import com.galronor.baseframework.base.utils.ToastUtil;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.adapter.exam.SubjectReportAdapter;
import com.galronor.spainlandict.common.funs.PermissionFun;
import com.galronor.spainlandict.common.utils.FileUtil;
import com.galronor.spainlandict.common.utils.ImageLoaderUtils;
import com.galronor.spainlandict.entity.exam.AnswerEntity;
import com.galronor.spainlandict.entity.exam.AnswerInfo;
import com.galronor.spainlandict.entity.exam.ExamShare;
import com.galronor.spainlandict.entity.pcenter.UserInfo;
import com.galronor.spainlandict.lt.api.APIManager;
import com.galronor.spainlandict.lt.model.ShareinfoMationModel;
import com.galronor.spainlandict.lt.ui.BaseActivity;
import com.galronor.spainlandict.lt.utils.ShareUtils;
import com.galronor.spainlandict.model.RequestEnum;
import com.galronor.spainlandict.model.exam.DailyExamReportRequestImpl;
import com.galronor.spainlandict.model.exam.ShareInfoRequestImpl;

import java.util.List;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * Request objects built with this activity as listener report back through onSuccess and onFailed,
 * and both paths dismiss the loading indicator.
 */
public class ExamDailyResultActivity extends BaseActivity implements OnResponseListener {


    /**
     * These view fields are assigned by the companion ViewBinder, which needs them non-private,
     * and they are nulled again on unbind.
     */
    TextView mCorrectPercent;
    TextView mReportInfo;
    GridView mReportGrid;
    TextView mExamShare;
    TextView mAnswerAgain;
    TextView tvTitle;
    WebView webview;


    private SubjectReportAdapter reportAdapter;
    /**
     * Taken from the intent's "examid" extra, which Bundle.getInt turns into 0 when absent; it is
     * sent with the user id in the report request.
     */
    private int examId;


    /**
     * Shared by the share and answer-again buttons; the switch dispatches on the clicked view's id
     * and ignores any other id.
     */
    private OnMultiClickListener currMultiClickListener = new OnMultiClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.exam_share:
                    // 908 is also the code matched in onRequestPermissionsResult, so both places
                    // must change together.
                    if (PermissionFun.hasAppPermissions(ExamDailyResultActivity.this, 908)) {
                        // The shared image is a snapshot of the WebView; before progress reaches
                        // 100 it would capture a partly loaded page, so the user gets a wait
                        // message instead.
                        if(isLoad){
                            share();
                        }else {
                            ToastUtil.showMsg("正在加载，请稍候");
                        }

                    } else {
                        // When permission is still missing, sharing resumes in
                        // onRequestPermissionsResult instead of here.
                        PermissionFun.requestAppPermissions(ExamDailyResultActivity.this, 908);
                    }

                    break;
                case R.id.answer_again:
                    // Returns RESULT_OK to the starting activity before closing; the back icon
                    // finishes without a result, so the caller sees RESULT_CANCELED there.
                    setResult(Activity.RESULT_OK);
                    finish();
                    break;
            }
        }
    };


    @Override
    protected int getContentLayout() {
        return R.layout.activity_exam_daily_result;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("答题报告");
        examId = getIntent().getExtras().getInt("examid");
        Log.e("TAG", "== " + examId);
        mExamShare.setOnClickListener(currMultiClickListener);
        mAnswerAgain.setOnClickListener(currMultiClickListener);
        // The share-page info and the report request each show the loading indicator and each
        // callback dismisses it.
        getShareinfoMation();
        requestExamReport();
        showData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

    }

    /**
     * Captures the WebView as currently drawn and hands it to the share sheet at once, with no
     * delay.
     */
    private void share() {
        Bitmap viewBitmap = FileUtil.getViewBitmap(webview);

        ShareUtils.shareImage(this, viewBitmap,"示例社西语学习分享到");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {

    }

    /**
     * Set only by a REQUEST_EXAM_SHARE_INFO success; getShareInfo shows a toast and stops while it
     * is null.
     */
    ExamShare examShare;//分享信息实体类

    /**
     * 绑定网络数据，通过ImageLoader加载图片
     */
    void getShareInfo() {
        if (examShare == null) {
            ToastUtil.showMsg("没获取到分享信息");
            return;
        }
        layout_share = (RelativeLayout) findViewById(R.id.layout_share);


        UserInfo userinfo = examShare.getUserinfo();


        //2.获取时间
        TextView daily_day = (TextView) findViewById(R.id.daily_day);
        TextView daily_month = (TextView) findViewById(R.id.daily_month);
        // The yyyy-MM-dd format fixes the positions: substring(8) is the two-digit day and
        // substring(5, 7) the two-digit month.
        String myDate = DateUtil.longToString(System.currentTimeMillis(), "yyyy-MM-dd");
        daily_day.setText(myDate.substring(8));
        daily_month.setText(myDate.substring(5, 7));
        //3.获取背景图片
        ImageView imageView = (ImageView) findViewById(R.id.iv_bg);
        TextView tv_xi = (TextView) findViewById(R.id.tv_xi);
        TextView tv_zhong = (TextView) findViewById(R.id.tv_zhong);

        //4.获取用户信息
        ImageView userHead = (ImageView) findViewById(R.id.user_head);
        TextView nickname = (TextView) findViewById(R.id.nickname);
        TextView totalDay = (TextView) findViewById(R.id.total_day);
        TextView todayFinish = (TextView) findViewById(R.id.today_finish);
        TextView totalFinish = (TextView) findViewById(R.id.total_finish);

        // This model comes from the separate getShareinfoMation call; if that has not returned
        // yet, the texts and background image stay as laid out.
        if (shareinfoMationModel != null) {
            tv_xi.setText(shareinfoMationModel.getContent2());
            tv_zhong.setText(shareinfoMationModel.getContent1());
            // The bundled background serves as both placeholder and error image, so a failed image
            // load still shows a background.
            RequestOptions options = new RequestOptions()
                    .error(R.drawable.exam_share_bg)
                    .placeholder(R.drawable.exam_share_bg)
                    .skipMemoryCache(false);
            // Glide refuses to start a load for a destroyed activity, so a response arriving after
            // the screen closed skips the image.
            if (!isDestroyed()) {
                Glide.with(this)
                        .load(shareinfoMationModel.getImage())
                        .apply(options)
                        .thumbnail(0.5f)
                        .into(imageView);
            }

        }

        if (userinfo != null) {
            // An empty avatar URL leaves the layout's default head image.
            if (!TextUtils.isEmpty(userinfo.getAvatar_url())) {
                ImageLoaderUtils.show(userHead, userinfo.getAvatar_url());
            }
            nickname.setText(userinfo.getNick_name());
        }


        // Concatenating with an empty string turns each count into text for the TextView.
        totalFinish.setText(examShare.getTotalcount() + "");
        totalDay.setText(examShare.getDay() + "");
        todayFinish.setText(examShare.getTodaycount() + "");
    }

    private ShareinfoMationModel shareinfoMationModel;

    private RelativeLayout layout_share;

    /**
     * Runs after a permission grant: it posts the capture 500 ms later on this thread's looper and
     * drops it if the activity was destroyed in between.
     */
    private void createSharePageView() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isDestroyed()) {
                    return;
                }
                Bitmap bitmap = FileUtil.getViewBitmap(webview);
                ShareUtils.shareImage(ExamDailyResultActivity.this, bitmap,"示例社西语学习分享到");
            }
        }, 500);

    }

    /**
     * A TreeMap keeps the parameter keys sorted; the report arrives in onSuccess as
     * REQUEST_EXAM_DAILY_REPORT.
     */
    private void requestExamReport() {
        final UserBean userBean = LocalData.getUser(this);
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("examid", examId);
        params.put("userid", userBean.getUserId());
        showCustomLoading();
        DailyExamReportRequestImpl reportRequestImpl = new DailyExamReportRequestImpl(params, this);
        reportRequestImpl.onStart();
    }

    /**
     * Its response arrives as REQUEST_EXAM_SHARE_INFO and leads onSuccess into getShareInfo.
     */
    private void requestShareInfo() {
        final UserBean userBean = LocalData.getUser(this);
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("userid", userBean.getUserId());
        showCustomLoading();
        ShareInfoRequestImpl shareInfoRequest = new ShareInfoRequestImpl(params, this);
        shareInfoRequest.onStart();
    }

    /**
     * 显示当前模考正确率
     *
     * @param answerEntities
     */
    private void showReportResult(List<AnswerEntity> answerEntities) {
        // A null or empty list returns early, leaving the texts as laid out and avoiding a
        // division by zero below.
        if (answerEntities == null) return;
        if (answerEntities.size() == 0) return;
        int correctTotal = 0;
        int total = answerEntities.size();
        for (AnswerEntity answerEntity : answerEntities) {
            AnswerInfo answerInfo = answerEntity.getAnswerInfo();
            // An answer counts as correct when its info exists and its status is non-zero; a
            // missing AnswerInfo still adds to the total as a wrong answer.
            if (answerInfo != null && answerInfo.getStatus() != 0) {
                correctTotal += 1;
            }
        }
        // Integer division truncates the rate, so 7 correct out of 9 gives 700 / 9 = 77 and the
        // view shows "77%".
        int correctPercent = correctTotal * 100 / total;
        mCorrectPercent.setText(correctPercent + "%");
        mReportInfo.setText("答对" + correctTotal + "/" + total + "道题，您已经超过了" + correctPercent + "%的同学");
    }


    /**
     * Only stores the model without refreshing any view, so getShareInfo uses it only if it runs
     * later.
     */
    void getShareinfoMation() {
        showCustomLoading();
        APIManager.getInstance().getShareinfoMation(this, new APIManager.APIManagerInterface.common_object<ShareinfoMationModel>() {
            @Override
            public void Success(Context context, ShareinfoMationModel info) {
                dismissCustomLoading();
                shareinfoMationModel = info;
            }

            @Override
            public void Failure(Context context, JSONObject obj) {
                dismissCustomLoading();
            }
        });
    }

    @Override
    public void onSuccess(Enum requestEnum, Object response) {
        dismissCustomLoading();
        if (requestEnum == RequestEnum.REQUEST_EXAM_DAILY_REPORT) {
            List<AnswerEntity> reportResult = (List<AnswerEntity>) response;
            // A new adapter is built each time a report arrives, replacing the grid's previous
            // one.
            reportAdapter = new SubjectReportAdapter(this, reportResult);
            mReportGrid.setAdapter(reportAdapter);
            showReportResult(reportResult);
        } else if (requestEnum == RequestEnum.REQUEST_EXAM_SHARE_INFO) {
            examShare = (ExamShare) response;
            getShareInfo();
        }
    }

    @Override
    public void onFailed(ErrorBody errorBody) {
        dismissCustomLoading();
        // Only non-empty messages are shown; otherwise the failure just closes the loading
        // indicator.
        if (!TextUtils.isEmpty(errorBody.getMessage())) {
            ContextUtil.showToast(errorBody.getMessage());
        }
    }

    /**
     * An empty result array means no decision came back and returns false; any denied entry shows
     * actionDesc and returns false, so every permission must be granted, e.g. {GRANTED, DENIED}
     * gives a toast and false.
     */
    private boolean checkPermissions(int[] grantResults, String actionDesc) {
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                ContextUtil.showToast(actionDesc);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Saves a flag for each requested permission through PermissionFun, whether it was granted
        // or not.
        for (String permission : permissions) {
            PermissionFun.savePermissionFlag(this, permission);
        }
        switch (requestCode) {
            case 908:
                if (checkPermissions(grantResults, "分享下载文件需要授权读写权限之后才能使用")) {
                    createSharePageView();
                }
                break;
        }
    }

    /**
     * The view binder attaches this to the back icon.
     */
    public void onViewClicked() {
        finish();
    }

    /**
     * Sets isLoad once the page reports 100 progress; nothing sets it back to false, so a later
     * reload does not block sharing again.
     */
    private class webChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (newProgress == 100) {
                isLoad = true;
            }
        }
    }

    private boolean isLoad;

    /**
     * 显示网页
     **/
    private void showData() {
        WebSettings webSettings = webview.getSettings();
        // 打开页面时， 自适应屏幕
        webSettings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        //支持JavaScript脚本
        webSettings.setJavaScriptEnabled(true);
        //不允许访问本地文件数据
        webSettings.setAllowFileAccess(false);

        //支持缩放
        webSettings.setBuiltInZoomControls(true);

        // The page URL carries the user id; with no stored user, the parameter is sent empty.
        UserBean user = LocalData.getUser(this);
        String user_id = "";
        if (user == null) {
            user_id = "";
        } else {
            user_id = user.getUserId();
        }
        webview.loadUrl("http://app.example/api/index/index3?user_id="+user_id);


        // Returning the default result lets this WebView load the link itself instead of handing
        // it to another app.
        webview.setWebViewClient(new WebViewClient() {

            //设置在当前webView打开
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                return super.shouldOverrideUrlLoading(view, request);
            }
        });

        // Its progress callbacks are what enable the share button through isLoad.
        webview.setWebChromeClient(new webChromeClient());




    }
}
