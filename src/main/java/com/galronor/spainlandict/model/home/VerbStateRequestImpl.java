/*
 * Requests verb state data through doVerbState, turns the String payload into a List of VerbMode
 * with Gson and passes it to the listener under REQUEST_VERB_STATE. accept writes no log line
 * before parsing.
 */
package com.galronor.spainlandict.model.home;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.galronor.spainlandict.entity.home.VerbMode;
import com.galronor.spainlandict.model.ApiManager;
import com.galronor.spainlandict.model.JsonRequest;
import com.galronor.spainlandict.model.RequestEnum;
import com.galronor.spainlandict.model.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class VerbStateRequestImpl extends JsonRequest{
    public VerbStateRequestImpl(Map<String, Object> params, OnResponseListener listener) {
        super(params, listener);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The base onStart runs before the call is built, and the subscription then starts it with
        // bodyMap as the body.
        ApiManager.getService().doVerbState(bodyMap)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.<String>handleResult(String.class))
                .subscribe(new Consumer<String>() {
                    // The TypeToken carries the VerbMode element type past erasure. Text that is
                    // not a VerbMode array makes fromJson throw, and RxJava passes that exception
                    // to eConsumer.
                    @Override
                    public void accept(String s) throws Exception {
                        //json转实体
                        List<VerbMode> modeList = new Gson().fromJson(s, new TypeToken<List<VerbMode>>() {}.getType());
                        listener.onSuccess(RequestEnum.REQUEST_VERB_STATE,modeList);
                    }
                }, eConsumer);
    }
}
