/*
 * Shows the member level explanation as an HTML page inside a web view. doEvent sends a page-text
 * request with type 3, and this activity is the listener for its result. On success the returned
 * string has its double quotes stripped, goes through StringUtil.unicodeToString and is loaded
 * into mLevelIntroPage. On failure only a toast with the error message appears.
 */
package com.galronor.spainlandict.controller.pcenter;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.error.ErrorBody;
import com.galronor.baseframework.base.network.webview.CustomWebView;
import com.galronor.baseframework.base.utils.StringUtil;
import com.galronor.baseframework.ui.base.CustomTitleBaseActivity;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.model.mine.PageHtmlTextRequestImpl;

import java.util.TreeMap;

/**
 *
 * 会员等级说明页面
 */
public class MemberLevelIntroActivity extends CustomTitleBaseActivity implements OnResponseListener {

    /**
     * Set by the view binder when setContentView calls ButterKnife.bind; onSuccess uses it, so it
     * must be bound before a response arrives.
     */
    CustomWebView mLevelIntroPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setTitleStyle() {
        setDefaultTitle("等级说明");
        setLeftShortcut(-1, null);
        setImmersiveResource(getResources().getColor(R.color.base_color), false);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_level_intro);
        ButterKnife.bind(this);
    }

    @Override
    protected void doEvent() {
        requestLevelIntro();
    }

    private void requestLevelIntro() {

        TreeMap<String, Object> params = new TreeMap<String, Object>();
        params.put("type", "3");
        // The request's result comes back to this activity's onSuccess or onFailed.
        new PageHtmlTextRequestImpl(params, this).onStart();
    }


    @Override
    public void onSuccess(Enum requestEnum, Object result) {
        String pageContent = (String) result;
        // Every double-quote character is removed, including any inside the HTML itself, before
        // the text is unescaped.
        pageContent = pageContent.replaceAll("\"", "");
        pageContent = StringUtil.unicodeToString(pageContent);
        // A null base URL with the text/html type and utf-8 encoding loads the string as an inline
        // document, not from a remote address.
        mLevelIntroPage.loadDataWithBaseURL(null, pageContent, "text/html", "utf-8", null);
    }

    @Override
    public void onFailed(ErrorBody error) {
        // Null or empty messages produce no toast, so a silent failure leaves the page blank.
        if (!TextUtils.isEmpty(error.getMessage())) {
            showToast(error.getMessage());
        }
    }
}
