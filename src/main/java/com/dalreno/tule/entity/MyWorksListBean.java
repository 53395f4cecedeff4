/*
 * Holds one page of a paged list of works: the paging counts total, size, current and pages, plus
 * the RecordsBean items on that page. The counts are ints that read 0 when unset, and getRecords
 * never returns null. RecordsBean string getters give "" for null, except getIsEntry.
 */
package com.dalreno.tule.entity;

import java.util.ArrayList;
import java.util.List;

public class MyWorksListBean {

    /**
     * total : 10
     * size : 10
     * current : 1
     * pages : 1
     */

    private int total;
    private int size;
    /**
     * Nothing here checks that current stays within pages or that records holds at most size
     * items.
     */
    private int current;
    private int pages;
    /**
     * May be null; getRecords then returns a fresh empty ArrayList that is not stored, so add
     * items through setRecords.
     */
    private List<RecordsBean> records;

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }

    public List<RecordsBean> getRecords() {
        return records == null ? new ArrayList<RecordsBean>() : records;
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

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One work entry. Its string getters return "" for null, except getIsEntry, and star and see
     * are ints that read 0 when unset.
     */
    public static class RecordsBean {
        /**
         * description :
         * star : 0
         * gameName : 聚会测试游戏
         * isEntry :
         * see : 0
         * capsuleName : 聚会2
         * createTime : 2018-11-08 09:55:24
         */

        private String capId;
        private String description;
        private int star;
        private String gameName;
        private String id;
        private String isEntry;
        private int see;
        private String capsuleName;
        private String workImage;
        private String createTime;

        public String getCapId() {
            return capId == null ? "" : capId;
        }

        public String getCapsuleName() {
            return capsuleName == null ? "" : capsuleName;
        }

        public String getCreateTime() {
            return createTime == null ? "" : createTime;
        }

        public String getDescription() {
            return description == null ? "" : description;
        }

        public String getGameName() {
            return gameName == null ? "" : gameName;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public String getIsEntry() {
            // Returns the raw field with no default, so the result can be null, unlike every other
            // string getter in this class.
            return isEntry;
        }

        public int getSee() {
            return see;
        }

        public int getStar() {
            return star;
        }

        public String getWorkImage() {
            return workImage == null ? "" : workImage;
        }

        public void setCapId(String capId) {
            this.capId = capId;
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

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsEntry(String isEntry) {
            this.isEntry = isEntry;
        }

        public void setSee(int see) {
            this.see = see;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public void setWorkImage(String workImage) {
            this.workImage = workImage;
        }
    }
}
