// Stand-in for NoHttp's UnKnownHostError (com.yanzhenjie.nohttp.error), which no registry serves.
package com.yanzhenjie.nohttp.error;

/**
 * A request failed because the host name could not be resolved.
 */
public class UnKnownHostError extends Exception {

    public UnKnownHostError(String message) {
        super(message);
    }
}
