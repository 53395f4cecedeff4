/*
 * Has the same shape as TemplateHBean: a TemplateBean list whose getter returns a fresh, unstored
 * empty list in place of null.
 */
package com.dalreno.tule.entity;

import java.util.ArrayList;
import java.util.List;

public class TemplateListBean {
    private List<TemplateBean> list;

    public List<TemplateBean> getList() {
        return list == null ? new ArrayList<TemplateBean>() : list;
    }

    public void setList(List<TemplateBean> list) {
        this.list = list;
    }
}
