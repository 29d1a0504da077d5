/*
 * Submits an answer: when onStart runs, it sends the inherited bodyMap to answerExamSubject. The
 * decoded LtAnswerModel goes to the listener under REQUEST_EXAM_ANSWER_SUBJECT. Constructing the
 * object sends nothing, and errors reach the inherited eConsumer.
 */
package com.galronor.spainlandict.model.exam;

import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.galronor.spainlandict.lt.model.LtAnswerModel;
import com.galronor.spainlandict.model.ApiManager;
import com.galronor.spainlandict.model.JsonRequest;
import com.galronor.spainlandict.model.RequestEnum;
import com.galronor.spainlandict.model.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class AnswerSubjectRequestImpl extends JsonRequest {

    public AnswerSubjectRequestImpl(Map<String, Object> request, OnResponseListener listener) {
        super(request, listener);
    }

    @Override
    public void onStart() {
        super.onStart();
        // handleResult is given LtAnswerModel.class, which matches the Consumer type, so the
        // result arrives as a typed object rather than a JSON string.
        ApiManager.getService().answerExamSubject(bodyMap)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(LtAnswerModel.class))
                .subscribe(new Consumer<LtAnswerModel>() {
                    @Override
                    public void accept(LtAnswerModel s) throws Exception {
                        // Unlike most of the sibling requests, no log line is written before the
                        // callback.
                        listener.onSuccess(RequestEnum.REQUEST_EXAM_ANSWER_SUBJECT, s);
                    }
                }, eConsumer);
    }
}
