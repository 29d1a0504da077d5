/*
 * Holds the full details of one exercise task: its schedule times, price and purchase flags, trial
 * days, an article link, labels and an examList of CourseOutlineModel entries. The class is
 * Serializable but not Parcelable. Most numbers are primitive ints, so a value that was never set
 * reads as 0 rather than null. All accessors store and return values exactly as given; nothing
 * checks that the time fields are in order or that the price is positive.
 */
package com.galronor.spainlandict.entity.exam;

import com.galronor.spainlandict.lt.model.CourseOutlineModel;

import java.io.Serializable;
import java.util.List;

public class ExerciseNewDetail implements Serializable {

    private int id;  //		任务ID
    private int type;//		1是普通试题 2是考试排名
    private String name;//		名称
    private int exam_type;//	问题类型
    private int status;//		课程任务的状态：0未开始1开发中2开始答题-进入答题界面3已结束,小黄点
    private int learning_count;//	参与人数
    private int price;//		价格
    /**
     * The three time fields are plain ints, and this class does no conversion or ordering check on
     * them.
     */
    private int begin_time;//	开始时间
    private int sign_time;//	报名时间-结束时间
    private int over_time;//	结束时间
    private String image_url;//	图片链接
    private String article_name;//	文章标题
    private String article_url;//	文章跳转连接
    private boolean isover;  //  是否结束
    private boolean isbuy;  //是否购买，以及进阶入口
    private List<LabelJsonBean> label_json; //标签
    /**
     * Both second-level price values are Strings, unlike the int price above, so they are kept as
     * text and any number handling is left to callers.
     */
    private String second_index; //进阶题型价格说明
    private String second_price;  //进阶题型原价
    private int test_days;  //试用天数

    /**
     * A purchase flag separate from isbuy; the two are set independently and nothing here keeps
     * them consistent.
     */
    private boolean isbuySecond;
    private int isVip;// 1是会员
    /**
     * Because of the initializer, a newly constructed instance reads 1 rather than 0 until
     * setIsTan changes it.
     */
    private int isTan=1;//之前给钱，0就是免费
    /**
     * Java serialization of this object also serializes each CourseOutlineModel in the list, so
     * those entries must be serializable; the list stays null if never set.
     */
    private List<CourseOutlineModel> examList;

    public int getIsTan() {
        return isTan;
    }

    public void setIsTan(int isTan) {
        this.isTan = isTan;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    /**
     * The getter is named isIsbuySecond, so bean tools see the property as isbuySecond.
     */
    public boolean isIsbuySecond() {
        return isbuySecond;
    }

    public void setIsbuySecond(boolean isbuySecond) {
        this.isbuySecond = isbuySecond;
    }

    public String getSecond_index() {
        return second_index;
    }

    public void setSecond_index(String second_index) {
        this.second_index = second_index;
    }

    public String getSecond_price() {
        return second_price;
    }

    public void setSecond_price(String second_price) {
        this.second_price = second_price;
    }
    public int getTest_days() {
        return test_days;
    }

    public void setTest_days(int test_days) {
        this.test_days = test_days;
    }
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public int getExam_type() {
        return exam_type;
    }

    public void setExam_type(int exam_type) {
        this.exam_type = exam_type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getLearning_count() {
        return learning_count;
    }

    public void setLearning_count(int learning_count) {
        this.learning_count = learning_count;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(int begin_time) {
        this.begin_time = begin_time;
    }

    public int getSign_time() {
        return sign_time;
    }

    public void setSign_time(int sign_time) {
        this.sign_time = sign_time;
    }

    public int getOver_time() {
        return over_time;
    }

    public void setOver_time(int over_time) {
        this.over_time = over_time;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getArticle_name() {
        return article_name;
    }

    public void setArticle_name(String article_name) {
        this.article_name = article_name;
    }

    public String getArticle_url() {
        return article_url;
    }

    public void setArticle_url(String article_url) {
        this.article_url = article_url;
    }

    public boolean isIsover() {
        return isover;
    }

    public void setIsover(boolean isover) {
        this.isover = isover;
    }

    public boolean isIsbuy() {
        return isbuy;
    }

    public void setIsbuy(boolean isbuy) {
        this.isbuy = isbuy;
    }

    public List<LabelJsonBean> getLabel_json() {
        return label_json;
    }

    public void setLabel_json(List<LabelJsonBean> label_json) {
        this.label_json = label_json;
    }

    public List<CourseOutlineModel> getExamList() {
        return examList;
    }

    public void setExamList(List<CourseOutlineModel> examList) {
        this.examList = examList;
    }

    /**
     * A static nested class, so each label exists without an outer instance and serializes on its
     * own with its single name field.
     */
    public static class LabelJsonBean implements Serializable {
        /**
         * name : value
         */

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
