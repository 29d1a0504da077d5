package com.galronor.spainlandict.entity.exam;

import java.io.Serializable;

/**
 * One exercise question (Gson, page data of the subject list requests). The options answer_a,
 * answer_b, ... have no getters: the exercise screen reads them through a Gson round trip, in
 * letter order, up to the first one that is absent or empty. answer_num is the 1-based number of
 * the correct option, null or 0 for a question without options. user_answer and subject_mode are
 * set on the client.
 */
public class ExamSubject implements Serializable {
    private Integer id;
    private int type;
    private int sub_type;
    private String description;
    private String content;
    private String image_url;
    private String audio_url;
    private int question_index;
    private Integer answer_num;
    private String answer_a;
    private String answer_b;
    private String answer_c;
    private String answer_d;
    private String answer_e;
    private String answer_f;
    private String answer_g;
    private String answer_h;
    private String answer_i;
    private String answer_j;
    private int choice_answer_type;
    private String answer_content;
    private String analysis;
    private int ifanswer;
    private int isinwronglist;
    private AnswerInfo answerinfo;
    private String user_answer;
    private int subject_mode;

    public Integer getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getSub_type() {
        return sub_type;
    }

    public String getDescription() {
        return description;
    }

    public String getContent() {
        return content;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getAudio_url() {
        return audio_url;
    }

    public int getQuestion_index() {
        return question_index;
    }

    public Integer getAnswer_num() {
        return answer_num;
    }

    public int getChoice_answer_type() {
        return choice_answer_type;
    }

    public String getAnswer_content() {
        return answer_content;
    }

    public String getAnalysis() {
        return analysis;
    }

    public int getIfanswer() {
        return ifanswer;
    }

    public void setIfanswer(int ifanswer) {
        this.ifanswer = ifanswer;
    }

    public int getIsinwronglist() {
        return isinwronglist;
    }

    public void setIsinwronglist(int isinwronglist) {
        this.isinwronglist = isinwronglist;
    }

    public AnswerInfo getAnswerinfo() {
        return answerinfo;
    }

    public void setAnswerinfo(AnswerInfo answerinfo) {
        this.answerinfo = answerinfo;
    }

    public String getUser_answer() {
        return user_answer;
    }

    public void setUser_answer(String user_answer) {
        this.user_answer = user_answer;
    }

    public int getSubject_mode() {
        return subject_mode;
    }

    public void setSubject_mode(int subject_mode) {
        this.subject_mode = subject_mode;
    }
}
