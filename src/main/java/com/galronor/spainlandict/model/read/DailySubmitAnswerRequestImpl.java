/*
 * Submits daily reading answers carried in bodyMap and forwards the server's reply, kept as a
 * String without further parsing, to the listener as REQUEST_SUBMIT_READING_ANSWER.
 */
package com.galronor.spainlandict.model.read;

import android.util.Log;

import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.galronor.spainlandict.model.ApiManager;
import com.galronor.spainlandict.model.JsonRequest;
import com.galronor.spainlandict.model.RequestEnum;
import com.galronor.spainlandict.model.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class DailySubmitAnswerRequestImpl extends JsonRequest {


    public DailySubmitAnswerRequestImpl(Map<String, Object> bodyMap, OnResponseListener listener) {
        super(bodyMap, listener);
    }

    @Override
    public void onStart() {
        super.onStart();
        ApiManager.getService()
                .doSubmitDailyReadingAnswer(bodyMap)
                .compose(RxSchedulerHelper.<String>switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(String.class))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        Log.i(TAG, "accept: ");
                        // Called for each emitted item; errors bypass it and reach eConsumer.
                        listener.onSuccess(RequestEnum.REQUEST_SUBMIT_READING_ANSWER, result);
                    }
                }, eConsumer);
    }
}
