package com.dalreno.tule.entity;

/**
 * One option value of a SKU's specification (parsed from its specificationValue JSON).
 */
public class SpecRuleBean {
    private String value;

    public String getValue() {
        return value;
    }
}
