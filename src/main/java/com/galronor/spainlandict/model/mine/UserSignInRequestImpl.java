/*
 * Calls doUserSignIn with the body map when onStart runs and reports the reply through the
 * listener. The response passes the scheduler transformer and handleResult typed to String. The
 * string reaches onSuccess tagged REQUEST_MINE_USER_SIGNIN.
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

public class UserSignInRequestImpl extends JsonRequest {

    public UserSignInRequestImpl(Map<String, Object> bodyMap, OnResponseListener listener) {
        super(bodyMap, listener);
    }

    @Override
    public void onStart() {
        // The inherited start step runs before the call is issued.
        super.onStart();
        ApiManager.getService().doUserSignIn(bodyMap)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.<String>handleResult(String.class))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String response) throws Exception {
                        Log.i(TAG, "accept: ");
                        // If onSuccess throws, the exception is passed to eConsumer.
                        listener.onSuccess(RequestEnum.REQUEST_MINE_USER_SIGNIN, response);
                    }
                },eConsumer);
    }
}
