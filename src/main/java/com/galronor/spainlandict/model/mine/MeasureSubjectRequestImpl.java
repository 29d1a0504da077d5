/*
 * Fetches measure subjects through getMeasureSubjects, parses the String payload with Gson into a
 * List of MeasureSubject and hands it to the listener under REQUEST_MINE_MEASURE_SUBJECT.
 * handleResult stops at the String, so accept builds the list.
 */
package com.galronor.spainlandict.model.mine;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.galronor.spainlandict.entity.pcenter.MeasureSubject;
import com.galronor.spainlandict.model.ApiManager;
import com.galronor.spainlandict.model.JsonRequest;
import com.galronor.spainlandict.model.RequestEnum;
import com.galronor.spainlandict.model.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class MeasureSubjectRequestImpl extends JsonRequest{
    public MeasureSubjectRequestImpl(Map<String, Object> params, OnResponseListener listener) {
        super(params, listener);
    }

    @Override
    public void onStart() {
        super.onStart();
        // super.onStart runs before the call, and subscribing then sends the inherited bodyMap.
        ApiManager.getService().getMeasureSubjects(bodyMap)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.<String>handleResult(String.class))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        Log.i(TAG, "accept: ");
                        // The TypeToken keeps the MeasureSubject element type despite erasure. A
                        // JSON null gives a null list, and text that fails to parse throws inside
                        // accept, which RxJava sends to eConsumer.
                        List<MeasureSubject> subjectList = new Gson().fromJson(s, new TypeToken<List<MeasureSubject>>() {}.getType());
                        listener.onSuccess(RequestEnum.REQUEST_MINE_MEASURE_SUBJECT,subjectList);
                    }
                }, eConsumer);
    }
}
