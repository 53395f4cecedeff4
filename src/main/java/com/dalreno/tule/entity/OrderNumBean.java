package com.dalreno.tule.entity;

/**
 * Number of the user's orders in one status (WAITE_PAY, WAITE_DELIVER, WAITE_RECEIVING, ENDING).
 */
public class OrderNumBean {
    private String status;
    private int num;

    public String getStatus() {
        return status;
    }

    public int getNum() {
        return num;
    }
}
