/*
 * Sends a subject comment. onStart passes bodyMap to doSubjectComment, receives the unwrapped
 * reply as a String, and hands it unparsed to the listener under REQUEST_EXAM_SUBJECT_COMMENT. Any
 * error goes to the inherited eConsumer.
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

public class SubjectCommentRequestImpl extends JsonRequest {
    public SubjectCommentRequestImpl(Map<String, Object> body, OnResponseListener listener) {
        super(body, listener);
    }

    @Override
    public void onStart() {
        // bodyMap, listener, eConsumer and TAG are inherited from JsonRequest; this class only
        // picks the service method and the RequestEnum tag.
        super.onStart();
        ApiManager.getService().doSubjectComment(bodyMap)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(String.class))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String bodyStr) throws Exception {
                        Log.i(TAG, "accept: ");
                        listener.onSuccess(RequestEnum.REQUEST_EXAM_SUBJECT_COMMENT, bodyStr);
                    }
                }, eConsumer);
    }
}
