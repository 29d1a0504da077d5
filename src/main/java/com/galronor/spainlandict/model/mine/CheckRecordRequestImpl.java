/*
 * Checks the measure record through checkMeasureRecord and passes the reply String, named id in
 * accept, unchanged to the listener under REQUEST_MINE_CHECK_MEASURE_RECORD. Errors go to the
 * inherited eConsumer.
 */
package com.galronor.spainlandict.model.mine;

import android.util.Log;

import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.galronor.spainlandict.model.ApiManager;
import com.galronor.spainlandict.model.JsonRequest;
import com.galronor.spainlandict.model.RequestEnum;
import com.galronor.spainlandict.model.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class CheckRecordRequestImpl extends JsonRequest{
    /**
     * Just hands params and listener to JsonRequest; onStart does the work.
     */
    public CheckRecordRequestImpl(Map<String, Object> params, OnResponseListener listener) {
        super(params, listener);
    }

    @Override
    public void onStart() {
        super.onStart();
        // With String.class in handleResult, the payload stays as text, and no parsing or check of
        // the id happens here.
        ApiManager.getService().checkMeasureRecord(bodyMap)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.<String>handleResult(String.class))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String id) throws Exception {
                        Log.i(TAG, "accept: ");
                        listener.onSuccess(RequestEnum.REQUEST_MINE_CHECK_MEASURE_RECORD,id);
                    }
                }, eConsumer);
    }
}
