/*
 * Shows a titled HTML page in a WebView. doEvent reads the "title" and "type" extras and
 * configures the WebView. When type is "5" it loads a fixed remote page; otherwise it requests the
 * page's markup from the server by type. The fetched markup arrives in onSuccess, where its double
 * quotes are stripped and it is decoded before being rendered. Failures show the error message
 * only when there is one.
 */
package com.galronor.spainlandict.controller.pcenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.error.ErrorBody;
import com.galronor.baseframework.base.utils.StringUtil;
import com.galronor.baseframework.ui.base.CustomTitleBaseActivity;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.model.mine.PageHtmlTextRequestImpl;

import java.util.TreeMap;

public class CommonHtmlActivity extends CustomTitleBaseActivity implements OnResponseListener {

    WebView mHtmlWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setTitleStyle() {
        setLeftShortcut(-1,null);
        setImmersiveResource(getResources().getColor(R.color.base_color), false);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_common_html);
        ButterKnife.bind(this);
    }

    @Override
    protected void doEvent() {
        String title = getIntent().getExtras().getString("title");
        setDefaultTitle(title);
        WebSettings webSettings = mHtmlWebView.getSettings();
        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放
        // Together with the wide viewport, this zooms the page out at first so its full width fits
        // the screen.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setBuiltInZoomControls(true);
        // The value is a percentage of normal size, so 200 draws page text at twice the default.
        webSettings.setTextZoom(200);
        String type = getIntent().getExtras().getString("type");
        // Only type "5" skips the markup request; every other value is sent as the request type.
        if(type.equals("5")){
            webSettings.setAppCacheEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            mHtmlWebView.loadUrl("http://app.example/android/main/payagreement");
        }else{
            requestLevelIntro(type);
        }
    }

    /**
     * 加载Html文本
     * @param body
     */
    private void loadWebPage(String body) {
        mHtmlWebView.getSettings().setAppCacheEnabled(true);
        mHtmlWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mHtmlWebView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        String strNew = body.replace("<img", "<img style=max-width:100%;height:auto");
        mHtmlWebView.loadDataWithBaseURL(null, strNew,"text/html",  "utf-8", null);
    }

    /**
     * 请求页面Html内容
     */
    private void requestLevelIntro(String type) {
        TreeMap<String ,Object> bodyJson = new TreeMap<>();
        // The type is passed through unchanged as the only body field.
        bodyJson.put("type", type);
        PageHtmlTextRequestImpl request =new PageHtmlTextRequestImpl(bodyJson,this);
        request.onStart();
    }

    @Override
    public void onSuccess(Enum requestEnum, Object body) {
        String htmlStr = (String)body;
        // Every double quote is stripped before unicodeToString runs, including any inside the
        // markup. For example, a body of <p>hi</p> wrapped in quotes becomes <p>hi</p>.
        htmlStr = StringUtil.unicodeToString(htmlStr.replaceAll("\"",""));
        // With a null base URL, relative links and images in the markup have no page address to
        // resolve against.
        mHtmlWebView.loadDataWithBaseURL(null, htmlStr,"text/html",  "utf-8", null);
    }

    @Override
    public void onFailed(ErrorBody errorBody) {
        if(!TextUtils.isEmpty(errorBody.getMessage())){
            showToast(errorBody.getMessage());
        }
    }
}
