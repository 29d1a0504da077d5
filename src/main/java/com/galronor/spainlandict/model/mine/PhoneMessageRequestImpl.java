/*
 * Calls sendPhoneMessage with the body map when onStart runs and reports the reply through the
 * listener. The response goes through the scheduler transformer and handleResult typed to String.
 * The string goes to onSuccess tagged REQUEST_MINE_OBTAIN_MESSAGE, a tag whose name differs from
 * the service method's.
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

public class PhoneMessageRequestImpl extends JsonRequest {

    public PhoneMessageRequestImpl(Map<String, Object> bodyMap, OnResponseListener listener) {
        super(bodyMap, listener);
    }

    @Override
    public void onStart() {
        // The inherited start step runs before the request is issued.
        super.onStart();
        ApiManager.getService().sendPhoneMessage(bodyMap)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.<String>handleResult(String.class))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String response) throws Exception {
                        Log.i(TAG, "accept: ");
                        // Exceptions thrown here are routed to eConsumer by RxJava.
                        listener.onSuccess(RequestEnum.REQUEST_MINE_OBTAIN_MESSAGE, response);
                    }
                },eConsumer);
    }
}
