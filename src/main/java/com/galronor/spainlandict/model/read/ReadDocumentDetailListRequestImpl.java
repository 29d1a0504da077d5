/*
 * Requests an article list through getDayLearingArticleList, parses the String payload into a list
 * of TeachingArticle, and reports it as REQUEST_DOCUMENT_ARTICLE_LIST.
 */
package com.galronor.spainlandict.model.read;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.galronor.spainlandict.entity.read.TeachingArticle;
import com.galronor.spainlandict.model.ApiManager;
import com.galronor.spainlandict.model.JsonRequest;
import com.galronor.spainlandict.model.RequestEnum;
import com.galronor.spainlandict.model.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class ReadDocumentDetailListRequestImpl extends JsonRequest {


    public ReadDocumentDetailListRequestImpl(Map<String, Object> bodyMap, OnResponseListener listener) {
        super(bodyMap, listener);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Errors from the call or from handleResult reach the inherited eConsumer, and onSuccess
        // runs only for an emitted payload.
        ApiManager.getService()
                .getDayLearingArticleList(bodyMap)
                .compose(RxSchedulerHelper.<String>switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(String.class))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        Log.i(TAG, "accept: ");
                        // Without the TypeToken Gson would build the elements as generic maps
                        // rather than TeachingArticle; an empty payload yields null, and malformed
                        // JSON throws and is routed to eConsumer.
                        List<TeachingArticle> categories = new Gson().fromJson(result, new TypeToken<List<TeachingArticle>>() {
                        }.getType());
                        listener.onSuccess(RequestEnum.REQUEST_DOCUMENT_ARTICLE_LIST, categories);
                    }
                }, eConsumer);
    }
}
