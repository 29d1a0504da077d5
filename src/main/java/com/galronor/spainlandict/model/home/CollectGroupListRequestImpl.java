/*
 * Loads the collect groups through getCollectGroup and delivers them as a List of WordGroup under
 * REQUEST_GET_COLLECT_GROUP. handleResult yields the payload as a String, so accept turns it into
 * a list with Gson.
 */
package com.galronor.spainlandict.model.home;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.galronor.spainlandict.entity.home.WordGroup;
import com.galronor.spainlandict.model.ApiManager;
import com.galronor.spainlandict.model.JsonRequest;
import com.galronor.spainlandict.model.RequestEnum;
import com.galronor.spainlandict.model.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class CollectGroupListRequestImpl extends JsonRequest{
    public CollectGroupListRequestImpl(Map<String, Object> params, OnResponseListener listener) {
        super(params, listener);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribing starts the call, and an error from the request or from accept reaches
        // eConsumer.
        ApiManager.getService().getCollectGroup(bodyMap)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.<String>handleResult(String.class))
                .subscribe(new Consumer<String>() {
                    // The TypeToken keeps the List<WordGroup> element type that erasure would
                    // drop. If the String is not a matching JSON array, fromJson throws, RxJava
                    // routes the exception to eConsumer, and onSuccess is skipped.
                    @Override
                    public void accept(String s) throws Exception {
                        Log.i(TAG, "accept: ");
                        //json转实体
                        List<WordGroup> groupList = new Gson().fromJson(s, new TypeToken<List<WordGroup>>() {} .getType());
                        listener.onSuccess(RequestEnum.REQUEST_GET_COLLECT_GROUP,groupList);
                    }
                }, eConsumer);
    }
}
