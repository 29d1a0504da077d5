/*
 * Fetches one daily reading's detail using the given body map and delivers the resulting
 * DailyReadingDetail to the listener tagged REQUEST_DAILY_READING_DETAIL.
 */
package com.galronor.spainlandict.model.read;

import android.util.Log;

import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.galronor.spainlandict.entity.read.DailyReadingDetail;
import com.galronor.spainlandict.model.ApiManager;
import com.galronor.spainlandict.model.JsonRequest;
import com.galronor.spainlandict.model.RequestEnum;
import com.galronor.spainlandict.model.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class DailyReadingRequestImpl extends JsonRequest {

    public DailyReadingRequestImpl(Map<String, Object> bodyMap, OnResponseListener listener) {
        super(bodyMap, listener);
    }

    @Override
    public void onStart() {
        super.onStart();
        // handleResult(DailyReadingDetail.class) sets the element type of the stream, which is why
        // the Consumer below is typed DailyReadingDetail; a failed request or a throw from accept
        // is delivered to eConsumer rather than to onSuccess.
        ApiManager.getService()
                .getDailyReadingDetail(bodyMap)
                .compose(RxSchedulerHelper.<String>switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(DailyReadingDetail.class))
                .subscribe(new Consumer<DailyReadingDetail>() {
                    @Override
                    public void accept(DailyReadingDetail result) throws Exception {
                        // Only a marker is logged; the result itself is not written out.
                        Log.i(TAG, "accept: ");
                        listener.onSuccess(RequestEnum.REQUEST_DAILY_READING_DETAIL, result);
                    }
                }, eConsumer);
    }
}
