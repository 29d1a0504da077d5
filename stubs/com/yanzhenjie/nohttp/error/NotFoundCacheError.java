// Stand-in for NoHttp's NotFoundCacheError (com.yanzhenjie.nohttp.error), which no registry serves.
package com.yanzhenjie.nohttp.error;

/**
 * A request failed because no cached reply was found.
 */
public class NotFoundCacheError extends Exception {

    public NotFoundCacheError(String message) {
        super(message);
    }
}
