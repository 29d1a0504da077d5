/*
 * Fetches a VocabularyEntity through doVocabularyInfo and passes it to the listener under
 * REQUEST_VOCABULARY_INFO. handleResult is given VocabularyEntity.class, so the object arrives
 * ready-made and accept has no Gson step.
 */
package com.galronor.spainlandict.model.home;

import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.galronor.spainlandict.entity.home.VocabularyEntity;
import com.galronor.spainlandict.model.ApiManager;
import com.galronor.spainlandict.model.JsonRequest;
import com.galronor.spainlandict.model.RequestEnum;
import com.galronor.spainlandict.model.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class VocabularyInfoRequestImpl extends JsonRequest{
    public VocabularyInfoRequestImpl(Map<String, Object> params, OnResponseListener listener) {
        super(params, listener);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Errors from the call or from handleResult reach eConsumer, and only a successful result
        // reaches accept.
        ApiManager.getService().doVocabularyInfo(bodyMap)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.<VocabularyEntity>handleResult(VocabularyEntity.class))
                .subscribe(new Consumer<VocabularyEntity>() {
                    @Override
                    public void accept(VocabularyEntity vocabularyEntity) throws Exception {
                        // RxJava 2 emits no nulls, so vocabularyEntity is never null here.
                        listener.onSuccess(RequestEnum.REQUEST_VOCABULARY_INFO,vocabularyEntity);
                    }
                }, eConsumer);
    }
}
