package com.galronor.spainlandict.entity.exam;

import java.io.Serializable;

/**
 * One row of a daily check-in report (Gson list of /index/question/answer): the answer record of
 * one question.
 */
public class AnswerEntity implements Serializable {
    private AnswerInfo answerInfo;

    public AnswerInfo getAnswerInfo() {
        return answerInfo;
    }
}
