/*
 * Turns any error raised in an RxJava chain into an ErrorBody and passes it to the subclass's
 * onError, so subscribers only ever handle a status code plus a message.
 */
package com.galronor.baseframework.base.network.retrofit.error;

import java.io.IOException;
import java.net.SocketTimeoutException;

import io.reactivex.functions.Consumer;
import retrofit2.HttpException;

/**
 * 请求链的错误回调：把异常转换为ErrorBody后交给onError
 */
public abstract class ErrorAction implements Consumer<Throwable> {

    /**
     * 网络不可用、超时等IO异常的状态码
     */
    private static final int NETWORK_ERROR = -1;
    /**
     * 其他无法识别的异常的状态码
     */
    private static final int UNKNOWN_ERROR = -2;

    @Override
    public void accept(Throwable throwable) {
        onError(toErrorBody(throwable));
    }

    public abstract void onError(ErrorBody errorBody);

    /**
     * The checks run in order, and the order matters: SocketTimeoutException extends IOException,
     * so it is tested first to get the timeout message.
     */
    private static ErrorBody toErrorBody(Throwable throwable) {
        // An ErrorBody thrown upstream passes through unchanged and keeps its own code, for
        // example 200001.
        if (throwable instanceof ErrorBody) {
            return (ErrorBody) throwable;
        } else if (throwable instanceof HttpException) {
            // Takes the HTTP status from the response, for example 500 or 404, and pairs it with a
            // generic server message.
            return new ErrorBody(((HttpException) throwable).code(), "服务器异常");
        } else if (throwable instanceof SocketTimeoutException) {
            return new ErrorBody(NETWORK_ERROR, "请求超时,请检查您的网络是否通畅");
        } else if (throwable instanceof IOException) {
            return new ErrorBody(NETWORK_ERROR, "网络异常,请检查您的网络是否通畅");
        }
        return new ErrorBody(UNKNOWN_ERROR, "未知错误");
    }
}
