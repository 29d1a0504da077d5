package com.galronor.spainlandict.lt.model;

import com.galronor.spainlandict.entity.exam.ExamDocument;

import java.util.List;

/**
 * One page of study materials from the NoHttp /index/question/list call (fastjson).
 */
public class ExamModel {
    private List<ExamDocument> data;

    public List<ExamDocument> getData() {
        return data;
    }

    public void setData(List<ExamDocument> data) {
        this.data = data;
    }
}
