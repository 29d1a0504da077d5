/*
 * Loads a page of subjects for an exercise plan. onStart calls getExercisePlanSubjectList with
 * bodyMap, has handleResult convert the reply into a PageEntity, and hands it to the listener
 * under REQUEST_EXAM_SUBJECT_LIST. Failures reach eConsumer.
 */
package com.galronor.spainlandict.model.exam;

import android.util.Log;

import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.galronor.spainlandict.entity.read.PageEntity;
import com.galronor.spainlandict.model.ApiManager;
import com.galronor.spainlandict.model.JsonRequest;
import com.galronor.spainlandict.model.RequestEnum;
import com.galronor.spainlandict.model.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class ExercisePlanSubjectRequestImpl extends JsonRequest {
    public ExercisePlanSubjectRequestImpl(Map<String, Object> body, OnResponseListener listener) {
        super(body, listener);
    }

    @Override
    public void onStart() {
        super.onStart();
        ApiManager.getService().getExercisePlanSubjectList(bodyMap)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(PageEntity.class))
                .subscribe(new Consumer<PageEntity>() {
                    @Override
                    public void accept(PageEntity pageEntity) throws Exception {
                        Log.i(TAG, "accept: ");
                        // This uses the same tag and payload type as the normal exercise subject
                        // request, so a listener cannot tell the two replies apart by tag or type
                        // alone.
                        listener.onSuccess(RequestEnum.REQUEST_EXAM_SUBJECT_LIST, pageEntity);
                    }
                }, eConsumer);
    }
}
