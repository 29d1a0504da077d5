// Stand-in for NoHttp's OnResponseListener (com.yanzhenjie.nohttp.rest), which no registry serves.
package com.yanzhenjie.nohttp.rest;

/**
 * Callbacks of one queued request, all on the main thread: onStart, then onSucceed or onFailed,
 * then onFinish. {@code what} is the number the request was queued with.
 */
public interface OnResponseListener<T> {

    void onStart(int what);

    void onSucceed(int what, Response<T> response);

    void onFailed(int what, Response<T> response);

    void onFinish(int what);
}
