package com.galronor.spainlandict.lt.fragment;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.error.ErrorBody;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.entity.read.PosterEntity;
import com.galronor.spainlandict.lt.ui.BaseLazyFragment;
import com.galronor.spainlandict.model.read.ReadPosterRequestImpl;

import java.util.TreeMap;

/**
 * The "课程介绍" page of the reading tabs: the reading poster's page (/android/course/suggest, its
 * value is the address) in a WebView, as ReadFragment's intro tab shows it.
 */
public class LtCourseDescriptionFragment extends BaseLazyFragment implements OnResponseListener {

    WebView webview;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_course_description;
    }

    @Override
    protected void initView() {
        webview = getView().findViewById(R.id.webview);
        WebSettings webSettings = webview.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        // Links open in this WebView, not in a browser.
        webview.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("page", 1);
        map.put("limit", 5);
        new ReadPosterRequestImpl(map, this).onStart();
    }

    @Override
    protected void initEvent() {
    }

    @Override
    public void onSuccess(Enum request, Object data) {
        // The reply can come after the page's view is gone.
        if (getView() != null) {
            webview.loadUrl(((PosterEntity) data).getValue());
        }
    }

    @Override
    public void onFailed(ErrorBody errorBody) {
    }
}
