/*
 * Requests page text from getAppHtmlText using the body map when onStart runs. The response passes
 * the scheduler transformer and handleResult typed to String. The text is handed on unchanged,
 * tagged REQUEST_MINE_PAGE_HTML, so any HTML rendering is the listener's job.
 */
package com.galronor.spainlandict.model.mine;

import android.util.Log;

import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.galronor.spainlandict.model.ApiManager;
import com.galronor.spainlandict.model.JsonRequest;
import com.galronor.spainlandict.model.RequestEnum;
import com.galronor.spainlandict.model.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class PageHtmlTextRequestImpl extends JsonRequest {

    public PageHtmlTextRequestImpl(Map<String, Object> bodyMap, OnResponseListener listener) {
        super(bodyMap, listener);
    }

    @Override
    public void onStart() {
        // Base class start logic runs first.
        super.onStart();
        ApiManager.getService().getAppHtmlText(bodyMap)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.<String>handleResult(String.class))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String response) throws Exception {
                        Log.i(TAG, "accept: ");
                        // Failures reach eConsumer instead of this callback.
                        listener.onSuccess(RequestEnum.REQUEST_MINE_PAGE_HTML, response);
                    }
                },eConsumer);
    }
}
