/*
 * Parcelable path-and-flag holder. It can be passed between Android components through a Parcel
 * and read through the shared MultipleFileIm view.
 */
package com.prirara.lib_commom.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class LoacalFielBean  implements MultipleFileIm, Parcelable {
    private String path;
    private boolean isLocal;

    /**
     * Builds a fresh MultipleFileBean on each call from the current path and flag, so later
     * changes here do not reach beans already returned.
     */
    @Override
    public MultipleFileBean getMultipleFileBean() {
        return new MultipleFileBean(path,isLocal);
    }

    public LoacalFielBean() {
    }

    public String getPath() {
        return path;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public void setPath(String path) {
        this.path = path;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the path, then the flag as byte 1 or 0. The Parcel constructor must read them in this
     * same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        dest.writeByte(this.isLocal ? (byte) 1 : (byte) 0);
    }

    public LoacalFielBean(String path, boolean isLocal) {
        this.path = path;
        this.isLocal = isLocal;
    }

    /**
     * Any non-zero byte reads back as true.
     */
    public LoacalFielBean(Parcel in) {
        this.path = in.readString();
        this.isLocal = in.readByte() != 0;
    }

    /**
     * Parcelable needs this to unmarshal; createFromParcel hands the Parcel to the constructor
     * above.
     */
    public static final Parcelable.Creator<LoacalFielBean> CREATOR = new Parcelable.Creator<LoacalFielBean>() {
        @Override
        public LoacalFielBean createFromParcel(Parcel source) {
            return new LoacalFielBean(source);
        }

        @Override
        public LoacalFielBean[] newArray(int size) {
            return new LoacalFielBean[size];
        }
    };
}
