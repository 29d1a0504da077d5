/*
 * Sends the body map to moveVocabulary when onStart runs and reports the reply through the
 * listener. The response goes through the scheduler transformer and handleResult typed to String.
 * The string reaches onSuccess tagged REQUEST_MINE_MOVE_VOCABULARY.
 */
package com.galronor.spainlandict.model.mine;

import android.util.Log;

import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.galronor.spainlandict.model.ApiManager;
import com.galronor.spainlandict.model.JsonRequest;
import com.galronor.spainlandict.model.RequestEnum;
import com.galronor.spainlandict.model.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class MoveVocabularyRequestImpl extends JsonRequest {

    public MoveVocabularyRequestImpl(Map<String, Object> bodyMap, OnResponseListener listener) {
        super(bodyMap, listener);
    }

    @Override
    public void onStart() {
        // The inherited start step runs before the call is built.
        super.onStart();
        ApiManager.getService().moveVocabulary(bodyMap)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.<String>handleResult(String.class))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String response) throws Exception {
                        Log.i(TAG, "accept: ");
                        // If onSuccess throws, RxJava disposes the stream and passes the exception
                        // to eConsumer.
                        listener.onSuccess(RequestEnum.REQUEST_MINE_MOVE_VOCABULARY, response);
                    }
                },eConsumer);
    }
}
