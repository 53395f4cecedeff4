package com.dalreno.tule.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A template theme tab (from themeTypeList): the same JSON as CreativeTabsBean.TypeListBean, plus
 * the (id, name, image) constructor for tabs made on the client, like "hot".
 */
public class TemplateTabBean extends CreativeTabsBean.TypeListBean {

    public TemplateTabBean() {
    }

    public TemplateTabBean(String id, String name, String image) {
        setId(id);
        setName(name);
        setImage(image);
    }

    public TemplateTabBean(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<TemplateTabBean> CREATOR = new Parcelable.Creator<TemplateTabBean>() {
        @Override
        public TemplateTabBean createFromParcel(Parcel source) {
            return new TemplateTabBean(source);
        }

        @Override
        public TemplateTabBean[] newArray(int size) {
            return new TemplateTabBean[size];
        }
    };
}
