/*
 * Adds a learning item to the collection: onStart posts the inherited bodyMap to doCollectLearning
 * and forwards the reply string to the listener as REQUEST_DOCUMENT_COLLECT. Errors from the call
 * or from the callback go to eConsumer. The cancel request uses the same pattern with a different
 * call and tag.
 */
package com.galronor.spainlandict.model.exam;

import android.util.Log;

import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.galronor.spainlandict.model.ApiManager;
import com.galronor.spainlandict.model.JsonRequest;
import com.galronor.spainlandict.model.RequestEnum;
import com.galronor.spainlandict.model.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * Constructing the object sends nothing; the call happens only when onStart is invoked.
 */
public class DocumentCollectRequestImpl extends JsonRequest {

    public DocumentCollectRequestImpl(Map<String, Object> request, OnResponseListener listener) {
        super(request, listener);
    }

    @Override
    public void onStart() {
        super.onStart();
        ApiManager.getService().doCollectLearning(bodyMap)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(String.class))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        Log.i(TAG, "accept: ");
                        // The payload is the unparsed reply string.
                        listener.onSuccess(RequestEnum.REQUEST_DOCUMENT_COLLECT, s);
                    }
                }, eConsumer);
    }
}
