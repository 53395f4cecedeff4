/*
 * Carries a flat record of 38 String values that Android components can pass to one another as a
 * Parcelable. Setters store values unchanged, null included, and most getters substitute a default
 * when the value is read: an empty string for text and "0" for the seven point fields. The getters
 * for id, the two timestamps, overdueDate and the packaging and logistics phones return the raw
 * value, which may be null. writeToParcel and the Parcel constructor must list all fields in the
 * same order, because a Parcel holds values by position and not by name.
 */
package com.dalreno.tule.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SystemBean implements Parcelable {

    /**
     * Android looks up this public static field named CREATOR when it rebuilds a SystemBean from a
     * Parcel, so renaming it or making it non-static stops the object from being read back.
     */
    public static final Creator<SystemBean> CREATOR = new Creator<SystemBean>() {

        @Override
        public SystemBean createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which reads the fields back in the order
            // writeToParcel wrote them.
            return new SystemBean(in);
        }

        @Override
        public SystemBean[] newArray(int size) {
            // Returns an array of the requested length whose slots all start null; the framework
            // fills them when it reads an array of these objects.
            return new SystemBean[size];
        }
    };
    /**
     * These four share fields are written last by writeToParcel and read last by the Parcel
     * constructor. Their getters return "" when they are null.
     */
    private String shareContent;
    private String shareImage;
    private String shareTitle;
    private String shareUrl;
    /**
     * customizedBook : 定制书籍
     * designerPhone : 设计师联系电话
     * designerDesc : 设计师描述
     * payQrCode : 付款二维码地址
     * timeDesc : 时光册描述
     * capsuleImage : 默认太空舱底图
     * agreement : 协议内容（隐私政策、用户协议）
     * about : 关于我们
     * servicePhone : 客服联系电话
     * capsuleMusic : 太空舱主题音乐
     * guidePageMusic : 引导页音乐
     * sharePoints : 分享获取积分数
     * createPoints : 创建一个宇宙获取积分数
     * createPointsNum : 创建新的宇宙最大积分数
     * gamePoints : 一个果冻获取积分 数
     * gamePointsNum : 最大获取果冻积分数
     * capsuleTitle : 宇宙 名称
     * capsuleDesc : 宇宙 描述
     * packagingPhone : 打包联系电话
     * logisticsPhone : 物流联系电话
     * textMessage : 短信通知联系电话
     * factory : 工厂
     * title : 广告标题
     * subtitle : 副标题
     * enterpriseCustom : 企业定制
     * fieldCustom : 场景定制
     * perfectionPoints : 完善资料获取积分
     * bindingPoints : 绑定手机号获取积分
     * registerAgreement : 注册协议内容
     * pointsCustom : 积分说明
     * overdueDate : 过期时间
     */
    private String id;
    private String updateTime;
    private String createTime;
    private String customizedBook;
    private String designerPhone;
    private String designerDesc;
    private String payQrCode;
    private String timeDesc;
    private String capsuleImage;
    private String agreement;
    private String about;
    private String servicePhone;
    private String capsuleMusic;
    private String guidePageMusic;
    /**
     * The seven point fields (sharePoints, createPoints, createPointsNum, gamePoints,
     * gamePointsNum, perfectionPoints, bindingPoints) hold numbers as text, and their getters
     * default to "0" rather than to an empty string.
     */
    private String sharePoints;
    private String createPoints;
    private String createPointsNum;
    private String gamePoints;
    private String gamePointsNum;
    private String capsuleTitle;
    private String capsuleDesc;
    private String packagingPhone;
    private String logisticsPhone;
    private String textMessage;
    private String factory;
    private String title;
    private String subtitle;
    private String enterpriseCustom;
    private String fieldCustom;
    private String perfectionPoints;
    private String bindingPoints;
    private String registerAgreement;
    private String pointsCustom;
    private String overdueDate;

    public String getAbout() {
        // Text getters share one pattern in which null maps to "", so callers can call String
        // methods on the result without a null check. An empty string that was set on purpose is
        // returned unchanged.
        return about == null ? "" : about;
    }

    public String getAgreement() {
        return agreement == null ? "" : agreement;
    }

    public String getBindingPoints() {
        // Defaults to "0" rather than "", so a caller that parses the value as an integer gets 0
        // for an unset field instead of a NumberFormatException. A stored value that is not
        // numeric still passes through unchanged.
        return bindingPoints == null ? "0" : bindingPoints;
    }

    public String getCapsuleDesc() {
        return capsuleDesc == null ? "" : capsuleDesc;
    }

    public String getCapsuleImage() {
        return capsuleImage == null ? "" : capsuleImage;
    }

    public String getCapsuleMusic() {
        return capsuleMusic == null ? "" : capsuleMusic;
    }

    public String getCapsuleTitle() {
        return capsuleTitle == null ? "" : capsuleTitle;
    }

    public String getCreatePoints() {
        return createPoints == null ? "0" : createPoints;
    }

    public String getCreatePointsNum() {
        return createPointsNum == null ? "0" : createPointsNum;
    }

    public String getCreateTime() {
        // Returns the raw field with no default, so the result can be null, for example on a
        // SystemBean built with the no-argument constructor.
        return createTime;
    }

    public String getCustomizedBook() {
        return customizedBook == null ? "" : customizedBook;
    }

    public String getDesignerDesc() {
        return designerDesc == null ? "" : designerDesc;
    }

    public String getDesignerPhone() {
        return designerPhone == null ? "" : designerPhone;
    }

    public String getEnterpriseCustom() {
        return enterpriseCustom == null ? "" : enterpriseCustom;
    }

    public String getFactory() {
        return factory == null ? "" : factory;
    }

    public String getFieldCustom() {
        return fieldCustom == null ? "" : fieldCustom;
    }

    public String getGamePoints() {
        return gamePoints == null ? "0" : gamePoints;
    }

    public String getGamePointsNum() {
        return gamePointsNum == null ? "0" : gamePointsNum;
    }

    public String getGuidePageMusic() {
        return guidePageMusic == null ? "" : guidePageMusic;
    }

    public String getId() {
        // Does not substitute a default either, so id stays null until it is set or read from a
        // Parcel that carried a value.
        return id;
    }

    public String getLogisticsPhone() {
        // Unlike the other phone getters, logisticsPhone and packagingPhone are returned raw and
        // may be null.
        return logisticsPhone;
    }

    public String getOverdueDate() {
        // Returned as the stored string, with no default and no date parsing, so it is null if it
        // was never set.
        return overdueDate;
    }

    public String getPackagingPhone() {
        return packagingPhone;
    }

    public String getPayQrCode() {
        return payQrCode == null ? "" : payQrCode;
    }

    public String getPerfectionPoints() {
        return perfectionPoints == null ? "0" : perfectionPoints;
    }

    public String getPointsCustom() {
        return pointsCustom == null ? "" : pointsCustom;
    }

    public String getRegisterAgreement() {
        return registerAgreement == null ? "" : registerAgreement;
    }

    public String getServicePhone() {
        return servicePhone == null ? "" : servicePhone;
    }

    public String getShareContent() {
        return shareContent == null ? "" : shareContent;
    }

    public String getShareImage() {
        return shareImage == null ? "" : shareImage;
    }

    public String getSharePoints() {
        // sharePoints is one of the point fields but is parcelled in the main block, not with the
        // four share fields that come last.
        return sharePoints == null ? "0" : sharePoints;
    }

    public String getShareTitle() {
        return shareTitle == null ? "" : shareTitle;
    }

    public String getShareUrl() {
        return shareUrl == null ? "" : shareUrl;
    }

    public String getSubtitle() {
        return subtitle == null ? "" : subtitle;
    }

    public String getTextMessage() {
        return textMessage == null ? "" : textMessage;
    }

    public String getTimeDesc() {
        return timeDesc == null ? "" : timeDesc;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getUpdateTime() {
        // Returned raw like createTime, so it may be null.
        return updateTime;
    }

    public void setAbout(String about) {
        // Each setter stores its argument as given, null included. For a field whose getter has a
        // default, setting null makes that getter return "" or "0" again.
        this.about = about;
    }

    public void setAgreement(String agreement) {
        this.agreement = agreement;
    }

    public void setBindingPoints(String bindingPoints) {
        this.bindingPoints = bindingPoints;
    }

    public void setCapsuleDesc(String capsuleDesc) {
        this.capsuleDesc = capsuleDesc;
    }

    public void setCapsuleImage(String capsuleImage) {
        this.capsuleImage = capsuleImage;
    }

    public void setCapsuleMusic(String capsuleMusic) {
        this.capsuleMusic = capsuleMusic;
    }

    public void setCapsuleTitle(String capsuleTitle) {
        this.capsuleTitle = capsuleTitle;
    }

    public void setCreatePoints(String createPoints) {
        this.createPoints = createPoints;
    }

    public void setCreatePointsNum(String createPointsNum) {
        this.createPointsNum = createPointsNum;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCustomizedBook(String customizedBook) {
        this.customizedBook = customizedBook;
    }

    public void setDesignerDesc(String designerDesc) {
        this.designerDesc = designerDesc;
    }

    public void setDesignerPhone(String designerPhone) {
        this.designerPhone = designerPhone;
    }

    public void setEnterpriseCustom(String enterpriseCustom) {
        this.enterpriseCustom = enterpriseCustom;
    }

    public void setFactory(String factory) {
        this.factory = factory;
    }

    public void setFieldCustom(String fieldCustom) {
        this.fieldCustom = fieldCustom;
    }

    public void setGamePoints(String gamePoints) {
        this.gamePoints = gamePoints;
    }

    public void setGamePointsNum(String gamePointsNum) {
        this.gamePointsNum = gamePointsNum;
    }

    public void setGuidePageMusic(String guidePageMusic) {
        this.guidePageMusic = guidePageMusic;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogisticsPhone(String logisticsPhone) {
        this.logisticsPhone = logisticsPhone;
    }

    public void setOverdueDate(String overdueDate) {
        this.overdueDate = overdueDate;
    }

    public void setPackagingPhone(String packagingPhone) {
        this.packagingPhone = packagingPhone;
    }

    public void setPayQrCode(String payQrCode) {
        this.payQrCode = payQrCode;
    }

    public void setPerfectionPoints(String perfectionPoints) {
        this.perfectionPoints = perfectionPoints;
    }

    public void setPointsCustom(String pointsCustom) {
        this.pointsCustom = pointsCustom;
    }

    public void setRegisterAgreement(String registerAgreement) {
        this.registerAgreement = registerAgreement;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public void setSharePoints(String sharePoints) {
        this.sharePoints = sharePoints;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTextMessage(String textMessage) {
        this.textMessage = textMessage;
    }

    public void setTimeDesc(String timeDesc) {
        this.timeDesc = timeDesc;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor; every field is a String.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes every field by position, and the Parcel constructor must read them back in
        // exactly this order. Adding or moving a field means changing both lists the same way,
        // otherwise each later field lands in the wrong slot. writeString accepts null and
        // readString gives null back, so unset fields come through the round trip as null, not as
        // getter defaults.
        dest.writeString(this.id);
        dest.writeString(this.updateTime);
        dest.writeString(this.createTime);
        dest.writeString(this.customizedBook);
        dest.writeString(this.designerPhone);
        dest.writeString(this.designerDesc);
        dest.writeString(this.payQrCode);
        dest.writeString(this.timeDesc);
        dest.writeString(this.capsuleImage);
        dest.writeString(this.agreement);
        dest.writeString(this.about);
        dest.writeString(this.servicePhone);
        dest.writeString(this.capsuleMusic);
        dest.writeString(this.guidePageMusic);
        dest.writeString(this.sharePoints);
        dest.writeString(this.createPoints);
        dest.writeString(this.createPointsNum);
        dest.writeString(this.gamePoints);
        dest.writeString(this.gamePointsNum);
        dest.writeString(this.capsuleTitle);
        dest.writeString(this.capsuleDesc);
        dest.writeString(this.packagingPhone);
        dest.writeString(this.logisticsPhone);
        dest.writeString(this.textMessage);
        dest.writeString(this.factory);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.enterpriseCustom);
        dest.writeString(this.fieldCustom);
        dest.writeString(this.perfectionPoints);
        dest.writeString(this.bindingPoints);
        dest.writeString(this.registerAgreement);
        dest.writeString(this.pointsCustom);
        dest.writeString(this.overdueDate);
        dest.writeString(this.shareContent);
        dest.writeString(this.shareImage);
        dest.writeString(this.shareTitle);
        dest.writeString(this.shareUrl);
    }

    /**
     * Leaves every field null. TimeBean.getSystemBean returns such an instance when it has none,
     * so its defaulting getters then yield "" or "0" and the raw getters yield null.
     */
    public SystemBean() {
    }

    /**
     * The Parcel's read position moves forward with each readString, so one skipped or extra read
     * here shifts every field that follows.
     */
    public SystemBean(Parcel in) {
        this.id = in.readString();
        this.updateTime = in.readString();
        this.createTime = in.readString();
        this.customizedBook = in.readString();
        this.designerPhone = in.readString();
        this.designerDesc = in.readString();
        this.payQrCode = in.readString();
        this.timeDesc = in.readString();
        this.capsuleImage = in.readString();
        this.agreement = in.readString();
        this.about = in.readString();
        this.servicePhone = in.readString();
        this.capsuleMusic = in.readString();
        this.guidePageMusic = in.readString();
        this.sharePoints = in.readString();
        this.createPoints = in.readString();
        this.createPointsNum = in.readString();
        this.gamePoints = in.readString();
        this.gamePointsNum = in.readString();
        this.capsuleTitle = in.readString();
        this.capsuleDesc = in.readString();
        this.packagingPhone = in.readString();
        this.logisticsPhone = in.readString();
        this.textMessage = in.readString();
        this.factory = in.readString();
        this.title = in.readString();
        this.subtitle = in.readString();
        this.enterpriseCustom = in.readString();
        this.fieldCustom = in.readString();
        this.perfectionPoints = in.readString();
        this.bindingPoints = in.readString();
        this.registerAgreement = in.readString();
        this.pointsCustom = in.readString();
        this.overdueDate = in.readString();
        this.shareContent = in.readString();
        this.shareImage = in.readString();
        this.shareTitle = in.readString();
        this.shareUrl = in.readString();
    }
}
