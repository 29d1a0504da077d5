/*
 * Sends POST requests through one shared NoHttp request queue and hands each parsed JSON response
 * to an XBJsonResponse listener. Requests are built as JSON-object requests, so the listener
 * receives a JSONObject, and the what value travels with each request back into every callback so
 * one listener can tell requests apart.
 */
package com.galronor.spainlandict.lt.api;

import android.content.Context;
import android.util.Log;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;

import org.json.JSONObject;

/**
 * HttpClient服务
 */
public class MyAsyncHttpClient {

    /**
     * Created once when the class loads and shared by all three post methods.
     */
    static RequestQueue queue = NoHttp.newRequestQueue();

    private static final String TAG = MyAsyncHttpClient.class.getSimpleName();

    public enum TokenType {
        TokenTypeRandom(0),
        TokenTypePublic(1),
        TokenTypePrivate(2);

        private int val;

        public int getVal() {
            return val;
        }

        public void setVal(int val) {
            this.val = val;
        }

        TokenType(int v) {
            val = v;
        }
    }
    /**
     * 发送POST
     *
     * @param url  发送URL
     * @param json 数据实体，该参数将转成json字符串取发送
     */
    public static void post(Context context, String url, JSONObject json,
                            XBJsonResponse response) {
        // Picks a request id from 1000 to 1999; for example, random 0.5 gives 500 + 1000 = 1500.
        // Ids can repeat, and this overload goes through postFormData, not the JSON-body post.
        int what = (int) (Math.random() * 1000) + 1000;
        postFormData(what, context, url, json, response);
    }

    public static void post(int what,Context context, String url, JSONObject json,
                            XBJsonResponse response) {
        com.yanzhenjie.nohttp.rest.Request request = NoHttp.createJsonObjectRequest(url, RequestMethod.POST);
        // The JSON goes out as the raw request body.
        request.setDefineRequestBodyForJson(json);
        queue.add(what, request, response);
    }

    public static void postFormData(int what,Context context, String url, JSONObject json,
                                    XBJsonResponse response) {
        Log.e(TAG,url+json);
        com.yanzhenjie.nohttp.rest.Request request = NoHttp.createJsonObjectRequest(url, RequestMethod.POST);
        // Here the JSON is sent instead as its string form, in a single parameter named json.
        request.set("json",json.toString());
        queue.add(what, request, response);
    }
}
