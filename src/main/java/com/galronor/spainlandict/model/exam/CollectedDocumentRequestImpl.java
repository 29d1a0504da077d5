/*
 * Fetches the collected learning items: when onStart runs, it posts the inherited bodyMap to
 * getLearingCollectList. The reply is decoded as a PageEntity and reported to the listener as
 * REQUEST_COLLECTED_DOCUMENT. Errors go to the inherited eConsumer instead of onSuccess.
 */
package com.galronor.spainlandict.model.exam;

import android.util.Log;

import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.galronor.spainlandict.entity.read.PageEntity;
import com.galronor.spainlandict.model.ApiManager;
import com.galronor.spainlandict.model.JsonRequest;
import com.galronor.spainlandict.model.RequestEnum;
import com.galronor.spainlandict.model.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class CollectedDocumentRequestImpl extends JsonRequest {

    public CollectedDocumentRequestImpl(Map<String, Object> request, OnResponseListener listener) {
        super(request, listener);
    }

    @Override
    public void onStart() {
        super.onStart();
        // bodyMap is sent as is, and this class adds no paging or other fields to it.
        ApiManager.getService().getLearingCollectList(bodyMap)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(PageEntity.class))
                .subscribe(new Consumer<PageEntity>() {
                    @Override
                    public void accept(PageEntity pageEntity) throws Exception {
                        // The log writes only a fixed marker, not the page content.
                        Log.i(TAG, "accept: ");
                        listener.onSuccess(RequestEnum.REQUEST_COLLECTED_DOCUMENT, pageEntity);
                    }
                }, eConsumer);
    }
}
