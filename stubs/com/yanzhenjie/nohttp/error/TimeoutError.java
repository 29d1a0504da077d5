// Stand-in for NoHttp's TimeoutError (com.yanzhenjie.nohttp.error), which no registry serves.
package com.yanzhenjie.nohttp.error;

/**
 * A request failed because connecting or reading timed out.
 */
public class TimeoutError extends Exception {

    public TimeoutError(String message) {
        super(message);
    }
}
