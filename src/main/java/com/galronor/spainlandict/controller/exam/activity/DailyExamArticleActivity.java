/*
 * Shows one exam article in a web view and lets the user send feedback on it. doEvent reads the
 * ExamInfo from the launching intent, and requestTeachingArticle then either loads its URL at once
 * or asks the server for one. The server's answer arrives in onSuccess, which loads the page
 * through loadWebPage. The feedback shortcut opens an input dialog whose submit button sends a
 * feedback request, and a success reply opens a confirmation dialog. Both requests report back
 * through onSuccess and onFailed, which share the loading indicator.
 */
package com.galronor.spainlandict.controller.exam.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.ButterKnife;

import com.adorkable.iosdialog.BottomSheetDialog;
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
import com.galronor.spainlandict.common.funs.HtmlSavaPic;
import com.galronor.spainlandict.common.funs.PermissionFun;
import com.galronor.spainlandict.entity.exam.ExamInfo;
import com.galronor.spainlandict.model.RequestEnum;
import com.galronor.spainlandict.model.read.DoFeedbackRequestImpl;
import com.galronor.spainlandict.model.read.TeachingArticleRequestImpl;

import java.util.TreeMap;

public class DailyExamArticleActivity extends CustomTitleBaseActivity implements OnResponseListener {

    /**
     * Request code for the storage permission asked for in doEvent; onRequestPermissionsResult
     * uses it to pick out that answer.
     */
    public static final int REQUEST_PERMISSION_STORAGE = 0x0001;
    /**
     * These four fields are set by the generated ViewBinder when ButterKnife.bind runs in
     * setContentView, and cleared by its unbind.
     */
    TextView mArticleTitle;
    TextView mArticleTimeAuthor;
    LinearLayout mLayoutDlArticle;
    CustomWebView mArticleWebview;

