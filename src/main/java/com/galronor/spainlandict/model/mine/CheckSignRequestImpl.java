/*
 * Queries sign status through checkSignInfo and delivers the result as a SignInfo object to the
 * listener under REQUEST_MINE_CHECK_SIGN. The conversion to SignInfo happens in handleResult, so
 * accept holds no parsing.
 */
package com.galronor.spainlandict.model.mine;

import android.util.Log;

import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.galronor.spainlandict.entity.pcenter.SignInfo;
import com.galronor.spainlandict.model.ApiManager;
import com.galronor.spainlandict.model.JsonRequest;
import com.galronor.spainlandict.model.RequestEnum;
import com.galronor.spainlandict.model.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class CheckSignRequestImpl extends JsonRequest{
    /**
     * Forwards to JsonRequest; onStart then reads the inherited listener and bodyMap.
     */
    public CheckSignRequestImpl(Map<String, Object> params, OnResponseListener listener) {
        super(params, listener);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The call starts on subscription. A failure from the network or from the SignInfo
        // conversion reaches eConsumer and skips onSuccess.
        ApiManager.getService().checkSignInfo(bodyMap)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.<SignInfo>handleResult(SignInfo.class))
                .subscribe(new Consumer<SignInfo>() {
                    @Override
                    public void accept(SignInfo signInfo) throws Exception {
                        Log.i(TAG, "accept: ");
                        listener.onSuccess(RequestEnum.REQUEST_MINE_CHECK_SIGN,signInfo);
                    }
                }, eConsumer);
    }
}
