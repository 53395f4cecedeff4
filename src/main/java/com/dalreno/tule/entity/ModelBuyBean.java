/*
 * Holds a purchasable product with its texts, weight, purchase count and list of SKU variants, and
 * turns its JSON spec strings into ModelSpecBean objects. getSpec and SkuVoListBean.getSpeci both
 * unescape their text with StringEscapeUtils.unescapeJson, parse it with Gson, and on any
 * exception log the input and return an empty ModelSpecBean. Null strings become "", "0" or "0.00"
 * depending on the getter, while some getters return the raw field.
 */
package com.dalreno.tule.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prirara.lib_commom.entity.BaseSelectBean;
import com.prirara.lib_commom.util.L;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;

public class ModelBuyBean {
    /**
     * Written only by setSpec. When set, getSpec returns it instead of parsing speciOptions.
     */
    private ModelSpecBean modelSpecBean;
    /**
     * May stay null; getSkuVoList then returns a new empty list that is not stored.
     */
    private List<SkuVoListBean> skuVoList;
    private String content;
    private String description;
    private String unit;
    private String updateTime;
    private String bottleSize;
    private String createTime;
    private String id;
    private double weight;
    private String twoTitle;
    private String title;
    /**
     * Escaped JSON text for one ModelSpecBean. getSpeciOptions returns it raw, and getSpec
     * unescapes and parses it.
     */
    private String speciOptions;
    private String purchaseNum;
    private String addressId;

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

    public String getDescription() {
        return description == null ? "" : description;
    }

    public String getId() {
        return id;
    }

    public String getPurchaseNum() {
        // Returns "0" as text for null, so callers that need a number must parse it.
        return purchaseNum == null ? "0" : purchaseNum;
    }

    public List<SkuVoListBean> getSkuVoList() {
        return skuVoList == null ? new ArrayList<SkuVoListBean>() : skuVoList;
    }

    /**
     * Returns the bean given to setSpec if there is one. Otherwise parses on every call and returns
     * a new object each time, so changes made to the result are not stored.
     */
    public ModelSpecBean getSpec() {
        if (modelSpecBean != null) {
            return modelSpecBean;
        }
        // Gson and the TypeToken are created again on each call, so every call repeats the full
        // unescape and parse.
        try {
            Gson gson = new Gson();
            // Backslash escapes in the stored text become plain JSON characters before Gson reads
            // it.
            String json = StringEscapeUtils.unescapeJson(speciOptions);
            // If speciOptions is null, unescapeJson returns null and Gson returns null for null or
            // empty input, so this path can return null rather than an empty bean. Only a thrown
            // exception reaches the fallback below.
            return gson.fromJson(json, new TypeToken<ModelSpecBean>() {
            }.getType());
        } catch (Exception e) {
            // Logs the text that failed to parse. The caller gets a default bean whose name is "",
            // whose prices are "0.00" and whose stock is "0".
            L.e("json error", "json:" + speciOptions);
            return new ModelSpecBean();
        }
    }

    public String getSpeciOptions() {
        return speciOptions == null ? "" : speciOptions;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getTwoTitle() {
        return twoTitle;
    }

    public String getUnit() {
        return unit == null ? "" : unit;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public double getWeight() {
        return weight;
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

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPurchaseNum(String purchaseNum) {
        this.purchaseNum = purchaseNum;
    }

    public void setSkuVoList(List<SkuVoListBean> skuVoList) {
        this.skuVoList = skuVoList;
    }

    public void setSpec(ModelSpecBean specBean) {
        modelSpecBean = specBean;
    }

    public void setSpeciOptions(String speciOptions) {
        this.speciOptions = speciOptions;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTwoTitle(String twoTitle) {
        // The only setter that turns null into "". getTwoTitle still returns null until a setter
        // runs, because the field starts null.
        this.twoTitle = twoTitle == null ? "" : twoTitle;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    /**
     * One purchasable variant that, like ModelSpecBean, extends BaseSelectBean. Null prices read
     * as "0.00" and null stock as "0", all as text.
     */
    public static class SkuVoListBean extends BaseSelectBean {
        private String price;
        private String description;
        private String productId;
        private String name;
        private double weight;
        private String createTime;
        private String stock;
        private String id;
        private boolean isDefaut;
        private String updateTime;
        private String nowPrice;
        /**
         * An int here, unlike the outer string purchaseNum, so it reads 0 when unset.
         */
        private int purchaseNum;
        private String specificationValue;


        public String getCreateTime() {
            return createTime;
        }

        public String getDescription() {
            return description == null ? "" : description;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public boolean getIsDefaut() {
            return isDefaut;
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

        public String getProductId() {
            return productId;
        }

        public int getPurchaseNum() {
            return purchaseNum;
        }

        public ModelSpecBean getSpeci() {
            // Follows the same unescape and parse path as getSpec but reads specificationValue and
            // has no override field. Each call returns a new object, so changes to the result are
            // not kept. A null or empty specificationValue can give null rather than the fallback.
            try {
                Gson gson = new Gson();
                String json = StringEscapeUtils.unescapeJson(specificationValue);
                return gson.fromJson(json, new TypeToken<ModelSpecBean>() {
                }.getType());
            } catch (Exception e) {
                L.e("json error", "json:" + specificationValue);
                return new ModelSpecBean();
            }
        }

        public String getSpecificationValue() {
            return specificationValue == null ? "" : specificationValue;
        }

        public String getStock() {
            return stock == null ? "0" : stock;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public double getWeight() {
            return weight;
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

        public void setIsDefaut(boolean defaut) {
            isDefaut = defaut;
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

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setPurchaseNum(int purchaseNum) {
            this.purchaseNum = purchaseNum;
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

        public void setWeight(double weight) {
            this.weight = weight;
        }
    }
}
