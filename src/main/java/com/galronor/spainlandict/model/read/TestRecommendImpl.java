/*
 * Calls getTestRecom with the body map and forwards the String result to the listener under
 * REQUEST_TEST_RECOMMEND without parsing it.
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

public class TestRecommendImpl extends JsonRequest {

    public TestRecommendImpl(Map<String, Object> bodyMap, OnResponseListener listener) {
        super(bodyMap, listener);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The chain is built after the superclass start step; the scheduler transformer and
        // handleResult(String.class) are applied in that order, and failures go to eConsumer.
        ApiManager.getService()
                .getTestRecom(bodyMap)
                .compose(RxSchedulerHelper.<String>switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(String.class))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        Log.i(TAG, "accept: ");
                        // The listener has to parse s itself if it needs structured data.
                        listener.onSuccess(RequestEnum.REQUEST_TEST_RECOMMEND, s);
                    }
                }, eConsumer);
    }
}
