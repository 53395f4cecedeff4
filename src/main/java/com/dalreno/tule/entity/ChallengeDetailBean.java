/*
 * Holds one challenge's details as strings, two ints and a boolean, with plain getters and
 * setters. Description, name, image, subtitle and the start and end fields fall back to an empty
 * string when null. createTime, id, updateTime, userId and worksId are returned as stored and may
 * be null.
 */
package com.dalreno.tule.entity;

public class ChallengeDetailBean {
    private String createTime;
    /**
     * The primitive fields del, see and sort read as false and 0 when never set, so an absent
     * value cannot be told apart from an explicit false or zero.
     */
    private boolean del;
    private String description;
    /**
     * endData and startData are kept separate from endTime and startTime; each is stored and
     * returned on its own, with no parsing and no check that start comes before end.
     */
    private String endData;
    private String endTime;
    private String id;
    private String image;
    private String name;
    private int see;
    private int sort;
    private String startData;
    private String startTime;
    private String subtitle;
    private String updateTime;
    private String userId;
    private String worksId;

    public String getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    public String getEndData() {
        return endData == null ? "" : endData;
    }

    public String getEndTime() {
        return endTime == null ? "" : endTime;
    }

    public String getId() {
        // Returns null for an unset id, unlike getName, so a caller that builds on it has to
        // handle null first.
        return id;
    }

    public String getImage() {
        return image == null ? "" : image;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public int getSee() {
        return see;
    }

    public int getSort() {
        return sort;
    }

    public String getStartData() {
        return startData == null ? "" : startData;
    }

    public String getStartTime() {
        return startTime == null ? "" : startTime;
    }

    public String getSubtitle() {
        return subtitle == null ? "" : subtitle;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getWorksId() {
        return worksId;
    }

    public boolean isDel() {
        return del;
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

    public void setEndData(String endData) {
        this.endData = endData;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSee(int see) {
        this.see = see;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStartData(String startData) {
        this.startData = startData;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWorksId(String worksId) {
        this.worksId = worksId;
    }
}
