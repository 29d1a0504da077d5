/*
 * Loads the prepay course list, parses the raw JSON payload into a list of CourseCategory with
 * Gson, and reports it to the listener as REQUEST_PAY_COURSE_LIST.
 */
package com.galronor.spainlandict.model.read;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.galronor.spainlandict.entity.read.CourseCategory;
import com.galronor.spainlandict.model.ApiManager;
import com.galronor.spainlandict.model.JsonRequest;
import com.galronor.spainlandict.model.RequestEnum;
import com.galronor.spainlandict.model.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class CourseScheduleRequestImpl extends JsonRequest {

    public CourseScheduleRequestImpl(Map<String, Object> bodyMap, OnResponseListener listener) {
        super(bodyMap, listener);
    }

    @Override
    public void onStart() {
        super.onStart();
        ApiManager.getService()
                .getPrepayCourseList(bodyMap)
                .compose(RxSchedulerHelper.<String>switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(String.class))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // Writes the request parameters and the raw payload at error level, on two
                        // lines.
                        Log.e(TAG,bodyMap+"\n"+s);
                        // The anonymous TypeToken subclass keeps the element type that List.class
                        // would lose; an empty payload yields null, and JSON that is not an array
                        // makes Gson throw, which RxJava routes to eConsumer.
                        List<CourseCategory> categories = new Gson().fromJson(s, new TypeToken<List<CourseCategory>>() {
                        }.getType());
                        listener.onSuccess(RequestEnum.REQUEST_PAY_COURSE_LIST,categories);
                    }
                }, eConsumer);
    }
}
