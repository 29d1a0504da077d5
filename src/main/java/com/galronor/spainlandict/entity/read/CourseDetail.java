/*
 * Holds the full view of one scheduled reading course: many of the schedule, status and flag
 * fields also found in CourseBrief, plus a nested ReadCourse, lists of CourseBook and DailyReading
 * entries, rest days, book details, content, price and the user's subscription status. It is a
 * flat mutable holder: setters store arguments as given and the list getters return the stored
 * lists themselves, so callers share them.
 */
package com.galronor.spainlandict.entity.read;

import java.io.Serializable;
import java.util.List;

public class CourseDetail implements Serializable {
    /**
     * id : 6
     * scheduled_course_name : 第三季度的课程
     * sign_up_end_time : 1501459200
     * sign_up_start_time : 1499616000
     * course_start_time : 1501545600
     * reading_course_id : 1
     * course_status :2       1:课程建设中 2:报名中 4:已开课 8:已结束 16:作品审核中
     * qrcode_url :
     * cur_day_count :
     * is_active : 1  是否开始阅读课 0:否 1:是
     * order_index : 2
     * is_special_offer : 1  是否特别优惠 0:否 1:是
     * is_add_jt_point : 0 是否添加积分 0:否 1:是
     * course_type_id : 4  课程类型ID
     * read_course  阅读课信息
     * course_book  阅读课内容   1:精读 2:泛读 3:听读 3:配套活动
     * daily_reading  每日阅读
     * rest_day  休息日期
     * book_name	书名
     * book_assessment_img_url	 鉴定书图片url
     * describe         描述
     */

    private Integer id;
    private Integer reading_course_id;
    private String scheduled_course_name;
    private String sign_up_end_time;
    private String sign_up_start_time;
    private String course_start_time;
    /**
     * Stored as text, so a code is tested with, for example, "16".equals(getCourse_status());
     * converting it with Integer.parseInt throws NumberFormatException on null or non-numeric
     * text.
     */
    private String course_status;
    private String qrcode_url;
    private Integer cur_day_count;
    /**
     * Boxed 0/1 flags: comparing with == 1 unboxes and throws NullPointerException when unset,
     * while Integer.valueOf(1).equals(value) just returns false.
     */
    private Integer is_active;
    private Integer order_index;
    private Integer is_special_offer;
    private Integer course_type_id;
    private Integer is_add_jt_point;
    /**
     * A single nested object, null until set, so reading its fields needs a null check first.
     */
    private ReadCourse read_course;//阅读课信息
    /**
     * null and an empty list are distinct states here, so check for null before iterating.
     */
    private List<CourseBook> course_book;//1:精读 2:泛读 3:听读 3:配套活动
    private List<DailyReading> daily_reading;//每日阅读
    /**
     * Each rest day is a String whose format is not fixed here.
     */
    private List<String> rest_day;
    private String book_name;
    private String chinese_name;
    private String describe;
    /**
     * A String here but a primitive int in CourseBrief, so copying between them needs parsing,
     * e.g. Integer.parseInt("2") gives 2, and a null here has no int equivalent.
     */
    private String type;

    private String content;
    private String book_assessment_img_url;

    /**
     * Kept as text, so arithmetic needs parsing first, for example with new BigDecimal(money),
     * which throws NumberFormatException on non-numeric text; MemberFee.current_price is likewise
     * text.
     */
    private String money;//时价
    /**
     * Separate from course_status: this is the user's subscription state and that is the course
     * phase, and both are Strings compared by text, such as "2".equals(status).
     */
    private String status;//用户订阅状态     0: 不可订阅   1: 可订阅  2：已订阅

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Prints only the three ids; string concatenation turns a null Integer into the text null, so
     * an unset course type gives CourseDetail{id=6, reading_course_id=1, course_type_id=null}.
     */
    @Override
    public String toString() {
        return "CourseDetail{" +
                "id=" + id +
                ", reading_course_id=" + reading_course_id +
                ", course_type_id=" + course_type_id +
                '}';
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

    public ReadCourse getRead_course() {
        return read_course;
    }

    public void setRead_course(ReadCourse read_course) {
        this.read_course = read_course;
    }

    public List<CourseBook> getCourse_book() {
        return course_book;
    }

    public void setCourse_book(List<CourseBook> course_book) {
        this.course_book = course_book;
    }

    public List<DailyReading> getDaily_reading() {
        return daily_reading;
    }

    public void setDaily_reading(List<DailyReading> daily_reading) {
        this.daily_reading = daily_reading;
    }

    /**
     * Returns the stored list itself, so a caller adding or removing a day changes this object.
     */
    public List<String> getRest_day() {
        return rest_day;
    }

    public void setRest_day(List<String> rest_day) {
        this.rest_day = rest_day;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    public String getBook_assessment_img_url() {
        return book_assessment_img_url;
    }

    public void setBook_assessment_img_url(String book_assessment_img_url) {
        this.book_assessment_img_url = book_assessment_img_url;
    }
}
