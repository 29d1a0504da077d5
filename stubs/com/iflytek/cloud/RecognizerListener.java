// Stand-in for iFlytek MSC's RecognizerListener (com.iflytek.cloud), which no registry serves.
package com.iflytek.cloud;

import android.os.Bundle;

/**
 * Dictation callbacks, on the main thread: onBeginOfSpeech, onVolumeChanged, onEndOfSpeech, then
 * onResult (the last one with isLast true) or onError.
 */
public interface RecognizerListener {

    void onVolumeChanged(int volume, byte[] data);

    void onBeginOfSpeech();

    void onEndOfSpeech();

    void onResult(RecognizerResult results, boolean isLast);

    void onError(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
