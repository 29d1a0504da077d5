/*
 * Exception that carries an integer status code beside its message, so it can travel through error
 * channels and still be read as a result.
 */
package com.galronor.baseframework.base.network.retrofit.error;

/**
 * 请求失败的状态码和提示信息；也可作为异常在请求链中抛出，由ErrorAction原样交出。
 * 状态码200001表示未登录
 */
public class ErrorBody extends Exception {

    private final int statusCode;

    public ErrorBody(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
