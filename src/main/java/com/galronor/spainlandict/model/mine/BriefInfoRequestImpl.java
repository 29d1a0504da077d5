/*
 * Loads the user's brief info through getUserBriefInfo and delivers it as a UserBrief under
 * REQUEST_MINE_GET_BRIEF. handleResult converts the reply to UserBrief, so accept only logs and
 * forwards, and failures go to the inherited eConsumer.
 */
package com.galronor.spainlandict.model.mine;

import android.util.Log;

import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.galronor.spainlandict.entity.pcenter.UserBrief;
import com.galronor.spainlandict.model.ApiManager;
import com.galronor.spainlandict.model.JsonRequest;
import com.galronor.spainlandict.model.RequestEnum;
import com.galronor.spainlandict.model.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class BriefInfoRequestImpl extends JsonRequest{
    /**
     * Forwards params and listener to JsonRequest; nothing is sent until onStart.
     */
    public BriefInfoRequestImpl(Map<String, Object> params, OnResponseListener listener) {
        super(params, listener);
    }

    @Override
    public void onStart() {
        super.onStart();
        ApiManager.getService().getUserBriefInfo(bodyMap)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.<UserBrief>handleResult(UserBrief.class))
                .subscribe(new Consumer<UserBrief>() {
                    @Override
                    public void accept(UserBrief userBrief) throws Exception {
                        Log.i(TAG, "accept: ");
                        // The UserBrief arrives non-null, since RxJava 2 does not emit null
                        // values, so the listener can use it directly.
                        listener.onSuccess(RequestEnum.REQUEST_MINE_GET_BRIEF,userBrief);
                    }
                }, eConsumer);
    }
}
