/*
 * Loads exercise banners: when onStart runs, it sends the inherited bodyMap to
 * getExerciseBannerList and gets the reply as a JSON string. Gson parses the string into a list of
 * BannerEntity, which goes to the listener under REQUEST_EXERCISE_BANNER. Any parse exception in
 * accept is delivered to eConsumer, just as network errors are.
 */
package com.galronor.spainlandict.model.exam;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.galronor.spainlandict.entity.read.BannerEntity;
import com.galronor.spainlandict.model.ApiManager;
import com.galronor.spainlandict.model.JsonRequest;
import com.galronor.spainlandict.model.RequestEnum;
import com.galronor.spainlandict.model.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class ExerciseBannerRequestImpl extends JsonRequest {

    public ExerciseBannerRequestImpl(Map<String, Object> request, OnResponseListener listener) {
        super(request, listener);
    }

    @Override
    public void onStart() {
        super.onStart();
        ApiManager.getService().getExerciseBannerList(bodyMap)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(String.class))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        Log.i(TAG, "accept: ");
                        Gson gson = new Gson();
                        // TypeToken keeps the BannerEntity element type at run time, so each list
                        // entry is built as a BannerEntity.
                        Type type = new TypeToken<List<BannerEntity>>() {
                        }.getType();
                        // The list keeps the order of the JSON array, so banners reach the
                        // listener in the order the server sent them.
                        List<BannerEntity> list = gson.fromJson(s, type);
                        listener.onSuccess(RequestEnum.REQUEST_EXERCISE_BANNER, list);
                    }
                }, eConsumer);
    }
}
