/*
 * Holds a named option group with its list of OptionsBean entries and can travel through an
 * Android Parcel. writeToParcel writes the name and then the list, and the Parcel constructor
 * reads them back in that same order, with CREATOR delegating to that constructor.
 */
package com.dalreno.tule.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.prirara.lib_commom.entity.BaseSelectBean;

import java.util.ArrayList;
import java.util.List;

public class BuyDialogBean extends BaseSelectBean implements Parcelable {
    private String name;
    private List<OptionsBean> options;

    public BuyDialogBean(String name, List<OptionsBean> options) {
        this.name = name;
        this.options = options;
    }

    public BuyDialogBean() {

    }

    public String getName() {
        return name == null ? "" : name;
    }

    public List<OptionsBean> getOptions() {
        // The fresh empty list is not stored, so items added to it are lost unless they are passed
        // to setOptions.
        return options == null ? new ArrayList<>() : options;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOptions(List<OptionsBean> options) {
        this.options = options;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeList(this.options);
    }

    public BuyDialogBean(Parcel in) {
        this.name = in.readString();
        // Allocates the list before readList appends into it, so options is non-null after
        // unparceling.
        this.options = new ArrayList<OptionsBean>();
        in.readList(this.options, OptionsBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<BuyDialogBean> CREATOR = new Parcelable.Creator<BuyDialogBean>() {
        @Override
        public BuyDialogBean createFromParcel(Parcel source) {
            return new BuyDialogBean(source);
        }

        @Override
        public BuyDialogBean[] newArray(int size) {
            return new BuyDialogBean[size];
        }
    };
}
