/*
 * Carries a list of creative type tabs. Each TypeListBean holds an id, name, description, two
 * image links and an int sort value, extends BaseSelectBean, and can be passed between Android
 * components as a Parcelable.
 */
package com.dalreno.tule.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.prirara.lib_commom.entity.BaseSelectBean;

import java.util.ArrayList;
import java.util.List;

public class CreativeTabsBean {

    private List<TypeListBean> typeList;

    public List<TypeListBean> getTypeList() {
        // A null list gives a fresh empty ArrayList that is not stored, so items added to it are
        // lost; call setTypeList to keep a list.
        if (null == typeList) return new ArrayList<>();
        return typeList;
    }

    public void setTypeList(List<TypeListBean> typeList) {
        this.typeList = typeList;
    }

    public static class TypeListBean extends BaseSelectBean implements Parcelable {
        private String id;
        private String name;
        private String description;
        private String image;
        private String twoImage;
        private int sort;

        public String getDescription() {
            if (null == description) return "";
            return description;
        }

        public String getId() {
            return id;
        }

        // falls back to twoImage when image is missing
        public String getImage() {
            // Example: with image null and twoImage "b", this returns "b", and so does
            // getTwoImage. With both set, each getter returns its own field, and with neither set,
            // both return "".
            if (null != image) return image;
            if (null != twoImage) return twoImage;
            return "";
        }

        public String getName() {
            if (null == name) return "";
            return name;
        }

        public int getSort() {
            return sort;
        }

        // falls back to image when twoImage is missing
        public String getTwoImage() {
            if (null != twoImage) return twoImage;
            if (null != image) return image;
            return "";
        }

        public void setDescription(String description) {
            this.description = description;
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

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setTwoImage(String twoImage) {
            this.twoImage = twoImage;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes raw fields, nulls included, so the image fallbacks still work after the bean
            // is read back. The Parcel constructor must read in this same order.
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.description);
            dest.writeString(this.image);
            dest.writeString(this.twoImage);
            dest.writeInt(this.sort);
        }

        public TypeListBean() {
        }

        public TypeListBean(Parcel in) {
            // Mirrors writeToParcel field for field: five strings, then the sort int.
            this.id = in.readString();
            this.name = in.readString();
            this.description = in.readString();
            this.image = in.readString();
            this.twoImage = in.readString();
            this.sort = in.readInt();
        }

        /**
         * Android uses this CREATOR to rebuild tabs from a parcel.
         */
        public static final Parcelable.Creator<TypeListBean> CREATOR = new Parcelable.Creator<TypeListBean>() {
            @Override
            public TypeListBean createFromParcel(Parcel source) {
                return new TypeListBean(source);
            }

            @Override
            public TypeListBean[] newArray(int size) {
                return new TypeListBean[size];
            }
        };
    }
}
