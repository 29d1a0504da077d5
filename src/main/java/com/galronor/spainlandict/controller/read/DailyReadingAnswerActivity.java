/*
 * Shows a daily reading answer report and routes the user onward after a lesson part. onCreate
 * reads the course, reading, article and record ids from the launching Intent, loads a share page
 * for the record into the WebView and requests the answer detail. onSuccess fills the counters,
 * the question list and the per-question result list from that reply. The complete button reports
 * the part done, then either opens the comment screen for the final part or fetches the part list
 * to find the next part. That path ends in a membership/purchase dialog or in finishing with
 * result 1001. Sharing snapshots the loaded WebView as an image.
 */
package com.galronor.spainlandict.controller.read;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galronor.baseframework.base.listener.OnMultiClickListener;
import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.error.ErrorBody;
import com.galronor.baseframework.base.utils.ToastUtil;
import com.galronor.baseframework.ui.base.BaseActivity;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.adapter.read.DailyAnswerDetailAdapter;
import com.galronor.spainlandict.adapter.read.DailyCheckAnswerAdapter;
import com.galronor.spainlandict.common.funs.PermissionFun;
import com.galronor.spainlandict.common.utils.FileUtil;
import com.galronor.spainlandict.entity.read.DailyAnswerDetail;
import com.galronor.spainlandict.entity.read.ReadingQuestion;
import com.galronor.spainlandict.lt.activity.LtExamDocumentArticleActivity;
import com.galronor.spainlandict.lt.activity.mine.OpenVipActivity;
import com.galronor.spainlandict.lt.activity.read.BuyBookActivity;
import com.galronor.spainlandict.lt.activity.read.CourseCommentActivity;
import com.galronor.spainlandict.lt.activity.read.ReadingActivity;
import com.galronor.spainlandict.lt.adapter.LtRecordAdapter;
import com.galronor.spainlandict.lt.api.APIManager;
import com.galronor.spainlandict.lt.model.BaseModel;
import com.galronor.spainlandict.lt.model.CourseDetailListModel;
import com.galronor.spainlandict.lt.model.ReadingDetailModel;
import com.galronor.spainlandict.lt.utils.ShareUtils;
import com.galronor.spainlandict.model.read.DailyCheckAnswerRequestImpl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONObject;

public class DailyReadingAnswerActivity extends BaseActivity implements OnResponseListener {

    TextView mCheckReadingArticle;
    TextView mAnswerResultShare;
    TextView mAnswerParte;
    TextView mTotalWords;
    TextView mDailyWords;
    TextView mSuccessPercent;
    ListView mSubjectAnswerList;
    RecyclerView rvList;
    LinearLayout llShare;
    WebView webview;
    /**
     * The record id from the Intent. It is used both in the share page URL and as record_id for
     * the answer request.
     */
    private String recordId;
    DailyAnswerDetailAdapter answerDetailAdapter;
    /**
     * Per-question results. The RecyclerView adapter is built over this list in onCreate, and
     * onSuccess refills it in place.
     */
    List<Integer> resultList = new ArrayList<>();
    /**
     * Maps option index 0, 1 and 2 to the letters A, B and C. LinkedHashMap keeps that insertion
     * order when iterated.
     */
    LinkedHashMap<Integer, String> mAnswerMap = new LinkedHashMap<>();
    DailyCheckAnswerAdapter checkAnswerAdapter;
    /**
     * Null until onSuccess runs. Before the reply arrives, share only shows a toast and the
     * already-evaluated check in clickComplete does not block.
     */
    DailyAnswerDetail answerDetail;
    TextView tvReadComplete;
    TextView tvTitle;
    private String courseid;
    /**
     * A value of 1 marks the final part of the course. It changes the completion button text and
     * makes completion open the comment screen instead of seeking the next part. It defaults to 0
     * when the extra is absent.
     */
    private int isEndPart = 0;
    private String readingid;
    private String articleid;
    private String bookId;
    private String bookImg;
    private String bookName;
    /**
     * Becomes true once the WebView reports 100% progress. Share is refused before then, because
     * the snapshot would capture an unfinished page.
     */
    private boolean isLoad;
    private LtRecordAdapter mAdapter;

