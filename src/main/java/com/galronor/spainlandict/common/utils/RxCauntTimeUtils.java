/*
 * Runs a countdown of answerTime seconds and shows the remaining time as mm:ss in the given
 * TextView once per second. start() subscribes an RxJava interval that counts up from the saved
 * playRecordTime to answerTime, and each tick saves the value and shows answerTime minus it.
 * pause() disposes the subscription but keeps playRecordTime, so the next start() resumes there;
 * stop() resets the display and the position.
 */
package com.galronor.spainlandict.common.utils;

import android.util.Log;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class RxCauntTimeUtils {

    /**
     * Minutes wrap at 60, so a time of an hour or more shows only its minutes and seconds within
     * the hour.
     */
    public static final SimpleDateFormat sdf = new SimpleDateFormat("mm:ss", Locale.SIMPLIFIED_CHINESE);

    static {
        // UTC makes a Date built from elapsed milliseconds format as a plain duration with no zone
        // offset, e.g. 90 s gives Date(90000), shown as "01:30".
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
    }
    private TextView mTimeTv;
    private Disposable mDDisposable;
    /**
     * Default length in seconds; 600 shows as "10:00" at the start.
     */
    private long answerTime = 600;
    /**
     * Last tick value received, i.e. seconds already elapsed; it survives pause() so start() can
     * resume.
     */
    private long playRecordTime;

    public RxCauntTimeUtils(TextView timeTv) {
        mTimeTv = timeTv;
    }

    public RxCauntTimeUtils(TextView timeTv, long answerTime) {
        mTimeTv = timeTv;
        this.answerTime = answerTime;

    }


    public void start() {
        // Stops a second subscription while one is running; after pause() the disposable is
        // disposed, so the check lets start() restart.
        if (mDDisposable == null || mDDisposable.isDisposed()) {
            // resumes from playRecordTime and counts only the remaining seconds down to zero
            Observable.intervalRange(playRecordTime, answerTime + 1 - playRecordTime, 0, 1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())//执行在IO线程
                    .observeOn(AndroidSchedulers.mainThread())//执行在主线程
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Kept so pause() and stop() can cancel the interval.
                            mDDisposable = d;
                            Log.d("HGG", "onSubscribe");
                        }

                        @Override
                        public void onNext(Long aLong) {
                            playRecordTime = aLong;
                            // With answerTime 600 and a tick of 250, this formats Date(350000) as
                            // "05:50"; the last tick, 600, shows "00:00". After a resume, the
                            // first tick repeats the saved value at once.
                            String caculateTime = sdf.format(new Date((answerTime - playRecordTime) * 1000));
                            mTimeTv.setText(caculateTime);
                            Log.d("HGG", "onNext:" + aLong);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.d("HGG", "onError");
                        }

                        @Override
                        public void onComplete() {
                            Log.d("HGG", "onComplete");
                        }
                    });
        }
    }


    public void pause() {
        if (mDDisposable != null) {
            // mDDisposable stays non-null, so a later stop() still resets the display.
            mDDisposable.dispose();
        }
    }

    /**
     * Does nothing unless start() has run at least once since the last stop(), so the text is not
     * reset in that case.
     */
    public void stop(){
        if (mDDisposable != null) {
            String caculateTime = sdf.format(new Date(answerTime * 1000));
            mTimeTv.setText(caculateTime);
            playRecordTime = 0;
            mDDisposable.dispose();
            mDDisposable = null;
        }
    }
}
