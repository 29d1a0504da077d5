/*
 * Holds one assessment question as mutable properties: its level, up to seven option texts, the
 * question text, the reference answer, the question type, the user's answer and a record id. Every
 * setter stores its argument as given, including null, and nothing is checked or derived. It
 * implements Serializable without a serialVersionUID, so Java computes one from the class shape,
 * and adding, removing or renaming a field stops earlier serialized copies from being read back.
 */
package com.galronor.spainlandict.entity.pcenter;

import java.io.Serializable;

public class MeasureSubject implements Serializable{
    private Integer id;//题目id
    /**
     * Boxed, so it is null until set; since 0 is a real level, test it with equals, because
     * unboxing a null, as in level == 0, throws NullPointerException.
     */
    private Integer level;//题目等级 0:新手 1:进阶 2:专家
    /**
     * The options are seven independent slots with no count field; a question using four options
     * leaves the last three as whatever was set, null by default.
     */
    private String answers_a;//A
    private String answers_b;//B
    private String answers_c;//C
    private String answers_d;//D
    private String answers_e;//E
    private String answers_f;//F
    private String answers_g;//G
    private String subject;// 英文题目内容
    private String answer;//标准答案
    private Integer stide;//1:单选题 2:填空题
    private String user_answer;//用户问答
    /**
     * A String while id is an Integer; neither is derived from the other here.
     */
    private String recordId;//后台返回的记录id

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public String getAnswers_a() {
        return answers_a;
    }

    public void setAnswers_a(String answers_a) {
        this.answers_a = answers_a;
    }

    public String getAnswers_b() {
        return answers_b;
    }

    public void setAnswers_b(String answers_b) {
        this.answers_b = answers_b;
    }

    public String getAnswers_c() {
        return answers_c;
    }

    public void setAnswers_c(String answers_c) {
        this.answers_c = answers_c;
    }

    public String getAnswers_d() {
        return answers_d;
    }

    public void setAnswers_d(String answers_d) {
        this.answers_d = answers_d;
    }

    public String getAnswers_e() {
        return answers_e;
    }

    public void setAnswers_e(String answers_e) {
        this.answers_e = answers_e;
    }

    public String getAnswers_f() {
        return answers_f;
    }

    public void setAnswers_f(String answers_f) {
        this.answers_f = answers_f;
    }

    public String getAnswers_g() {
        return answers_g;
    }

    public void setAnswers_g(String answers_g) {
        this.answers_g = answers_g;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public Integer getStide() {
        return stide;
    }

    public void setStide(Integer stide) {
        this.stide = stide;
    }

    public String getUser_answer() {
        return user_answer;
    }

    public void setUser_answer(String user_answer) {
        this.user_answer = user_answer;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
}
