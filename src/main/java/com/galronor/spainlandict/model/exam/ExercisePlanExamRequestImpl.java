/*
 * Fetches the exam list of an exercise plan. onStart sends bodyMap to getExercisePlanExamList and
 * receives the body as a JSON string from ResponseBuilder.handleResult. It parses that string into
 * DailyExam objects and hands the list to the listener under REQUEST_EXERCISE_PLAN_EXAMLIST.
 */
package com.galronor.spainlandict.model.exam;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.galronor.spainlandict.entity.exam.DailyExam;
import com.galronor.spainlandict.model.ApiManager;
import com.galronor.spainlandict.model.JsonRequest;
import com.galronor.spainlandict.model.RequestEnum;
import com.galronor.spainlandict.model.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class ExercisePlanExamRequestImpl extends JsonRequest {
    public ExercisePlanExamRequestImpl(Map<String, Object> body, OnResponseListener listener) {
        super(body, listener);
    }

    @Override
    public void onStart() {
        super.onStart();
        ApiManager.getService().getExercisePlanExamList(bodyMap)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(String.class))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String bodyStr) throws Exception {
                        Log.i(TAG, "accept: ");
                        // TypeToken carries List<DailyExam> into Gson, so each array element
                        // becomes a DailyExam. A parse exception thrown here ends the subscription
                        // and reaches eConsumer, so onSuccess is not reached for that response.
                        List<DailyExam> list = new Gson()
                                .fromJson(bodyStr, new TypeToken<List<DailyExam>>() {
                                }.getType());
                        listener.onSuccess(RequestEnum.REQUEST_EXERCISE_PLAN_EXAMLIST, list);
                    }
                }, eConsumer);
    }
}
