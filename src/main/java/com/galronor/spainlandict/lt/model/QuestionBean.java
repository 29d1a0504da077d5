/*
 * Carries a clicked item's type and learn count as two ints and can be passed between Android
 * components through a Parcel.
 */
package com.galronor.spainlandict.lt.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 点击条目返回的 bean
 */

public class QuestionBean implements Parcelable{
    private int type;
    private int learncount;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLearncount() {
        return learncount;
    }

    public void setLearncount(int learncount) {
        this.learncount = learncount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes type and then learncount; the Parcel constructor reads them in the same order, so
     * changing one side alone swaps the two values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(this.type);
        dest.writeInt(this.learncount);
    }

    public QuestionBean() {
    }

    protected QuestionBean(Parcel in) {

        this.type = in.readInt();
        this.learncount = in.readInt();
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel and to size arrays of them.
     */
    public static final Parcelable.Creator<QuestionBean> CREATOR = new Parcelable.Creator<QuestionBean>() {

        @Override
        public QuestionBean createFromParcel(Parcel source) {
            return new QuestionBean(source);
        }

        @Override
        public QuestionBean[] newArray(int size) {
            return new QuestionBean[size];
        }
    };

}
