/*
 * Wraps a request's parameters and listener for the request framework: before each send it
 * converts the parameters into a single JSON string stored in bodyMap, and on failure it passes
 * the error to ErrorFactory, which informs the listener.
 */
package com.galronor.spainlandict.model;

import com.google.gson.Gson;
import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.api.RequestAction;
import com.galronor.baseframework.base.network.retrofit.error.ErrorAction;
import com.galronor.baseframework.base.network.retrofit.error.ErrorBody;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class JsonRequest implements RequestAction {

    protected final String TAG = getClass().getSimpleName();

    protected OnResponseListener listener;

    protected Map<String, Object> paramMap;
    protected Map<String, Object> bodyMap;

    public JsonRequest(Map<String, Object> paramMap,
                                 OnResponseListener listener) {
        this.paramMap = paramMap;
        this.listener = listener;
    }


    /**
     * 每次执行请求之前会调用的方法
     */
    @Override
    public void onStart() {
        rebuildBody();
    }

    protected ErrorAction eConsumer = new ErrorAction() {
        @Override
        public void onError(ErrorBody errorBody) {
            onErrorRebuild(errorBody);
        }
    };

    /**
     * 网络请求异常处理
     *
     * @param errorBody
     */
    @Override
    public void onErrorRebuild(ErrorBody errorBody) {
        ErrorFactory.filter(errorBody, listener, this);
    }

    /**
     * 参数转换为json字符串
     */
    private void rebuildBody() {
        // TreeMap orders keys alphabetically, so the JSON string has a stable key order; for
        // example {page=2} with no userInfo becomes {"page":2,"source":1}.
        Map<String, Object> tempMap = new TreeMap<>();
        if (paramMap != null) {
            if (paramMap.get("userInfo") == null) {
                tempMap.put("source", 1);
            } else {
                // A userInfo entry suppresses source and is itself removed from the caller's own
                // map, not just from the copy.
                paramMap.remove("userInfo");
            }
            for (String key : paramMap.keySet()) {
                // Copied after source is set, so a caller-supplied source value replaces the
                // default 1.
                tempMap.put(key, paramMap.get(key));
            }
        } else {
            tempMap.put("source", 1);
        }
        String gson = new Gson().toJson(tempMap);
        Map<String, Object> map = new HashMap<>();
        map.put("json", gson);
        bodyMap = map;
    }
}
