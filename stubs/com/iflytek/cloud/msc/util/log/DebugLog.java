// Stand-in for iFlytek MSC's DebugLog (com.iflytek.cloud.msc.util.log), which no registry serves.
package com.iflytek.cloud.msc.util.log;

import android.util.Log;

/**
 * Debug logging under the tag "MscSpeechLog".
 */
public class DebugLog {

    private DebugLog() {
    }

    public static void LogD(String message) {
        Log.d("MscSpeechLog", message);
    }
}
