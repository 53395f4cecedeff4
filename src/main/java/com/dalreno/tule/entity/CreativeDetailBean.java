/*
 * Holds the details of one creative work: ids of its work, size, type, user and template, its
 * image, description, capsule name, audit and entry state, like flag, name, and view and star
 * counts. Most string getters turn null into "", the entry flag turns null into "NO", and getId
 * returns its field raw. isAudit and isEntry compute their answers from the stored audit status
 * and entry text.
 */
package com.dalreno.tule.entity;

public class CreativeDetailBean {

    private String id;
    private int auditStatus;
    private boolean audit;
    private String workImage;
    private String workId;
    private String bottleSizeId;
    private String userId;
    private String bottleTypeId;
    private String isEntry;
    private String description;
    private String capsuleName;
    private String userTemplateId;
    private String createTime;
    private boolean isGiveLike;


    public int getAuditStatus() {
        return auditStatus;
    }

    public String getBottleSizeId() {
        if (null == bottleSizeId) return "";
        return bottleSizeId;
    }

    public String getBottleTypeId() {
        if (null == bottleTypeId) return "";
        return bottleTypeId;
    }

    public String getCapsuleName() {
        if (null == capsuleName) return "";
        return capsuleName;
    }

    public String getCreateTime() {
        if (null == createTime) return "";
        return createTime;
    }

    public String getDescription() {
        if (null == description) return "";
        return description;
    }

    /**
     * This is the only string getter here without a default, so it returns null until set.
     */
    public String getId() {
        return id;
    }

    public String getIsEntry() {
        // An unset entry reads as "NO", which agrees with isEntry() reporting false for null.
        if (null == isEntry) return "NO";
        return isEntry;
    }

    public String getName() {
        if (null == name) return "";
        return name;
    }

    /**
     * View and star counts are ints and read 0 when never set.
     */
    public int getSee() {
        return see;
    }

    public int getStar() {
        return star;
    }

    public String getUserId() {
        if (null == userId) return "";
        return userId;
    }

    public String getUserTemplateId() {
        if (null == userTemplateId) return "";
        return userTemplateId;
    }

    public String getWorkId() {
        if (null == workId) return "";
        return workId;
    }

    public String getWorkImage() {
        if (null == workImage) return "";
        return workImage;
    }

    private String name;
    private int see;


    private int star;

    public boolean isAudit() {
        // True only when auditStatus is 0. Since an int field starts at 0, a bean whose status was
        // never set also reports true.
        return 0 == auditStatus;
    }
    public boolean isEntry() {
        // This is an exact, case-sensitive match: "YES" gives true, while "yes", "NO" or null give
        // false. The method shares its name with the field, which Java allows.
        return "YES".equals(isEntry);
    }
    /**
     * Reads the like flag exactly as set by setIsGiveLike, and it is false by default.
     */
    public boolean isIsGiveLike() {
        return isGiveLike;
    }

    public void setAudit(boolean audit) {
        this.audit = audit;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setBottleSizeId(String bottleSizeId) {
        this.bottleSizeId = bottleSizeId;
    }

    public void setBottleTypeId(String bottleTypeId) {
        this.bottleTypeId = bottleTypeId;
    }

    public void setCapsuleName(String capsuleName) {
        this.capsuleName = capsuleName;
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

    public void setIsEntry(String isEntry) {
        this.isEntry = isEntry;
    }

    public void setIsGiveLike(boolean isGiveLike) {
        this.isGiveLike = isGiveLike;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSee(int see) {
        this.see = see;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserTemplateId(String userTemplateId) {
        this.userTemplateId = userTemplateId;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    public void setWorkImage(String workImage) {
        this.workImage = workImage;
    }
}
