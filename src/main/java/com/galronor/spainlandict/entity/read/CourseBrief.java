/*
 * Holds the summary of one scheduled reading course: sign-up and start times, status, the reading
 * course and book it uses, several 0/1 flags, type, descriptions, level and the user's reading
 * status. It is a flat mutable holder; each getter returns its field and each setter replaces it,
 * with no validation or conversion, so every non-primitive field may be null. Codes arrive in
 * mixed forms, some as Strings, some as Integers and type as a primitive int, and that form
 * decides how each must be compared.
 */
package com.galronor.spainlandict.entity.read;

import java.io.Serializable;

/**
 * 课程简介
 */
public class CourseBrief implements Serializable {
    /**
     * id : 6
     * scheduled_course_name : 第三季度的课程
     * sign_up_end_time : 1501459200
     * sign_up_start_time : 1499616000
     * course_start_time : 1501545600
     * reading_course_id : 1
     * course_status:2
     */

    private Integer id;
    private String scheduled_course_name;
    /**
     * The three schedule times are Strings, so checking their order, such as sign-up end before
     * course start, needs parsing first; comparing the text directly matches numeric order only
     * for equal lengths, since "9".compareTo("10") is positive.
     */
    private String sign_up_end_time	;
    private String sign_up_start_time	;
    private String course_start_time	;
    /**
     * Distinct from id: the sample above has id 6 and reading_course_id 1, so one cannot stand in
     * for the other.
     */
    private Integer reading_course_id;
    /**
     * Held as text, so a test reads "2".equals(getCourse_status()), not == or an int comparison;
     * CourseDetail documents further codes 1 and 16 for its field of the same name.
     */
    private String course_status;//2:报名中 4:已开课 8:已结束
    /**
     * book_name	书名
     * book_assessment_img_url	鉴定书图片url
     * qrcode_url                  课程微信二维码url
     * cur_day_count	课程开课天数
     * is_active	是否开始阅读课 0:否 1:是
     * order_index	排序
     * is_special_offer	是否特别优惠 0:否 1:是
     * is_add_jt_point	是否添加积分 0:否 1:是
     * course_type_id 课程类型ID
     * name	阅读课名称
     * desc	描述
     * course_type	阅读课类型 P4:半年 p9:一年
     * is_subscribe	是否推荐项 0:否 1:是
     * course_desc_pic_url	课程简介手机端展示图
     * reading_status	阅读状态 0:无 1:已阅读 2:阅读中 3:已完成
     */

    private String book_name;
    private String book_assessment_img_url;
    private String qrcode_url;
    private Integer cur_day_count;
    /**
     * These flags are boxed, so getIs_active() == 1 unboxes and throws NullPointerException when
     * the value is null, while Integer.valueOf(1).equals(getIs_active()) returns false instead.
     */
    private Integer is_active;
    private Integer order_index;
    private Integer is_special_offer;
    private Integer is_add_jt_point;
    private Integer course_type_id;
    private String name;
    /**
     * desc and describe are separate fields filled independently; setting one leaves the other
     * unchanged.
     */
    private String desc;
    private String course_type;
    /**
     * Unlike the Integer 0/1 flags above, is_subscribe is a String, so it is tested as
     * "1".equals(getIs_subscribe()).
     */
    private String is_subscribe;
    private String course_desc_pic_url;
    /**
     * Also text, so its codes 0 to 3 from the note are compared as strings.
     */
    private String reading_status;

    /**
     * chinese_name : 神秘岛
     * describe : 故事情节紧张刺激，引人入胜的冒险经历。
     * type : 2
     * level : 进阶2
     */

    private String chinese_name;
    private String describe;
    /**
     * A primitive int, so it reads 0 when never set and cannot be null; CourseDetail stores its
     * type as a String.
     */
    private int type;
    /**
     * A text label as in the sample above, unlike MeasureSubject.level, which is an Integer code.
     */
    private String level;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getBook_assessment_img_url() {
        return book_assessment_img_url;
    }

    public void setBook_assessment_img_url(String book_assessment_img_url) {
        this.book_assessment_img_url = book_assessment_img_url;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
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

    public Integer getReading_course_id() {
        return reading_course_id;
    }

    public void setReading_course_id(Integer reading_course_id) {
        this.reading_course_id = reading_course_id;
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

    public String getBook_name() {
        return book_name;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    public String getChinese_name() {
        return chinese_name;
    }

    public void setChinese_name(String chinese_name) {
        this.chinese_name = chinese_name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIs_subscribe() {
        return is_subscribe;
    }

    public void setIs_subscribe(String is_subscribe) {
        this.is_subscribe = is_subscribe;
    }

    /**
     * Returns the raw code text; mapping it to a reading state is left to callers.
     */
    public String getReading_status() {
        return reading_status;
    }

    public void setReading_status(String reading_status) {
        this.reading_status = reading_status;
    }
}
