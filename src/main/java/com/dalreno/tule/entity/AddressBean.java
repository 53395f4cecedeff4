/*
 * Holds one delivery address: an id, a default flag, consignee and phone, province, city and
 * district ids with their names, and a free-text info field. Getters replace null with an empty
 * string, except the default flag, which reads as NO. isDefault turns that flag into a boolean.
 */
package com.dalreno.tule.entity;

import com.prirara.lib_commom.entity.BaseSelectBean;

public class AddressBean extends BaseSelectBean {
    private String id;
    private String is_default;
    private String consignee;
    private String phone;
    private String province_id;
    private String province_name;
    private String city_id;
    private String city_name;
    private String district_id;
    private String district_name;
    private String info;

    /**
     * Arguments are assigned by position in this order, which differs from the field order, so a
     * caller must follow the parameter list from district_name through city_id; swapping two
     * strings still compiles without error.
     */
    public AddressBean(String district_name, String city_name, String consignee, String phone, String province_id, String id, String district_id, String is_default, String info, String province_name, String city_id) {
        this.district_name = district_name;
        this.city_name = city_name;
        this.consignee = consignee;
        this.phone = phone;
        this.province_id = province_id;
        this.id = id;
        this.district_id = district_id;
        this.is_default = is_default;
        this.info = info;
        this.province_name = province_name;
        this.city_id = city_id;
    }

    /**
     * Leaves every field null, so the getters yield empty strings and NO until setters fill them.
     */
    public AddressBean() {

    }

    public String getCity_id() {
        return city_id == null ? "" : city_id;
    }

    public String getCity_name() {
        return city_name == null ? "" : city_name;
    }

    public String getConsignee() {
        return consignee == null ? "" : consignee;
    }

    public String getDistrict_id() {
        return district_id == null ? "" : district_id;
    }

    public String getDistrict_name() {
        return district_name == null ? "" : district_name;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getInfo() {
        return info == null ? "" : info;
    }

    public String getIs_default() {
        // Null reads as NO here, and isDefault is also false for null, so the two views agree when
        // the flag is unset.
        return is_default == null ? "NO" : is_default;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public String getProvince_id() {
        return province_id == null ? "" : province_id;
    }

    public String getProvince_name() {
        return province_name == null ? "" : province_name;
    }

    public boolean isDefault() {
        // Needs an exact, case-sensitive match on YES, with the constant first, so a null flag
        // gives false rather than an exception; yes or NO also give false.
        return "YES".equals(is_default);
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }
}
