/*
 * Loads one page of exercise subjects. onStart sends bodyMap to getExerciseSubjectList, lets
 * ResponseBuilder.handleResult map the reply straight to a PageEntity, and passes that object
 * unchanged to the listener. Errors are routed to the inherited eConsumer.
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

public class ExerciseNormalSubjectRequestImpl extends JsonRequest {
    public ExerciseNormalSubjectRequestImpl(Map<String, Object> body, OnResponseListener listener) {
        super(body, listener);
    }

    @Override
    public void onStart() {
        super.onStart();
        ApiManager.getService().getExerciseSubjectList(bodyMap)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(PageEntity.class))
                .subscribe(new Consumer<PageEntity>() {
                    @Override
                    public void accept(PageEntity page) throws Exception {
                        Log.i(TAG, "accept: ");
                        // The tag REQUEST_EXAM_SUBJECT_LIST is also used by the plan, mistake and
                        // special-training subject requests, and some of those deliver a List
                        // instead of a PageEntity, so a listener for this tag must check the
                        // payload type.
                        listener.onSuccess(RequestEnum.REQUEST_EXAM_SUBJECT_LIST, page);
                    }
                }, eConsumer);
    }
}
