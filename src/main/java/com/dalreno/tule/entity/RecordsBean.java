/*
 * Holds one order record as a mutable bean, with nested beans for its logistics order, packing
 * order and delivery address. Most getters replace a null field with a default: "" for text, "0"
 * or "0.00" for amounts, 2 for pay type, and a fresh empty object for the address and sku list. A
 * few getters return their field as stored and may give null. getAllSku turns the sku text into a
 * ModelSpecBean on every call, and getBottleSizeType passes its field through KeyWordsHelper, so
 * those two return derived values rather than what the setters stored.
 */
package com.dalreno.tule.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prirara.lib_commom.util.L;
import com.dalreno.tule.helper.KeyWordsHelper;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * Setters store values without checks, and null-to-default substitution happens only on reading,
 * so a null set stays null in the field and is replaced again on each get.
 */
public class RecordsBean {

    /**
     * Primitive double, so a weight that is never set reads as 0.0, not null.
     */
    private double weight;

    private String id;

    private String createTime;
    private String updateTime;
    private String userId;
    private String userName;
    private String userPhone;
    /**
     * Primitive boolean, so it reads false when never set.
     */
    private boolean del;
    private String productId;
    private String productName;
    private String productNum;
    /**
     * Amounts are kept as text and are never parsed or rounded here, so a value such as "12.5"
     * comes back exactly as it was set.
     */
    private String totalPrice;
    private String discountPrice;
    private String payPrice;
    private String freight;
    private String workId;
    private String workImage;
    private String image;
    /**
     * Raw JSON text for the chosen spec, which may be escaped; getAllSku unescapes and parses it
     * on each call.
     */
    private String sku;
    private String skuId;
    private String bottleSizeId;
    private String bottleSizeType;
    private String addressId;
    private String couponsId;
    private String couponId;
    private String bottleOrderId;
    private String bottleOrder;
    private String packingOrderId;
    private String packingOrder;
    private String logisticsOrderId;
    private String logisticsOrder;
    private String logisticsNumber;
    private String status;
    private String statusName;
    private AddressData address;
    private String bottleSizeName;
    /**
     * Boxed so that a missing value stays null in the field; getPayType reads that null as 2.
     */
    private Integer payType;
    private LogisticsOrderVoBean logisticsOrderVo;
    private PackingOrderVoBean packingOrderVo;
    /**
     * The field, its getter and its setter all use the spelling boottleWorkImage, so renaming only
     * one of them breaks the pair.
     */
    private String boottleWorkImage;
    private String bottleSizeImage;
    private String addressStr;
    private String description;
    private String productUnit;
    private String couponsName;

    private CenterProductInfoBean.SkuVoListBean skuVoList;

    public AddressData getAddress() {
        // Returns a new empty AddressData when the field is null but does not store it, so each
        // call gives a different instance and edits to the default are lost.
        return address == null ? new AddressData() : address;
    }

    public String getAddressId() {
        return addressId == null ? "" : addressId;
    }

    public String getAddressStr() {
        return addressStr == null ? "" : addressStr;
    }

    /**
     * Builds a ModelSpecBean from the sku text on every call and never caches it, so changes made
     * to the returned object do not persist and repeated calls repeat the parse.
     */
    public ModelSpecBean getAllSku() {
        try {
            // getSku() turns a null field into "", so both a null sku and an empty sku skip
            // parsing and reach the empty ModelSpecBean at the end.
            if (!getSku().isEmpty()) {

                // unescapeJson removes JSON string escapes first, so stored text {\"k\":1} becomes
                // {"k":1} and can parse; the anonymous TypeToken names ModelSpecBean as the target
                // type.
                return new Gson().fromJson(StringEscapeUtils.unescapeJson(sku),
                        new TypeToken<ModelSpecBean>() {
                        }.getType());
            }
        } catch (Exception exception) {
            // Any exception from unescaping or parsing is caught here, the raw sku is passed to
            // L.e, and the caller still gets an empty object rather than an exception.
            L.e("json error", "json:" + sku);
            return new ModelSpecBean();
        }
        return new ModelSpecBean();
    }


    public String getBoottleWorkImage() {
        return boottleWorkImage == null ? "" : boottleWorkImage;
    }

    public String getBottleOrder() {
        // Unlike most getters here, this returns the field unchanged, so it can be null.
        return bottleOrder;
    }

    public String getBottleOrderId() {
        return bottleOrderId == null ? "" : bottleOrderId;
    }

    public String getBottleSizeId() {
        return bottleSizeId == null ? "" : bottleSizeId;
    }

    public String getBottleSizeImage() {
        // Returned as stored, with no "" default, so it may be null.
        return bottleSizeImage;
    }

    public String getBottleSizeName() {
        return bottleSizeName == null ? "" : bottleSizeName;
    }

    public String getBottleSizeType() {
        // A non-null value goes through KeyWordsHelper.getBottleSizeType instead of being returned
        // as stored, so a set followed by a get need not give back the same text; null reads as
        // "".
        return bottleSizeType == null ? "" :
                KeyWordsHelper.getBottleSizeType(bottleSizeType);
    }

