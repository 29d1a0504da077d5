/*
 * Requests member level data from getMemberLevelInfo with the body map when onStart runs.
 * handleResult is typed to MemberLevel, and the parsed object is handed to onSuccess tagged
 * REQUEST_MINE_MEMBER_LEVEL. Errors go to the inherited eConsumer.
 */
package com.galronor.spainlandict.model.mine;

import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.galronor.spainlandict.entity.pcenter.MemberLevel;
import com.galronor.spainlandict.model.ApiManager;
import com.galronor.spainlandict.model.JsonRequest;
import com.galronor.spainlandict.model.RequestEnum;
import com.galronor.spainlandict.model.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class MemberLevelRequestImpl extends JsonRequest {

    public MemberLevelRequestImpl(Map<String, Object> bodyMap, OnResponseListener listener) {
        super(bodyMap, listener);
    }

    @Override
    public void onStart() {
        super.onStart();
        ApiManager.getService().getMemberLevelInfo(bodyMap)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.<MemberLevel>handleResult(MemberLevel.class))
                .subscribe(new Consumer<MemberLevel>() {
                    @Override
                    public void accept(MemberLevel level) throws Exception {
                        // Unlike the other handlers, this success path writes no log line before
                        // notifying the listener.
                        listener.onSuccess(RequestEnum.REQUEST_MINE_MEMBER_LEVEL, level);
                    }
                },eConsumer);
    }
}
