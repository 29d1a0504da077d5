/*
 * Asks the service to add a collect group with the inherited bodyMap and reports the server's
 * String reply to the listener under REQUEST_CREATE_COLLECT_GROUP.
 */
package com.galronor.spainlandict.model.home;

import android.util.Log;

import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.galronor.spainlandict.model.ApiManager;
import com.galronor.spainlandict.model.JsonRequest;
import com.galronor.spainlandict.model.RequestEnum;
import com.galronor.spainlandict.model.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class CreateCollectGroupRequestImpl extends JsonRequest{
    /**
     * Only forwards to JsonRequest; the request itself waits until onStart.
     */
    public CreateCollectGroupRequestImpl(Map<String, Object> params, OnResponseListener listener) {
        super(params, listener);
    }

    @Override
    public void onStart() {
        super.onStart();
        // handleResult is typed with String.class, so accept gets the payload as text and passes
        // it on without parsing, while errors take the eConsumer path.
        ApiManager.getService().addCollectGroup(bodyMap)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.<String>handleResult(String.class))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        Log.i(TAG, "accept: ");
                        listener.onSuccess(RequestEnum.REQUEST_CREATE_COLLECT_GROUP,s);
                    }
                }, eConsumer);
    }
}
