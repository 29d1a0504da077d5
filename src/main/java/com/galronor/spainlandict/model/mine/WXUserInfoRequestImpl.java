/*
 * Fetches user info from getWXUserInfo using the body map when onStart runs. The response passes
 * the scheduler transformer and handleResult typed to String. The unparsed string goes to
 * onSuccess tagged REQUEST_MINE_USER_WXINFO.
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

public class WXUserInfoRequestImpl extends JsonRequest {

    public WXUserInfoRequestImpl(Map<String, Object> bodyMap, OnResponseListener listener) {
        super(bodyMap, listener);
    }

    @Override
    public void onStart() {
        // Base class start logic runs before the request is built.
        super.onStart();
        ApiManager.getService().getWXUserInfo(bodyMap)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.<String>handleResult(String.class))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String response) throws Exception {
                        Log.i(TAG, "accept: ");
                        // Failures, including exceptions from onSuccess, reach eConsumer.
                        listener.onSuccess(RequestEnum.REQUEST_MINE_USER_WXINFO, response);
                    }
                },eConsumer);
    }
}
