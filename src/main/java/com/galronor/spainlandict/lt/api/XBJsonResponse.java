/*
 * Adapts NoHttp's response listener to two abstract hooks that subclasses implement. On success
 * the parsed JSONObject and its integer code field go to onMySuccess, whatever the code's value.
 * On failure a toast describes the network error type, and onMyFailure always runs with code -10.
 * onStart and onFinish do nothing, and showMsg is a static helper for toasting a server message.
 */
package com.galronor.spainlandict.lt.api;

import android.content.Context;
import android.util.Log;

import com.galronor.baseframework.base.utils.ToastUtil;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.NotFoundCacheError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * json回调
 */
public abstract class XBJsonResponse<T> implements OnResponseListener {

    Context context;

    public XBJsonResponse(Context context) {
        this.context = context;
    }

    /**
     * 开始请求
     *
     * @param what 这个值是用来区分请求的，我们会在多个请求的回调中用它来区分是哪个请求
     */
    @Override
    public void onStart(int what) {

    }

    /**
     * 结束请求
     *
     * @param what 这个值是用来区分请求的，我们会在多个请求的回调中用它来区分是哪个请求
     */
    @Override
    public void onFinish(int what) {
    }

    /**
     * 请求成功
     *
     * @param what             这个值是用来区分请求的，我们会在多个请求的回调中用它来区分是哪个请求
     * @param response         请求成功的数据,即JSONObject类型
     */
    @Override
    public void onSucceed(int what, com.yanzhenjie.nohttp.rest.Response response) {
        // The cast holds because MyAsyncHttpClient builds its requests with
        // createJsonObjectRequest.
        JSONObject json = (JSONObject) response.get();
        try {
            Log.e("TAG",json.toString());
            // If the body has no integer code, getInt throws, the error is only logged, and
            // onMySuccess is never called.
            int code = json.getInt("code");
            onMySuccess(json, code);
        } catch (JSONException e) {
            Log.e("TAG", e.getMessage());
        }
    }

    /**
     * 成功回调方法
     * @param response 返回结果
     * @param code
     */
    public abstract void onMySuccess(JSONObject response, int code);

    /**
     * 请求失败
     *
     * @param what         这个值是用来区分请求的，我们会在多个请求的回调中用它来区分是哪个请求
     * @param response     请求失败的数据,即JSONObject类型
     */
    @Override
    public void onFailed(int what, com.yanzhenjie.nohttp.rest.Response response) {
        JSONObject json = (JSONObject) response.get();// 响应结果
        Exception exception = response.getException();// 错误异常
        // Exception types outside this chain produce no toast but still reach onMyFailure below.
        if (exception instanceof URLError) {// URL有错。
            ToastUtil.showMsg("URL有误");
        } else if (exception instanceof NetworkError) {// 网络不好
            ToastUtil.showMsg("网络异常,请检查您的网络是否通畅");
        } else if (exception instanceof TimeoutError) {// 请求超时
            ToastUtil.showMsg("请求超时,请检查您的网络是否通畅");
        } else if (exception instanceof UnKnownHostError) {// 找不到服务器
            ToastUtil.showMsg("找不到服务器");
        } else if (exception instanceof NotFoundCacheError) {// 没有缓存
            ToastUtil.showMsg("没有找到缓存");
        }
        // Runs for every failure, after any toast, with the fixed code -10 and whatever body
        // NoHttp returned.
        onMyFailure(json, -10);
    }

    /**
     * 失败回调方法
     * @param object 返回结果
     * @param code
     */
    public abstract void onMyFailure(JSONObject object, int code);

    /**
     * Toasts the message field of a server reply. A null reply shows nothing, and a reply without
     * a message shows the JSON exception text instead.
     */
    public static void showMsg(Context context, JSONObject data) {
        if (data != null) {
            try {
                ToastUtil.showMsg(data.getString("message"));
            } catch (Exception e) {
                ToastUtil.showMsg(e.getMessage());
            }
        }
    }
}
