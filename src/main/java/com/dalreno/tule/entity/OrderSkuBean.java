/*
 * Holds one SKU choice, an id, name, value and a selected flag, with getters that turn a null
 * string into an empty one so list and display code can use them without null checks.
 */
package com.dalreno.tule.entity;

public class OrderSkuBean {
    private String id;

    private String name;

    private String value;

    private boolean isSelected;

    public String getId() {
        return id == null ? "" : id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getValue() {
        return value == null ? "" : value;
    }

    public boolean isIsSelected() {
        return isSelected;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
