/*
 * Request payload for registration or login. One constructor fills the profile fields (nickname,
 * phone, birthday, sex, code); the other fills phone, code and the device and push identifiers.
 * registerType starts as "APP" with either constructor because of its field initializer.
 */
package com.prirara.lib_commom.entity;

public class LoginBean {

    private String nickname; //昵称
    private String phone; //手机号码
    private String birthday; //生日
    private String registerType = "APP";//注册类型
    private String sex; //性别
    private String code;
    private String deviceIdentifier; //设备标识
    private String registrationId;//推送 registrationId

    /**
     * Profile constructor: deviceIdentifier and registrationId stay null, so their getters report
     * "" for them.
     */
    public LoginBean(String nickname, String phone, String birthday, String sex, String code) {
        this.nickname = nickname;
        this.phone = phone;
        this.birthday = birthday;
        this.sex = sex;
        this.code = code;
    }


    public String getBirthday() {
        return birthday;
    }

    public String getCode() {
        return code;
    }

    /**
     * Only this getter and getRegistrationId turn null into ""; every other getter returns the
     * stored value, possibly null.
     */
    public String getDeviceIdentifier() {
        return deviceIdentifier == null ? "" : deviceIdentifier;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public String getRegisterType() {
        return registerType;
    }

    public String getRegistrationId() {
        return registrationId == null ? "" : registrationId;
    }

    public String getSex() {
        return sex;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDeviceIdentifier(String deviceIdentifier) {
        this.deviceIdentifier = deviceIdentifier;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRegisterType(String registerType) {
        this.registerType = registerType;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }


    /**
     * Login constructor: nickname, birthday and sex stay null, and their getters return null
     * because they have no empty-string fallback.
     */
    public LoginBean(String phone, String code, String deviceIdentifier, String registrationId) {
        this.phone = phone;
        this.code = code;
        this.deviceIdentifier = deviceIdentifier;
        this.registrationId = registrationId;
    }
}
