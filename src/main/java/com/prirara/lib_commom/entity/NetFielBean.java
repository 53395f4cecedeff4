/*
 * Parcelable description of a remote file: source path, small and big path values typed as Object,
 * name, extension, length and a boolean tag. Through MultipleFileIm it reduces to a
 * MultipleFileBean. It round-trips through a Parcel by writing and reading its seven fields in one
 * fixed order.
 */
package com.prirara.lib_commom.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class NetFielBean implements MultipleFileIm, Parcelable {

    /**
     * Only this field reaches the MultipleFileBean; the conversion drops smallPath, bigPath and
     * every other field.
     */
    private String sourcePath;
    /**
     * Typed as Object and written with writeValue. Both this field and bigPath must hold a value
     * that Parcel.writeValue supports, such as null, a String or a Parcelable.
     */
    private Object smallPath;
    private Object bigPath;
    private String fileName;
    private String fileExt;
    /**
     * Held as int, so a length must fit the int range.
     */
    private int sourceFileLength;
    private boolean tag;

    /**
     * Always marks the result as not local, whatever this object holds.
     */
    @Override
    public MultipleFileBean getMultipleFileBean() {
        return new MultipleFileBean(sourcePath, false);
    }

    public NetFielBean() {
    }

    public Object getBigPath() {
        return bigPath;
    }

    public String getFileExt() {
        return fileExt;
    }

    public String getFileName() {
        return fileName;
    }

    public Object getSmallPath() {
        return smallPath;
    }

    public int getSourceFileLength() {
        return sourceFileLength;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public boolean isTag() {
        return tag;
    }

    public void setBigPath(Object bigPath) {
        this.bigPath = bigPath;
    }

    public void setFileExt(String fileExt) {
        this.fileExt = fileExt;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setSmallPath(Object smallPath) {
        this.smallPath = smallPath;
    }

    public void setSourceFileLength(int sourceFileLength) {
        this.sourceFileLength = sourceFileLength;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public void setTag(boolean tag) {
        this.tag = tag;
    }

    /**
     * Strings print in quotes; smallPath and bigPath print unquoted through their own toString, or
     * as null.
     */
    @Override
    public String toString() {
        return "NetFielBean{" +
                "sourcePath='" + sourcePath + '\'' +
                ", smallPath=" + smallPath +
                ", bigPath=" + bigPath +
                ", fileName='" + fileName + '\'' +
                ", fileExt='" + fileExt + '\'' +
                ", sourceFileLength=" + sourceFileLength +
                ", tag=" + tag +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the wire format. The Parcel constructor reads the same seven values in the
     * same sequence, so adding or reordering a field means changing both together; otherwise later
     * values land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sourcePath);
        dest.writeValue(this.smallPath);
        dest.writeValue(this.bigPath);
        dest.writeString(this.fileName);
        dest.writeString(this.fileExt);
        dest.writeInt(this.sourceFileLength);
        dest.writeByte(this.tag ? (byte) 1 : (byte) 0);
    }

    public NetFielBean(Parcel in) {
        this.sourcePath = in.readString();
        // The class loader lets readValue rebuild Parcelable or other class-based values written
        // for smallPath and bigPath.
        this.smallPath = in.readValue(NetFielBean.class.getClassLoader());
        this.bigPath = in.readValue(NetFielBean.class.getClassLoader());
        this.fileName = in.readString();
        this.fileExt = in.readString();
        this.sourceFileLength = in.readInt();
        // Any non-zero byte reads as true, matching the 1 or 0 written above.
        this.tag = in.readByte() != 0;
    }

    /**
     * Parcelable needs this to unmarshal; createFromParcel hands the Parcel to the constructor
     * above.
     */
    public static final Parcelable.Creator<NetFielBean> CREATOR = new Parcelable.Creator<NetFielBean>() {
        @Override
        public NetFielBean createFromParcel(Parcel source) {
            return new NetFielBean(source);
        }

        @Override
        public NetFielBean[] newArray(int size) {
            return new NetFielBean[size];
        }
    };
}
