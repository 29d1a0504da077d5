/*
 * Fetches mistake categories. onStart sends bodyMap to getWrongSubjectTypeList and takes the body
 * as a JSON string from handleResult. It decodes that string into MistakeData entries and delivers
 * the list to the listener under REQUEST_MISTAKE_CATEGORY, with errors sent to eConsumer.
 */
package com.galronor.spainlandict.model.exam;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.galronor.spainlandict.entity.exam.MistakeData;
import com.galronor.spainlandict.model.ApiManager;
import com.galronor.spainlandict.model.JsonRequest;
import com.galronor.spainlandict.model.RequestEnum;
import com.galronor.spainlandict.model.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class MistakeCategoryRequestImpl extends JsonRequest {
    public MistakeCategoryRequestImpl(Map<String, Object> body, OnResponseListener listener) {
        super(body, listener);
    }

    @Override
    public void onStart() {
        super.onStart();
        ApiManager.getService().getWrongSubjectTypeList(bodyMap)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(String.class))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String bodyStr) throws Exception {
                        Log.i(TAG, "accept: ");
                        // Gson needs the TypeToken's captured List<MistakeData> type; with a plain
                        // List class the elements would be generic maps. A JSON null body yields a
                        // null list, which is passed on as is.
                        List<MistakeData> subjectList = new Gson().fromJson(bodyStr, new TypeToken<List<MistakeData>>() {
                        }.getType());
                        listener.onSuccess(RequestEnum.REQUEST_MISTAKE_CATEGORY, subjectList);
                    }
                }, eConsumer);
    }
}
