/*
 * Holds one guide entry with id, name, image, sort and type, and passes it through a Parcel. The
 * getters fill in defaults in different ways: "" for a null id or image, a fixed label for the
 * name, and no default for type.
 */
package com.dalreno.tule.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class GuideBean implements Parcelable {
    private String id;
    private String name;
    private String image;
    private int sort;
    private String type;

    public String getId() {
        return id==null?"":id;
    }

    public String getImage() {
        return image==null?"":image;
    }

    public String getName() {
        // A null name and an empty name both give the same fixed label, so the result is never
        // empty. A name made only of spaces is not empty and is returned unchanged.
        return name==null?"开启记录":(name.isEmpty()?"开启记录":name);
    }

    public int getSort() {
        return sort;
    }

    public String getType() {
        // Unlike the other string getters, this one returns null when type is unset.
        return type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.image);
        // sort is an int written between two strings. The Parcel constructor must call readInt at
        // the same position, or every later field would be misread.
        dest.writeInt(this.sort);
        dest.writeString(this.type);
    }

    public GuideBean() {
    }

    public GuideBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.image = in.readString();
        this.sort = in.readInt();
        this.type = in.readString();
    }

    public static final Parcelable.Creator<GuideBean> CREATOR = new Parcelable.Creator<GuideBean>() {
        @Override
        public GuideBean createFromParcel(Parcel source) {
            return new GuideBean(source);
        }

        @Override
        public GuideBean[] newArray(int size) {
            return new GuideBean[size];
        }
    };
}
