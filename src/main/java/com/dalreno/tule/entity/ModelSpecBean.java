/*
 * Describes one spec option with a name, stock, price, current price and default flag, and passes
 * it through a Parcel. ModelBuyBean has Gson build this type from spec JSON and uses the empty
 * constructor as its fallback. The getters return "" for a null name, "0.00" for null prices and
 * "0" for null stock.
 */
package com.dalreno.tule.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.prirara.lib_commom.entity.BaseSelectBean;

public class ModelSpecBean extends BaseSelectBean implements Parcelable {
    private String name;
    private String stock;
    private String price;
    private String nowPrice;
    private boolean isDefault;

    /**
     * All strings start null and isDefault starts false, so a new bean reads as name "", prices
     * "0.00" and stock "0".
     */
    public ModelSpecBean() {
    }


    public String getName() {
        return name == null ? "" : name;
    }

    public String getNowPrice() {
        return nowPrice == null ? "0.00" : nowPrice;
    }

    public String getPrice() {
        return price == null ? "0.00" : price;
    }

    /**
     * getStoke and setStoke read and write the stock field, which stays text.
     */
    public String getStoke() {
        return stock == null ? "0" : stock;
    }

    public boolean isIsDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNowPrice(String nowPrice) {
        this.nowPrice = nowPrice;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setStoke(String stoke) {
        this.stock = stoke;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.stock);
        dest.writeString(this.price);
        dest.writeString(this.nowPrice);
        // The boolean is written last as a single byte, 1 or 0, and read back as true for any
        // non-zero byte. The four strings before it must stay in the same order as in the Parcel
        // constructor.
        dest.writeByte(this.isDefault ? (byte) 1 : (byte) 0);
    }

    public ModelSpecBean(Parcel in) {
        this.name = in.readString();
        this.stock = in.readString();
        this.price = in.readString();
        this.nowPrice = in.readString();
        this.isDefault = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ModelSpecBean> CREATOR = new Parcelable.Creator<ModelSpecBean>() {
        @Override
        public ModelSpecBean createFromParcel(Parcel source) {
            return new ModelSpecBean(source);
        }

        @Override
        public ModelSpecBean[] newArray(int size) {
            return new ModelSpecBean[size];
        }
    };
}
