/*
 * Retrieves exam share information. onStart sends bodyMap to getShareInfo and lets
 * ResponseBuilder.handleResult map the reply directly to an ExamShare, which is passed to the
 * listener under REQUEST_EXAM_SHARE_INFO. Any error, including one thrown by the listener
 * callback, is sent to eConsumer.
 */
package com.galronor.spainlandict.model.exam;

import android.util.Log;

import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.galronor.spainlandict.entity.exam.ExamShare;
import com.galronor.spainlandict.model.ApiManager;
import com.galronor.spainlandict.model.JsonRequest;
import com.galronor.spainlandict.model.RequestEnum;
import com.galronor.spainlandict.model.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class ShareInfoRequestImpl extends JsonRequest {
    public ShareInfoRequestImpl(Map<String, Object> body, OnResponseListener listener) {
        super(body, listener);
    }

    @Override
    public void onStart() {
        super.onStart();
        ApiManager.getService().getShareInfo(bodyMap)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(ExamShare.class))
                .subscribe(new Consumer<ExamShare>() {
                    @Override
                    public void accept(ExamShare shareInfo) throws Exception {
                        Log.i(TAG, "accept: ");
                        // onSuccess runs on whichever thread the scheduler helper set for
                        // observation, so listener code that touches views depends on that
                        // helper's choice.
                        listener.onSuccess(RequestEnum.REQUEST_EXAM_SHARE_INFO, shareInfo);
                    }
                }, eConsumer);
    }
}
