/*
 * Request callback pair whose failures arrive already converted to ErrorBody rather than as raw
 * Throwables.
 */
package com.galronor.baseframework.base.network.retrofit.api;

import com.galronor.baseframework.base.network.retrofit.error.ErrorBody;

/**
 * 一个网络请求：onStart发出请求，请求失败时交给onErrorRebuild处理
 */
public interface RequestAction {

    void onStart();

    void onErrorRebuild(ErrorBody errorBody);
}
