/*
 * Fetches user messages from doUserMessage using the body map when onStart runs. The String from
 * handleResult is parsed with Gson into a List of NoticeEntity. That list goes to onSuccess tagged
 * REQUEST_MINE_MESSAGE_LIST, and failures from the call reach eConsumer.
 */
package com.galronor.spainlandict.model.mine;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.galronor.spainlandict.entity.pcenter.NoticeEntity;
import com.galronor.spainlandict.model.ApiManager;
import com.galronor.spainlandict.model.JsonRequest;
import com.galronor.spainlandict.model.RequestEnum;
import com.galronor.spainlandict.model.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class UserMessageRequestImpl extends JsonRequest {

    public UserMessageRequestImpl(Map<String, Object> bodyMap, OnResponseListener listener) {
        super(bodyMap, listener);
    }

    @Override
    public void onStart() {
        super.onStart();
        ApiManager.getService().doUserMessage(bodyMap)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.<String>handleResult(String.class))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String response) throws Exception {
                        Log.i(TAG, "accept: ");
                        // Parsing happens inside accept, so JSON that is not a list throws here.
                        // RxJava then disposes the stream and hands the exception to eConsumer.
                        Gson gson = new Gson();
                        // The TypeToken subclass carries the List of NoticeEntity type past
                        // erasure. For example, a three-object JSON array yields a three-element
                        // list.
                        List<NoticeEntity> mList = gson.fromJson(response
                                , new TypeToken<List<NoticeEntity>>(){}.getType());
                        listener.onSuccess(RequestEnum.REQUEST_MINE_MESSAGE_LIST, mList);
                    }
                },eConsumer);
    }
}
