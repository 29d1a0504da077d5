/*
 * Loads the exercise columns: when onStart runs, it posts the inherited bodyMap to
 * getExerciseColumnList. ResponseBuilder.handleResult decodes the reply as a single
 * ExerciseCategoryDetail, and that object reaches the listener as REQUEST_EXERCISE_CATEGORY.
 * Errors go to eConsumer.
 */
package com.galronor.spainlandict.model.exam;

import android.util.Log;

import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.galronor.spainlandict.entity.exam.ExerciseCategoryDetail;
import com.galronor.spainlandict.model.ApiManager;
import com.galronor.spainlandict.model.JsonRequest;
import com.galronor.spainlandict.model.RequestEnum;
import com.galronor.spainlandict.model.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class ExerciseCategoryRequestImpl extends JsonRequest {

    public ExerciseCategoryRequestImpl(Map<String, Object> request, OnResponseListener listener) {
        super(request, listener);
    }

    @Override
    public void onStart() {
        super.onStart();
        ApiManager.getService().getExerciseColumnList(bodyMap)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(ExerciseCategoryDetail.class))
                .subscribe(new Consumer<ExerciseCategoryDetail>() {
                    @Override
                    public void accept(ExerciseCategoryDetail exerciseCategoryDetail) throws Exception {
                        Log.i(TAG, "accept: ");
                        // The decoded object is passed on as is.
                        listener.onSuccess(RequestEnum.REQUEST_EXERCISE_CATEGORY, exerciseCategoryDetail);
                    }
                }, eConsumer);
    }
}
