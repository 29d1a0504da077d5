/*
 * Fetches the user's course list: onStart sends bodyMap to the service's getUserCourseList and
 * passes the result through RxSchedulerHelper's new-thread scheduler transform and
 * ResponseBuilder.handleResult as a String. It then parses that JSON into a PageEntity with Gson
 * and hands it to the listener tagged REQUEST_USER_COURSE_LIST. Errors go to the inherited
 * eConsumer.
 */
package com.galronor.spainlandict.model.read;

import com.google.gson.Gson;
import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.galronor.spainlandict.entity.read.PageEntity;
import com.galronor.spainlandict.model.ApiManager;
import com.galronor.spainlandict.model.JsonRequest;
import com.galronor.spainlandict.model.RequestEnum;
import com.galronor.spainlandict.model.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class UserCourseRequestImpl extends JsonRequest{

    public UserCourseRequestImpl(Map<String, Object> bodyMap, OnResponseListener listener) {
        super(bodyMap, listener);
    }

    @Override
    public void onStart() {
        // The base class's onStart runs before the request is subscribed, so any setup it does
        // comes first.
        super.onStart();
        ApiManager.getService()
                .getUserCourseList(bodyMap)
                .compose(RxSchedulerHelper.<String>switchNewThreadScheduler())
                .compose(ResponseBuilder.<String>handleResult(String.class))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String json) throws Exception {
                        // A body that Gson can't parse throws inside accept, and RxJava's lambda
                        // subscriber sends that exception to eConsumer, so onSuccess is not
                        // called.
                        PageEntity pageEntity = new Gson().fromJson(json,PageEntity.class);
                        listener.onSuccess(RequestEnum.REQUEST_USER_COURSE_LIST, pageEntity);
                    }
                }, eConsumer);
    }
}
