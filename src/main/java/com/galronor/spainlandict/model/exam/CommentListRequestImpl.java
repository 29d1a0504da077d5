/*
 * Loads the comments for a subject: when onStart runs, it sends the inherited bodyMap to
 * getCommentList and takes the reply as a JSON string. Gson turns that string into a list of
 * SubjectComment, which goes to the listener as REQUEST_EXAM_COMMENT_LIST. RxJava passes any
 * exception thrown inside accept, such as a parse failure, to eConsumer, so the listener receives
 * either a list or an error.
 */
package com.galronor.spainlandict.model.exam;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galronor.baseframework.base.network.retrofit.api.OnResponseListener;
import com.galronor.baseframework.base.network.retrofit.manage.RxSchedulerHelper;
import com.galronor.spainlandict.entity.exam.SubjectComment;
import com.galronor.spainlandict.model.ApiManager;
import com.galronor.spainlandict.model.JsonRequest;
import com.galronor.spainlandict.model.RequestEnum;
import com.galronor.spainlandict.model.ResponseBuilder;

import io.reactivex.functions.Consumer;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class CommentListRequestImpl extends JsonRequest {

    public CommentListRequestImpl(Map<String, Object> request, OnResponseListener listener) {
        super(request, listener);
    }

    @Override
    public void onStart() {
        super.onStart();
        ApiManager.getService().getCommentList(bodyMap)
                .compose(RxSchedulerHelper.switchNewThreadScheduler())
                .compose(ResponseBuilder.handleResult(String.class))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        Log.i(TAG, "accept: ");
                        Gson gson = new Gson();
                        // The anonymous TypeToken subclass keeps the List<SubjectComment> element
                        // type that erasure would lose, so Gson builds SubjectComment objects
                        // instead of plain maps.
                        Type type = new TypeToken<List<SubjectComment>>() {
                        }.getType();
                        // If s is null, Gson returns null and the listener receives null.
                        List<SubjectComment> list = gson.fromJson(s, type);
                        listener.onSuccess(RequestEnum.REQUEST_EXAM_COMMENT_LIST, list);
                    }
                }, eConsumer);
    }
}
