/*
 * Holds one page of customized records with four int counters (current, size, total and pages),
 * plus search properties and a search value. The counters are stored as given and never checked
 * against the records list. Each CustomizeReBean is one record whose getters all return "" in
 * place of null.
 */
package com.dalreno.tule.entity;

import java.util.ArrayList;
import java.util.List;

public class CustomizedListBean {

    private int current;
    private int size;
    private int total;

    /**
     * Int counters read 0 when the source gave no value.
     */
    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }

    public List<CustomizeReBean> getRecords() {
        // A null list gives a new empty ArrayList that is not kept, so adding to it changes
        // nothing; use setRecords instead.
        if (null == records) return new ArrayList<>();
        return records;
    }

    public String getSearchProperties() {
        // The search strings have no default and return null when unset.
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

    private int pages;
    private List<CustomizeReBean> records;
    private String searchProperties;
    private String searchValue;

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setRecords(List<CustomizeReBean> records) {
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
     * All eight fields are strings, and type is kept as raw text with no mapping to a kind of
     * record.
     */
    public static class CustomizeReBean {
        private String id;
        private String brandThemeId;
        private String title;
        private String image;
        private String type;
        private String description;
        private String content;
        private String templateId;

        public String getBrandThemeId() {
            return null == brandThemeId ? "" : brandThemeId;
        }

        public String getContent() {
            // Each getter maps null to "", so an empty value and an unset one look the same to
            // callers.
            return null == content ? "" : content;
        }
        public String getDescription() {
            return null == description ? "" : description;
        }

        public String getId() {
            return null == id ? "" : id;
        }

        public String getImage() {
            return null == image ? "" : image;
        }

        public String getTemplateId() {
            return null == templateId ? "" : templateId;
        }

        public String getTitle() {
            return null == title ? "" : title;
        }
        public String getType() {
            return null == type ? "" : type;
        }
        /**
         * Setters store values as given, and null is turned into "" only when read.
         */
        public void setBrandThemeId(String brandThemeId) {
            this.brandThemeId = brandThemeId;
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

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
