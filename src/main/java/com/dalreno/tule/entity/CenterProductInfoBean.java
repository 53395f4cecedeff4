/*
 * Holds one product record with titles, content, a bottle size, an address id, a spec-options JSON
 * string and a list of SKU entries, and can travel through an Android Parcel together with its
 * nested SkuVoListBean. The spec options and each SKU's specification value arrive as escaped JSON
 * text and are decoded on demand. getSpecList yields BuyDialogBean groups and getSpecificationRule
 * yields SpecRuleBean entries, both by unescaping with commons-lang and parsing with Gson on every
 * call. In both classes the Parcel writes and reads follow one fixed field order.
 */
package com.dalreno.tule.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prirara.lib_commom.entity.BaseSelectBean;
import com.prirara.lib_commom.util.L;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;

public class CenterProductInfoBean implements Parcelable {
    private String id;
    private String updateTime;
    private String createTime;
    private String title;
    private String twoTitle;
    private String content;
    private String bottleSize;// 瓶身尺寸
    private String speciOptions;
    private String addressId;
    /**
     * Rebuilt on unparceling with the SkuVoListBean class loader, so entries come back as that
     * type.
     */
    private List<SkuVoListBean> skuVoList;

    public CenterProductInfoBean() {
    }

    /**
     * The addressId, bottleSize, createTime, id, updateTime and skuVoList getters return the raw
     * field, which may be null; only content, title, twoTitle and speciOptions default to an empty
     * string.
     */
    public String getAddressId() {
        return addressId;
    }

    public String getBottleSize() {
        return bottleSize;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    /**
     * One product variant, with price, stock, weight and a default flag all stored as strings; it
     * parcels its nine string fields in declaration order.
     */
    public static class SkuVoListBean extends BaseSelectBean implements Parcelable {
        private String id;
        private String updateTime;
        private String createTime;
        private String specificationValue;
        private String productId;
        private String price;
        private String isDefaut;
        private String stock;
        private String weight;

        public SkuVoListBean() {
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public String getIsDefaut() {
            return isDefaut;
        }

        public String getPrice() {
            // Null price reads as 0.00, and getWeight does the same, so callers get a
            // numeric-looking string; stock, productId and the timestamps have no such default and
            // may be null.
            return price == null ? "0.00" : price;
        }

        public String getProductId() {
            return productId;
        }

        /**
         * Decodes specificationValue anew on each call: unescapeJson turns text such as
         * [{\"a\":\"b\"}] back into [{"a":"b"}] before Gson builds the list. A parse exception is
         * caught and an empty list is returned instead; a null specificationValue passes through
         * both libraries without an exception and the method returns null.
         */
        public List<SpecRuleBean> getSpecificationRule() {
            List<SpecRuleBean> specRuleBeans = null;
            try {
                specRuleBeans = new Gson().fromJson(StringEscapeUtils.unescapeJson(this.specificationValue), new TypeToken<List<SpecRuleBean>>() {
                }.getType());
            } catch (Exception e) {
                L.e("json error", "json:" + specificationValue);
                specRuleBeans = new ArrayList<>();
            }
            return specRuleBeans;
        }

        public String getSpecificationValue() {
            return specificationValue == null ? "" : specificationValue;
        }

        public String getStock() {
            return stock;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getWeight() {
            return weight == null ? "0.00" : weight;
        }

        public boolean isDefault() {
            // Matches YES exactly against the field as spelled, isDefaut; null or any other text
            // gives false.
            return "YES".equals(isDefaut);
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsDefaut(String isDefaut) {
            this.isDefaut = isDefaut;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setSpecificationValue(String specificationValue) {
            this.specificationValue = specificationValue;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.updateTime);
            dest.writeString(this.createTime);
            dest.writeString(this.specificationValue);
            dest.writeString(this.productId);
            dest.writeString(this.price);
            dest.writeString(this.isDefaut);
            dest.writeString(this.stock);
            dest.writeString(this.weight);
        }

        public SkuVoListBean(Parcel in) {
            this.id = in.readString();
            this.updateTime = in.readString();
            this.createTime = in.readString();
            this.specificationValue = in.readString();
            this.productId = in.readString();
            this.price = in.readString();
            this.isDefaut = in.readString();
            this.stock = in.readString();
            this.weight = in.readString();
        }

        /**
         * Android looks up this static CREATOR field to rebuild a SkuVoListBean from a Parcel; it
         * delegates to the Parcel constructor.
         */
        public static final Parcelable.Creator<SkuVoListBean> CREATOR = new Parcelable.Creator<SkuVoListBean>() {
            @Override
            public SkuVoListBean createFromParcel(Parcel source) {
                return new SkuVoListBean(source);
            }

            @Override
            public SkuVoListBean[] newArray(int size) {
                return new SkuVoListBean[size];
            }
        };
    }

    public List<SkuVoListBean> getSkuVoList() {
        return skuVoList;
    }

    /**
     * Precondition: speciOptions must hold escaped JSON for a list, because a parse exception here
     * reaches the caller; a null speciOptions yields null rather than an empty list.
     */
    public List<BuyDialogBean> getSpecList() {
        List<BuyDialogBean> specLists = new Gson().fromJson(StringEscapeUtils.unescapeJson(speciOptions), new TypeToken<List<BuyDialogBean>>() {
        }.getType());
        return specLists;
    }

    public String getSpeciOptions() {
        // Returns the stored escaped text, not the decoded list; getSpecList gives the parsed
        // form.
        return speciOptions == null ? "" : speciOptions;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getTwoTitle() {
        return twoTitle == null ? "" : twoTitle;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setBottleSize(String bottleSize) {
        this.bottleSize = bottleSize;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSkuVoList(List<SkuVoListBean> skuVoList) {
        this.skuVoList = skuVoList;
    }

    public void setSpeciOptions(String speciOptions) {
        this.speciOptions = speciOptions;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTwoTitle(String twoTitle) {
        this.twoTitle = twoTitle;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.updateTime);
        dest.writeString(this.createTime);
        dest.writeString(this.title);
        dest.writeString(this.twoTitle);
        dest.writeString(this.content);
        dest.writeString(this.bottleSize);
        dest.writeString(this.speciOptions);
        dest.writeString(this.addressId);
        dest.writeList(this.skuVoList);
    }

    public CenterProductInfoBean(Parcel in) {
        this.id = in.readString();
        this.updateTime = in.readString();
        this.createTime = in.readString();
        this.title = in.readString();
        this.twoTitle = in.readString();
        this.content = in.readString();
        this.bottleSize = in.readString();
        this.speciOptions = in.readString();
        this.addressId = in.readString();
        // Allocates skuVoList before readList appends into it, so after unparceling the list is
        // non-null even though getSkuVoList does not default it.
        this.skuVoList = new ArrayList<SkuVoListBean>();
        in.readList(this.skuVoList, SkuVoListBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<CenterProductInfoBean> CREATOR = new Parcelable.Creator<CenterProductInfoBean>() {
        @Override
        public CenterProductInfoBean createFromParcel(Parcel source) {
            return new CenterProductInfoBean(source);
        }

        @Override
        public CenterProductInfoBean[] newArray(int size) {
            return new CenterProductInfoBean[size];
        }
    };
}
