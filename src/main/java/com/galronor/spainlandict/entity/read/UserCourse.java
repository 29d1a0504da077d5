/*
 * Describes one user's enrolment in a course as a Serializable bean of twenty fields, each reached
 * only through its own getter and setter. There is no validation, no defaults and no logic linking
 * the fields. Every field is a boxed Integer or a String, so any value not set stays null and must
 * be checked before unboxing. Ids such as user_id, reading_course_id and scheduled_course_id are
 * kept as raw numbers rather than as references to other objects.
 */
package com.galronor.spainlandict.entity.read;

import java.io.Serializable;

public class UserCourse implements Serializable{

    /**
     * Flag-like fields are typed Integer, not boolean, so null is possible alongside whatever
     * numbers are stored; this class gives those numbers no meaning.
     */
    private Integer is_active;
    private Integer is_special_offer;
    private Integer id;
    /**
     * order_index is only stored; nothing in this class sorts or compares by it.
     */
    private Integer order_index;
    private Integer course_type_id;
    /**
     * cur_day_count and course_daily_check_count are independent counters; no bound or relation
     * between them is enforced here.
     */
    private Integer cur_day_count;
    private Integer scheduled_course_id;
    private Integer course_daily_check_count;
    private Integer reading_course_id;
    /**
     * This repeats the name that ScheduleCourse holds, but nothing here keeps it in step with
     * scheduled_course_id.
     */
    private String scheduled_course_name;
    private Integer user_id;
    /**
     * The three time fields are plain Strings with no parsing or format check, so comparing or
     * ordering them needs conversion first; course_start_time is a Long in ScheduleCourse.
     */
    private String sign_up_start_time;
    private String sign_up_end_time;
    private String course_start_time;
    /**
     * course_status and course_type are free text; course_type_id is a separate Integer, and no
     * code ties it to course_type.
     */
    private String course_status;
    private String qrcode_url;
    private Integer is_add_jt_point;
    private String course_type;
    private String desc;
    private String course_desc_pic_url;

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

    public Integer getReading_course_id() {
        return reading_course_id;
    }

    public void setReading_course_id(Integer reading_course_id) {
        this.reading_course_id = reading_course_id;
    }

    public Integer getScheduled_course_id() {
        return scheduled_course_id;
    }

    public void setScheduled_course_id(Integer scheduled_course_id) {
        this.scheduled_course_id = scheduled_course_id;
    }

    public Integer getCourse_daily_check_count() {
        return course_daily_check_count;
    }

    public void setCourse_daily_check_count(Integer course_daily_check_count) {
        this.course_daily_check_count = course_daily_check_count;
    }

    public String getScheduled_course_name() {
        return scheduled_course_name;
    }

    public void setScheduled_course_name(String scheduled_course_name) {
        this.scheduled_course_name = scheduled_course_name;
    }

    public String getSign_up_start_time() {
        return sign_up_start_time;
    }

    public void setSign_up_start_time(String sign_up_start_time) {
        this.sign_up_start_time = sign_up_start_time;
    }

    public String getSign_up_end_time() {
        return sign_up_end_time;
    }

    public void setSign_up_end_time(String sign_up_end_time) {
        this.sign_up_end_time = sign_up_end_time;
    }

    public String getCourse_start_time() {
        return course_start_time;
    }

    public void setCourse_start_time(String course_start_time) {
        this.course_start_time = course_start_time;
    }

    public String getCourse_status() {
        return course_status;
    }

    public void setCourse_status(String course_status) {
        this.course_status = course_status;
    }

    public String getQrcode_url() {
        return qrcode_url;
    }

    public void setQrcode_url(String qrcode_url) {
        this.qrcode_url = qrcode_url;
    }

    public Integer getCur_day_count() {
        return cur_day_count;
    }

    public void setCur_day_count(Integer cur_day_count) {
        this.cur_day_count = cur_day_count;
    }

    public Integer getIs_active() {
        return is_active;
    }

    public void setIs_active(Integer is_active) {
        this.is_active = is_active;
    }

    public Integer getOrder_index() {
        return order_index;
    }

    public void setOrder_index(Integer order_index) {
        this.order_index = order_index;
    }

    public Integer getIs_special_offer() {
        return is_special_offer;
    }

    public void setIs_special_offer(Integer is_special_offer) {
        this.is_special_offer = is_special_offer;
    }

    public Integer getCourse_type_id() {
        return course_type_id;
    }

    public void setCourse_type_id(Integer course_type_id) {
        this.course_type_id = course_type_id;
    }

    public Integer getIs_add_jt_point() {
        return is_add_jt_point;
    }

    public void setIs_add_jt_point(Integer is_add_jt_point) {
        this.is_add_jt_point = is_add_jt_point;
    }

    public String getCourse_type() {
        return course_type;
    }

    public void setCourse_type(String course_type) {
        this.course_type = course_type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCourse_desc_pic_url() {
        return course_desc_pic_url;
    }

    public void setCourse_desc_pic_url(String course_desc_pic_url) {
        this.course_desc_pic_url = course_desc_pic_url;
    }

}
