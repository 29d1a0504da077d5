/*
 * Fetches the recommended exam list: when onStart runs, it posts the inherited bodyMap to
 * getExamRecommendList. The reply is decoded as a PageEntity, and the listener receives it tagged
 * REQUEST_EXAM_RECOMMENDLIST. Errors follow the same eConsumer path as the other requests.
 */
package com.galronor.spainlandict.model.exam;

import android.util.Log;

import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.galronor.spainlandict.entity.read.PageEntity;
import com.galronor.spainlandict.model.ApiManager;
import com.galronor.spainlandict.model.JsonRequest;
import com.galronor.spainlandict.model.RequestEnum;
import com.galronor.spainlandict.model.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class ExamRecommendRequestImpl extends JsonRequest {

    public ExamRecommendRequestImpl(Map<String, Object> request, OnResponseListener listener) {
        super(request, listener);
    }

    @Override
    public void onStart() {
        super.onStart();
        ApiManager.getService().getExamRecommendList(bodyMap)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(PageEntity.class))
                .subscribe(new Consumer<PageEntity>() {
                    @Override
                    public void accept(PageEntity pageEntity) throws Exception {
                        Log.i(TAG, "accept: ");
                        // The log writes only a fixed marker, not the page.
                        listener.onSuccess(RequestEnum.REQUEST_EXAM_RECOMMENDLIST, pageEntity);
                    }
                }, eConsumer);
    }
}
