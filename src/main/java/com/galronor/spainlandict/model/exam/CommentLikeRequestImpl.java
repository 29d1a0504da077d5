/*
 * Sends a like for a comment: onStart passes the inherited bodyMap to doLikeComment and forwards
 * the reply string to the listener tagged REQUEST_EXAM_COMMENT_LIKE. Any error goes to the
 * inherited eConsumer.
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

public class CommentLikeRequestImpl extends JsonRequest {

    public CommentLikeRequestImpl(Map<String, Object> request, OnResponseListener listener) {
        super(request, listener);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each onStart call issues a new request, and nothing here stops the same like from being
        // sent twice.
        ApiManager.getService().doLikeComment(bodyMap)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(String.class))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        Log.i(TAG, "accept: ");
                        // The string is forwarded unparsed, so the listener decides how to read
                        // it.
                        listener.onSuccess(RequestEnum.REQUEST_EXAM_COMMENT_LIKE, s);
                    }
                }, eConsumer);
    }
}
