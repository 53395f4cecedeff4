/*
 * Pairs a SystemBean with a list of TimeListBean. When a field is null, each getter returns a new
 * empty object without storing it, so changes made to that fallback are lost.
 */
package com.dalreno.tule.entity;

import java.util.ArrayList;
import java.util.List;

public class TimeBean {
    private SystemBean systemBean;
    private List<TimeListBean> timeListBeanList;

    public SystemBean getSystemBean() {
        return systemBean == null ? new SystemBean() : systemBean;
    }

    public List<TimeListBean> getTimeListBeanList() {
        return timeListBeanList == null ? new ArrayList<TimeListBean>() : timeListBeanList;
    }

    public void setSystemBean(SystemBean systemBean) {
        this.systemBean = systemBean;
    }

    public void setTimeListBeanList(List<TimeListBean> timeListBeanList) {
        this.timeListBeanList = timeListBeanList;
    }
}
