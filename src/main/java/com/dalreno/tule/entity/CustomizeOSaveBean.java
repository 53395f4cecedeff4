/*
 * Holds the string fields of a customized order: order and user ids, bottle, packing and logistics
 * sub-order ids, work image and size, prices, address id and text, status, product, sku, quantity
 * and description. Every getter returns "" for a null field, prices included, so callers can show
 * or send any value without null checks.
 */
package com.dalreno.tule.entity;

public class CustomizeOSaveBean {
    private String id;
    private String userId;
    private String bottleOrderId;
    private String packingOrderId;
    private String logisticsOrderId;
    private String workId;
    private String boottleWorkImage;
    private String bottleSizeId;
    private String discountPrice;
    private String totalPrice;
    private String payPrice;
    private String addressId;
    private String status;

    /**
     * Address id and address text are set separately, and nothing here derives one from the other.
     */
    public String getAddressId() {
        return null == addressId ? "" : addressId;
    }

    public String getAddressStr() {
        return null == addressStr ? "" : addressStr;
    }

    private String addressStr;
    private String productId;
    private String sku;
    private String productNum;
    private String description;

    public String getBoottleWorkImage() {
        return null == boottleWorkImage ? "" : boottleWorkImage;
    }

    public String getBottleOrderId() {
        return null == bottleOrderId ? "" : bottleOrderId;
    }

    public String getBottleSizeId() {
        return null == bottleSizeId ? "" : bottleSizeId;
    }

    public String getDescription() {
        return null == description ? "" : description;
    }

    /**
     * Unlike ComputeBean, where an unset discount reads "0.00", a null here reads as "".
     * Double.parseDouble or new BigDecimal would reject that, so parse only after checking for
     * empty.
     */
    public String getDiscountPrice() {
        return null == discountPrice ? "" : discountPrice;
    }

    /**
     * The id defaults to "" like every other field, so an empty id cannot be told apart from an
     * unset one.
     */
    public String getId() {
        return null == id ? "" : id;
    }

    public String getLogisticsOrderId() {
        return null == logisticsOrderId ? "" : logisticsOrderId;
    }

    public String getPackingOrderId() {
        return null == packingOrderId ? "" : packingOrderId;
    }

    /**
     * Pay and total prices share the empty-string default, so the same check applies before any
     * arithmetic.
     */
    public String getPayPrice() {
        return null == payPrice ? "" : payPrice;
    }

    public String getProductId() {
        return null == productId ? "" : productId;
    }

    /**
     * Quantity is text too, so an unset value reads "" rather than "0".
     */
    public String getProductNum() {
        return null == productNum ? "" : productNum;
    }

    public String getSku() {
        return null == sku ? "" : sku;
    }

    /**
     * Status is kept as raw text, and no mapping to a display name is done here.
     */
    public String getStatus() {
        return null == status ? "" : status;
    }

    public String getTotalPrice() {
        return null == totalPrice ? "" : totalPrice;
    }

    public String getUserId() {
        return null == userId ? "" : userId;
    }

    public String getWorkId() {
        return null == workId ? "" : workId;
    }

    /**
     * Setters store values unchanged, and passing null makes the matching getter read "" again.
     */
    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setAddressStr(String addressStr) {
        this.addressStr = addressStr;
    }

    public void setBoottleWorkImage(String boottleWorkImage) {
        this.boottleWorkImage = boottleWorkImage;
    }

    public void setBottleOrderId(String bottleOrderId) {
        this.bottleOrderId = bottleOrderId;
    }

    public void setBottleSizeId(String bottleSizeId) {
        this.bottleSizeId = bottleSizeId;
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

    public void setLogisticsOrderId(String logisticsOrderId) {
        this.logisticsOrderId = logisticsOrderId;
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

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }
}
