/*
 * Supplies a reusable transformer for compose() that subscribes a chain on a fresh thread and
 * delivers its results on the Android main thread.
 */
package com.galronor.baseframework.base.network.retrofit.manage;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulerHelper {

    /**
     * 在新线程中执行请求，在主线程中回调结果
     */
    public static <T> ObservableTransformer<T, T> switchNewThreadScheduler() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // Each subscription gets a new thread rather than a pooled one, and only the
                // operators after this transformer run on the main thread.
                return upstream.subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
