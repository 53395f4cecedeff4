/*
 * Holds three strings from an image result, the user template id, the image URL and the real
 * template id, and each getter returns "" in place of null.
 */
package com.dalreno.tule.entity;

public class ImageResultBean {
    private String userTemplateId;
    private String imgUrl;
    private String realTemplateId;

    public String getImgUrl() {
        return imgUrl == null ? "" : imgUrl;
    }

    public String getRealTemplateId() {
        return realTemplateId == null ? "" : realTemplateId;
    }

    public String getUserTemplateId() {
        return userTemplateId == null ? "" : userTemplateId;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setRealTemplateId(String realTemplateId) {
        this.realTemplateId = realTemplateId;
    }

    public void setUserTemplateId(String userTemplateId) {
        this.userTemplateId = userTemplateId;
    }
}
