/*
 * Holds one region entry, with code, names, id, ordering, parent and tree path, and supplies its
 * label to a picker view through IPickerViewData. Its getters turn null strings into empty ones.
 */
package com.dalreno.tule.entity;

import com.contrarywind.interfaces.IPickerViewData;

public class ProvinceBean implements IPickerViewData {

    private String code;
    private String fullName;
    private String id;
    private String name;
    private String orders;
    /**
     * parent and treePath relate this entry to others, but no lookup or check is done here; they
     * are stored as plain strings.
     */
    private String parent;
    private String treePath;

    public String getCode() {
        return code == null ? "" : code;
    }

    public String getFullName() {
        return fullName == null ? "" : fullName;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getOrders() {
        return orders == null ? "" : orders;
    }

    public String getParent() {

        return parent == null ? "" : parent;
    }
    @Override
    public String getPickerViewText() {
        // The picker label is the raw name field rather than getName, so a null name reaches the
        // picker as null.
        return this.name;
    }

    public String getTreePath() {
        return treePath == null ? "" : treePath;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrders(String orders) {
        this.orders = orders;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public void setTreePath(String treePath) {
        this.treePath = treePath;
    }


}
