/*
 * Bundles a banner list and a list of customized records with a flag for whether more records can
 * be loaded. List getters return a fresh empty ArrayList for a null list without storing it.
 */
package com.dalreno.tule.entity;

import java.util.ArrayList;
import java.util.List;

public class CustomizedBean {

    private List<BannerBean> bannerList;

    public List<BannerBean> getBannerList() {
        if (null == bannerList) return new ArrayList<>();
        return bannerList;
    }

    public List<CustomizedListBean.CustomizeReBean> getCustomizedListBeanList() {
        if (null == customizedListBeanList) return new ArrayList<>();
        return customizedListBeanList;
    }

    private List<CustomizedListBean.CustomizeReBean> customizedListBeanList;

    public boolean isLoadMore() {
        return isLoadMore;
    }

    public void setBannerList(List<BannerBean> bannerList) {
        this.bannerList = bannerList;
    }

    public void setCustomizedListBeanList(List<CustomizedListBean.CustomizeReBean> customizedListBeanList) {
        this.customizedListBeanList = customizedListBeanList;
    }

    public void setLoadMore(boolean loadMore) {
        isLoadMore = loadMore;
    }

    /**
     * The initializer runs before either constructor body. The no-arg constructor therefore leaves
     * the flag true, while the three-argument one overwrites it.
     */
    private  boolean isLoadMore=true;

    public CustomizedBean(List<BannerBean> bannerList, List<CustomizedListBean.CustomizeReBean> customizedListBeanList,boolean isLoadMore) {
        this.isLoadMore=isLoadMore;
        this.bannerList = bannerList;
        this.customizedListBeanList = customizedListBeanList;
    }

    /**
     * Leaves both lists null, and their getters then return empty lists.
     */
    public CustomizedBean() {
    }
}
