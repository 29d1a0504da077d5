/*
 * Fetches the exercise exam list. onStart sends the inherited bodyMap through getExerciseExamList,
 * and ResponseBuilder.handleResult unwraps the reply as a raw JSON string. The string is parsed
 * into a List of ExamInfo and reported to the listener under REQUEST_EXERCISE_EXAM_LIST, while
 * failures go to the inherited eConsumer.
 */
package com.galronor.spainlandict.model.exam;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.galronor.spainlandict.entity.exam.ExamInfo;
import com.galronor.spainlandict.model.ApiManager;
import com.galronor.spainlandict.model.JsonRequest;
import com.galronor.spainlandict.model.RequestEnum;
import com.galronor.spainlandict.model.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class ExerciseNormalRequestImpl extends JsonRequest {

    public ExerciseNormalRequestImpl(Map<String, Object> body, OnResponseListener listener) {
        super(body, listener);
    }

    @Override
    public void onStart() {
        super.onStart();
        ApiManager.getService().getExerciseExamList(bodyMap)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(String.class))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String bodyStr) throws Exception {
                        Log.i(TAG, "accept: ");
                        // The anonymous TypeToken subclass keeps the generic type List<ExamInfo>
                        // at runtime, so Gson builds ExamInfo elements rather than generic maps. A
                        // malformed body makes fromJson throw, and RxJava then routes that
                        // exception to eConsumer instead of calling onSuccess.
                        List<ExamInfo> examList = new Gson()
                                .fromJson(bodyStr, new TypeToken<List<ExamInfo>>() {
                                }.getType());
                        listener.onSuccess(RequestEnum.REQUEST_EXERCISE_EXAM_LIST, examList);
                    }
                }, eConsumer);
    }
}
