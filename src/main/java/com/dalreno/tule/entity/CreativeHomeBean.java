/*
 * Holds a title, a url and a numeric count for one entry, built through its constructor and read
 * back with "" in place of a null title or url.
 */
package com.dalreno.tule.entity;

public class CreativeHomeBean {

    private String title;
    private String url;

    /**
     * Takes url before title, the reverse of field order.
     */
    public CreativeHomeBean(String url, String title, double count) {
        this.title = title;
        this.url = url;
        this.count = count;
    }

    private double count;

    public double getCount() {
        return count;
    }

    public String getTitle() {
        if (null == title) return "";
        return title;
    }

    public String getUrl() {
        if (null == url) return "";
        return url;
    }

    public void setCount(double count) {
        this.count = count;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
