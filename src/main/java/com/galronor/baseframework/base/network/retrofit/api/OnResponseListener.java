package com.galronor.baseframework.base.network.retrofit.api;

import com.galronor.baseframework.base.network.retrofit.error.ErrorBody;

/**
 * 网络请求结果回调
 */
public interface OnResponseListener {

    /**
     * @param flag   请求标识，用于区分同一监听器上的不同请求
     * @param result 解析后的结果
     */
    void onSuccess(Enum flag, Object result);

    void onFailed(ErrorBody errorBody);
}
