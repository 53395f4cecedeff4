/*
 * Holds one template record as plain fields. Most getters replace null with an empty string, so
 * display code can use the values without null checks. Unlike SystemBean, it does not implement
 * Parcelable, so it cannot be put into a Bundle or Intent as one.
 */
package com.dalreno.tule.entity;

public class TemplateBean {

    private String bottleSizeId;
    private String id;
    private String templateId;
    private String themeTypeId;
    private String name;
    private String image;
    private int sort;
    private String description;
    private String isCover;
    private String coverImage;
    private String coverCenterImage;
    private String playNum;

    public String getBottleSizeId() {
        return bottleSizeId == null ? "" : bottleSizeId;
    }

    public String getCoverCenterImage() {
        return coverCenterImage == null ? "" : coverCenterImage;
    }

    public String getCoverImage() {
        return coverImage == null ? "" : coverImage;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getImage() {
        return image == null ? "" : image;
    }

    public String getName() {
        return name == null ? "" :name;
    }

    public String getPlayNum() {
        // playNum is a count kept as text, so it defaults to "0" rather than "".
        return playNum == null ? "0" : playNum;
    }

    /**
     * sort is a primitive int, so it reads 0 when it was never set and has no null case.
     */
    public int getSort() {
        return sort;
    }

    public String getTemplateId() {
        return templateId == null ? "" : templateId;
    }

    public String getThemeTypeId() {
        return  themeTypeId == null ? "" : themeTypeId;
    }

    public boolean isCover() {
        // Returns true only for the exact, case-sensitive string "YES"; null, "yes", "Y" or any
        // other value gives false. setIsCover stores the raw string, and this method reads it as a
        // boolean.
        return isCover == null ? false : isCover.equals("YES");
    }

    public void setBottleSizeId(String bottleSizeId) {
        this.bottleSizeId = bottleSizeId;
    }

    public void setCoverCenterImage(String coverCenterImage) {
        this.coverCenterImage = coverCenterImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsCover(String isCover) {
        this.isCover = isCover;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlayNum(String playNum) {
        this.playNum = playNum;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setThemeTypeId(String themeTypeId) {
        this.themeTypeId = themeTypeId;
    }
}
