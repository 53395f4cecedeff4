/*
 * Wraps the list of spec choices a buyer fills in; the constructor and setter keep the list
 * reference as given, so later changes to it show through the getter.
 */
package com.dalreno.tule.entity;

import java.util.List;

/**
 * 填写购买的规格
 */
public class RuleBuyBean {

    public RuleBuyBean(List<String> specRuleBeanList) {
        this.specRuleBeanList = specRuleBeanList;
    }

    private List<String> specRuleBeanList;

    public List<String> getSpecRuleBeanList() {
        return specRuleBeanList;
    }

    public void setSpecRuleBeanList(List<String> specRuleBeanList) {
        this.specRuleBeanList = specRuleBeanList;
    }
}
