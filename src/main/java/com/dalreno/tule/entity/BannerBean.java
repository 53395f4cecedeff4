/*
 * Holds one banner entry: image, title, link, type, jump type, activity id and page type, plus its
 * own id. Every getter substitutes an empty string for null, and the setters store values
 * unchanged.
 */
package com.dalreno.tule.entity;

public class BannerBean {
    private String id;
    private String image;
    private String title;
    private String link;
    private String type;
    private String jumpType;
    private String activityId;
    private String pageType;

    public String getActivityId() {
        return activityId == null ? "" : activityId;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getImage() {
        return image == null ? "" : image;
    }

    public String getJumpType() {
        // Returns the raw string with no check against any fixed set of values; this class does
        // not interpret it, nor the related link, activityId and pageType.
        return jumpType == null ? "" : jumpType;
    }

    public String getLink() {
        return link == null ? "" : link;
    }

    public String getPageType() {
        return pageType == null ? "" : pageType;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
