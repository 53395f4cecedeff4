/*
 * Carries the fields of one saved order: address, linked bottle, packing and logistics orders,
 * pricing, product and SKU, status and the ordering user. Every field is a String with a plain
 * getter and setter, so there is no validation, no conversion and no shared state between members.
 * Prices, quantity and times arrive as text and must be parsed by whoever uses them. Unlike
 * several other beans here, the getters do not replace null with an empty string.
 */
package com.dalreno.tule.entity;

public class OrderSavedResultBean {

    private String addressId;
    private String boottleWorkImage;
    /**
     * bottleOrder, logisticsOrder and packingOrder each sit beside a matching Id field, and the
     * class does not link or check the two against each other.
     */
    private String bottleOrder;
    private String bottleOrderId;
    private String bottleSizeId;
    private String couponId;
    /**
     * createTime and updateTime are kept as raw strings with no format enforced here, so comparing
     * them as dates needs parsing first.
     */
    private String createTime;
    private String description;
    /**
     * discountPrice, payPrice and totalPrice are independent strings; nothing here computes
     * payPrice from the other two, so they can disagree if set separately.
     */
    private String discountPrice;
    private String id;
    private String logisticsNumber;
    private String logisticsOrder;
    private String logisticsOrderId;
    private String packingOrder;
    private String packingOrderId;
    private String payPrice;
    private String productId;
    /**
     * productNum holds a count as text; a caller that needs a number must parse it and handle null
     * or non-numeric input itself.
     */
    private String productNum;
    private String sku;
    private String skuId;
    /**
     * status and statusName are stored separately and never derived from each other, so setting
     * one leaves the other unchanged.
     */
    private String status;
    private String statusName;
    private String totalPrice;
    private String updateTime;
    private String userId;
    private String userName;
    /**
     * userPhone is kept exactly as set; no formatting or masking happens in this class.
     */
    private String userPhone;
    private String workId;

    public String getAddressId() {
        // Getters return the field unchanged, so any of them returns null when the value was never
        // set.
        return addressId;
    }

    public String getBoottleWorkImage() {
        return boottleWorkImage;
    }

    public String getBottleOrder() {
        return bottleOrder;
    }

    public String getBottleOrderId() {
        return bottleOrderId;
    }

    public String getBottleSizeId() {
        return bottleSizeId;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getId() {
        return id;
    }

    public String getLogisticsNumber() {
        return logisticsNumber;
    }

    public String getLogisticsOrder() {
        return logisticsOrder;
    }

    public String getLogisticsOrderId() {
        return logisticsOrderId;
    }

    public String getPackingOrder() {
        return packingOrder;
    }

    public String getPackingOrderId() {
        return packingOrderId;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductNum() {
        return productNum;
    }

    public String getSku() {
        return sku;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getWorkId() {
        return workId;
    }



    /**
     * Setters store the argument as given, including null or an empty string, without trimming or
     * checking.
     */
    public void setAddressId(String addressId) {
        this.addressId = addressId;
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

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setPackingOrder(String packingOrder) {
        this.packingOrder = packingOrder;
    }

    public void setPackingOrderId(String packingOrderId) {
        this.packingOrderId = packingOrderId;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductNum(String productNum) {
        this.productNum = productNum;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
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

    public void setWorkId(String workId) {
        this.workId = workId;
    }

}
