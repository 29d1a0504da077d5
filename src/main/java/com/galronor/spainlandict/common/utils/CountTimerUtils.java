package com.galronor.spainlandict.common.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown on a "get verification code" button.
 */
public class CountTimerUtils {

    /**
     * The returned timer, once started, shows the seconds left ("59秒后重新获取") once a second on
     * textView, and at the end shows "重新获取验证码" and makes it clickable again.
     */
    public static CountDownTimer create(final TextView textView, int seconds) {
        return new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setClickable(false);
                textView.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                textView.setText("重新获取验证码");
                textView.setClickable(true);
            }
        };
    }
}
