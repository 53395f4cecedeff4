package com.dalreno.tule.entity;

import java.util.List;

/**
 * One page of the user's coupons. records is null when the server sends none.
 */
public class CouponsListBean {
    private List<CouponsBean> records;
    private int total;

    public List<CouponsBean> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }
}
