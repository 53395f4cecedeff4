/*
 * Holds one app version record (id, two time strings, name, numeric code, url, description and an
 * update flag) and passes it between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor handle the same eight fields in the same order, and CREATOR hands incoming
 * Parcel data to that constructor. Changing the order on one side without the other shifts every
 * later field.
 */
package com.prirara.lib_commom.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class VersionBean implements Parcelable {
    private String id;
    private String updateTime;
    private String createTime;
    private String name;
    private int code;
    private String url;
    private String description;
    /**
     * Stays 0 for objects built with the no-arg constructor until setIsUpdate is called.
     */
    private int isUpdate = 0;

    public int getCode() {
        return code;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Returns "" instead of null so callers can use the text directly; getName and getUrl do the
     * same, while id and the two time getters return the stored value, which may be null.
     */
    public String getDescription() {
        return description == null ? "" : description;
    }

    public String getId() {
        return id;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Android uses this to rebuild instances: createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array of the given size filled with nulls.
     */
    public static final Creator<VersionBean> CREATOR = new Creator<VersionBean>() {
        @Override
        public VersionBean createFromParcel(Parcel in) {
            return new VersionBean(in);
        }

        @Override
        public VersionBean[] newArray(int size) {
            return new VersionBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(updateTime);
        dest.writeString(createTime);
        dest.writeString(name);
        dest.writeInt(code);
        dest.writeString(url);
        dest.writeString(description);
        dest.writeInt(isUpdate);
    }

    public VersionBean() {
    }

    /**
     * Must read in exactly the order writeToParcel writes; swapping the url and description reads,
     * for example, would give each field the other's value.
     */
    public VersionBean(Parcel in) {
        id = in.readString();
        updateTime = in.readString();
        createTime = in.readString();
        name = in.readString();
        code = in.readInt();
        url = in.readString();
        description = in.readString();
        isUpdate = in.readInt();
    }
}