    public DailyReadingAnswerActivity() {
        mAnswerMap.put(0, "A");
        mAnswerMap.put(1, "B");
        mAnswerMap.put(2, "C");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_answer);
        // Binding must come before any field use below, or the views are still null.
        ButterKnife.bind(this);
        courseid = getIntent().getStringExtra("courseid");
        readingid = getIntent().getStringExtra("readingid");
        articleid = getIntent().getStringExtra("articleid");
        isEndPart = getIntent().getIntExtra("isEndPart", 0);
        if (isEndPart == 1) {
            tvReadComplete.setText("课程已完成，去评价");
        }
        Log.e(TAG, "courseid: " + courseid);
        Log.e(TAG, "readingid: " + readingid);
        Log.e(TAG, "articleid: " + articleid);
        // recordId is read before showData runs, because the share page URL is built from it.
        recordId = getIntent().getStringExtra("recordid");
        showData();
        tvTitle.setText("答题报告");
        mCheckReadingArticle.setOnClickListener(currMultiClickListener);
        mAnswerResultShare.setOnClickListener(currMultiClickListener);
        tvReadComplete.setOnClickListener(currMultiClickListener);
        // mAdapter must exist before requestCheckAnswer, because onSuccess calls
        // notifyDataSetChanged on it.
        mAdapter = new LtRecordAdapter(this, resultList, R.layout.item_answer_check);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mAdapter);
        requestCheckAnswer(recordId);
    }

    /**
     * Shows the loading indicator and reports this part complete. Success and failure both
     * continue to clickComplete, so a failed report does not stop navigation. Each later branch
     * dismisses the indicator itself.
     */
    void requestParaComplete() {
        showLoading();
        APIManager.getInstance().requestParaComplete(this, "" + readingid, courseid, new APIManager.APIManagerInterface.common_object<BaseModel>() {
            @Override
            public void Success(Context context, BaseModel info) {
                clickComplete();
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
                clickComplete();
            }
        });
    }

    /**
     * For the final part, this opens CourseCommentActivity with request code 1, unless the detail
     * has is_evaluate equal to 1, in which case it only shows a toast. The comment screen's return
     * ends this screen through onActivityResult. Any other part goes on to look up the next part.
     */
    private void clickComplete() {
        if (isEndPart == 1) {
            if (answerDetail != null && answerDetail.getIs_evaluate() == 1) {
                ToastUtil.showMsg("您已评价过");
                dismissLoading();
                return;
            }
            dismissLoading();
            Intent intent = new Intent(DailyReadingAnswerActivity.this, CourseCommentActivity.class);
            // The reading id is passed under the bookId key.
            intent.putExtra("bookId", readingid);
            startActivityForResult(intent, 1);
        } else {
            getNextCourseId();
        }
    }

    /**
     * Sends record_id through DailyCheckAnswerRequestImpl with this activity as the listener, so
     * the reply arrives in onSuccess or onFailed. TreeMap keeps the parameters ordered by key.
     */
    private void requestCheckAnswer(String recordId) {
        TreeMap<String, Object> para = new TreeMap<>();
        para.put("record_id", recordId);
        DailyCheckAnswerRequestImpl checkRequest = new DailyCheckAnswerRequestImpl(para, this);
        checkRequest.onStart();
        Log.e(TAG, "requestCheckAnswer: " + para);
    }

    @Override
    public void onSuccess(Enum anEnum, Object object) {
        DailyAnswerDetail detail = (DailyAnswerDetail) object;
        answerDetail = detail;
        mAnswerParte.setText("Día " + detail.getDay_index());
        mDailyWords.setText(detail.getDaily_word_count() + "");
        mTotalWords.setText(detail.getSumWord() + "");
        mSuccessPercent.setText("正确率：" + detail.getRigntPercent() + "%");
        List<Integer> result = detail.getAnswerRes();
        List<ReadingQuestion> questionList = detail.getDailyReadingQuestion();
        answerDetailAdapter = new DailyAnswerDetailAdapter(this, questionList);
        mSubjectAnswerList.setAdapter(answerDetailAdapter);
        // Clearing before addAll replaces old results instead of appending to them. The
        // RecyclerView is then told to redraw.
        resultList.clear();
        resultList.addAll(result);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailed(ErrorBody errorBody) {
        ToastUtil.showMsg("获取答题报告失败");
    }

    /**
     * Dispatches by view id among the three buttons registered in onCreate.
     */
    private OnMultiClickListener currMultiClickListener = new OnMultiClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.check_teaching_article:
                    // Opens the article with its id, the course id under daily_reading and the
                    // reading id under reading_course_id. The "" + prefix turns a null id into the
                    // text null, not a null extra.
                    Intent intent = new Intent(DailyReadingAnswerActivity.this, LtExamDocumentArticleActivity.class);
                    intent.putExtra("articleid", "" + articleid);
                    intent.putExtra("daily_reading", courseid);
                    intent.putExtra("reading_course_id", "" + readingid);
                    startActivity(intent);
                    break;
                case R.id.answer_result_share:
                    if (!isLoad) {
                        ToastUtil.showMsg("正在加载，请稍候");
                        return;
                    }
                    share();
                    break;
                case R.id.tv_read_complete:
                    requestParaComplete();
                    break;
                default:
                    break;
            }
        }
    };

    void share() {
        // Uses request code 908 for both the check and the request. Without the permission it only
        // asks for it, and this method does not retry the share afterwards.
        if (!PermissionFun.hasAppPermissions(this, 908)) {
            PermissionFun.requestAppPermissions(this, 908);
        } else {
            createSharePageView();
        }
    }

    private void createSharePageView() {
        // Requiring answerDetail means sharing is possible only after the report has arrived. The
        // shared image is a bitmap of the WebView, not of the native views.
        if (answerDetail == null) {
            ToastUtil.showMsg("没获取到分享信息");
            return;
        }
        Bitmap bitmap = FileUtil.getViewBitmap(webview);
        ShareUtils.shareImage(this, bitmap, "示例社西语学习分享到");
    }

    //展示答题报告
    private void showData() {
        // Wide viewport and overview mode make the page fit the view width. JavaScript, file
        // access and zoom controls are also enabled before the share page for recordId is loaded.
        WebSettings webSettings = webview.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webview.getSettings().setJavaScriptEnabled(true);// 支持页面中js
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        String url = "http://app.example/api/index/share?recordid=" + recordId;
        webview.loadUrl(url);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returns the default decision, so links keep loading inside this WebView rather
                // than in an external browser.
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        webview.setWebChromeClient(new webChromeClient());
    }

    /**
     * Only watches progress. Reaching 100 sets isLoad, and nothing here clears it again, so a
     * later reload still counts as loaded.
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

    /**
     * The back-button handler wired by the binder. Like every other exit here, it finishes with
     * result 1001.
     */
    public void onViewClicked() {
        finishActivity();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setResult(1001);
        finish();
    }

    private void finishActivity() {
        setResult(1001);
        finish();
    }

    private void getNextCourseId() {
        getReadCourseDetailList("next");
    }

    private List<CourseDetailListModel.DataBean> readcourseList = new ArrayList<>();
    private int total = 0;
    private ReadingDetailModel curMemberModel;

    /**
     * Takes ReadingActivity's shared curMemberModel, whose price the dialog shows, then fetches
     * the part list for readingid. On success it replaces readcourseList and total, and with
     * "next" continues to gotoNext. A failure dismisses loading and closes the screen.
     */
    void getReadCourseDetailList(String needGoinext) {
        curMemberModel = ReadingActivity.curMemberModel;
        APIManager.getInstance().getReadCourseDetailList(this, "1", readingid, new APIManager.APIManagerInterface.common_object<CourseDetailListModel>() {
            @Override
            public void Success(Context context, CourseDetailListModel info) {
                readcourseList.clear();
                total = info.getTotal();
                readcourseList.addAll(info.getData());
                if ("next".equals(needGoinext)) {
                    gotoNext();
                }
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
                dismissLoading();
                finishActivity();
            }
        });
    }


    /**
     * Finds courseid in readcourseList and takes the id of the following part, or -1 when courseid
     * is the last one. For ids 5, 7 and 9 with courseid 7 the result is 9. With courseid 9 the
     * result is -1 and the screen closes.
     */
    void gotoNext() {
        String id = "";
        for (int i = 0; i < readcourseList.size(); i++) {
            if (courseid.equals(readcourseList.get(i).getId() + "")) {
                if (i == readcourseList.size() - 1) {
                    id = "-1";
                } else {
                    id = readcourseList.get(i + 1).getId() + "";
                }
                break;
            }
        }
        // When the next id is 0 and ReadingActivity reports that payment is needed, the dialog is
        // shown immediately. Otherwise an id of 0 falls through to the detail lookup like any
        // other id.
        if (TextUtils.equals(id, "0")) {
            if (ReadingActivity.isNeedPay()) {
                dismissLoading();
                showHuiyuanDialog();
                return;
            }
        }

        if (TextUtils.equals(id, "-1")) {
            dismissLoading();
            finishActivity();
        } else {
            getDetail(id + "");
        }
    }

    void getDetail(String id) {
        judgeCourseIsJiesuo(id);
    }

    /**
     * Fetches the part list again rather than reusing readcourseList, and hands each entry whose
     * id matches courseId to judgeIsGouMai. If the model is null, the list is empty, nothing
     * matches or the request fails, loading is dismissed and the screen closes.
     */
    void judgeCourseIsJiesuo(String courseId) {
        Log.e("===", courseId);
        APIManager.getInstance().getReadCourseDetailList(this, "1", readingid, new APIManager.APIManagerInterface.common_object<CourseDetailListModel>() {
            @Override
            public void Success(Context context, CourseDetailListModel model) {
                boolean isFind = false;
                if (model != null) {
                    List<CourseDetailListModel.DataBean> dataBeanList = model.getData();
                    if (dataBeanList != null && dataBeanList.size() != 0) {
                        for (CourseDetailListModel.DataBean dataBean : dataBeanList) {
                            if (TextUtils.equals(dataBean.getId() + "", courseId)) {
                                isFind = true;
                                judgeIsGouMai(dataBean);
                            }
                        }
                    }
                }
                if (!isFind) {
                    dismissLoading();
                    finishActivity();
                }
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
                dismissLoading();
                finishActivity();
            }
        });
    }


    private void judgeIsGouMai(CourseDetailListModel.DataBean shengciDetailBean) {
        // A part with is_money equal to "1" shows the dialog while payment is needed. Any other
        // part just closes this screen with result 1001.
        if (shengciDetailBean.getIs_money()
                .equals("1") && ReadingActivity.isNeedPay()) {
            dismissLoading();
            showHuiyuanDialog();
        } else {
            dismissLoading();
            finishActivity();
        }
    }

    public void showHuiyuanDialog() {
        // The close button dismisses the dialog. Open starts OpenVipActivity with request code 10,
        // whose return finishes this screen. Buy passes the reading id and curMemberModel's price
        // to BuyBookActivity. curMemberModel is assigned in getReadCourseDetailList, which runs
        // before both paths that reach this dialog.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // The window content is replaced only after show, because AlertDialog installs its own
        // layout while being shown and would otherwise overwrite it.
        dialog.show();
        Window window = dialog.getWindow();

        window.setBackgroundDrawableResource(R.color.color_000);
        window.setContentView(R.layout.dialog_open_or_buy_vip);
        TextView tv_open = (TextView) window.findViewById(R.id.tv_open);
        TextView tv_buy = (TextView) window.findViewById(R.id.tv_buy);
        View iv_close = window.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_open.setOnClickListener(v -> {
            dialog.dismiss();
            Intent intent = new Intent(this, OpenVipActivity.class);
            startActivityForResult(intent, 10);
        });

        tv_buy.setText("购买本课程￥" + curMemberModel.getMoney());
        tv_buy.setOnClickListener(v -> {
            dialog.dismiss();
            BuyBookActivity.newInstance(this, readingid, curMemberModel.getMoney(), "", readingid);
        });
    }

}
