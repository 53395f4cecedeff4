/*
 * Holds one activity record as five string properties with plain setters; every getter turns a
 * null field into an empty string, so callers can use the values without null checks.
 */
package com.dalreno.tule.entity;

public class ActivityBean {
    private String id;
    private String name;
    private String description;
    private String pageType;
    private String buttonName;

    public String getButtonName() {
        // Returns an empty string rather than null, as every getter below does, so an unset value
        // and an empty value look the same to callers.
        return buttonName == null ? "" : buttonName;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getPageType() {
        return pageType == null ? "" : pageType;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }
}
