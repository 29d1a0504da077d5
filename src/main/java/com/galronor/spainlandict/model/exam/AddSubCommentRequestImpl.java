/*
 * Adds a sub-comment: when onStart runs, it sends the inherited bodyMap to the addSubComment
 * service call. The reply string goes to the inherited listener tagged REQUEST_EXAM_SUB_COMMENT,
 * and the inherited eConsumer receives any error, whether from the call or the success handler.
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

public class AddSubCommentRequestImpl extends JsonRequest {

    /**
     * The map and listener are handed to JsonRequest, and nothing is sent here; the request goes
     * out only when onStart is called.
     */
    public AddSubCommentRequestImpl(Map<String, Object> request, OnResponseListener listener) {
        super(request, listener);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The reply is read as a String, so the listener gets the raw payload with no parsing in
        // this class.
        ApiManager.getService().addSubComment(bodyMap)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(String.class))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        Log.i(TAG, "accept: ");
                        listener.onSuccess(RequestEnum.REQUEST_EXAM_SUB_COMMENT, s);
                    }
                }, eConsumer);
    }
}