    public String getCouponId() {
        return couponId == null ? "" : couponId;
    }

    public String getCouponsId() {
        return couponsId == null ? "" : couponsId;
    }

    public String getCouponsName() {
        return couponsName == null ? "" : couponsName;
    }

    public String getCreateTime() {
        return createTime == null ? "" : createTime;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    public String getDiscountPrice() {
        // Defaults to "0", while freight and payPrice default to "0.00", so a missing amount
        // appears in a different form depending on the field.
        return discountPrice == null ? "0" : discountPrice;
    }

    public String getFreight() {
        return freight == null ? "0.00" : freight;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getImage() {
        return image == null ? "" : image;
    }

    public String getLogisticsNumber() {
        return logisticsNumber == null ? "" : logisticsNumber;
    }

    public String getLogisticsOrder() {
        // Returned as stored and may be null, unlike logisticsOrderId, which defaults to "".
        return logisticsOrder;
    }

    public String getLogisticsOrderId() {
        return logisticsOrderId == null ? "" : logisticsOrderId;
    }

    public LogisticsOrderVoBean getLogisticsOrderVo() {
        // Returned as stored and may be null; unlike getAddress and getSkuVoList, this getter
        // supplies no empty object.
        return logisticsOrderVo;
    }

    public String getPackingOrder() {
        // Returned as stored and may be null, unlike packingOrderId.
        return packingOrder;
    }

    public String getPackingOrderId() {
        return packingOrderId == null ? "" : packingOrderId;
    }

    public PackingOrderVoBean getPackingOrderVo() {
        // May be null, like getLogisticsOrderVo; callers must check before reading its fields.
        return packingOrderVo;
    }

    public String getPayPrice() {
        return payPrice == null ? "0.00" : payPrice;
    }

    public Integer getPayType() {
        // A null pay type reads as 2, so from this getter an unset type looks the same as an
        // explicit 2.
        return payType == null ? 2 :
                payType;
    }

    public String getProductId() {
        return productId == null ? "" : productId;
    }

    public String getProductName() {
        return productName == null ? "" : productName;
    }

    public String getProductNum() {
        // The count is kept as text, and null reads as "0" rather than "".
        return productNum == null ? "0" : productNum;
    }

    public String getProductUnit() {
        return productUnit == null ? "" : productUnit;
    }

    public String getSku() {
        // Also serves as the emptiness check that getAllSku uses before parsing.
        return sku == null ? "" : sku;
    }

    public String getSkuId() {
        return skuId == null ? "" : skuId;
    }

    public CenterProductInfoBean.SkuVoListBean getSkuVoList() {
        // Works like getAddress: when the field is null it returns a fresh empty SkuVoListBean per
        // call and does not save it back.
        return skuVoList == null ? new CenterProductInfoBean.SkuVoListBean() :
                skuVoList;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public String getStatusName() {
        return statusName == null ? "" : statusName;
    }

    public String getTotalPrice() {
        return totalPrice == null ? "0" : totalPrice;
    }

    public String getUpdateTime() {
        // Unlike createTime, this returns the field unchanged, so it may be null.
        return updateTime;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public String getUserPhone() {
        return userPhone == null ? "" : userPhone;
    }

    public double getWeight() {
        return weight;
    }

    public String getWorkId() {
        return workId == null ? "" : workId;
    }

    public String getWorkImage() {
        return workImage == null ? "" : workImage;
    }

    public boolean isDel() {
        return del;
    }

    public void setAddress(AddressData address) {
        // Stores the reference as given, including null, which getAddress then reads as a new
        // empty object.
        this.address = address;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setAddressStr(String addressStr) {
        this.addressStr = addressStr;
    }

    public void setBoottleWorkImage(String boottleWorkImage) {
        this.boottleWorkImage = boottleWorkImage;
    }

    public void setBottleOrder(String bottleOrder) {
        this.bottleOrder = bottleOrder;
    }

    public void setBottleOrderId(String bottleOrderId) {
        this.bottleOrderId = bottleOrderId;
    }

    public void setBottleSizeId(String bottleSizeId) {
        this.bottleSizeId = bottleSizeId;
    }

    public void setBottleSizeImage(String bottleSizeImage) {
        this.bottleSizeImage = bottleSizeImage;
    }

    public void setBottleSizeName(String bottleSizeName) {
        this.bottleSizeName = bottleSizeName;
    }

    public void setBottleSizeType(String bottleSizeType) {
        // Stores the raw type; the mapping through KeyWordsHelper happens only when
        // getBottleSizeType reads it.
        this.bottleSizeType = bottleSizeType;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCouponsId(String couponsId) {
        this.couponsId = couponsId;
    }

    public void setCouponsName(String couponsName) {
        this.couponsName = couponsName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDel(boolean del) {
        this.del = del;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLogisticsNumber(String logisticsNumber) {
        this.logisticsNumber = logisticsNumber;
    }

    public void setLogisticsOrder(String logisticsOrder) {
        this.logisticsOrder = logisticsOrder;
    }

    public void setLogisticsOrderId(String logisticsOrderId) {
        this.logisticsOrderId = logisticsOrderId;
    }

    public void setLogisticsOrderVo(LogisticsOrderVoBean logisticsOrderVo) {
        this.logisticsOrderVo = logisticsOrderVo;
    }

    public void setPackingOrder(String packingOrder) {
        this.packingOrder = packingOrder;
    }

    public void setPackingOrderId(String packingOrderId) {
        this.packingOrderId = packingOrderId;
    }

    public void setPackingOrderVo(PackingOrderVoBean packingOrderVo) {
        this.packingOrderVo = packingOrderVo;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductNum(String productNum) {
        this.productNum = productNum;
    }

    public void setProductUnit(String productUnit) {
        this.productUnit = productUnit;
    }

    public void setSku(String sku) {
        // Stores the text that getAllSku later unescapes and parses; it is not checked here, so
        // bad JSON shows up only as an empty ModelSpecBean from getAllSku.
        this.sku = sku;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSkuVoList(CenterProductInfoBean.SkuVoListBean skuVoList) {
        this.skuVoList = skuVoList;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    public void setWorkImage(String workImage) {
        this.workImage = workImage;
    }

    /**
     * Static nested bean for the logistics order; none of its getters supply defaults, so any of
     * its fields can come back null.
     */
    public static class LogisticsOrderVoBean {

        private String createTime;
        private String id;
        private String status;
        /**
         * Fields typed Object can hold any value type, so callers must check the runtime type
         * before casting.
         */
        private Object addressStr;
        private String description;
        private Object productOrderId;
        private Object updateTime;
        private Object userName;
        private Object userPhone;

        public Object getAddressStr() {
            return addressStr;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDescription() {
            return description;
        }

        public String getId() {
            return id;
        }

        public Object getProductOrderId() {
            return productOrderId;
        }

        public String getStatus() {
            return status;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public Object getUserName() {
            return userName;
        }

        public Object getUserPhone() {
            return userPhone;
        }

        public void setAddressStr(Object addressStr) {
            this.addressStr = addressStr;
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

        public void setProductOrderId(Object productOrderId) {
            this.productOrderId = productOrderId;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        public void setUserName(Object userName) {
            this.userName = userName;
        }

        public void setUserPhone(Object userPhone) {
            this.userPhone = userPhone;
        }
    }

    /**
     * Static nested bean for the packing order; its getters return fields as stored, with no
     * defaults.
     */
    public static class PackingOrderVoBean {

        /**
         * These Object fields accept a value of any type, so callers must check the type before
         * casting it.
         */
        private Object productOrderId;
        private Object updateTime;
        private Object userName;
        private Object userPhone;
        private String createTime;
        private String id;
        private String specificationCode;
        private String status;
        private String workImage;

        public String getCreateTime() {
            return createTime;
        }

        public String getId() {
            return id;
        }

        public Object getProductOrderId() {
            return productOrderId;
        }

        public String getSpecificationCode() {
            return specificationCode;
        }

        public String getStatus() {
            return status;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public Object getUserName() {
            return userName;
        }

        public Object getUserPhone() {
            return userPhone;
        }

        public String getWorkImage() {
            return workImage;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setProductOrderId(Object productOrderId) {
            this.productOrderId = productOrderId;
        }

        public void setSpecificationCode(String specificationCode) {
            this.specificationCode = specificationCode;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        public void setUserName(Object userName) {
            this.userName = userName;
        }

        public void setUserPhone(Object userPhone) {
            this.userPhone = userPhone;
        }

        public void setWorkImage(String workImage) {
            this.workImage = workImage;
        }
    }

    /**
     * Non-static inner class, so each instance is bound to an enclosing RecordsBean; creating one
     * needs an outer instance, as getAddress does with new AddressData().
     */
    public class AddressData {

        private String id;
        private String city;
        private String consignee;
        private String district;
        /**
         * isDefault and isDel are kept as text, not booleans, and their getters return them as
         * stored, possibly null.
         */
        private String isDefault;
        private String isDel;
        private String phone;
        private String province;
        private String userId;
        private String info;
        private String createTime;
        private String updateTime;

        public String getCity() {
            // Only city, consignee, district, phone and province map null to ""; id, info,
            // isDefault, isDel, userId and both time fields can come back null.
            return city == null ? "" : city;
        }

        public String getConsignee() {
            return consignee == null ? "" : consignee;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDistrict() {
            return district == null ? "" : district;
        }

        public String getId() {
            return id;
        }

        public String getInfo() {
            return info;
        }

        public String getIsDefault() {
            return isDefault;
        }

        public String getIsDel() {
            return isDel;
        }

        public String getPhone() {
            return phone == null ? "" : phone;
        }

        public String getProvince() {
            return province == null ? "" : province;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUserId() {
            return userId;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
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

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
