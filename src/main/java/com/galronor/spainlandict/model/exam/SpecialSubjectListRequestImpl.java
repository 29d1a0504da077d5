/*
 * Loads the subjects of a special-training set. onStart sends bodyMap to
 * getSpecialTrainingSubjectList and gets a JSON string from handleResult. It parses the string
 * into ExamSubject items and passes the list to the listener under REQUEST_EXAM_SUBJECT_LIST, with
 * errors going to eConsumer.
 */
package com.galronor.spainlandict.model.exam;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.galronor.spainlandict.entity.exam.ExamSubject;
import com.galronor.spainlandict.model.ApiManager;
import com.galronor.spainlandict.model.JsonRequest;
import com.galronor.spainlandict.model.RequestEnum;
import com.galronor.spainlandict.model.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class SpecialSubjectListRequestImpl extends JsonRequest {
    public SpecialSubjectListRequestImpl(Map<String, Object> body, OnResponseListener listener) {
        super(body, listener);
    }

    @Override
    public void onStart() {
        super.onStart();
        ApiManager.getService().getSpecialTrainingSubjectList(bodyMap)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(String.class))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String bodyStr) throws Exception {
                        Log.i(TAG, "accept: ");
                        // The elements are the same ExamSubject type as in the getWrongSubjectList
                        // request, and both arrive as a plain List under
                        // REQUEST_EXAM_SUBJECT_LIST. The exercise subject requests deliver a
                        // PageEntity under that same tag.
                        List<ExamSubject> entities = new Gson().fromJson(bodyStr, new TypeToken<List<ExamSubject>>() {
                        }.getType());
                        listener.onSuccess(RequestEnum.REQUEST_EXAM_SUBJECT_LIST, entities);
                    }
                }, eConsumer);
    }
}
