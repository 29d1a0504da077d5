// Stand-in for NoHttp's Response (com.yanzhenjie.nohttp.rest), which no registry serves.
package com.yanzhenjie.nohttp.rest;

/**
 * The outcome of one request: the parsed body (null when there is none or it does not parse) and,
 * for a failed request, the exception that made it fail.
 */
public class Response<T> {

    private final T result;
    private final Exception exception;

    Response(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public T get() {
        return result;
    }

    public Exception getException() {
        return exception;
    }
}
