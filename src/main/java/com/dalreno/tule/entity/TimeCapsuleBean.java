package com.dalreno.tule.entity;

import java.util.List;

/**
 * One page of the time capsule (the user's works by day), from capsule/list. records is null
 * when the server sends none.
 */
public class TimeCapsuleBean {
    private List<TimeListBean> records;

    public List<TimeListBean> getRecords() {
        return records;
    }
}
