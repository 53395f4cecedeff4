/*
 * Describes a coupon that can be selected in a list and passed between Android components as a
 * Parcelable. Most string getters replace null with a display default: "" for text and dates, "0"
 * for amounts and counts, and "0.00" for the reduce amount. The start date gains a " ~ " suffix so
 * the closing date can follow it. isUsers hands the stored count to KeyWordsHelper, and
 * writeToParcel and the Parcel constructor must handle the same fields in the same order.
 */
package com.dalreno.tule.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.prirara.lib_commom.entity.BaseSelectBean;
import com.dalreno.tule.helper.KeyWordsHelper;

public class CouponsBean extends BaseSelectBean implements Parcelable {

    private String id;
    private String updateTime;
    private String createTime;
    private String name;
    private String integral;
    private String deductibleAmount;
    private String closingData;
    private String startData;
    private String num;
    /**
     * remaining and type are ints, so they read 0 when the source had no value.
     */
    private int remaining;
    private int type;
    private String reduceAmount;


    public String getClosingData() {
        if (null == closingData) return "";
        return closingData;
    }

    public String getCreateTime() {
        if (null == createTime) return "";
        return createTime;
    }

    public String getDeductibleAmount() {
        if (null == deductibleAmount) return "0";
        return deductibleAmount;
    }

    public String getId() {
        if (null == id) return "";
        return id;
    }

    public String getIntegral() {
        if (null == integral) return "0";
        return integral;
    }

    public String getName() {
        if (null == name) return "";
        return name;
    }

    public String getNum() {
        if (null == num) return "0";
        return num;
    }

    public String getReduceAmount() {
        if (null == reduceAmount) return "0.00";
        return reduceAmount;
    }

    public int getRemaining() {
        return remaining;
    }

    public String getStartData() {
        if (null == startData) return "";
        // Appends " ~ " for a range display: a start of "A" reads "A ~ ", while a null start reads
        // "" with no separator.
        return startData + " ~ ";
    }

    public int getType() {
        return type;
    }

    public String getUpdateTime() {
        if (null == updateTime) return "";
        return updateTime;
    }

    /**
     * Passes the raw num field, not getNum, so a null count reaches KeyWordsHelper as null rather
     * than "0".
     */
    public boolean isUsers() {
        return KeyWordsHelper.isUsersCoupons(num);
    }

    public void setClosingData(String closingData) {
        this.closingData = closingData;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeductibleAmount(String deductibleAmount) {
        this.deductibleAmount = deductibleAmount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setReduceAmount(String reduceAmount) {
        this.reduceAmount = reduceAmount;
    }

    public void setRemaining(int remaining) {
        this.remaining = remaining;
    }

    public void setStartData(String startData) {
        this.startData = startData;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the raw fields, so nulls survive the trip and the getters' defaults still apply
        // after reading. The order here, ten strings and then two ints with one more string last,
        // is the order the Parcel constructor reads back.
        dest.writeString(this.id);
        dest.writeString(this.updateTime);
        dest.writeString(this.createTime);
        dest.writeString(this.name);
        dest.writeString(this.integral);
        dest.writeString(this.deductibleAmount);
        dest.writeString(this.closingData);
        dest.writeString(this.startData);
        dest.writeString(this.num);
        dest.writeInt(this.remaining);
        dest.writeInt(this.type);
        dest.writeString(this.reduceAmount);
    }

    public CouponsBean() {
    }

    public CouponsBean(Parcel in) {
        // Reads in exactly the order writeToParcel writes. Adding, removing or moving a field in
        // one without the other shifts every later value.
        this.id = in.readString();
        this.updateTime = in.readString();
        this.createTime = in.readString();
        this.name = in.readString();
        this.integral = in.readString();
        this.deductibleAmount = in.readString();
        this.closingData = in.readString();
        this.startData = in.readString();
        this.num = in.readString();
        this.remaining = in.readInt();
        this.type = in.readInt();
        this.reduceAmount = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild beans from a parcel, and newArray returns an
     * array of nulls for the framework to fill.
     */
    public static final Parcelable.Creator<CouponsBean> CREATOR = new Parcelable.Creator<CouponsBean>() {
        @Override
        public CouponsBean createFromParcel(Parcel source) {
            return new CouponsBean(source);
        }

        @Override
        public CouponsBean[] newArray(int size) {
            return new CouponsBean[size];
        }
    };
}
