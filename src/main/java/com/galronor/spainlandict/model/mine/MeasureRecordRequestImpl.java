/*
 * Fetches the latest measure record through getLastMeasureRecord and delivers it as a
 * MeasureResult under REQUEST_MINE_MEASURE_RECORD. MeasureResultRequestImpl uses the same type
 * with REQUEST_MINE_MEASURE_RESULT, so the tag is what tells the listener which call returned.
 */
package com.galronor.spainlandict.model.mine;

import android.util.Log;

import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.galronor.spainlandict.entity.pcenter.MeasureResult;
import com.galronor.spainlandict.model.ApiManager;
import com.galronor.spainlandict.model.JsonRequest;
import com.galronor.spainlandict.model.RequestEnum;
import com.galronor.spainlandict.model.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class MeasureRecordRequestImpl extends JsonRequest{
    /**
     * Only forwards params and listener to JsonRequest.
     */
    public MeasureRecordRequestImpl(Map<String, Object> params, OnResponseListener listener) {
        super(params, listener);
    }

    @Override
    public void onStart() {
        super.onStart();
        // handleResult is typed with MeasureResult.class, so accept receives a converted object,
        // and errors go to eConsumer.
        ApiManager.getService().getLastMeasureRecord(bodyMap)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.<MeasureResult>handleResult(MeasureResult.class))
                .subscribe(new Consumer<MeasureResult>() {
                    @Override
                    public void accept(MeasureResult measureResult) throws Exception {
                        Log.i(TAG, "accept: ");
                        listener.onSuccess(RequestEnum.REQUEST_MINE_MEASURE_RECORD,measureResult);
                    }
                }, eConsumer);
    }
}
