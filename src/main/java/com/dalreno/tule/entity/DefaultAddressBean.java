/*
 * Holds one delivery address as ten string fields and passes it between Android components through
 * a Parcel. Every string getter turns a null field into "", and isDefault() turns the string flag
 * into a boolean. writeToParcel and the Parcel constructor must keep the same field order, because
 * a Parcel is read back by position. CREATOR rebuilds instances through that constructor.
 */
package com.dalreno.tule.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class DefaultAddressBean implements Parcelable {
    private String id;
    private String userId;
    private String consignee;
    private String phone;
    private String province;
    private String city;
    private String district;
    private String info;
    /**
     * Stored as text, so it is not a boolean; isDefault() reads it and getIsDefault() returns the
     * raw string, or "" for null.
     */
    private String isDefault;
    private String isDel;


    public String getCity() {
        return city == null ? "" : city;
    }

    public String getConsignee() {
        return consignee == null ? "" : consignee;
    }

    public String getDistrict() {
        return district == null ? "" : district;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getInfo() {
        return info == null ? "" : info;
    }

    public String getIsDefault() {
        return isDefault == null ? "" : isDefault;
    }

    public String getIsDel() {
        return isDel == null ? "" : isDel;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public String getProvince() {
        return province == null ? "" : province;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    /**
     * Only the exact, case-sensitive string "YES" gives true, so "yes", "1" or null all give
     * false. Comparing from the constant side means a null field returns false instead of
     * throwing.
     */
    public boolean isDefault(){
       return "YES".equals(isDefault);
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public void setIsDel(String isDel) {
        this.isDel = isDel;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the order id, userId, consignee, phone, province, city, district, info,
        // isDefault, isDel. A new field must take the same position here and in the Parcel
        // constructor. Null fields pass through as null, and the getters turn them into "".
        dest.writeString(this.id);
        dest.writeString(this.userId);
        dest.writeString(this.consignee);
        dest.writeString(this.phone);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.district);
        dest.writeString(this.info);
        dest.writeString(this.isDefault);
        dest.writeString(this.isDel);
    }

    /**
     * All fields start null, so every getter returns "" until a setter runs.
     */
    public DefaultAddressBean() {
    }

    public DefaultAddressBean(Parcel in) {
        this.id = in.readString();
        this.userId = in.readString();
        this.consignee = in.readString();
        this.phone = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.district = in.readString();
        this.info = in.readString();
        this.isDefault = in.readString();
        this.isDel = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild beans from a Parcel. newArray only
     * allocates the array, so every slot is null.
     */
    public static final Parcelable.Creator<DefaultAddressBean> CREATOR = new Parcelable.Creator<DefaultAddressBean>() {
        @Override
        public DefaultAddressBean createFromParcel(Parcel source) {
            return new DefaultAddressBean(source);
        }

        @Override
        public DefaultAddressBean[] newArray(int size) {
            return new DefaultAddressBean[size];
        }
    };
}
