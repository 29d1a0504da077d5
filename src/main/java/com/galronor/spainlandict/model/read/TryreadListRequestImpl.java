/*
 * Loads the try-read course list and parses the String payload into one PageEntity with Gson,
 * which goes to the listener as REQUEST_READ_TRYREAD_LIST.
 */
package com.galronor.spainlandict.model.read;

import android.util.Log;

import com.google.gson.Gson;
import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.galronor.spainlandict.entity.read.PageEntity;
import com.galronor.spainlandict.model.ApiManager;
import com.galronor.spainlandict.model.JsonRequest;
import com.galronor.spainlandict.model.RequestEnum;
import com.galronor.spainlandict.model.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class TryreadListRequestImpl extends JsonRequest {


    public TryreadListRequestImpl(Map<String, Object> bodyMap, OnResponseListener listener) {
        super(bodyMap, listener);
    }

    @Override
    public void onStart() {
        super.onStart();
        ApiManager.getService()
                .getTryreadCourseList(bodyMap)
                .compose(RxSchedulerHelper.<String>switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(String.class))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        Log.i(TAG, "accept: ");
                        // PageEntity is a plain class, so no TypeToken is needed; Gson returns
                        // null for an empty payload, and a malformed one throws inside accept,
                        // which RxJava reports to eConsumer instead of calling onSuccess.
                        PageEntity entity = new Gson().fromJson(result, PageEntity.class);
                        listener.onSuccess(RequestEnum.REQUEST_READ_TRYREAD_LIST, entity);
                    }
                }, eConsumer);
    }
}
