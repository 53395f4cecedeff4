/*
 * Holds one selectable option, an id, a display value and a selected flag, and can pass between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor are a pair that
 * must write and read the same fields in the same order, and CREATOR hands that constructor to the
 * platform.
 */
package com.dalreno.tule.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.prirara.lib_commom.entity.BaseSelectBean;

public class OptionsBean  extends BaseSelectBean implements Parcelable {

    private boolean isSelected;
    private String id;
    private String value;

    public String getId() {
        // A null id or value reads as an empty string, so callers need no null checks, though the
        // field itself can still hold null.
        return id == null ? "" : id;
    }

    public String getValue() {
        return value == null ? "" : value;
    }

    public boolean isIsSelected() {
        return isSelected;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsSelected(boolean selected) {
        isSelected = selected;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public OptionsBean(boolean isSelected, String id, String value){
        this.isSelected = isSelected;
        this.id =id;
        this.value =value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag goes out as one byte, 1 for true and 0 for false, and the Parcel constructor
        // treats any non-zero byte as true.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeString(this.id);
        dest.writeString(this.value);
    }

    public OptionsBean() {
    }

    public static final Creator<OptionsBean> CREATOR = new Creator<OptionsBean>() {
        @Override
        public OptionsBean createFromParcel(Parcel source) {
            return new OptionsBean(source);
        }

        @Override
        public OptionsBean[] newArray(int size) {
            return new OptionsBean[size];
        }
    };

    public OptionsBean(Parcel in) {
        this.isSelected = in.readByte() != 0;
        this.id = in.readString();
        this.value = in.readString();
    }
}
