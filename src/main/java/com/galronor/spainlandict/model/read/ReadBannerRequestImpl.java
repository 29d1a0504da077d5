/*
 * Loads the reading banner entries, deserialises the String payload into a list of BannerEntity
 * with Gson, and passes that list to the listener as REQUEST_READ_BANNER.
 */
package com.galronor.spainlandict.model.read;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.galronor.spainlandict.entity.read.BannerEntity;
import com.galronor.spainlandict.model.ApiManager;
import com.galronor.spainlandict.model.JsonRequest;
import com.galronor.spainlandict.model.RequestEnum;
import com.galronor.spainlandict.model.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class ReadBannerRequestImpl extends JsonRequest {

    public ReadBannerRequestImpl(Map<String, Object> bodyMap, OnResponseListener listener) {
        super(bodyMap, listener);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The request body is bodyMap unchanged, threading comes from RxSchedulerHelper's
        // transformer, and handleResult keeps the result a String for the parsing below.
        ApiManager.getService()
                .getReadBanner(bodyMap)
                .compose(RxSchedulerHelper.<String>switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(String.class))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        Log.i(TAG, "accept: ");
                        // TypeToken preserves List<BannerEntity> at runtime; a JSON array of three
                        // objects becomes a list of three entities, an empty payload becomes null,
                        // and a parse exception ends the stream through eConsumer.
                        List<BannerEntity> entities = new Gson().fromJson(result, new TypeToken<List<BannerEntity>>() {
                        }.getType());
                        listener.onSuccess(RequestEnum.REQUEST_READ_BANNER, entities);
                    }
                }, eConsumer);
    }
}
