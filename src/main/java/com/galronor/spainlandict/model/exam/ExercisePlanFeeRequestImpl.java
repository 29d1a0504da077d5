/*
 * Requests exercise plan details through getExercisePlanDetail. The response body, unwrapped by
 * handleResult as a String, is forwarded without parsing to the listener under
 * REQUEST_EXERCISE_PLAN_DETAIL, and errors go to the inherited eConsumer.
 */
package com.galronor.spainlandict.model.exam;

import android.util.Log;

import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.galronor.spainlandict.model.ApiManager;
import com.galronor.spainlandict.model.JsonRequest;
import com.galronor.spainlandict.model.RequestEnum;
import com.galronor.spainlandict.model.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class ExercisePlanFeeRequestImpl extends JsonRequest {
    public ExercisePlanFeeRequestImpl(Map<String, Object> body, OnResponseListener listener) {
        super(body, listener);
    }

    @Override
    public void onStart() {
        super.onStart();
        ApiManager.getService().getExercisePlanDetail(bodyMap)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(String.class))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String bodyStr) throws Exception {
                        Log.i(TAG, "accept: ");
                        // The raw string is passed as is, so the listener must decode it itself;
                        // no Gson parse step runs here, unlike the list requests.
                        listener.onSuccess(RequestEnum.REQUEST_EXERCISE_PLAN_DETAIL, bodyStr);
                    }
                }, eConsumer);
    }
}
