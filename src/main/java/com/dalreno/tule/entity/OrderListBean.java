/*
 * Holds one page of order records together with its paging counters and search terms. Only
 * getRecords guards against null; the other getters return stored values as they are, so the
 * string fields may be null.
 */
package com.dalreno.tule.entity;

import java.util.ArrayList;
import java.util.List;

public class OrderListBean {

    private int current;
    private int pages;
    private List<RecordsBean> records;
    private String searchProperties;
    private String searchValue;
    private int size;
    private int total;

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }

    public List<RecordsBean> getRecords() {
        // A null list yields a fresh empty list on each call, so items added to that result are
        // not kept on this bean; use setRecords to store a list.
        return records == null ? new ArrayList<>() : records;
    }

    public String getSearchProperties() {
        return searchProperties;
    }

    public String getSearchValue() {
        return searchValue;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public void setSearchProperties(String searchProperties) {
        this.searchProperties = searchProperties;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
