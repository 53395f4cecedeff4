/*
 * Holds one product list entry of thirteen string fields, such as ids, title, content, image and
 * type. Every getter except getHotSort returns an empty string when its field is null, and
 * getHotSort returns null as stored. All fields are plain strings, including hits and hotSort, so
 * any numeric use needs parsing by the caller.
 */
package com.dalreno.tule.entity;

public class WineProListBean {

    private String bottleTypeId;
    private String brandThemeId;
    private String content;
    private String description;
    /**
     * Counts arrive as strings. getHits returns an empty string, not "0", when the value is
     * absent, so parsing it needs an empty-string check.
     */
    private String hits;
    private String hotSort;
    private String id;
    private String image;
    private String proTypeId;
    private String proTypeName;
    private String templateId;
    private String title;
    private String type;

    public String getBottleTypeId() {
        return bottleTypeId == null ? "" : bottleTypeId;
    }

    public void setBottleTypeId(String bottleTypeId) {
        this.bottleTypeId = bottleTypeId;
    }

    public String getBrandThemeId() {
        return brandThemeId == null ? "" : brandThemeId;
    }

    public void setBrandThemeId(String brandThemeId) {
        this.brandThemeId = brandThemeId;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getHits() {
        return hits == null ? "" : hits;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    /**
     * Unlike every other getter here, this one does no null substitution, so a missing sort value
     * reaches callers as null.
     */
    public String getHotSort() {
        return hotSort;
    }

    public void setHotSort(String hotSort) {
        this.hotSort = hotSort;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image == null ? "" : image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getProTypeId() {
        return proTypeId == null ? "" : proTypeId;
    }

    public void setProTypeId(String proTypeId) {
        this.proTypeId = proTypeId;
    }

    public String getProTypeName() {
        return proTypeName == null ? "" : proTypeName;
    }

    public void setProTypeName(String proTypeName) {
        this.proTypeName = proTypeName;
    }

    public String getTemplateId() {
        return templateId == null ? "" : templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
