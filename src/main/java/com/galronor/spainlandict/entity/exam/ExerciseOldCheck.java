/*
 * Holds one exercise record with prices, counts, timestamps, their text forms and a nested
 * ExamInfo, reached through plain getters and setters. The record can travel by Java serialization
 * or as an Android Parcelable. writeToParcel flattens the fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. Boxed numbers go
 * through writeValue and readValue, strings through writeString and readString, and ExamInfo
 * through writeSerializable and readSerializable, so null values survive the round trip.
 */
package com.galronor.spainlandict.entity.exam;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ExerciseOldCheck implements Serializable, Parcelable {

    /**
     * Every numeric field is boxed rather than primitive, so a field that was never set stays null
     * instead of 0.
     */
    private Integer id;
    private String name;
    private Integer exam_type;
    private Integer status;
    private Integer learning_count;
    /**
     * Prices here are Double, while ExerciseOldDetail keeps them as Integer, so moving values
     * between the two classes needs an explicit conversion.
     */
    private Double price;
    /**
     * begin_time and sign_time are raw Long values kept next to the separate begin_time_text and
     * sign_time_text strings. Nothing in this class derives one from the other, so setting one
     * leaves its partner unchanged.
     */
    private Long begin_time;
    private Integer test_days;
    private Integer cur_day_count;
    private String image_url;
    private Long sign_time;
    private Double origin_price;
    private Integer second_index;
    private Double second_price;
    /**
     * isbuy is an Integer here, unlike the primitive boolean of the same name in
     * ExerciseOldDetail.
     */
    private Integer isbuy;
    private ExamInfo examTypeInfo;
    private String begin_time_text;
    private String sign_time_text;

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

    public Integer getExam_type() {
        return exam_type;
    }

    public void setExam_type(Integer exam_type) {
        this.exam_type = exam_type;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getLearning_count() {
        return learning_count;
    }

    public void setLearning_count(Integer learning_count) {
        this.learning_count = learning_count;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Long getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(Long begin_time) {
        this.begin_time = begin_time;
    }

    public Integer getTest_days() {
        return test_days;
    }

    public void setTest_days(Integer test_days) {
        this.test_days = test_days;
    }

    public Integer getCur_day_count() {
        return cur_day_count;
    }

    public void setCur_day_count(Integer cur_day_count) {
        this.cur_day_count = cur_day_count;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public Long getSign_time() {
        return sign_time;
    }

    public void setSign_time(Long sign_time) {
        this.sign_time = sign_time;
    }

    public Double getOrigin_price() {
        return origin_price;
    }

    public void setOrigin_price(Double origin_price) {
        this.origin_price = origin_price;
    }

    public Integer getSecond_index() {
        return second_index;
    }

    public void setSecond_index(Integer second_index) {
        this.second_index = second_index;
    }

    public Double getSecond_price() {
        return second_price;
    }

    public void setSecond_price(Double second_price) {
        this.second_price = second_price;
    }

    public Integer getIsbuy() {
        return isbuy;
    }

    public void setIsbuy(Integer isbuy) {
        this.isbuy = isbuy;
    }

    public ExamInfo getExamTypeInfo() {
        return examTypeInfo;
    }

    public void setExamTypeInfo(ExamInfo examTypeInfo) {
        this.examTypeInfo = examTypeInfo;
    }

    public String getBegin_time_text() {
        return begin_time_text;
    }

    public void setBegin_time_text(String begin_time_text) {
        this.begin_time_text = begin_time_text;
    }

    public String getSign_time_text() {
        return sign_time_text;
    }

    public void setSign_time_text(String sign_time_text) {
        this.sign_time_text = sign_time_text;
    }

    /**
     * ExamInfo is a non-static inner class, so each instance holds a reference to an enclosing
     * ExerciseOldCheck and can only be built through one, as in outer.new ExamInfo(). It is
     * Serializable, which is what lets writeToParcel store it with writeSerializable.
     */
    public class ExamInfo implements Serializable{

        private Integer id;
        private String name;
        private Integer status;
        private Integer type;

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
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcelled form holds no file descriptors; none of the
        // fields written below is one.
        return 0;
    }

    /**
     * The write order is a contract with the Parcel constructor, which reads the same eighteen
     * fields in the same sequence. Adding, removing or reordering a field must be done in both
     * places, or every later field is read at the wrong position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag before each boxed value, so a null Integer, Long or Double
        // is written as a null marker and comes back as null, not 0.
        dest.writeValue(this.id);
        dest.writeString(this.name);
        dest.writeValue(this.exam_type);
        dest.writeValue(this.status);
        dest.writeValue(this.learning_count);
        dest.writeValue(this.price);
        dest.writeValue(this.begin_time);
        dest.writeValue(this.test_days);
        dest.writeValue(this.cur_day_count);
        dest.writeString(this.image_url);
        dest.writeValue(this.sign_time);
        dest.writeValue(this.origin_price);
        dest.writeValue(this.second_index);
        dest.writeValue(this.second_price);
        dest.writeValue(this.isbuy);
        // Only this field goes through Java serialization inside the parcel; it is written as a
        // serialized object stream rather than as typed values.
        dest.writeSerializable(this.examTypeInfo);
        dest.writeString(this.begin_time_text);
        dest.writeString(this.sign_time_text);
    }

    /**
     * No-argument constructor for code that fills the object field by field through the setters.
     */
    public ExerciseOldCheck() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them and casts each readValue
     * result back to the boxed type it was written as. If the two orders drift apart, this shows
     * up as a ClassCastException or as values silently landing in the wrong fields.
     */
    protected ExerciseOldCheck(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
        this.exam_type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        this.learning_count = (Integer) in.readValue(Integer.class.getClassLoader());
        this.price = (Double) in.readValue(Double.class.getClassLoader());
        this.begin_time = (Long) in.readValue(Long.class.getClassLoader());
        this.test_days = (Integer) in.readValue(Integer.class.getClassLoader());
        this.cur_day_count = (Integer) in.readValue(Integer.class.getClassLoader());
        this.image_url = in.readString();
        this.sign_time = (Long) in.readValue(Long.class.getClassLoader());
        this.origin_price = (Double) in.readValue(Double.class.getClassLoader());
        this.second_index = (Integer) in.readValue(Integer.class.getClassLoader());
        this.second_price = (Double) in.readValue(Double.class.getClassLoader());
        this.isbuy = (Integer) in.readValue(Integer.class.getClassLoader());
        // readSerializable returns null when null was written, so a missing examTypeInfo stays
        // null after unparcelling.
        this.examTypeInfo = (ExamInfo) in.readSerializable();
        this.begin_time_text = in.readString();
        this.sign_time_text = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild instances from a
     * Parcel, so renaming it breaks unparcelling.
     */
    public static final Creator<ExerciseOldCheck> CREATOR = new Creator<ExerciseOldCheck>() {
        @Override
        public ExerciseOldCheck createFromParcel(Parcel source) {
            return new ExerciseOldCheck(source);
        }

        @Override
        public ExerciseOldCheck[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for the framework to
            // fill.
            return new ExerciseOldCheck[size];
        }
    };
}
