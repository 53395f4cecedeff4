/*
 * Holds a user's profile and session token as a Serializable object. Most string getters return an
 * empty string for null, and getNickname and getSex also write the normalized value back into the
 * field. Integral has two views: getIntegral returns it largely as is, with "0" for null, while
 * getStrIntegral replaces long values with a fixed capped label. The phone-binding and login-guide
 * flags are strings turned into booleans, the first by comparing to "YES" and the second through
 * KeyWordsHelper.needJump.
 */
package com.dalreno.tule.entity;

import com.dalreno.tule.helper.KeyWordsHelper;

import java.io.Serializable;

public class UserBean implements Serializable {
    /**
     * 生日
     */
    private String birthday;
    private int couponsSize;
    /**
     * 头像
     */
    private String headImage;
    private String id;
    /**
     * 积分
     */
    private String integral;
    /**
     * 昵称
     */
    private String nickname;
    private String opendId;
    /**
     * 电话
     */
    private String phone;
    /**
     * 性别 男 女
     */
    private String sex;
    private String tubangzhuId;
    private String token;
    /**
     * 判断是否需要绑定手机
     */
    private String bindingPhone = "NO";
    private String loginGuide;

    /**
     * Null is replaced by an empty string in the field before the check, so
     * KeyWordsHelper.needJump never receives null from here, and later calls see the stored empty
     * string.
     */
    public boolean loginGuide() {
        if (loginGuide == null) {
            loginGuide = "";
        }
        return KeyWordsHelper.needJump(loginGuide);
    }

    public UserBean() {
    }

    public String getBindingPhone() {
        return bindingPhone;
    }

    public String getBirthday() {
        if (birthday == null) {
            return "";
        }
        return birthday;
    }

    public int getCouponsSize() {
        return couponsSize;
    }

    public String getHeadImage() {
        if (headImage == null) {
            return "";
        }
        return headImage;
    }

    public String getId() {
        if (id == null) {
            return "";
        }
        return id;
    }

    /**
     * Null and empty are told apart here: null becomes "0", while an empty string stays empty. Any
     * other value is returned unchanged.
     */
    public String getIntegral() {
        if (integral == null) {
            return "0";
        } else if (integral.isEmpty()) {
            return "";
        }
        return integral;
    }

    public String getNickname() {
        nickname = nickname == null ? "" : nickname;
        return nickname;
    }

    public String getOpendId() {
        if (opendId == null) {
            return "";
        }
        return opendId;
    }

    public String getPhone() {
        if (phone == null) {
            return "";
        }
        return phone;
    }

    /**
     * Any value other than exactly 男 or 女 is cleared to an empty string and stored back. For
     * example, "M" is lost after the first call and later reads return "".
     */
    public String getSex() {
        if (sex == null) {
            sex = "";
        } else {
            if (!sex.equals("男") && !sex.equals("女")) {
                sex = "";
            }
        }
        return sex;
    }

    /**
     * Length rather than numeric value decides the cap. For example, "123456789" has nine
     * characters and becomes the capped label, while "12345678" and an empty string pass through
     * unchanged.
     */
    public String getStrIntegral() {
        if (integral == null) {
            return "0";
        } else if (integral.length() > 8) {
            return "99999999+积分";
        }
        return integral;
    }

    public String getToken() {
        if (token == null) {
            return "";
        }
        return token;
    }

    public String getTubangzhuId() {
        if (tubangzhuId == null) {
            return "";
        }
        return tubangzhuId;
    }

    /**
     * 判断是否需要绑定手机
     *
     * @return 需要绑定返回true
     */
    public boolean needBindPhone() {
        if (bindingPhone == null) {
            return false;
        }
        return bindingPhone.equals("YES");
    }

    public void setBindingPhone(String bindingPhone) {
        this.bindingPhone = bindingPhone;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCouponsSize(int couponsSize) {
        this.couponsSize = couponsSize;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public void setLoginGuide(String loginGuide) {
        this.loginGuide = loginGuide;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOpendId(String opendId) {
        this.opendId = opendId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTubangzhuId(String tubangzhuId) {
        this.tubangzhuId = tubangzhuId;
    }
}
