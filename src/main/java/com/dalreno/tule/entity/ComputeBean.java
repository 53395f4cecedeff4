/*
 * Holds one order's values as plain strings: order, product and sku ids, the creative work image
 * and size, price figures, the bottle, packing and logistics sub-order ids and their details,
 * address, coupon, user contact and status. It has no logic beyond getters and setters, and
 * nothing is parsed or checked on set. Three price getters (discount, freight and total) turn a
 * null field into "0.00". Pay price turns null into an empty string, and every other getter
 * returns its field as stored, null included.
 */
package com.dalreno.tule.entity;

public class ComputeBean {

    //订单id
    private String id;
    //商品名称
    private String description;
    //sku
    private String sku;

    /**
     * Product and sku ids are kept apart from the sku text above, and nothing here keeps them in
     * step.
     */
    private String productId;

    private String skuId;

    /**
     * A null discount reads as "0.00", so it can be shown or summed as zero without a null check.
     * An empty string set through the setter is returned unchanged, not replaced.
     */
    public String getDiscountPrice() {
        if (null == discountPrice) {
            return "0.00";
        }
        return discountPrice;
    }

    //实付款
    private String payPrice;
    /**
     * Unlike the other price getters, a null pay price reads as "" rather than "0.00", so code
     * that parses this value must handle the empty string.
     */
    public String getPayPrice() {
        return null == payPrice ? "" : payPrice;
    }


    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }
    /**
     * Quantity is kept as text, and its getter has no default, so it returns null until set.
     */
    private String productNum;
    public String getProductNum() {
        return productNum;
    }

    //创作作品图
    private String boottleWorkImage;

    //规格id
    private String bottleSizeId;
    private String userId;
    private String workId;
    //折扣价格

    private String discountPrice;
    //运费
    private String freight;

    /**
     * Same null rule as the discount: an unset freight reads as "0.00".
     */
    public String getFreight() {
        if (null == freight) {
            return "0.00";
        }
        return freight;
    }

    //总价格
    private String totalPrice;

    /**
     * An unset total reads as "0.00". The total is stored as given and never derived from the pay,
     * discount or freight values here.
     */
    public String getTotalPrice() {
        if (null == totalPrice) {
            return "0.00";
        }
        return totalPrice;
    }

    //底端单id
    private String bottleOrderId;
    //包装单id
    private String packingOrderId;
    //物流单id
    private String logisticsOrderId;
    //地址id
    private String addressId;
    //物流单号
    private String logisticsNumber;
    //优惠券ID
    private String couponId;
    //状态
    private String status;
    //用户名
    private String userName;
    //用户联系方式
    private String userPhone;
    //包装订单
    private String packingOrder;
    //物流订单
    private String logisticsOrder;
    //创意底端单
    private String bottleOrder;

    /**
     * Display text for the status is set on its own, and neither setter updates the other.
     */
    private String statusName;

    /**
     * Getters from here down return the raw field, so each gives null when the value was never
     * set.
     */
    public String getAddressId() {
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



    public String getDescription() {
        return description;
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

    public String getProductId() {
        return productId;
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
     * Setters store values as given, with no trimming or validation.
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


    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Setting null again brings back the "0.00" reading in getDiscountPrice.
     */
    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setFreight(String freight) {
        this.freight = freight;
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

    /**
     * Stores the text as given; a null here makes getTotalPrice read "0.00".
     */
    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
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
