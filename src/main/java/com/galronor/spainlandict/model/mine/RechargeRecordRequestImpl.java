/*
 * Fetches coin recharge records from getCoinRechargeRecord using the body map when onStart runs.
 * handleResult yields a String, which is then parsed with Gson into a List of RechargeRecord. The
 * list, not the text, is passed to onSuccess tagged REQUEST_MINE_RECHARGE_RECORD. Errors from the
 * call go to eConsumer.
 */
package com.galronor.spainlandict.model.mine;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.galronor.spainlandict.entity.pcenter.RechargeRecord;
import com.galronor.spainlandict.model.ApiManager;
import com.galronor.spainlandict.model.JsonRequest;
import com.galronor.spainlandict.model.RequestEnum;
import com.galronor.spainlandict.model.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class RechargeRecordRequestImpl extends JsonRequest {

    public RechargeRecordRequestImpl(Map<String, Object> bodyMap, OnResponseListener listener) {
        super(bodyMap, listener);
    }

    @Override
    public void onStart() {
        super.onStart();
        ApiManager.getService().getCoinRechargeRecord(bodyMap)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.<String>handleResult(String.class))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String response) throws Exception {
                        Log.i(TAG, "accept: ");
                        // A new Gson is built for each response. Parsing runs inside accept, so a
                        // malformed payload throws here and RxJava routes that exception to
                        // eConsumer.
                        Gson gson = new Gson();
                        // The anonymous TypeToken subclass keeps the generic element type that
                        // erasure would otherwise drop, so a reply like [{...},{...}] becomes a
                        // two-element List of RechargeRecord and [] becomes an empty list.
                        List<RechargeRecord> mList = gson.fromJson(response
                                , new TypeToken<List<RechargeRecord>>(){}.getType());
                        listener.onSuccess(RequestEnum.REQUEST_MINE_RECHARGE_RECORD, mList);
                    }
                },eConsumer);
    }
}
