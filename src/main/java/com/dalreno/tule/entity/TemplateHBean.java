/*
 * Wraps a list of TemplateBean; getList never returns null and gives a new, unstored empty list
 * when unset.
 */
package com.dalreno.tule.entity;

import java.util.ArrayList;
import java.util.List;

public class TemplateHBean {
    private List<TemplateBean> list;

    public List<TemplateBean> getList() {
        return list == null ? new ArrayList<TemplateBean>() : list;
    }

    public void setList(List<TemplateBean> list) {
        this.list = list;
    }
}
