/*
 * Holds five strings (url, id, title, share text, share picture path) and flattens them into an
 * Android Parcel. The public CREATOR rebuilds an instance through the Parcel constructor, which
 * reads the values back in the same order writeToParcel wrote them. The no-argument constructor
 * plus setters is the other way to build one.
 */
package com.dalreno.tule.entity.base;

import android.os.Parcel;
import android.os.Parcelable;

public class WebBean implements Parcelable {
    private String url;
    private String id;
    private String title;
    private String shareContent;
    private String sharePicPath;

    public WebBean() {
    }

    public String getId() {
        return id;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getSharePicPath() {
        return sharePicPath;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setSharePicPath(String sharePicPath) {
        this.sharePicPath = sharePicPath;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Write order is url, id, title, shareContent, sharePicPath, and the Parcel constructor
        // must read in exactly this order. Otherwise values land in the wrong fields with no error
        // raised.
        parcel.writeString(this.url);
        parcel.writeString(this.id);
        parcel.writeString(this.title);
        parcel.writeString(this.shareContent);
        parcel.writeString(this.sharePicPath);
    }

    public WebBean(Parcel parcel) {
        // Mirrors writeToParcel field for field; a null string written by writeString comes back
        // as null.
        this.url = parcel.readString();
        this.id = parcel.readString();
        this.title = parcel.readString();
        this.shareContent = parcel.readString();
        this.sharePicPath = parcel.readString();
    }

    /**
     * The Parcelable contract looks up this static field by name to unmarshal WebBean objects and
     * arrays of them.
     */
    public static final Parcelable.Creator<WebBean> CREATOR = new Parcelable.Creator<WebBean>() {
        public WebBean createFromParcel(Parcel source) {
            return new WebBean(source);
        }

        public WebBean[] newArray(int size) {
            return new WebBean[size];
        }
    };
}
