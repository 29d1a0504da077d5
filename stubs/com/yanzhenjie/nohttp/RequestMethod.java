// Stand-in for NoHttp's RequestMethod (com.yanzhenjie.nohttp), which no registry serves.
package com.yanzhenjie.nohttp;

/**
 * HTTP methods a request can use; the name is the method sent on the wire.
 */
public enum RequestMethod {
    POST
}
