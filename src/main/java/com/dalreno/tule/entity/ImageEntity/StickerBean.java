/*
 * Carries one sticker record of seven string fields and lets it travel between Android components
 * as a Parcelable. The getters for id, name, templateId, templateName and image turn null into an
 * empty string, while the two time getters return null as stored. The image getter also runs a
 * non-null stored value through PathUtil.imgPath, but the raw value is what gets parceled.
 * writeToParcel and the Parcel constructor must handle the fields in the same order.
 */
package com.dalreno.tule.entity.ImageEntity;

import android.os.Parcel;
import android.os.Parcelable;

import com.prirara.lib_commom.util.PathUtil;

public class StickerBean implements Parcelable {

    private String id;
    private String updateTime;
    private String createTime;
    private String name;
    private String image;
    private String templateId;
    private String templateName;

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    public StickerBean() {
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    /**
     * A null image yields an empty string without calling PathUtil.imgPath at all.
     */
    public String getImage() {
        return image == null ? "" : PathUtil.imgPath(image);
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getTemplateId() {
        return templateId == null ? "" : templateId;
    }

    public String getTemplateName() {
        return templateName == null ? "" : templateName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Writes the raw fields rather than getter results, so nulls and unresolved image values
     * round-trip unchanged.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.updateTime);
        dest.writeString(this.createTime);
        dest.writeString(this.name);
        dest.writeString(this.image);
        dest.writeString(this.templateId);
        dest.writeString(this.templateName);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Adding or reordering a field
     * requires changing both, or values shift into the wrong fields.
     */
    public StickerBean(Parcel in) {
        this.id = in.readString();
        this.updateTime = in.readString();
        this.createTime = in.readString();
        this.name = in.readString();
        this.image = in.readString();
        this.templateId = in.readString();
        this.templateName = in.readString();
    }

    public static final Parcelable.Creator<StickerBean> CREATOR = new Parcelable.Creator<StickerBean>() {
        @Override
        public StickerBean createFromParcel(Parcel source) {
            return new StickerBean(source);
        }

        @Override
        public StickerBean[] newArray(int size) {
            return new StickerBean[size];
        }
    };
}
