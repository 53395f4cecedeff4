package com.dalreno.tule.entity;

import java.util.List;

/**
 * One page of product-centre works. records is null when the server sends none.
 */
public class WineProBean {
    private List<WineProListBean> records;
    private int total;

    public List<WineProListBean> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }
}
