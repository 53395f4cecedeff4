/*
 * Holds one work record: its image, name, template identifiers, game link, bottle and capsule
 * choices, owner, count, timestamps and an optional coupon. Two constructors fill the core fields,
 * one without an id and one with it; every other field is set through setters. Most string getters
 * replace null with "", so callers can use them without null checks. getName falls back to a fixed
 * placeholder instead, and a few getters return the raw, possibly null value. The nested
 * CouponBean can be parcelled on its own.
 */
package com.prirara.lib_commom.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SaveImgBean {

    private String id;
    private String image;
    private String name;
    private String description;
    private String templateId;
    private String userId;
    private int num;
    /**
     * Null unless setCoupon is called; getCoupon returns it without any fallback.
     */
    private CouponBean coupon;
    private String createTime;
    private String updateTime;
    private String userTemplateId;
    private String realTemplateId;
    private boolean isGame;
    private String gameId;
    private String bottleSizeId;
    private String capsuleId;
    private String bottleTypeId;
    private String gameWorkId;
    /**
     * Kept as a String, not a boolean, and returned as is, possibly null.
     */
    private String isEntry;
    private String templateName;

    public String getIsEntry() {
        return isEntry;
    }

    public void setIsEntry(String isEntry) {
        this.isEntry = isEntry;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public void setBottleSizeId(String bottleSizeId) {
        this.bottleSizeId = bottleSizeId;
    }

    public void setCapsuleId(String capsuleId) {
        this.capsuleId = capsuleId;
    }

    public void setBottleTypeId(String bottleTypeId) {
        this.bottleTypeId = bottleTypeId;
    }

    public void setGameWorkId(String gameWorkId) {
        this.gameWorkId = gameWorkId;
    }

    /**
     * Like the other id getters with a "" fallback, a null bottleSizeId reads as "", so callers
     * can compare or concatenate it without a null check.
     */
    public String getBottleSizeId() {
        return bottleSizeId == null ? "" : bottleSizeId;
    }

    public String getCapsuleId() {
        return capsuleId == null ? "" : capsuleId;
    }

    public String getBottleTypeId() {
        return bottleTypeId == null ? "" : bottleTypeId;
    }

    public String getGameWorkId() {
        return gameWorkId == null ? "" : gameWorkId;
    }

    /**
     * Constructor without id: id stays null, so getId returns "" until setId is called.
     * templateId, userId, num, coupon, both times, capsuleId, bottleTypeId, gameWorkId, isEntry
     * and templateName keep their defaults.
     */
    public SaveImgBean(String image, String name, String userTemplateId, String realTemplateId, boolean isGame, String gameId, String bottleSizeId) {
        this.image = image;
        this.name = name;
        this.description = description;
        this.userTemplateId = userTemplateId;
        this.realTemplateId = realTemplateId;
        this.isGame = isGame;
        this.gameId = gameId;
        this.bottleSizeId = bottleSizeId;
    }

    /**
     * Same as the constructor above but also stores id, so getId returns it instead of "".
     */
    public SaveImgBean(String id, String image, String name, String userTemplateId, String realTemplateId, boolean isGame, String gameId, String bottleSizeId) {
        this.id = id;
        this.image = image;
        this.name = name;
        this.description = description;
        this.userTemplateId = userTemplateId;
        this.realTemplateId = realTemplateId;
        this.isGame = isGame;
        this.gameId = gameId;
        this.bottleSizeId = bottleSizeId;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getImage() {
        return image == null ? "" : image;
    }

    /**
     * Returns the placeholder for an untitled work only when name is null; an empty string is
     * returned unchanged.
     */
    public String getName() {
        return name == null ? "未命名作品" : name;
    }

    /**
     * No fallback here, unlike most getters: description, userId, createTime and updateTime may
     * come back null.
     */
    public String getDescription() {
        return description;
    }

    /**
     * templateId is separate from userTemplateId and realTemplateId, and neither constructor fills
     * it; only setTemplateId does.
     */
    public String getTemplateId() {
        return templateId == null ? "" : templateId;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Defaults to 0 when never set.
     */
    public int getNum() {
        return num;
    }

    public CouponBean getCoupon() {
        return coupon;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserTemplateId() {
        return userTemplateId == null ? "" : userTemplateId;
    }

    public String getRealTemplateId() {
        return realTemplateId == null ? "" : realTemplateId;
    }

    /**
     * Defaults to false when the field is never assigned; setGame and the constructors are the
     * only writers.
     */
    public boolean isGame() {
        return isGame;
    }

    public String getGameId() {
        return gameId == null ? "" : gameId;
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

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setCoupon(CouponBean coupon) {
        this.coupon = coupon;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserTemplateId(String userTemplateId) {
        this.userTemplateId = userTemplateId;
    }

    public void setRealTemplateId(String realTemplateId) {
        this.realTemplateId = realTemplateId;
    }

    public void setGame(boolean game) {
        isGame = game;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    /**
     * Coupon record that can travel in a Parcel. Every value except del is kept as a string,
     * amounts included, so callers must parse deductibleAmount or number before doing arithmetic.
     */
    public static class CouponBean implements Parcelable {

        private String id;
        private String updateTime;
        private String createTime;
        private String name;
        private String integral;
        private String isGive;
        private String deductibleAmount;
        private String startData;
        private String closingData;
        private String number;
        private String remaining;
        /**
         * Defaults to false and travels in the Parcel as a single byte.
         */
        private boolean del;

        public String getClosingData() {
            return closingData == null ? "" : closingData;
        }

        public String getCreateTime() {
            return createTime;
        }

        /**
         * Falls back to "0.00" rather than "", so an unset value still reads as an amount;
         * getNumber does the same.
         */
        public String getDeductibleAmount() {
            return deductibleAmount == null ? "0.00" : deductibleAmount;
        }

        public String getId() {
            return id;
        }

        /**
         * integral, isGive, remaining, id and the two times are returned raw and may be null.
         */
        public String getIntegral() {
            return integral;
        }

        public String getIsGive() {
            return isGive;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public String getNumber() {
            return number == null ? "0.00" : number;
        }

        public String getRemaining() {
            return remaining;
        }

        public String getStartData() {
            return startData == null ? "" : startData;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public boolean isDel() {
            return del;
        }

        public void setClosingData(String closingData) {
            this.closingData = closingData;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDeductibleAmount(String deductibleAmount) {
            this.deductibleAmount = deductibleAmount;
        }

        public void setDel(boolean del) {
            this.del = del;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public void setIsGive(String isGive) {
            this.isGive = isGive;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setRemaining(String remaining) {
            this.remaining = remaining;
        }

        public void setStartData(String startData) {
            this.startData = startData;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * Leaves every string null and del false; the getters with fallbacks then yield "" or
         * "0.00".
         */
        public CouponBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes eleven strings, then del as a byte, and the Parcel constructor below reads them
         * in the same order. Because every field but del is a String, a mismatch would not fail;
         * it would silently move values into the wrong fields.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.updateTime);
            dest.writeString(this.createTime);
            dest.writeString(this.name);
            dest.writeString(this.integral);
            dest.writeString(this.isGive);
            dest.writeString(this.deductibleAmount);
            dest.writeString(this.startData);
            dest.writeString(this.closingData);
            dest.writeString(this.number);
            dest.writeString(this.remaining);
            dest.writeByte(this.del ? (byte) 1 : (byte) 0);
        }

        /**
         * Reads in write order: id, updateTime, createTime, name, integral, isGive,
         * deductibleAmount, startData, closingData, number, remaining, then del, where any
         * non-zero byte means true.
         */
        public CouponBean(Parcel in) {
            this.id = in.readString();
            this.updateTime = in.readString();
            this.createTime = in.readString();
            this.name = in.readString();
            this.integral = in.readString();
            this.isGive = in.readString();
            this.deductibleAmount = in.readString();
            this.startData = in.readString();
            this.closingData = in.readString();
            this.number = in.readString();
            this.remaining = in.readString();
            this.del = in.readByte() != 0;
        }

        /**
         * Parcelable needs this to unmarshal; createFromParcel hands the Parcel to the constructor
         * above.
         */
        public static final Parcelable.Creator<CouponBean> CREATOR = new Parcelable.Creator<CouponBean>() {
            @Override
            public CouponBean createFromParcel(Parcel source) {
                return new CouponBean(source);
            }

            @Override
            public CouponBean[] newArray(int size) {
                return new CouponBean[size];
            }
        };
    }
}
