/*
 * Fetches point order data from getPointOrder using the body map when onStart runs. The response
 * passes the scheduler transformer and handleResult typed to String. The raw string is delivered
 * to onSuccess tagged REQUEST_MINE_POINT_ORDER.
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

public class PointOrderRequestImpl extends JsonRequest {

    public PointOrderRequestImpl(Map<String, Object> bodyMap, OnResponseListener listener) {
        super(bodyMap, listener);
    }

    @Override
    public void onStart() {
        // Base class start logic runs before the call is built.
        super.onStart();
        ApiManager.getService().getPointOrder(bodyMap)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.<String>handleResult(String.class))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String response) throws Exception {
                        Log.i(TAG, "accept: ");
                        // A failed call reaches eConsumer and skips this callback.
                        listener.onSuccess(RequestEnum.REQUEST_MINE_POINT_ORDER, response);
                    }
                },eConsumer);
    }
}
