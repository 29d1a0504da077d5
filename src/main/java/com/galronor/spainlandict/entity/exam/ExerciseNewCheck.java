/*
 * Holds an id, name, status and a list of ExamType entries, and can travel either through Java
 * serialization or as an Android Parcelable. The Parcelable side writes id, name, status and the
 * ExamType list in that order, and the Parcel constructor reads them back in the same order.
 * ExamType does the same for its four fields. Each ExamType carries its own type value and isbuy
 * flag, so purchase state is kept per entry rather than on the parent.
 */
package com.galronor.spainlandict.entity.exam;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 新版题海战术
 */
public class ExerciseNewCheck implements Serializable, Parcelable {

    /**
     * id : 1
     * name : name
     * status : 1
     * all_first_price : 1
     * all_second_price : 1
     * exam_type : [{"id":3,"name":"name_3","type":1,"isbuy":0},{"id":1,"name":"name_1","type":1,"isbuy":0},{"id":2,"name":"name_2","type":1,"isbuy":0},{"id":1,"name":"name_1","type":2,"isbuy":0},{"id":2,"name":"name_2","type":2,"isbuy":0},{"id":3,"name":"name_3","type":2,"isbuy":0},{"id":4,"name":"name_4","type":2,"isbuy":0},{"id":1,"name":"name_1","type":3,"isbuy":0},{"id":2,"name":"name_2","type":3,"isbuy":0},{"id":3,"name":"name_3","type":3,"isbuy":0},{"id":4,"name":"name_4","type":3,"isbuy":0},{"id":5,"name":"name_5","type":3,"isbuy":0},{"id":6,"name":"name_6","type":3,"isbuy":0},{"id":7,"name":"name_7","type":3,"isbuy":0}]
     */

    private Integer id;
    private String name;
    private Integer status;
    private List<ExamType> exam_type;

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

    public List<ExamType> getExam_type() {
        return exam_type;
    }

    public void setExam_type(List<ExamType> exam_type) {
        this.exam_type = exam_type;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps a null id or status as null on the reading side.
        dest.writeValue(this.id);
        dest.writeString(this.name);
        dest.writeValue(this.status);
        // Each ExamType is written as a typed value and read back in the constructor using
        // ExamType's class loader.
        dest.writeList(this.exam_type);
    }

    public ExerciseNewCheck() {
    }

    protected ExerciseNewCheck(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        // The list is allocated before readList fills it, so exam_type is never null after
        // unparceling.
        this.exam_type = new ArrayList<ExamType>();
        in.readList(this.exam_type, ExamType.class.getClassLoader());
    }

    /**
     * The platform finds this public static field by its name to rebuild instances, so it must
     * stay named CREATOR.
     */
    public static final Parcelable.Creator<ExerciseNewCheck> CREATOR = new Parcelable.Creator<ExerciseNewCheck>() {
        @Override
        public ExerciseNewCheck createFromParcel(Parcel source) {
            return new ExerciseNewCheck(source);
        }

        @Override
        public ExerciseNewCheck[] newArray(int size) {
            // Allocates an array of the requested size whose slots all start null.
            return new ExerciseNewCheck[size];
        }
    };

    /*
    * 进阶题型
    * */
    public static class ExamType implements Serializable, Parcelable {
        /**
         * id : 3
         * name : name_3
         * type : 1
         * isbuy : 0
         */

        private Integer examTypeId;
        private String name;
        private Integer type;
        private Integer isbuy;

        public Integer getExamTypeId() {
            return examTypeId;
        }

        public void setExamTypeId(Integer examTypeId) {
            this.examTypeId = examTypeId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        /**
         * A boxed Integer, so a missing value stays null; callers that test it must check for null
         * before unboxing.
         */
        public Integer getIsbuy() {
            return isbuy;
        }

        public void setIsbuy(Integer isbuy) {
            this.isbuy = isbuy;
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order examTypeId, name, type, isbuy must match the reads in the Parcel
            // constructor; reordering either side mixes up the two Integer values that follow
            // name.
            dest.writeValue(this.examTypeId);
            dest.writeString(this.name);
            dest.writeValue(this.type);
            dest.writeValue(this.isbuy);
        }

        public ExamType() {
        }

        protected ExamType(Parcel in) {
            this.examTypeId = (Integer) in.readValue(Integer.class.getClassLoader());
            this.name = in.readString();
            this.type = (Integer) in.readValue(Integer.class.getClassLoader());
            this.isbuy = (Integer) in.readValue(Integer.class.getClassLoader());
        }

        public static final Parcelable.Creator<ExamType> CREATOR = new Parcelable.Creator<ExamType>() {
            @Override
            public ExamType createFromParcel(Parcel source) {
                return new ExamType(source);
            }

            @Override
            public ExamType[] newArray(int size) {
                return new ExamType[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
