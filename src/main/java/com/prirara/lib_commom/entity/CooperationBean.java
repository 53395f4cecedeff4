/*
 * Serializable holder of five string fields for a partner request: app id, signature, timestamp,
 * user id and user name. They are set through setters and read through getters that never return
 * null.
 */
package com.prirara.lib_commom.entity;

import java.io.Serializable;

/**
 * 合作商
 */
public class CooperationBean implements Serializable {

    private String app_id;//	string 请求id
    private String sign;//	string 验签
    private String timestamp;//	string 时间戳
    private String uid;//	string 用户id
    private String username;//	string 用户名称



    public String getApp_id() {
        return app_id == null ? "" : app_id;
    }

    public String getSign() {
        return sign == null ? "" : sign;
    }

    public String getTimestamp() {
        return timestamp == null ? "" : timestamp;
    }

    public String getUid() {
        return uid == null ? "" : uid;
    }

    /**
     * Unlike the other getters, this one writes the empty string back into the field. After the
     * first call, username holds "" instead of null, and that is also what later serialization
     * sees.
     */
    public String getUsername() {
        if (username == null) {
            username = "";
        }
        return username;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
