/*
 * Posts the body map given at construction to the service's submitMeasureAnswer call once onStart
 * runs, then reports back through the listener. The reply passes through the scheduler transformer
 * and then through ResponseBuilder.handleResult typed to String. The resulting string goes to
 * onSuccess tagged REQUEST_MINE_MEASURE_SUBMIT.
 */
package com.galronor.spainlandict.model.mine;

import android.util.Log;

import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.galronor.spainlandict.model.ApiManager;
import com.galronor.spainlandict.model.JsonRequest;
import com.galronor.spainlandict.model.RequestEnum;
import com.galronor.spainlandict.model.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class MeasureSubmitRequestImpl extends JsonRequest {

    public MeasureSubmitRequestImpl(Map<String, Object> bodyMap, OnResponseListener listener) {
        super(bodyMap, listener);
    }

    @Override
    public void onStart() {
        // The base class start logic runs before the call is built, so nothing is sent until it
        // returns.
        super.onStart();
        ApiManager.getService().submitMeasureAnswer(bodyMap)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.<String>handleResult(String.class))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String response) throws Exception {
                        Log.i(TAG, "accept: ");
                        // If onSuccess throws, RxJava disposes the stream and hands the exception
                        // to eConsumer instead.
                        listener.onSuccess(RequestEnum.REQUEST_MINE_MEASURE_SUBMIT, response);
                    }
                },eConsumer);
    }
}
