/*
 * Pairs a value with a parent string named father and passes the pair through a Parcel. Both
 * getters return "" for null. No constructor takes no arguments, so a bean is built either from
 * two strings or from a Parcel.
 */
package com.dalreno.tule.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class DialogSelectedBean implements Parcelable {
    private String father;
    private String value;

    public DialogSelectedBean(String father, String value) {
        this.father = father;
        this.value = value;
    }

    public String getFather() {
        return father == null ? "" : father;
    }

    public String getValue() {
        return value == null ? "" : value;
    }

    public void setFather(String father) {
        this.father = father;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // father is written first and the Parcel constructor reads it first. Changing the order on
        // only one side would swap the two fields on arrival.
        dest.writeString(this.father);
        dest.writeString(this.value);
    }

    public DialogSelectedBean(Parcel in) {
        this.father = in.readString();
        this.value = in.readString();
    }

    public static final Parcelable.Creator<DialogSelectedBean> CREATOR = new Parcelable.Creator<DialogSelectedBean>() {
        @Override
        public DialogSelectedBean createFromParcel(Parcel source) {
            return new DialogSelectedBean(source);
        }

        @Override
        public DialogSelectedBean[] newArray(int size) {
            return new DialogSelectedBean[size];
        }
    };
}
