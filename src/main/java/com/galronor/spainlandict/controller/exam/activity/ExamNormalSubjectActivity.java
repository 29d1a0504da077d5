package com.galronor.spainlandict.controller.exam.activity;

import android.view.View;

import com.galronor.baseframework.base.common.LocalData;
import com.galronor.spainlandict.R;
import com.galronor.spainlandict.entity.exam.ExamInfo;
import com.galronor.spainlandict.entity.read.PageEntity;
import com.galronor.spainlandict.lt.api.APIManager;
import com.galronor.spainlandict.model.RequestEnum;
import com.galronor.spainlandict.model.exam.MistakeSubjectRequestImpl;
import com.galronor.spainlandict.model.exam.SpecialSubjectListRequestImpl;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.TreeMap;

/**
 * The question screen over one list of questions of a question type: the wrong-question book
 * (subjecttype "mistake") or special training ("special", with examtypeid and newtype). The list
 * comes whole and is shown one question per page; the title comes from the "title" extra.
 */
public class ExamNormalSubjectActivity extends ExerciseSubjectDetailActivity {

    private String examTypeId;
    private String questionTypeId;
    private String newType;

    @Override
    protected void doEvent() {
        examTypeId = String.valueOf(getIntent().getExtras().get("examtypeid"));
        questionTypeId = "" + getIntent().getIntExtra("questiontypeid", 0);
        newType = getIntent().getStringExtra("newtype");
        ExamInfo exam = new ExamInfo();
        exam.setName(getIntent().getStringExtra("title"));
        getIntent().putExtra("exam", exam);
        // This screen's binder leaves out the check-in finish button, which has no use here.
        mExamCheck = findViewById(R.id.exam_check);
        super.doEvent();
        mExamCheck.setVisibility(View.GONE);
    }

    @Override
    void getSubjectList() {
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("userid", LocalData.getUser(this).getUserId());
        if ("mistake".equals(subjectType)) {
            treeMap.put("type", questionTypeId);
            new MistakeSubjectRequestImpl(treeMap, this).onStart();
        } else {
            treeMap.put("examtypeid", examTypeId);
            treeMap.put("questiontypeid", questionTypeId);
            treeMap.put("newtype", newType);
            new SpecialSubjectListRequestImpl(treeMap, this).onStart();
        }
    }

    @Override
    void getAnswerRecord() {
        if ("mistake".equals(subjectType)) {
            APIManager.getInstance().getErrorAnswerRecord(this, questionTypeId, answerRecordListener);
        } else {
            APIManager.getInstance().getZxAnswerRecord(this, examTypeId, questionTypeId, newType, answerRecordListener);
        }
    }

    /**
     * The list requests answer with the whole list: it becomes the page of question currPage,
     * with the list's size as the page count and no page behind the fee dialog.
     */
    @Override
    public void onSuccess(Enum flag, Object obj) {
        if (flag == RequestEnum.REQUEST_EXAM_SUBJECT_LIST) {
            List<?> subjects = (List<?>) obj;
            JsonObject page = new JsonObject();
            page.addProperty("total", subjects.size());
            page.addProperty("isbuy", true);
            page.add("data", new Gson().toJsonTree(subjects.subList(Math.min(currPage - 1, subjects.size()),
                    Math.min(currPage, subjects.size()))));
            obj = new Gson().fromJson(page, PageEntity.class);
        }
        super.onSuccess(flag, obj);
    }
}
