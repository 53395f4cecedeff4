/*
 * Describes one product and the template it uses. Every top-level getter turns a missing value
 * into a default, an empty string or a new empty TemplateVoBean, so callers can chain calls such
 * as getTemplateVo().getId() without null checks. The nested TemplateVoBean is guarded less: only
 * getId and getTemplateId substitute an empty string, and its other getters return stored values,
 * which may be null.
 */
package com.dalreno.tule.entity;

public class ProductDetailBean {

    private String bottleSizeId;
    private String bottleTypeId;
    private String brandThemeId;
    private String chartlet;
    private String content;
    private String description;
    private String id;
    private String image;
    private String templateId;
    /**
     * templateId names a template while templateVo holds template details; the class does not keep
     * the two in step, so they can differ if set separately.
     */
    private TemplateVoBean templateVo;
    private String title;
    private String type;

    public String getBottleSizeId() {
        // Example: with bottleSizeId never set, this returns "" rather than null, so calling
        // equals or isEmpty on the result cannot throw a NullPointerException.
        return bottleSizeId ==null?"":bottleSizeId;
    }

    public String getBottleTypeId() {
        return bottleTypeId ==null?"":bottleTypeId;
    }

    public String getBrandThemeId() {
        return brandThemeId ==null?"":brandThemeId;
    }

    public String getChartlet() {
        return chartlet ==null?"":chartlet;
    }

    public String getContent() {
        return content ==null?"":content;
    }

    public String getDescription() {
        return description ==null?"":description;
    }

    public String getId() {
        return id ==null?"":id;
    }

    public String getImage() {
        return image ==null?"":image;
    }

    public String getTemplateId() {
        return templateId ==null?"":templateId;
    }

    public TemplateVoBean getTemplateVo() {
        // A null templateVo yields a new empty TemplateVoBean on every call; changes made to that
        // returned object are not stored on this bean, so use setTemplateVo to keep one.
        return templateVo ==null?new TemplateVoBean():templateVo;
    }

    public String getTitle() {
        return title ==null?"":title;
    }

    public String getType() {
        return type ==null?"":type;
    }

    public void setBottleSizeId(String bottleSizeId) {
        this.bottleSizeId = bottleSizeId;
    }

    public void setBottleTypeId(String bottleTypeId) {
        this.bottleTypeId = bottleTypeId;
    }

    public void setBrandThemeId(String brandThemeId) {
        this.brandThemeId = brandThemeId;
    }

    public void setChartlet(String chartlet) {
        this.chartlet = chartlet;
    }

    public void setContent(String content) {
        this.content = content;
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

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setTemplateVo(TemplateVoBean templateVo) {
        this.templateVo = templateVo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Plain holder for template data with no constructor of its own, so a new instance starts with
     * every reference field null and sort at 0.
     */
    public static class TemplateVoBean {

        /**
         * coverCenterImage and playNum are typed as Object, so callers must check and cast the
         * runtime type before use.
         */
        private Object coverCenterImage;
        private String coverImage;
        private String createTime;
        private String description;
        private String id;
        private String image;
        /**
         * isCover is a String, not a boolean, so any test against it is a string comparison left
         * to the caller.
         */
        private String isCover;
        private String name;
        private Object playNum;
        /**
         * sort is a primitive int, so a missing value reads as 0 rather than null.
         */
        private int sort;
        private String templateId;
        private String themeTypeId;
        private String updateTime;

        public Object getCoverCenterImage() {
            return coverCenterImage;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDescription() {
            return description;
        }

        public String getId() {
            // Example: a TemplateVoBean from getTemplateVo() on a product with no template returns
            // "" here, while getName on the same object returns null.
            return id ==null?"":id;
        }

        public String getImage() {
            return image;
        }

        public String getIsCover() {
            return isCover;
        }

        public String getName() {
            return name;
        }

        public Object getPlayNum() {
            return playNum;
        }

        public int getSort() {
            return sort;
        }

        public String getTemplateId() {
            return templateId ==null?"":templateId;
        }

        public String getThemeTypeId() {
            return themeTypeId;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setCoverCenterImage(Object coverCenterImage) {
            this.coverCenterImage = coverCenterImage;
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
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

        public void setImage(String image) {
            this.image = image;
        }

        public void setIsCover(String isCover) {
            this.isCover = isCover;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPlayNum(Object playNum) {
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

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
