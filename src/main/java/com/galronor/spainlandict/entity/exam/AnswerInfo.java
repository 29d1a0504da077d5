/*
 * Carries one user's answer to a question: the question id, the chosen option number or written
 * content, an audio link, status, type and temp values, and an answer time. It also has three
 * local fields (isNew, ifanswer, vid) that the field sample comment does not list. Every field is
 * a plain get/set pair with no validation, so a null in any boxed field simply passes through.
 * Because the class is Serializable, an answer can be stored or passed whole.
 */
package com.galronor.spainlandict.entity.exam;

import java.io.Serializable;

public class AnswerInfo implements Serializable {
    /**
     * id : 1
     * user_id : 1
     * jt48_question_id : 1
     * user_choice_answer_num : 1
     * user_answer_content : answer_content
     * user_answer_audio_url : answer_audio_url
     * status : 1
     * type : 1
     * is_temp : 1
     * answer_time : 1
     */
    private boolean isNew;
    /**
     * A primitive int, so it reads 0 when never set, whereas the boxed fields below start as null.
     */
    private int ifanswer;
    /**
     * 缓存试题ID
     **/
    private String vid;
    private Integer id;
    private Integer user_id;
    private Integer jt48_question_id;
    private Integer user_choice_answer_num;
    private String user_answer_content;
    private String user_answer_audio_url;
    private Integer status;
    private Integer type;
    private Integer is_temp;
    /**
     * Long rather than Integer, so it can hold values beyond the int range; it stays null until
     * set.
     */
    private Long answer_time;

    /**
     * The accessors are named isNew and setNew, so bean-style tools see this flag as a property
     * called new rather than isNew.
     */
    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getUser_id() {
        return user_id;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }

    public Integer getJt48_question_id() {
        return jt48_question_id;
    }

    public void setJt48_question_id(Integer jt48_question_id) {
        this.jt48_question_id = jt48_question_id;
    }

    public Integer getUser_choice_answer_num() {
        return user_choice_answer_num;
    }

    public void setUser_choice_answer_num(Integer user_choice_answer_num) {
        this.user_choice_answer_num = user_choice_answer_num;
    }

    public String getUser_answer_content() {
        return user_answer_content;
    }

    public void setUser_answer_content(String user_answer_content) {
        this.user_answer_content = user_answer_content;
    }

    public String getUser_answer_audio_url() {
        return user_answer_audio_url;
    }

    public void setUser_answer_audio_url(String user_answer_audio_url) {
        this.user_answer_audio_url = user_answer_audio_url;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getIs_temp() {
        return is_temp;
    }

    public void setIs_temp(Integer is_temp) {
        this.is_temp = is_temp;
    }

    public Long getAnswer_time() {
        return answer_time;
    }

    public void setAnswer_time(Long answer_time) {
        this.answer_time = answer_time;
    }
    /**
     * Returns 0 when setIfanswer was never called, because the field is a primitive.
     */
    public int getIfanswer() {
        return ifanswer;
    }

    public void setIfanswer(int ifanswer) {
        this.ifanswer = ifanswer;
    }
}
