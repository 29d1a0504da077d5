/*
 * Shows a daily exam article with a feedback option. doEvent reads an ExamInfo from the "exam"
 * extra and requests the article URL by its article id. onSuccess turns the response into a URL
 * and loads it in the web view. The title-bar action opens a bottom feedback dialog whose submit
 * sends the article id, the text and the user id. A success response shows a centred confirmation
 * dialog. Both requests report to this activity as OnResponseListener, and onSuccess tells them
 * apart by RequestEnum. Page downloads and the download row both go through gotoBrowser.
 */
package com.galronor.spainlandict.controller.exam.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galronor.baseframework.base.common.LocalData;
import com.galronor.baseframework.base.listener.OnMultiClickListener;
import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.error.ErrorBody;
import com.galronor.baseframework.base.network.webview.CustomWebView;
import com.galronor.baseframework.base.pojo.UserBean;
import com.galronor.baseframework.base.utils.StringUtil;
import com.galronor.baseframework.ui.base.CustomTitleBaseActivity;
import com.galronor.baseframework.ui.view.scene.dialog.MyDialog;
import com.galronor.spainlandict.MyApplication;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.entity.exam.ExamInfo;
import com.galronor.spainlandict.model.RequestEnum;
import com.galronor.spainlandict.model.read.DoFeedbackRequestImpl;
import com.galronor.spainlandict.model.read.TeachingArticleRequestImpl;

import java.util.TreeMap;

public class DKDailyExamArticleActivity extends CustomTitleBaseActivity implements OnResponseListener {

    TextView mArticleTitle;
    TextView mArticleTimeAuthor;
    LinearLayout mLayoutDlArticle;
    CustomWebView mArticleWebview;

    /**
     * Set in doEvent; both request methods read the article id from it, so they must run after
     * doEvent.
     */
    ExamInfo examInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setTitleStyle() {
        setDefaultTitle("今日要点");

        setLeftShortcut(-1, null);
        setDefaultShortcut(-1, "反馈", new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                showFeedbackDialog();
            }
        });

        setImmersiveResource(getResources().getColor(R.color.base_color), false);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_show_teaching_article);
        ButterKnife.bind(this);
    }

    @Override
    protected void doEvent() {
        // The starting intent must carry a Serializable ExamInfo under "exam".
        examInfo = (ExamInfo) getIntent().getExtras().getSerializable("exam");

        mLayoutDlArticle.setOnClickListener(currMultiClickListener);

        requestTeachingArticle();
    }

    /**
     * A field initializer runs at construction, so this listener already exists when doEvent
     * attaches it even though it is declared below.
     */
    private OnMultiClickListener currMultiClickListener = new OnMultiClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layout_dl_article:
                    // Passes null, which gotoBrowser treats as empty and answers with the toast.
                    gotoBrowser(null);
                    break;
            }
        }
    };

    private void gotoBrowser(String url) {
        // TextUtils.isEmpty is true for both null and "".
        if (TextUtils.isEmpty(url)) {
            showToast("暂时未配置讲义下载地址");
            return;
        }
        Uri uri = Uri.parse(url);
        // ACTION_VIEW lets the system choose an external app for the URL.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    private void showFeedbackSuccess() {
        final Dialog dialog = new MyDialog(this, R.style.MyDialogTheme);
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_feedback_success);
        Window win = dialog.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        // Integer math multiplies before dividing, so a width of 1080 gives 4320 / 5 = 864 pixels.
        params.width = MyApplication.fullScreenWidth * 4 / 5;
        win.setGravity(Gravity.CENTER);
        win.setAttributes(params);

        ImageView feedback_close = dialog.getWindow().findViewById(R.id.feedback_close);
        feedback_close.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void showFeedbackDialog() {
        final Dialog dialog = new MyDialog(this, R.style.MyDialogTheme);
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_feedback_edit);
        Window win = dialog.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        // Full screen width, anchored to the bottom, while the success dialog is centred at four
        // fifths of the width.
        params.width = MyApplication.fullScreenWidth;
        win.setGravity(Gravity.BOTTOM);
        win.setAttributes(params);

        final EditText input_content = dialog.getWindow().findViewById(R.id.input_content);

        TextView submit = dialog.getWindow().findViewById(R.id.submit);
        submit.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                // The EditText reference stays usable after dismissal, so its text is read
                // afterwards; no length check is made before sending.
                dialog.dismiss();

                String content = input_content.getText().toString();
                doFeedbackRequest(content);
            }
        });
    }

    private void requestTeachingArticle() {
        // TreeMap keeps the parameters sorted by key.
        TreeMap<String, Object> requestData = new TreeMap<>();
        requestData.put("articleid", examInfo.getArticle_id());

        new TeachingArticleRequestImpl(requestData, this).onStart();
        Log.e(TAG, "requestTeachingArticle: " + requestData);
    }

    private void doFeedbackRequest(String content) {
        UserBean user = LocalData.getUser(this);

        TreeMap<String, Object> requestData = new TreeMap<>();
        requestData.put("articleid", examInfo.getArticle_id());
        requestData.put("content", content);
        // getUserId must be a numeric string; Integer.parseInt throws NumberFormatException
        // otherwise.
        requestData.put("userid", Integer.parseInt(user.getUserId()));

        // Only the feedback request shows the loading indicator, but both callbacks dismiss it for
        // either request type.
        showLoading();
        new DoFeedbackRequestImpl(requestData, this).onStart();
    }

    private void loadWebPage(String url) {
        mArticleWebview.getSettings().setAppCacheEnabled(true);
        mArticleWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Downloads started from the page are passed to gotoBrowser, which opens them outside this
        // activity.
        mArticleWebview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                gotoBrowser(url);
            }
        });
        mArticleWebview.loadUrl(url);
    }

    @Override
    public void onSuccess(Enum requestType, Object object) {
        dismissLoading();
        if (requestType == RequestEnum.REQUEST_READING_TEACHING_ARTICLE) {
            // The response is cast to String, unicode escapes are converted, then every double
            // quote is removed, so "abc" wrapped in quotes becomes abc.
            String articleUrl = StringUtil.unicodeToString((String) object).replaceAll("\"", "");
            // An empty result loads nothing and leaves the web view blank, without a toast.
            if (!TextUtils.isEmpty(articleUrl)) {
                loadWebPage(articleUrl);
            }
        } else if (requestType == RequestEnum.REQUEST_TEACHING_ARTICLE_FEEDBACK) {
            showFeedbackSuccess();
        }
    }

    @Override
    public void onFailed(ErrorBody errorBody) {
        dismissLoading();

        // Failures with an empty or null message only dismiss the loading indicator silently.
        if (!TextUtils.isEmpty(errorBody.getMessage())) {
            showToast(errorBody.getMessage());
        }
    }
}
