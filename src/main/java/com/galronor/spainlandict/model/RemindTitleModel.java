/*
 * Two fields, a nullable id and a title, set through setters and flattened into a Parcel.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, id then
 * title. CREATOR is the entry Android uses to rebuild instances and arrays of them.
 */
package com.galronor.spainlandict.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A topic a study reminder can be set for (fastjson list of /index/personal/get_remind_title). It
 * is also a reminder's remindinfo, so it travels inside the Parcelable RemindListModel.
 */
public class RemindTitleModel implements Parcelable {
    private Integer id;
    private String title;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue rather than writeInt keeps a null id, which readValue later restores as null.
        dest.writeValue(this.id);
        dest.writeString(this.title);
    }

    public RemindTitleModel() {
    }

    protected RemindTitleModel(Parcel in) {
        // Reads in exactly the order writeToParcel wrote; swapping the two reads would misread the
        // parcel.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.title = in.readString();
    }

    public static final Parcelable.Creator<RemindTitleModel> CREATOR = new Parcelable.Creator<RemindTitleModel>() {

        @Override
        public RemindTitleModel createFromParcel(Parcel source) {
            return new RemindTitleModel(source);
        }

        @Override
        public RemindTitleModel[] newArray(int size) {
            return new RemindTitleModel[size];
        }
    };
}
