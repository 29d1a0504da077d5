/*
 * Sends the body map to modifyVocabularyGroup when onStart runs and reports the reply through the
 * listener. The response goes through the scheduler transformer and handleResult typed to String.
 * The resulting text reaches onSuccess tagged REQUEST_MINE_MODIFY_GROUP.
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

public class ModifyGroupRequestImpl extends JsonRequest {

    public ModifyGroupRequestImpl(Map<String, Object> bodyMap, OnResponseListener listener) {
        super(bodyMap, listener);
    }

    @Override
    public void onStart() {
        // The inherited start step runs first, so the request is built only after it returns.
        super.onStart();
        ApiManager.getService().modifyVocabularyGroup(bodyMap)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.<String>handleResult(String.class))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String response) throws Exception {
                        Log.i(TAG, "accept: ");
                        // Errors, including any thrown by onSuccess, are routed to eConsumer.
                        listener.onSuccess(RequestEnum.REQUEST_MINE_MODIFY_GROUP, response);
                    }
                },eConsumer);
    }
}
