/*
 * Asks the server about an old daily exam: when onStart runs, it posts the inherited bodyMap to
 * checkOldDailyExam. The reply string goes unparsed to the listener under REQUEST_EXAM_OLD_CHECK,
 * and failures go to eConsumer.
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

public class DailyOldCheckRequestImpl extends JsonRequest {

    public DailyOldCheckRequestImpl(Map<String, Object> request, OnResponseListener listener) {
        super(request, listener);
    }

    @Override
    public void onStart() {
        // super.onStart() runs before the service call is built, so whatever JsonRequest does
        // there happens before bodyMap is read.
        super.onStart();
        ApiManager.getService().checkOldDailyExam(bodyMap)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(String.class))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        Log.i(TAG, "accept: ");
                        // Passing the wrong RequestEnum here would make the listener treat this
                        // reply as the result of the new-exam check.
                        listener.onSuccess(RequestEnum.REQUEST_EXAM_OLD_CHECK, s);
                    }
                }, eConsumer);
    }
}
