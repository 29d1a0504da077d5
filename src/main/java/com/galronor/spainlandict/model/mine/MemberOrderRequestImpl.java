/*
 * Sends the body map to getMemberOrder when onStart runs and passes the reply on as text. The
 * response goes through the scheduler transformer and handleResult typed to String. The listener
 * then gets that string tagged REQUEST_MINE_MEMBER_ORDER, and any parsing is left to the caller.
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

public class MemberOrderRequestImpl extends JsonRequest {

    public MemberOrderRequestImpl(Map<String, Object> bodyMap, OnResponseListener listener) {
        super(bodyMap, listener);
    }

    @Override
    public void onStart() {
        super.onStart();
        ApiManager.getService().getMemberOrder(bodyMap)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.<String>handleResult(String.class))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String response) throws Exception {
                        Log.i(TAG, "accept: ");
                        // An exception thrown here is caught by RxJava and routed to eConsumer.
                        listener.onSuccess(RequestEnum.REQUEST_MINE_MEMBER_ORDER, response);
                    }
                },eConsumer);
    }
}
