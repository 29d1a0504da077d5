/*
 * Fetches invite share content via getInviteShareContent and hands it to the listener as a
 * ShareContent under REQUEST_MINE_INVITE_SHARE. handleResult builds the ShareContent, so accept
 * only logs and forwards.
 */
package com.galronor.spainlandict.model.mine;

import android.util.Log;

import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.galronor.spainlandict.entity.pcenter.ShareContent;
import com.galronor.spainlandict.model.ApiManager;
import com.galronor.spainlandict.model.JsonRequest;
import com.galronor.spainlandict.model.RequestEnum;
import com.galronor.spainlandict.model.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class InviteShareRequestImpl extends JsonRequest{
    /**
     * Forwards both arguments to JsonRequest; onStart uses the inherited listener, bodyMap and
     * eConsumer.
     */
    public InviteShareRequestImpl(Map<String, Object> params, OnResponseListener listener) {
        super(params, listener);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The subscription starts the call. A failed request or conversion goes to eConsumer, so
        // on success the listener sees only a built ShareContent.
        ApiManager.getService().getInviteShareContent(bodyMap)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.<ShareContent>handleResult(ShareContent.class))
                .subscribe(new Consumer<ShareContent>() {
                    @Override
                    public void accept(ShareContent shareContent) throws Exception {
                        Log.i(TAG, "accept: ");
                        listener.onSuccess(RequestEnum.REQUEST_MINE_INVITE_SHARE,shareContent);
                    }
                }, eConsumer);
    }
}
