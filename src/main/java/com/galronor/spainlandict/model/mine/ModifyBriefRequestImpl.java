/*
 * Sends the body map to modifyUserBriefInfo when onStart runs and reports the reply through the
 * listener. The response passes the scheduler transformer and handleResult typed to String. The
 * string is delivered unparsed, tagged REQUEST_MINE_MODIFY_BRIEF.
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

public class ModifyBriefRequestImpl extends JsonRequest {

    public ModifyBriefRequestImpl(Map<String, Object> bodyMap, OnResponseListener listener) {
        super(bodyMap, listener);
    }

    @Override
    public void onStart() {
        // Base class start logic runs before the call is issued.
        super.onStart();
        ApiManager.getService().modifyUserBriefInfo(bodyMap)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.<String>handleResult(String.class))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String response) throws Exception {
                        Log.i(TAG, "accept: ");
                        // A failed call skips this and reaches eConsumer instead.
                        listener.onSuccess(RequestEnum.REQUEST_MINE_MODIFY_BRIEF, response);
                    }
                },eConsumer);
    }
}
