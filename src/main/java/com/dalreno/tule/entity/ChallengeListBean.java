/*
 * Holds one page of challenge records together with paging counters and search fields, as a plain
 * container with getters and setters. RecordsBean describes each record: image, work name, user
 * name and image, a star count, an audit status, a thumb flag and a capsule id. getRecords returns
 * a fresh empty list when none is set, and RecordsBean.isAudit derives a boolean from the integer
 * audit status.
 */
package com.dalreno.tule.entity;

import com.prirara.lib_commom.entity.BaseSelectBean;

import java.util.ArrayList;
import java.util.List;

public class ChallengeListBean {

    /**
     * The four paging ints are stored as given, with no check that current lies within pages or
     * that size and total agree; an unset value reads as 0.
     */
    private int current;
    private int pages;
    private String searchProperties;
    private String searchValue;
    private int size;
    private int total;
    private List<RecordsBean> records;

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }

    public List<RecordsBean> getRecords() {
        // The empty list is not stored, so adding to it leaves records null; setRecords is needed
        // to keep items.
        return records == null ? new ArrayList<>() : records;
    }

    public String getSearchProperties() {
        // searchProperties and searchValue are returned as stored and may be null, unlike the
        // record list.
        return searchProperties;
    }

    public String getSearchValue() {
        return searchValue;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public void setSearchProperties(String searchProperties) {
        this.searchProperties = searchProperties;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Most string getters here default null to an empty string, but createTime and updateTime
     * return the raw field.
     */
    public static class RecordsBean extends BaseSelectBean {
        private String capsuleId;
        private String createTime;
        private String id;
        private String image;
        /**
         * star is a plain int with no range check; an unset value reads as 0.
         */
        private int star;
        private int auditStatus;
        private String updateTime;
        private String userImage;
        private String userName;
        private String workName;
        private boolean thumb;

        public int getAuditStatus() {
            return auditStatus;
        }

        public String getCapsuleId() {
            return capsuleId == null ? "" : capsuleId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public String getImage() {
            return image == null ? "" : image;
        }

        public int getStar() {
            return star;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUserImage() {
            return userImage == null ? "" : userImage;
        }

        public String getUserName() {
            return userName == null ? "" : userName;
        }

        public String getWorkName() {
            return workName == null ? "" : workName;
        }

        public boolean isAudit() {
            // True only for status 0. Because an int field defaults to 0, a record whose status
            // was never set also reports true, while any other value, such as 1 or -1, gives
            // false.
            return auditStatus == 0;
        }

        public boolean isThumb() {
            return thumb;
        }

        public void setAuditStatus(int auditStatus) {
            this.auditStatus = auditStatus;
        }

        public void setCapsuleId(String capsuleId) {
            this.capsuleId = capsuleId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public void setThumb(boolean thumb) {
            this.thumb = thumb;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUserImage(String userImage) {
            this.userImage = userImage;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setWorkName(String workName) {
            this.workName = workName;
        }

    }
}
