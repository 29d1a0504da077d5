// Stand-in for iFlytek MSC's RecognizerDialogListener (com.iflytek.cloud.ui), which no registry serves.
package com.iflytek.cloud.ui;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

/**
 * Results and errors of dictation run from a {@link RecognizerDialog}.
 */
public interface RecognizerDialogListener {

    void onResult(RecognizerResult results, boolean isLast);

    void onError(SpeechError error);
}
