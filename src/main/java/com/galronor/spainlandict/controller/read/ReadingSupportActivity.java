package com.galronor.spainlandict.controller.read;

import android.app.Dialog;
import android.content.Context;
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
import com.galronor.spainlandict.entity.read.TeachingArticle;
import com.galronor.spainlandict.model.RequestEnum;
import com.galronor.spainlandict.model.read.DoFeedbackRequestImpl;
import com.galronor.spainlandict.model.read.TeachingArticleRequestImpl;

import java.util.Map;
import java.util.TreeMap;

/**
 * Shows a day's teaching article in a web view, opens its PDF link in an external app, and sends
 * feedback on it. The ids come from the "courseid", "readingid" and "articleid" extras.
 */
public class ReadingSupportActivity extends CustomTitleBaseActivity implements OnResponseListener {

    TextView mArticleTitle;
    TextView mArticleTimeAuthor;
    LinearLayout mLayoutDlArticle;
    CustomWebView mArticleWebview;

    private int courseId;
    private int readingId;
    private int articleId;
    TeachingArticle article;


    /**
     * 启动当前Activity
     *
     * @param context
     */
    public static void toActivity(Context context, Map<String, Integer> keyValues) {
        Intent intent = new Intent(context, ReadingSupportActivity.class);
        if (keyValues != null && keyValues.size() > 0) {
            for (String key : keyValues.keySet()) {
                intent.putExtra(key, keyValues.get(key));
            }
        }
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setTitleStyle() {
        setDefaultTitle("每日讲义");
        setImmersiveResource(getResources().getColor(R.color.base_color), false);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_show_teaching_article);
        ButterKnife.bind(this);
    }

    @Override
    protected void doEvent() {
        // getInt returns 0 for any id key that is absent.
        courseId = getIntent().getExtras().getInt("courseid");
        readingId = getIntent().getExtras().getInt("readingid");
        articleId = getIntent().getExtras().getInt("articleid");
        Log.e(TAG, "courseId:  " + courseId);
        Log.e(TAG, "readingId:  " + readingId);
        Log.e(TAG, "articleId:  " + articleId);
        // The download row opens the article's PDF URL; nothing happens while article is null.
        mLayoutDlArticle.setOnClickListener(currMultiClickListener);
        requestTeachingArticle();
    }

    private OnMultiClickListener currMultiClickListener = new OnMultiClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.layout_dl_article:
                    if (article != null) {
                        gotoBrowser(article.getPdf_url());
                    }
                    break;
            }
        }
    };

    /**
     * A null or empty URL shows a toast and launches nothing. Any other URL goes to whichever app
     * handles ACTION_VIEW. The download row and web-view downloads both come here.
     */
    private void gotoBrowser(String url) {
        if (TextUtils.isEmpty(url)) {
            showToast("暂时未配置讲义下载地址");
            return;
        }
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    private void showFeedbackSuccess() {
        final Dialog dialog = new MyDialog(this, R.style.MyDialogTheme);
        dialog.show();
        // The layout is set on the window after show(), and the views inside it are looked up from
        // that window.
        dialog.getWindow().setContentView(R.layout.dialog_feedback_success);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Centered at four fifths of the screen width, e.g. 1080 px gives 864 px.
        lp.width = MyApplication.fullScreenWidth * 4 / 5; // 宽度
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
        ImageView close = dialog.getWindow().findViewById(R.id.feedback_close);
        close.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    private void showFeedbackDialog() {
        final Dialog dialog = new MyDialog(this, R.style.MyDialogTheme);
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_feedback_edit);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Full screen width, anchored to the bottom like a sheet.
        lp.width = MyApplication.fullScreenWidth; // 宽度
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(lp);
        final EditText input_content = dialog.getWindow().findViewById(R.id.input_content);
        TextView submit = dialog.getWindow().findViewById(R.id.submit);
        submit.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes first and the typed text is sent as is, even if empty.
                dialog.dismiss();
                String content = input_content.getText().toString();
                doFeedbackRequest(content);
            }
        });
    }


    /**
     * 请求教学讲义
     */
    private void requestTeachingArticle() {
        // The reply arrives in onSuccess under REQUEST_READING_TEACHING_ARTICLE.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("articleid", articleId);
        new TeachingArticleRequestImpl(map, this).onStart();
    }

    /**
     * 反馈讲义
     */
    private void doFeedbackRequest(String content) {
        UserBean user = LocalData.getUser(this);
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("readingcourseid", courseId);
        map.put("dailyreadingid", readingId);
        map.put("articleid", articleId);
        map.put("content", content);
        // The stored user id is a string; parseInt throws NumberFormatException if it is not
        // numeric.
        map.put("userid", Integer.parseInt(user.getUserId()));
        // The matching dismissLoading runs in onSuccess or onFailed.
        showLoading();
        new DoFeedbackRequestImpl(map, this).onStart();
    }

    /**
     * 装载网页内容
     *
     * @param url 讲义url
     */
    private void loadWebPage(String url) {
        mArticleWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Downloads started inside the page are handed to an external app instead of being handled
        // by the web view.
        mArticleWebview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                gotoBrowser(url);
            }
        });
        mArticleWebview.loadUrl(url);

    }

    @Override
    public void onSuccess(Enum requestEnum, Object object) {
        // Called for every reply, including the article request, which never showed loading.
        dismissLoading();
        if (requestEnum == RequestEnum.REQUEST_READING_TEACHING_ARTICLE) {
            // The reply is a string with unicode escapes and surrounding quotes. It is decoded,
            // every double quote is removed, and an empty result loads nothing.
            String url = StringUtil.unicodeToString((String) object);
            url = url.replaceAll("\"", "");
            if (!TextUtils.isEmpty(url)) {
                loadWebPage(url);
            }
        } else if (requestEnum == RequestEnum.REQUEST_TEACHING_ARTICLE_FEEDBACK) {

            showFeedbackSuccess();
        }
    }

    @Override
    public void onFailed(ErrorBody errorBody) {
        dismissLoading();
        // Failures with an empty message are dropped without a toast.
        if (!TextUtils.isEmpty(errorBody.getMessage())) {
            showToast(errorBody.getMessage());
        }
    }
}