    /**
     * Read once in doEvent from the intent extra "exam"; both requests take their ids from it, so
     * it must be set before either runs.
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
        // The right-hand shortcut is the only path into showFeedbackDialog.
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
        // Binding must follow setContentView, because the binder looks the views up by id in the
        // inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void doEvent() {
        // getExtras() is used without a null check, so the activity must be started with extras
        // holding a Serializable ExamInfo under "exam".
        examInfo = (ExamInfo) getIntent().getExtras().getSerializable("exam");
        mLayoutDlArticle.setOnClickListener(currMultiClickListener);
        // The article is requested before the permission prompt, so the page loads whether or not
        // storage access is later granted.
        requestTeachingArticle();
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE},REQUEST_PERMISSION_STORAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_STORAGE) {
            // Only the first result is checked because doEvent asks for a single permission; an
            // empty results array also counts as denied.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                showToast("权限被禁止，无法选择本地图片");
            }
        }
    }

    /**
     * Dispatches on view id; only the download layout is handled, and it passes no URL, so
     * gotoBrowser takes its empty branch and shows a toast.
     */
    private OnMultiClickListener currMultiClickListener = new OnMultiClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layout_dl_article:
                    gotoBrowser(null);
                    break;
            }
        }
    };

    private void gotoBrowser(String url) {
        // Null and empty URLs both stop here; any other URL is handed to whichever app handles
        // ACTION_VIEW, as the web view's download links are.
        if (TextUtils.isEmpty(url)) {
            showToast("暂时未配置讲义下载地址");
            return;
        }

        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // startActivity throws ActivityNotFoundException when no installed app can handle the URI.
        startActivity(intent);
    }

    private void showFeedbackSuccess() {
        Dialog dialog = new MyDialog(this, R.style.MyDialogTheme);
        dialog.show();
        // The layout is set on the window after show(), and views are looked up on the window only
        // after that, since findViewById finds nothing before content is set.
        dialog.getWindow().setContentView(R.layout.dialog_feedback_success);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Four fifths of the stored screen width, using integer division: a width of 1080 gives
        // 864.
        params.width = MyApplication.fullScreenWidth * 4 / 5;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);

        ImageView feedback_close = (ImageView) dialog.getWindow().findViewById(R.id.feedback_close);
        feedback_close.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void showFeedbackDialog() {
        Dialog dialog = new MyDialog(this, R.style.MyDialogTheme);
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_feedback_edit);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Full screen width with bottom gravity, so the input dialog spans the screen along its
        // lower edge.
        params.width = MyApplication.fullScreenWidth;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);

        EditText input_content = (EditText) dialog.getWindow().findViewById(R.id.input_content);
        TextView feedback_submit = (TextView) dialog.getWindow().findViewById(R.id.submit);
        feedback_submit.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the text is read, but the EditText keeps its text; an
                // empty entry is sent as an empty string.
                dialog.dismiss();
                String content = input_content.getText().toString();
                doFeedbackRequest(content);
            }
        });
    }

    private void requestTeachingArticle() {
        // With an article id of 0 the exam's own article_url is loaded at once; any other id is
        // sent to the server, and the URL comes back in onSuccess.
        if (examInfo.getArticle_id() == 0) {
            loadWebPage(examInfo.getArticle_url());
        } else {
            TreeMap<String, Object> params = new TreeMap<String, Object>();
            params.put("articleid", examInfo.getArticle_id());
            // onStart sends the request with this activity as listener; no loading indicator is
            // shown here, though onSuccess still calls dismissLoading.
            new TeachingArticleRequestImpl(params, this).onStart();
            Log.e(TAG, "requestTeachingArticle: " + params);
        }
    }

    private void doFeedbackRequest(String content) {
        UserBean user = LocalData.getUser(this);
        TreeMap<String, Object> params = new TreeMap<String, Object>();
        // The "articleid" key carries the exam's own id, not getArticle_id().
        params.put("articleid", examInfo.getId());
        params.put("content", content);
        // The stored user id is a string; parseInt throws NumberFormatException when it is not a
        // whole number.
        params.put("userid", Integer.parseInt(user.getUserId()));
        // The indicator shown here is closed by onSuccess or onFailed, whichever the request
        // reports.
        showLoading();
        new DoFeedbackRequestImpl(params, this).onStart();
    }

    private void loadWebPage(String articleUrl) {

        // Settings are applied before loadUrl so they take effect for this load; each call
        // re-applies them and replaces the listeners and client.
        WebSettings mWebSettings = mArticleWebview.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setSupportZoom(true);
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setBlockNetworkImage(false);
        mWebSettings.setAllowFileAccess(true);
        // Local file access stays on, but pages loaded from file URLs may not read other files or
        // other origins.
        mWebSettings.setAllowFileAccessFromFileURLs(false);
        mWebSettings.setAllowUniversalAccessFromFileURLs(false);
        // LOAD_NO_CACHE fetches every resource from the network rather than the cache.
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebSettings.setDomStorageEnabled(true);

        mArticleWebview.getSettings().setAppCacheEnabled(true);
        mArticleWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Downloads started in the page are not handled in the web view; their URL is opened
        // outside it through gotoBrowser.
        mArticleWebview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                gotoBrowser(url);
            }
        });
        mArticleWebview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                WebView.HitTestResult hitTestResult = mArticleWebview.getHitTestResult();
                if (hitTestResult == null) {
                    return false;
                }
                // Only long presses on images are consumed; for them getExtra() holds the image
                // URL, which the sheet item passes to HtmlSavaPic. Returning false leaves other
                // long presses to the web view.
                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE) {
                    // Without the permissions behind code 908 the press only requests them and is
                    // not consumed, so the user has to long-press again after granting.
                    if(!PermissionFun.hasAppPermissions(DailyExamArticleActivity.this, 908)){
                        PermissionFun.requestAppPermissions(DailyExamArticleActivity.this, 908);
                        return false;
                    }
                    BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(DailyExamArticleActivity.this)
                            .init()
                            .setTitle("请选择")
                            .addSheetItem("保存到本地", item -> HtmlSavaPic.saveHttpImg(hitTestResult.getExtra(), DailyExamArticleActivity.this));
                    bottomSheetDialog.setCancelable(true).show();
                    return true;
                }
                return false;
            }
        });
        mArticleWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Log.e("重定向","===" + (request != null ? request.getUrl() : null));
                if (request != null && request.getUrl().toString().startsWith("bdnetdisk")) { // bdnetdisk scheme links are not loaded
                    return true;
                }
                // The default returns false, so every other URL, redirects included, loads inside
                // this web view.
                return super.shouldOverrideUrlLoading(view,request);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                Log.e("重定向2","===" + (request != null ? request.getUrl() : null));
                // Only logs each request; the default returns null, so the web view fetches the
                // resource itself.
                return super.shouldInterceptRequest(view, request);
            }
        });
        mArticleWebview.loadUrl(articleUrl);
    }

    @Override
    public void onSuccess(Enum requestEnum, Object result) {
        dismissLoading();
        if (requestEnum == RequestEnum.REQUEST_READING_TEACHING_ARTICLE) {
            String data = StringUtil.unicodeToString((String) result);
            String articleUrl = data.replaceAll("\"", "");
            if (!TextUtils.isEmpty(articleUrl)) {
                loadWebPage(articleUrl);
            }
        } else if (requestEnum == RequestEnum.REQUEST_TEACHING_ARTICLE_FEEDBACK) {
            // A feedback reply opens the confirmation dialog; replies for any other request type
            // are ignored.
            showFeedbackSuccess();
        }
    }

    @Override
    public void onFailed(ErrorBody errorBody) {
        dismissLoading();
        // The error is shown only when it carries a message; the loading indicator is closed in
        // either case.
        if (!TextUtils.isEmpty(errorBody.getMessage())) {
            showToast(errorBody.getMessage());
        }
    }

}
