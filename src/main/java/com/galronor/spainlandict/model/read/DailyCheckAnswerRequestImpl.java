/*
 * Requests the check-answer data for a daily reading and passes the DailyAnswerDetail built by
 * ResponseBuilder to the listener under REQUEST_CHECK_READING_ANSWER.
 */
package com.galronor.spainlandict.model.read;

import android.util.Log;

import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.galronor.spainlandict.entity.read.DailyAnswerDetail;
import com.galronor.spainlandict.model.ApiManager;
import com.galronor.spainlandict.model.JsonRequest;
import com.galronor.spainlandict.model.RequestEnum;
import com.galronor.spainlandict.model.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class DailyCheckAnswerRequestImpl extends JsonRequest {



    public DailyCheckAnswerRequestImpl(Map<String, Object> bodyMap, OnResponseListener listener) {
        super(bodyMap, listener);
    }

    @Override
    public void onStart() {
        super.onStart();
        // bodyMap, listener, TAG and eConsumer are inherited; handleResult maps the String
        // response to DailyAnswerDetail, so accept receives an already typed object and does no
        // parsing of its own.
        ApiManager.getService()
                .getReadingCheckAnswer(bodyMap)
                .compose(RxSchedulerHelper.<String>switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(DailyAnswerDetail.class))
                .subscribe(new Consumer<DailyAnswerDetail>() {
                    @Override
                    public void accept(DailyAnswerDetail result) throws Exception {
                        Log.i(TAG, "accept: ");
                        // Reached only for an emitted result; errors go to eConsumer instead.
                        listener.onSuccess(RequestEnum.REQUEST_CHECK_READING_ANSWER, result);
                    }
                }, eConsumer);
    }
}
