/*
 * Fetches the reading poster and parses the String payload into a single PosterEntity with Gson
 * before handing it to the listener as REQUEST_READ_POSTER.
 */
package com.galronor.spainlandict.model.read;

import android.util.Log;

import com.google.gson.Gson;
import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.galronor.spainlandict.entity.read.PosterEntity;
import com.galronor.spainlandict.model.ApiManager;
import com.galronor.spainlandict.model.JsonRequest;
import com.galronor.spainlandict.model.RequestEnum;
import com.galronor.spainlandict.model.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class ReadPosterRequestImpl extends JsonRequest {

    public ReadPosterRequestImpl(Map<String, Object> bodyMap, OnResponseListener listener) {
        super(bodyMap, listener);
    }

    @Override
    public void onStart() {
        super.onStart();
        ApiManager.getService()
                .getReadPoster(bodyMap)
                .compose(RxSchedulerHelper.<String>switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(String.class))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        Log.i(TAG, "accept: ");
                        // A plain Class suffices because the target is one object, not a generic
                        // list; an empty payload yields null, and invalid JSON throws into
                        // eConsumer.
                        PosterEntity entity = new Gson().fromJson(result, PosterEntity.class);
                        listener.onSuccess(RequestEnum.REQUEST_READ_POSTER, entity);
                    }
                }, eConsumer);
    }
}
