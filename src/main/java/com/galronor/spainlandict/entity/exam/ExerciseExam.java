/*
 * Models one exam group with an id, name, type and a list of NormalType details, and passes
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must handle
 * the fields in the same order: id, name, type, then the detail list. NormalType repeats this
 * pattern for its own four fields. CREATOR is what the platform calls to rebuild an instance, and
 * it delegates to the protected constructor.
 */
package com.galronor.spainlandict.entity.exam;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExerciseExam implements Parcelable {

    /**
     * id : 1
     * name : exam_type_1
     * type : 1
     * detail : [{"id":1,"exam_type":1,"name":"name_1","exam_type_id":1},{"id":2,"exam_type":2,"name":"name_2","exam_type_id":2}]
     */

    private Integer id;
    private String name;
    private Integer type;
    private List<NormalType> detail;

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

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public List<NormalType> getDetail() {
        return detail;
    }

    public void setDetail(List<NormalType> detail) {
        this.detail = detail;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used for the Integer fields so that a null id or type is written with its
        // type tag and read back as null, which writeInt could not do.
        dest.writeValue(this.id);
        dest.writeString(this.name);
        dest.writeValue(this.type);
        // writeList writes each NormalType as a typed value; the reading side must pass
        // NormalType's class loader so the elements can be rebuilt.
        dest.writeList(this.detail);
    }

    /**
     * The empty constructor lets callers build an instance and then fill it through the setters.
     */
    public ExerciseExam() {
    }

    protected ExerciseExam(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        // A fresh list is created before reading, so after unparceling detail is never null, even
        // when the list read back has no elements.
        this.detail = new ArrayList<NormalType>();
        in.readList(this.detail, NormalType.class.getClassLoader());
    }

    /**
     * Android looks up a public static field with exactly this name when unparceling; renaming or
     * removing it makes instances unreadable from a Parcel.
     */
    public static final Creator<ExerciseExam> CREATOR = new Creator<ExerciseExam>() {
        @Override
        public ExerciseExam createFromParcel(Parcel source) {
            return new ExerciseExam(source);
        }

        @Override
        public ExerciseExam[] newArray(int size) {
            return new ExerciseExam[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 signals that the parceled content carries no file descriptors.
        return 0;
    }


    /**
     * A static nested class, so its instances exist without an ExerciseExam and can be serialized
     * or parceled on their own.
     */
    public static class NormalType implements Serializable, Parcelable {
        /**
         * id : 1
         * exam_type : 1
         * name : name_1
         * exam_type_id : 1
         */

        private Integer id;
        private Integer exam_type;
        private String name;
        private Integer exam_type_id;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getExam_type() {
            return exam_type;
        }

        public void setExam_type(Integer exam_type) {
            this.exam_type = exam_type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Integer getExam_type_id() {
            return exam_type_id;
        }

        public void setExam_type_id(Integer exam_type_id) {
            this.exam_type_id = exam_type_id;
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order id, exam_type, name, exam_type_id must match the reads in the Parcel
            // constructor below; swapping two Integer writes would silently swap their values.
            dest.writeValue(this.id);
            dest.writeValue(this.exam_type);
            dest.writeString(this.name);
            dest.writeValue(this.exam_type_id);
        }

        public NormalType() {
        }

        protected NormalType(Parcel in) {
            this.id = (Integer) in.readValue(Integer.class.getClassLoader());
            this.exam_type = (Integer) in.readValue(Integer.class.getClassLoader());
            this.name = in.readString();
            this.exam_type_id = (Integer) in.readValue(Integer.class.getClassLoader());
        }

        public static final Creator<NormalType> CREATOR = new Creator<NormalType>() {
            @Override
            public NormalType createFromParcel(Parcel source) {
                return new NormalType(source);
            }

            @Override
            public NormalType[] newArray(int size) {
                return new NormalType[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
