/*
 * Sends the body map to modifyUserInfo when onStart runs and reports the reply through the
 * listener. The response passes the scheduler transformer and handleResult typed to String. The
 * string goes to onSuccess tagged REQUEST_MINE_UPDATE_USERINFO, a tag whose name differs from this
 * class's.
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

public class ModifyUserInfoRequestImpl extends JsonRequest {

    public ModifyUserInfoRequestImpl(Map<String, Object> bodyMap, OnResponseListener listener) {
        super(bodyMap, listener);
    }

    @Override
    public void onStart() {
        // Base class start logic runs before the request is issued.
        super.onStart();
        ApiManager.getService().modifyUserInfo(bodyMap)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.<String>handleResult(String.class))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String response) throws Exception {
                        Log.i(TAG, "accept: ");
                        // A failed call skips this callback and reaches eConsumer.
                        listener.onSuccess(RequestEnum.REQUEST_MINE_UPDATE_USERINFO, response);
                    }
                },eConsumer);
    }
}
