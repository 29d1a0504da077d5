/*
 * Fetches content through getDailyReadingSupport and gives the unparsed String reply to the
 * listener as REQUEST_READING_TEACHING_ARTICLE.
 */
package com.galronor.spainlandict.model.read;

import android.util.Log;

import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.galronor.spainlandict.model.ApiManager;
import com.galronor.spainlandict.model.JsonRequest;
import com.galronor.spainlandict.model.RequestEnum;
import com.galronor.spainlandict.model.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class TeachingArticleRequestImpl extends JsonRequest {


    public TeachingArticleRequestImpl(Map<String, Object> bodyMap, OnResponseListener listener) {
        super(bodyMap, listener);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The body map is passed unchanged; with handleResult(String.class) the listener, not this
        // class, decides how to read the payload, and any error in the chain or in accept ends at
        // the inherited eConsumer.
        ApiManager.getService()
                .getDailyReadingSupport(bodyMap)
                .compose(RxSchedulerHelper.<String>switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(String.class))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        // Logs only a marker, not the content.
                        Log.i(TAG, "accept: ");
                        listener.onSuccess(RequestEnum.REQUEST_READING_TEACHING_ARTICLE, result);
                    }
                }, eConsumer);
    }
}
