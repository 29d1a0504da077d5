// Stand-in for iFlytek MSC's SynthesizerListener (com.iflytek.cloud), which no registry serves.
package com.iflytek.cloud;

import android.os.Bundle;

/**
 * Speaking callbacks, on the main thread: onEvent (audio data, when asked for), onBufferProgress,
 * onSpeakBegin, onSpeakProgress, then onCompleted (null error on success). A stopped session
 * reports nothing more.
 */
public interface SynthesizerListener {

    void onSpeakBegin();

    void onBufferProgress(int percent, int beginPos, int endPos, String info);

    void onSpeakPaused();

    void onSpeakResumed();

    void onSpeakProgress(int percent, int beginPos, int endPos);

    void onCompleted(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
