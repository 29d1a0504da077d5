/*
 * Posts the body map to the service's doReadingSupportFeedback call and passes the raw String
 * reply to the listener tagged REQUEST_TEACHING_ARTICLE_FEEDBACK.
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

public class DoFeedbackRequestImpl extends JsonRequest {


    public DoFeedbackRequestImpl(Map<String, Object> bodyMap, OnResponseListener listener) {
        super(bodyMap, listener);
    }

    @Override
    public void onStart() {
        super.onStart();
        ApiManager.getService()
                .doReadingSupportFeedback(bodyMap)
                .compose(RxSchedulerHelper.<String>switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(String.class))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        Log.i(TAG, "accept: ");
                        // DoNewFeedbackRequestImpl reports under this same enum constant, so a
                        // listener handling it cannot tell from the tag which of the two calls
                        // answered.
                        listener.onSuccess(RequestEnum.REQUEST_TEACHING_ARTICLE_FEEDBACK, result);
                    }
                }, eConsumer);
    }
}
