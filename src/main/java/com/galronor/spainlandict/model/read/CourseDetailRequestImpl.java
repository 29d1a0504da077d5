/*
 * Fetches course plan information for the given body map and hands the resulting CourseDetail to
 * the listener, tagged REQUEST_USER_COURSE_DETAIL.
 */
package com.galronor.spainlandict.model.read;

import android.util.Log;

import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.galronor.spainlandict.entity.read.CourseDetail;
import com.galronor.spainlandict.model.ApiManager;
import com.galronor.spainlandict.model.JsonRequest;
import com.galronor.spainlandict.model.RequestEnum;
import com.galronor.spainlandict.model.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class CourseDetailRequestImpl extends JsonRequest {

    public CourseDetailRequestImpl(Map<String, Object> bodyMap, OnResponseListener listener) {
        super(bodyMap, listener);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The service call takes the inherited bodyMap unchanged, RxSchedulerHelper's transformer
        // sets the threading, and ResponseBuilder.handleResult turns the String stream into
        // CourseDetail objects; failures anywhere in the chain, including an exception thrown from
        // accept, go to the inherited eConsumer instead of onSuccess.
        ApiManager.getService()
                .getCoursePlanInfo(bodyMap)
                .compose(RxSchedulerHelper.<String>switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(CourseDetail.class))
                .subscribe(new Consumer<CourseDetail>() {
                    @Override
                    public void accept(CourseDetail result) throws Exception {
                        Log.i(TAG, "accept: ");
                        listener.onSuccess(RequestEnum.REQUEST_USER_COURSE_DETAIL, result);
                    }
                }, eConsumer);
    }
}
