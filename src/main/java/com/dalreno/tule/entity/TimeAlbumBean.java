/*
 * Holds four int counters (total, size, pages, current) and a list of RecordsBean entries. Both
 * classes are Parcelable, so the whole object can travel in an Intent or Bundle. Writing puts the
 * four ints first and then the list. Reading follows the same order and rebuilds the list with
 * RecordsBean's class loader.
 */
package com.dalreno.tule.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TimeAlbumBean implements Parcelable {

    /**
     * This public static CREATOR lets the framework rebuild a TimeAlbumBean from a Parcel through
     * the Parcel constructor.
     */
    public static final Creator<TimeAlbumBean> CREATOR = new Creator<TimeAlbumBean>() {
        @Override
        public TimeAlbumBean createFromParcel(Parcel in) {
            return new TimeAlbumBean(in);
        }

        @Override
        public TimeAlbumBean[] newArray(int size) {
            return new TimeAlbumBean[size];
        }
    };
    /**
     * The four counters are stored as given, and nothing here checks that current lies within
     * pages or that records holds size entries.
     */
    private int total;
    private int size;
    private int pages;
    private int current;
    private List<RecordsBean> records;

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }

    public List<RecordsBean> getRecords() {
        // When records is null, a new empty list is returned but not stored, so anything added to
        // it is lost; use setRecords to attach a list.
        return records == null ? new ArrayList<RecordsBean>() : records;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.total);
        dest.writeInt(this.size);
        dest.writeInt(this.pages);
        dest.writeInt(this.current);
        // writeList writes the list length and then each element with its class name through
        // RecordsBean.writeToParcel, which is why RecordsBean must be Parcelable.
        dest.writeList(this.records);
    }

    public TimeAlbumBean() {
    }

    public TimeAlbumBean(Parcel in) {
        this.total = in.readInt();
        this.size = in.readInt();
        this.pages = in.readInt();
        this.current = in.readInt();
        // A fresh list is created first because readList adds into an existing list, so after
        // unparcelling, records is never null.
        this.records = new ArrayList<RecordsBean>();
        // RecordsBean's class loader is passed so that the stored class names resolve to
        // RecordsBean when the elements are recreated.
        in.readList(this.records, RecordsBean.class.getClassLoader());
    }

    /**
     * Holds one entry of the records list, made of two ints and seven strings that are parcelled
     * field by field. Its getters return the stored values directly, so the strings can be null,
     * unlike most getters in the outer class.
     */
    public static class RecordsBean implements Parcelable {

        public static final Creator<RecordsBean> CREATOR = new Creator<RecordsBean>() {
            @Override
            public RecordsBean createFromParcel(Parcel in) {
                return new RecordsBean(in);
            }

            @Override
            public RecordsBean[] newArray(int size) {
                return new RecordsBean[size];
            }
        };

        private int see;
        private String isEntry;
        private int star;
        private String gameName;
        private String createTime;
        private String description;
        private String id;
        private String workImage;
        private String capsuleName;

        public int getSee() {
            return see;
        }

        public String getIsEntry() {
            return isEntry;
        }

        public int getStar() {
            return star;
        }

        public String getGameName() {
            return gameName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDescription() {
            return description;
        }

        public String getId() {
            return id;
        }

        public String getWorkImage() {
            return workImage;
        }

        public String getCapsuleName() {
            return capsuleName;
        }

        public void setSee(int see) {
            this.see = see;
        }

        public void setIsEntry(String isEntry) {
            this.isEntry = isEntry;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setWorkImage(String workImage) {
            this.workImage = workImage;
        }

        public void setCapsuleName(String capsuleName) {
            this.capsuleName = capsuleName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Ints and strings are interleaved here, and the constructor must read the same type
            // at each position, because reading an int where a string was written corrupts every
            // later field.
            dest.writeInt(this.see);
            dest.writeString(this.isEntry);
            dest.writeInt(this.star);
            dest.writeString(this.gameName);
            dest.writeString(this.createTime);
            dest.writeString(this.description);
            dest.writeString(this.id);
            dest.writeString(this.workImage);
            dest.writeString(this.capsuleName);
        }

        public RecordsBean() {
        }

        public RecordsBean(Parcel in) {
            this.see = in.readInt();
            this.isEntry = in.readString();
            this.star = in.readInt();
            this.gameName = in.readString();
            this.createTime = in.readString();
            this.description = in.readString();
            this.id = in.readString();
            this.workImage = in.readString();
            this.capsuleName = in.readString();
        }
    }
}
