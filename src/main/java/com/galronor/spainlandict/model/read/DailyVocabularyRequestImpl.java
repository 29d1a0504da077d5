/*
 * Fetches the daily vocabulary for a course, deserialises the String payload into a list of
 * DailyVocabulary with Gson, and reports it as REQUEST_GET_DAILY_VOCABULARY.
 */
package com.galronor.spainlandict.model.read;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.galronor.spainlandict.entity.read.DailyVocabulary;
import com.galronor.spainlandict.model.ApiManager;
import com.galronor.spainlandict.model.JsonRequest;
import com.galronor.spainlandict.model.RequestEnum;
import com.galronor.spainlandict.model.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class DailyVocabularyRequestImpl extends JsonRequest {

    public DailyVocabularyRequestImpl(Map<String, Object> bodyMap, OnResponseListener listener) {
        super(bodyMap, listener);
    }

    @Override
    public void onStart() {
        super.onStart();
        ApiManager.getService()
                .getCourseDailyVocabulary(bodyMap)
                .compose(RxSchedulerHelper.<String>switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(String.class))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // The TypeToken subclass carries List<DailyVocabulary> past erasure so
                        // Gson builds typed elements; an empty payload gives a null list, and
                        // malformed JSON throws inside accept, which RxJava passes to eConsumer.
                        List<DailyVocabulary> categories = new Gson().fromJson(s, new TypeToken<List<DailyVocabulary>>() {
                        }.getType());
                        // No log line precedes delivery here; the list goes to the listener
                        // exactly as Gson built it.
                        listener.onSuccess(RequestEnum.REQUEST_GET_DAILY_VOCABULARY, categories);
                    }
                }, eConsumer);
    }
}
