/*
 * Loads exam notices: when onStart runs, it sends the inherited bodyMap to getExamNoticeList and
 * receives the data as a JSON string. Gson parses the string into a list of ExamNotice, which the
 * listener gets as REQUEST_EXAM_NOTICE. Parsing runs inside accept, so a malformed reply is
 * reported through eConsumer rather than onSuccess.
 */
package com.galronor.spainlandict.model.exam;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.galronor.spainlandict.entity.exam.ExamNotice;
import com.galronor.spainlandict.model.ApiManager;
import com.galronor.spainlandict.model.JsonRequest;
import com.galronor.spainlandict.model.RequestEnum;
import com.galronor.spainlandict.model.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class ExamNoticeRequestImpl extends JsonRequest {

    public ExamNoticeRequestImpl(Map<String, Object> request, OnResponseListener listener) {
        super(request, listener);
    }

    @Override
    public void onStart() {
        super.onStart();
        ApiManager.getService().getExamNoticeList(bodyMap)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(String.class))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        Log.i(TAG, "accept: ");
                        Gson gson = new Gson();
                        // An anonymous TypeToken subclass is needed because List<ExamNotice>
                        // cannot be written as a class literal; its getType keeps the element type
                        // for Gson.
                        Type type = new TypeToken<List<ExamNotice>>() {
                        }.getType();
                        // A null reply string yields null here, and that null is passed on to the
                        // listener.
                        List<ExamNotice> list = gson.fromJson(s, type);
                        listener.onSuccess(RequestEnum.REQUEST_EXAM_NOTICE, list);
                    }
                }, eConsumer);
    }
}
