/*
 * Holds a reminder that a JSON parser fills by field name and that moves between screens as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the same fields in the same
 * order with matching calls. The id goes through writeValue/readValue so a null Integer survives,
 * then come the strings and status in sequence, then the two nested Parcelables. CREATOR rebuilds
 * instances through that constructor. RemindrecordBean follows the same pattern for its one field.
 * A field added on only one side, or at a different place, shifts every later read.
 */
package com.galronor.spainlandict.lt.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.galronor.spainlandict.model.RemindTitleModel;

/**
 * A study reminder (fastjson list of /index/personal/get_remind_list), passed to the edit screen as
 * the Parcelable extra "remindListModel". type "1" is every day, "2" weekends, "3" workdays;
 * day1..day7 are "1" for the weekdays it rings on (day7 is Sunday); status 0 is off; remindinfo is
 * the reminder's topic.
 */
public class RemindListModel implements Parcelable {
    /**
     * Boxed and possibly null, hence writeValue rather than writeInt when parcelled.
     */
    private Integer id;
    /**
     * Compared as text, so the codes are the strings "1" to "3", not numbers.
     */
    private String type;
    /**
     * A primitive, so a reply without status leaves it 0, which the class comment treats as off.
     */
    private int status;
    /**
     * Each weekday is its own String field; the seven are written and read back one by one in
     * numeric order.
     */
    private String day1;
    private String day2;
    private String day3;
    private String day4;
    private String day5;
    private String day6;
    private String day7;
    private String showDay;
    /**
     * Either nested object may be null: writeParcelable records a null and readParcelable returns
     * null for it.
     */
    private RemindrecordBean remindrecord;
    private RemindTitleModel remindinfo;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDay1() {
        return day1;
    }

    public void setDay1(String day1) {
        this.day1 = day1;
    }

    public String getDay2() {
        return day2;
    }

    public void setDay2(String day2) {
        this.day2 = day2;
    }

    public String getDay3() {
        return day3;
    }

    public void setDay3(String day3) {
        this.day3 = day3;
    }

    public String getDay4() {
        return day4;
    }

    public void setDay4(String day4) {
        this.day4 = day4;
    }

    public String getDay5() {
        return day5;
    }

    public void setDay5(String day5) {
        this.day5 = day5;
    }

    public String getDay6() {
        return day6;
    }

    public void setDay6(String day6) {
        this.day6 = day6;
    }

    public String getDay7() {
        return day7;
    }

    public void setDay7(String day7) {
        this.day7 = day7;
    }

    public String getShowDay() {
        return showDay;
    }

    public void setShowDay(String showDay) {
        this.showDay = showDay;
    }

    public RemindrecordBean getRemindrecord() {
        return remindrecord;
    }

    public void setRemindrecord(RemindrecordBean remindrecord) {
        this.remindrecord = remindrecord;
    }

    public RemindTitleModel getRemindinfo() {
        return remindinfo;
    }

    public void setRemindinfo(RemindTitleModel remindinfo) {
        this.remindinfo = remindinfo;
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so no CONTENTS_FILE_DESCRIPTOR flag is set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the type before the value, so a null id round-trips as null; writeInt
        // would fail on unboxing.
        dest.writeValue(this.id);
        dest.writeString(this.type);
        dest.writeInt(this.status);
        dest.writeString(this.day1);
        dest.writeString(this.day2);
        dest.writeString(this.day3);
        dest.writeString(this.day4);
        dest.writeString(this.day5);
        dest.writeString(this.day6);
        dest.writeString(this.day7);
        dest.writeString(this.showDay);
        // The flags are passed on, so the nested beans write under the same context as this one.
        dest.writeParcelable(this.remindrecord, flags);
        dest.writeParcelable(this.remindinfo, flags);
    }

    /**
     * Declared because the Parcel constructor removes the implicit no-argument one, which a plain
     * new RemindListModel() call needs.
     */
    public RemindListModel() {
    }

    protected RemindListModel(Parcel in) {
        // Reads must mirror writeToParcel exactly; the Integer class loader lets readValue resolve
        // the tagged value.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.type = in.readString();
        this.status = in.readInt();
        this.day1 = in.readString();
        this.day2 = in.readString();
        this.day3 = in.readString();
        this.day4 = in.readString();
        this.day5 = in.readString();
        this.day6 = in.readString();
        this.day7 = in.readString();
        this.showDay = in.readString();
        // Each nested type's own class loader is passed, so Android can find that type's CREATOR.
        this.remindrecord = in.readParcelable(RemindrecordBean.class.getClassLoader());
        this.remindinfo = in.readParcelable(RemindTitleModel.class.getClassLoader());
    }

    /**
     * Android looks this public static field up by name to rebuild parcelled instances, so it must
     * stay named CREATOR.
     */
    public static final Parcelable.Creator<RemindListModel> CREATOR = new Parcelable.Creator<RemindListModel>() {

        @Override
        public RemindListModel createFromParcel(Parcel source) {
            return new RemindListModel(source);
        }

        @Override
        public RemindListModel[] newArray(int size) {
            // Only allocates; every slot starts null.
            return new RemindListModel[size];
        }
    };

    /**
     * The time of day the reminder rings.
     */
    public static class RemindrecordBean implements Parcelable {
        /**
         * The time is kept as received text; nothing here parses or checks its format.
         */
        private String time;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // With one field, the write and read orders match trivially; a second field must keep
            // them in step.
            dest.writeString(this.time);
        }

        /**
         * Kept for the same reason as the outer no-argument constructor: the Parcel constructor
         * would otherwise remove it.
         */
        public RemindrecordBean() {
        }

        protected RemindrecordBean(Parcel in) {
            this.time = in.readString();
        }

        public static final Parcelable.Creator<RemindrecordBean> CREATOR = new Parcelable.Creator<RemindrecordBean>() {

            @Override
            public RemindrecordBean createFromParcel(Parcel source) {
                return new RemindrecordBean(source);
            }

            @Override
            public RemindrecordBean[] newArray(int size) {
                return new RemindrecordBean[size];
            }
        };
    }
}
