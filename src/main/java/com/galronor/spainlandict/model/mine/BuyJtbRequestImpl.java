/*
 * Sends a purchase request through buyJtb with the inherited bodyMap and hands the reply, typed
 * only as Object, to the listener under REQUEST_MINE_BUY_JTB.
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

public class BuyJtbRequestImpl extends JsonRequest{
    public BuyJtbRequestImpl(Map<String, Object> params, OnResponseListener listener) {
        super(params, listener);
    }

    @Override
    public void onStart() {
        super.onStart();
        // handleResult is given Object.class, so the reply keeps whatever shape that conversion
        // produces, and any cast is left to the listener.
        ApiManager.getService().buyJtb(bodyMap)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.<Object>handleResult(Object.class))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) throws Exception {
                        // object.toString() cannot hit null here, because RxJava 2 never emits
                        // null items.
                        Log.i(TAG, "accept: "+object.toString());
                        listener.onSuccess(RequestEnum.REQUEST_MINE_BUY_JTB,object);
                    }
                }, eConsumer);
    }
}
