// Stand-in for iFlytek MSC's RecognizerDialog (com.iflytek.cloud.ui), which no registry serves.
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;

/**
 * The dictation dialog. The code only creates it, so it only reports its engine's start.
 */
public class RecognizerDialog extends Dialog {

    public RecognizerDialog(Context context, final InitListener listener) {
        super(context);
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onInit(ErrorCode.SUCCESS));
        }
    }
}
