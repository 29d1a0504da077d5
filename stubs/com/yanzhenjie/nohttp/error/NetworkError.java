// Stand-in for NoHttp's NetworkError (com.yanzhenjie.nohttp.error), which no registry serves.
package com.yanzhenjie.nohttp.error;

/**
 * A request failed because the server could not be reached or the connection broke.
 */
public class NetworkError extends Exception {

    public NetworkError(String message) {
        super(message);
    }
}
