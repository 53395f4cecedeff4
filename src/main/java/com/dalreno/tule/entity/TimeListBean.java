/*
 * Models one group of items for a date: day, year and remaining-time strings plus a list of nested
 * ListBean entries. ListBean holds an item's template, bottle and publisher identifiers, view and
 * star counts, and an entry flag. Several ListBean getters turn null into an empty string. The
 * entry flag is read in two ways: getIsEntry passes it through KeyWordsHelper.getHasJoined for a
 * String result, while isEntry compares it to "YES" for a boolean.
 */
package com.dalreno.tule.entity;

import com.dalreno.tule.helper.KeyWordsHelper;

import java.util.List;

/**
 * 时光酒事项
 */
public class TimeListBean {
    private String day;
    private String leftTime;
    /**
     * May be null when never set; getList returns it without substituting an empty list.
     */
    private List<ListBean> list;
    private String year;

    public String getDay() {
        return day;
    }

    public String getLeftTime() {
        return leftTime;
    }

    public List<ListBean> getList() {
        return list;
    }

    public String getYear() {
        return year;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setLeftTime(String leftTime) {
        this.leftTime = leftTime;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setYear(String year) {
        this.year = year;
    }

    /**
     * Getters for id, image, updateTime, createTime, worksId, description, userId and c_time
     * return null as stored. The getters for userTemplateId, templateName, bottleSizeId,
     * bottleTypeId and name substitute empty strings, so callers must know which kind they call.
     */
    public static class ListBean {
        /**
         * id
         */
        private String id;
        /**
         * 封面
         */
        private String image;
        /**
         * 封面名称
         */
        private String templateName;
        /**
         * 瓶型尺寸Id
         */
        private String bottleSizeId;
        /**
         * 瓶型Id
         */
        private String bottleTypeId;
        /**
         * 修改日期
         */
        private String updateTime;
        private String createTime;
        private String worksId;
        /**
         * 是否参与活动 YES-参与  NO-不参与
         */
        private String isEntry;

        private String description;
        /**
         * 发布人Id
         */
        private String userId;
        /**
         * Both counts are primitives and default to 0 when absent.
         */
        private int star;
        private int see;
        private String userTemplateId;
        /**
         * 事项时间（时光酒用）
         */
        private String c_time;

        public String getUserTemplateId() {
            if (userTemplateId == null){
                return "";
            }
            return userTemplateId;
        }

        public void setUserTemplateId(String userTemplateId) {
            this.userTemplateId = userTemplateId;
        }

        public String getC_time() {
            return c_time;
        }

        public void setC_time(String c_time) {
            this.c_time = c_time;
        }

        public int getSee() {
            return see;
        }

        public void setSee(int see) {
            this.see = see;
        }

        public int getStar() {
            return star;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getTemplateName() {
            if (templateName == null){
                return "";
            }
            return templateName;
        }

        public String getBottleSizeId() {
            if (bottleSizeId == null){
                return "";
            }
            return bottleSizeId;
        }

        public String getBottleTypeId() {
            if (bottleTypeId == null){
                return "";
            }
            return bottleTypeId;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getWorksId() {
            return worksId;
        }

        /**
         * A null flag is overwritten with "NO" before the lookup, so this getter mutates the
         * field. Afterwards isEntry() reads "NO" and still returns false.
         */
        public String getIsEntry() {
            if (isEntry == null){
                isEntry = "NO";
            }
            return KeyWordsHelper.getHasJoined(isEntry);
        }

        public String getDescription() {
            return description;
        }

        public String getName(){
            if (name == null){
                return "";
            }
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        private String name;

        public void setId(String id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setTemplateName(String templateName) {
            this.templateName = templateName;
        }

        public void setWorksId(String worksId) {
            this.worksId = worksId;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setIsEntry(String isEntry) {
            this.isEntry = isEntry;
        }

        public void setBottleSizeId(String bottleSizeId) {
            this.bottleSizeId = bottleSizeId;
        }

        public void setBottleTypeId(String bottleTypeId) {
            this.bottleTypeId = bottleTypeId;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        /**
         * Only the exact, case-sensitive value "YES" counts as true; null, "NO" or "yes" all give
         * false. This reads the raw field and does not go through the KeyWordsHelper mapping used
         * by getIsEntry.
         */
        public boolean isEntry() {
            if (isEntry == null){
                return false;
            }
            return isEntry.equals("YES");
        }
    }
}
