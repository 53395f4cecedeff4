/*
 * Static front for one SharedPrefUtil store named "ProjectStructure", holding session and app
 * state: token, user, cooperation data, last phone, music path, apk and several boolean flags.
 * Each method reopens the store by name and reads or writes a single key, so there is no cached
 * state in this class. Cooperation data is kept twice, as a stored entity under "cooperation" and
 * as Gson JSON under "cooperationJson", and the two are written by separate calls. Several getters
 * replace a missing value with an empty string or a fresh bean. removeAll clears only the
 * login-related keys.
 */
package com.dalreno.tule.helper;

import com.google.gson.Gson;
import com.prirara.lib_commom.entity.CooperationBean;
import com.prirara.lib_commom.entity.EmojiStringUtils;
import com.prirara.lib_commom.util.L;
import com.prirara.lib_commom.util.SharedPrefUtil;
import com.dalreno.tule.entity.UserBean;

public class AppHelper {

    public static String getApk() {
        // Returned as stored, with no null-to-empty conversion like getToken or getLastPhone
        // apply.
        return SharedPrefUtil.open("ProjectStructure").getString("apk");
    }

    public static CooperationBean getCoop() {
        // The stored entity is cast back to CooperationBean, and a missing one becomes a fresh
        // empty bean. Callers such as KeyWordsHelper.checkTuLoginMap can therefore call its
        // getters without a null check.
        CooperationBean cooperationBean = (CooperationBean) SharedPrefUtil.open("ProjectStructure").getEntity("cooperation");
        if (cooperationBean == null) {
            cooperationBean = new CooperationBean();
        }
        return cooperationBean;
    }

    public static String getCoopJson() {
        String cooperationJson = SharedPrefUtil.open("ProjectStructure").getString("cooperationJson");
        if (cooperationJson == null) {
            cooperationJson = "";
        }
        return cooperationJson;
    }

    public static int getIsFirstRun() {
        // Reads 0 when the key is absent; putIsFirstRun always stores 1, so the two values tell
        // the cases apart.
        return SharedPrefUtil.open("ProjectStructure").getInt("isFirstRun",0);
    }

    public static boolean getIsTimePlay() {
        return SharedPrefUtil.open("ProjectStructure").getBoolean("isTimePlay");
    }

    public static String getLastPhone() {
        String phone = SharedPrefUtil.open("ProjectStructure").getString("lastPhone");
        return phone == null ? "" : phone;
    }

    public static boolean getLaterUpdate() {
        return SharedPrefUtil.open("ProjectStructure").getBoolean("laterUpdate");
    }

    public static String getMusicPath() {
        String path = SharedPrefUtil.open("ProjectStructure").getString("musicPath");
        return path == null ? "" : path;
    }

    /**
     * Generic flag under a caller-chosen key in the same store. Read it with the same key string
     * that was given to putSwitch.
     */
    public static boolean getSwitch(String key) {
        return SharedPrefUtil.open("ProjectStructure").getBoolean(key);
    }

    public static String getToken() {
        String token = SharedPrefUtil.open("ProjectStructure").getString("token");
        return token == null ? "" : token;
    }

    public static UserBean getUser() {
        // Same fallback as getCoop: with no stored user this returns a new empty UserBean, never
        // null.
        UserBean userBean = (UserBean) SharedPrefUtil.open("ProjectStructure").getEntity("user");
        if (userBean == null) {
            userBean = new UserBean();
        }
        return userBean;
    }

    public static boolean hasPic() {
        return SharedPrefUtil.open("ProjectStructure").getBoolean("hasPic");
    }

    public static void putApk(String apk) {
        SharedPrefUtil.open("ProjectStructure").putString("apk", apk);
    }

    public static void putCoop(CooperationBean coop) {
        SharedPrefUtil.open("ProjectStructure").putEntity("cooperation", coop);
    }

    public static void putCoopJson(CooperationBean coop) {
        try {
            // Serialises with Gson, and only if EmojiStringUtils.hasEmoji reports emoji is the
            // JSON passed through replaceEmoji before storing. On any exception the error is
            // logged and nothing is written, so the earlier cooperationJson value stays in place.
            String json = new Gson().toJson(coop);
            if (EmojiStringUtils.hasEmoji(json)){
                json = EmojiStringUtils.replaceEmoji(json);
            }
            SharedPrefUtil.open("ProjectStructure").putString("cooperationJson", json);
        } catch (Exception e) {
            L.e("headerJsonError >>> ",e.getMessage());
        }
    }

    public static void putHasPic(boolean hasPic) {
        SharedPrefUtil.open("ProjectStructure").putBoolean("hasPic", hasPic);
    }

    public static void putIsFirstRun() {
        // Always writes 1; there is no method here that sets the value back to 0.
        SharedPrefUtil.open("ProjectStructure").putInt("isFirstRun", 1);
    }

    public static void putIsTimePlay(boolean isTimePlay) {
        SharedPrefUtil.open("ProjectStructure").putBoolean("isTimePlay", isTimePlay);
    }

    public static void putLastPhone(String phone) {
        SharedPrefUtil.open("ProjectStructure").putString("lastPhone", phone);
    }

    public static void putLaterUpdate(boolean isUpdate) {
        SharedPrefUtil.open("ProjectStructure").putBoolean("laterUpdate", isUpdate);
    }

    public static void putMusicPath(String path) {
        SharedPrefUtil.open("ProjectStructure").putString("musicPath", path);
    }

    public static void putSwitch(String key, boolean isOn) {
        SharedPrefUtil.open("ProjectStructure").putBoolean(key, isOn);
    }

    public static void putToken(String token) {
        SharedPrefUtil.open("ProjectStructure").putString("token", token);
    }

    public static void putUser(UserBean userBean) {
        // Stored as an entity under "user", the key getUser casts back from.
        SharedPrefUtil.open("ProjectStructure").putEntity("user", userBean);
    }

    public static void removeAll() {
        // Clears token, user, cooperation entity and cooperation JSON. The apk, lastPhone,
        // musicPath, hasPic, isFirstRun, isTimePlay, laterUpdate and putSwitch flags are left as
        // they are.
        removeToken();
        removeUser();
        removeCoop();
        removeCoopJson();
    }

    public static void removeCoop() {
        SharedPrefUtil.open("ProjectStructure").remove("cooperation");
    }

    public static void removeCoopJson() {
        SharedPrefUtil.open("ProjectStructure").remove("cooperationJson");
    }

    public static void removeToken() {
        SharedPrefUtil.open("ProjectStructure").remove("token");
    }

    public static void removeUser() {
        SharedPrefUtil.open("ProjectStructure").remove("user");
    }

}
