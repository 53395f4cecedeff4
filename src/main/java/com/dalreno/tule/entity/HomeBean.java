/*
 * Collects the state of one home screen: banners, creative tabs, creative items and their banner
 * list, the selected tab, a load-more flag and a user name. Beyond null fallbacks in the getters
 * it has no logic, and it is not Parcelable.
 */
package com.dalreno.tule.entity;

import com.dalreno.tule.helper.AppHelper;

import java.util.ArrayList;
import java.util.List;

public class HomeBean {
    private List<BannerBean> bannerList;
    private List<CreativeTabsBean.TypeListBean> creativeTabsList;
    private List<TemplateBean> creativeList;
    private List<TemplateBean> creativeBannerBeanList;
    /**
     * Starts true and changes only through setLoadMore.
     */
    private boolean isLoadMore = true;
    /**
     * Starts at 0. Nothing here checks it against the size of creativeTabsList.
     */
    private int currentTabPosition = 0;
    /**
     * Starts as "", so the nickname fallback in getUserName applies only after setUserName(null).
     */
    private String userName = "";

    public List<BannerBean> getBannerList() {
        // A null list gives a new empty ArrayList on each call and that list is not stored, so
        // items added to it are lost. The other list getters behave the same way.
        return bannerList == null ? (new ArrayList<BannerBean>()) : bannerList;
    }

    public List<TemplateBean> getCreativeBannerBeanList() {
        return creativeBannerBeanList == null ? (new ArrayList<TemplateBean>()) : creativeBannerBeanList;
    }

    public List<TemplateBean> getCreativeList() {
        return creativeList == null ? (new ArrayList<TemplateBean>()) : creativeList;
    }

    public List<CreativeTabsBean.TypeListBean> getCreativeTabsList() {
        return creativeTabsList == null ? (new ArrayList<CreativeTabsBean.TypeListBean>()) : creativeTabsList;
    }

    public int getCurrentTabPosition() {
        return currentTabPosition;
    }

    public String getUserName() {
        // Calls AppHelper.getUser() only when userName is null. An empty name is returned as it
        // is.
        return userName == null ? AppHelper.getUser().getNickname() : userName;
    }

    public boolean isLoadMore() {
        return isLoadMore;
    }

    public void setBannerList(List<BannerBean> bannerList) {
        this.bannerList = bannerList;
    }

    public void setCreativeBannerBeanList(List<TemplateBean> creativeBannerBeanList) {
        this.creativeBannerBeanList = creativeBannerBeanList;
    }

    public void setCreativeList(List<TemplateBean> creativeList) {
        this.creativeList = creativeList;
    }

    public void setCreativeTabsList(List<CreativeTabsBean.TypeListBean> creativeTabsList) {
        this.creativeTabsList = creativeTabsList;
    }

    public void setCurrentTabPosition(int currentTabPosition) {
        this.currentTabPosition = currentTabPosition;
    }

    public void setLoadMore(boolean loadMore) {
        isLoadMore = loadMore;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
