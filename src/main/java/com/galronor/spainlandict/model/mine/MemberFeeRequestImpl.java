/*
 * Fetches member fee data by passing the body map to getMemberFee when onStart runs.
 * ResponseBuilder.handleResult is typed to MemberInfo here, so the listener receives a MemberInfo
 * object rather than a raw string. Failures from the call reach eConsumer, the error handler
 * inherited from JsonRequest.
 */
package com.galronor.spainlandict.model.mine;

import android.util.Log;

import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.galronor.spainlandict.entity.pcenter.MemberInfo;
import com.galronor.spainlandict.model.ApiManager;
import com.galronor.spainlandict.model.JsonRequest;
import com.galronor.spainlandict.model.RequestEnum;
import com.galronor.spainlandict.model.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class MemberFeeRequestImpl extends JsonRequest {

    public MemberFeeRequestImpl(Map<String, Object> bodyMap, OnResponseListener listener) {
        super(bodyMap, listener);
    }

    @Override
    public void onStart() {
        // The inherited start step runs first, then the request goes out with the bodyMap held by
        // the base class.
        super.onStart();
        ApiManager.getService().getMemberFee(bodyMap)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.<MemberInfo>handleResult(MemberInfo.class))
                .subscribe(new Consumer<MemberInfo>() {
                    @Override
                    public void accept(MemberInfo info) throws Exception {
                        Log.i(TAG, "accept: ");
                        // The REQUEST_MINE_MEMBER_FEE tag lets a listener shared by several
                        // requests tell which one finished.
                        listener.onSuccess(RequestEnum.REQUEST_MINE_MEMBER_FEE, info);
                    }
                },eConsumer);
    }
}
