/*
 * Loads a measure result through getMeasureResultById using the inherited bodyMap and passes it as
 * a MeasureResult to the listener under REQUEST_MINE_MEASURE_RESULT. It shares its result type
 * with MeasureRecordRequestImpl, so only the tag tells the two apart.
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

public class MeasureResultRequestImpl extends JsonRequest{
    /**
     * Forwards params and listener to JsonRequest; the call waits for onStart.
     */
    public MeasureResultRequestImpl(Map<String, Object> params, OnResponseListener listener) {
        super(params, listener);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A failed call, or a reply that handleResult cannot turn into a MeasureResult, goes to
        // eConsumer and not to accept.
        ApiManager.getService().getMeasureResultById(bodyMap)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.<MeasureResult>handleResult(MeasureResult.class))
                .subscribe(new Consumer<MeasureResult>() {
                    @Override
                    public void accept(MeasureResult result) throws Exception {
                        Log.i(TAG, "accept: ");
                        listener.onSuccess(RequestEnum.REQUEST_MINE_MEASURE_RESULT,result);
                    }
                }, eConsumer);
    }
}
