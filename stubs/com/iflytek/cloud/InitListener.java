// Stand-in for iFlytek MSC's InitListener (com.iflytek.cloud), which no registry serves.
package com.iflytek.cloud;

/**
 * Told, on the main thread, whether an engine started ({@link ErrorCode#SUCCESS}) or not.
 */
public interface InitListener {

    void onInit(int code);
}
