// Stand-in for NoHttp's URLError (com.yanzhenjie.nohttp.error), which no registry serves.
package com.yanzhenjie.nohttp.error;

/**
 * A request failed because the request URL is malformed.
 */
public class URLError extends Exception {

    public URLError(String message) {
        super(message);
    }
}
