/*
 * Mutable bean tree for a training category: the top level holds an id, a name and two lists, and
 * each SecondBean repeats a name and a question list under its own exam_type_id. The getters hand
 * back the stored lists themselves, so callers share them, and either list stays null when the
 * JSON leaves it out.
 */
package com.galronor.spainlandict.lt.model;

import java.util.List;

/**
 * A special-training category (fastjson list): its question types directly (question) or grouped
 * into second-level tabs (second).
 */
public class SpecialTrainingModel {
    /**
     * Integer rather than int, so a missing id reads back as null.
     */
    private Integer id;
    private String name;
    private List<SecondBean> second;
    private List<QuestionBean> question;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<SecondBean> getSecond() {
        return second;
    }

    public void setSecond(List<SecondBean> second) {
        this.second = second;
    }

    public List<QuestionBean> getQuestion() {
        return question;
    }

    public void setQuestion(List<QuestionBean> question) {
        this.question = question;
    }

    public static class SecondBean {
        /**
         * A primitive int, so a missing exam_type_id reads back as 0 rather than null, unlike the
         * outer Integer id.
         */
        private int exam_type_id;
        private String name;
        private List<QuestionBean> question;

        public int getExam_type_id() {
            return exam_type_id;
        }

        public void setExam_type_id(int exam_type_id) {
            this.exam_type_id = exam_type_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<QuestionBean> getQuestion() {
            return question;
        }

        public void setQuestion(List<QuestionBean> question) {
            this.question = question;
        }
    }
}
