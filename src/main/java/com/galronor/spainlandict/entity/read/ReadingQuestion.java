/*
 * Data holder for one reading quiz question, with a getter and setter for each field, so it can be
 * filled by a parser or built in code.
 */
package com.galronor.spainlandict.entity.read;

import java.io.Serializable;

/**
 * A three-option question on a daily reading; right_answer names the correct option and answer_desc
 * explains it.
 */
public class ReadingQuestion implements Serializable {
    private String subject;
    /**
     * Exactly three option fields, so a question with a fourth option has nowhere to keep it.
     */
    private String answer_a;
    private String answer_b;
    private String answer_c;
    /**
     * Held as text rather than an index, and nothing here maps it onto answer_a to answer_c;
     * compare it in the form the server sends.
     */
    private String right_answer;
    private String answer_desc;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getAnswer_a() {
        return answer_a;
    }

    public void setAnswer_a(String answer_a) {
        this.answer_a = answer_a;
    }

    public String getAnswer_b() {
        return answer_b;
    }

    public void setAnswer_b(String answer_b) {
        this.answer_b = answer_b;
    }

    public String getAnswer_c() {
        return answer_c;
    }

    public void setAnswer_c(String answer_c) {
        this.answer_c = answer_c;
    }

    public String getRight_answer() {
        return right_answer;
    }

    public void setRight_answer(String right_answer) {
        this.right_answer = right_answer;
    }

    public String getAnswer_desc() {
        return answer_desc;
    }

    public void setAnswer_desc(String answer_desc) {
        this.answer_desc = answer_desc;
    }
}
