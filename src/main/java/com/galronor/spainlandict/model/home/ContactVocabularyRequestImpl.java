/*
 * Fetches a vocabulary list via doContactVocabularyList, parses the String payload into
 * ContactVocabulary objects with Gson and hands the list to the listener under
 * REQUEST_CONTACT_VOCABULARY. The chain applies the scheduler transformer and then handleResult,
 * which yields text rather than entities, so parsing is left to accept.
 */
package com.galronor.spainlandict.model.home;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.galronor.spainlandict.entity.home.ContactVocabulary;
import com.galronor.spainlandict.model.ApiManager;
import com.galronor.spainlandict.model.JsonRequest;
import com.galronor.spainlandict.model.RequestEnum;
import com.galronor.spainlandict.model.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class ContactVocabularyRequestImpl extends JsonRequest{
    public ContactVocabularyRequestImpl(Map<String, Object> params, OnResponseListener listener) {
        super(params, listener);
    }

    @Override
    public void onStart() {
        super.onStart();
        // bodyMap comes from JsonRequest and is sent as given; no keys are checked here.
        ApiManager.getService().doContactVocabularyList(bodyMap)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.<String>handleResult(String.class))
                .subscribe(new Consumer<String>() {
                    // Gson needs the TypeToken to build ContactVocabulary elements instead of
                    // generic maps. A JSON null payload gives a null list, while malformed text
                    // throws and goes to eConsumer.
                    @Override
                    public void accept(String s) throws Exception {
                        Log.i(TAG, "accept: ");
                        //json转实体
                        List<ContactVocabulary> vocabularyList = new Gson().fromJson(s, new TypeToken<List<ContactVocabulary>>() {} .getType());
                        listener.onSuccess(RequestEnum.REQUEST_CONTACT_VOCABULARY,vocabularyList);
                    }
                }, eConsumer);
    }
}
