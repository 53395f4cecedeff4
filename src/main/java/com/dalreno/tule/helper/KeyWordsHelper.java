/*
 * Collects string and int codes (yes/no flags, order states, sex, payment and coupon types, banner
 * targets) together with converters from those codes to display text or string resources and back.
 * It also builds folders under the app's external Android/data directory, creating them when
 * missing. It assembles 3D preview page URLs using bottle ids read from TuLeApp, and checks and
 * builds a login parameter map from the cooperation and user data AppHelper keeps in preferences.
 * The two start methods ask for the photo permission through RxPermissions before opening a
 * creative screen, and show a toast when the request is refused or fails.
 */
package com.dalreno.tule.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import androidx.fragment.app.FragmentActivity;

import com.prirara.lib_commom.util.FileUtils;
import com.prirara.lib_commom.util.PathUtil;
import com.prirara.lib_commom.util.ToastUtil;
import com.prirara.lib_commom.util.VersionHelper;
import com.dalreno.tule.R;
import com.dalreno.tule.TuLeApp;
import com.dalreno.tule.ui.activity.CreativeActivity;
import com.dalreno.tule.ui.activity.CreativeWebActivity;
import com.dalreno.tule.ui.img.ImgFileUtils;
import com.dalreno.tule.ui.img.editimage.utils.FileUtil;
import com.dalreno.tule.util.PermissionContract;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class KeyWordsHelper {
    /**
     * Many flags below share the literals "YES" and "NO". The helpers compare by string value, so,
     * for example, needJump returns true for any constant whose value is "YES".
     */
    public static final String NO_JUMP = "NO";
    public static final String NEED_JUMP = "YES";
    public static final String NO_NEED_BIND_PHONE = "NO";
    public static final String NEED_BIND_PHONE = "YES";
    public static final String BINDING = "binding";
    public static final String DEFAULT_YES = "YES";
    public static final String DEFAULT_NO = "NO";
    public static final String REGISTER_TYPE = "registered";
    public static final String LOGIN_TYPE = "login";
    public static final String WAITE_PAY = "WAITE_PAY";
    public static final String WAITE_ORDER = "WAITE_ORDER";
    public static final String WAITE_DELIVER = "WAITE_DELIVER";
    public static final String REFUNDED = "REFUNDED";
    /**
     * Empty string, the same value getOrderListType returns for an index outside 1 to 5.
     */
    public static final String ALL_ORDERS = "";
    public static final String NOT_USERS_COUPONS = "0";
    public static final String WAITE_RECEIVING = "WAITE_RECEIVING";
    public static final String ENDING = "ENDING";
    public static final String FAIL = "FAIL";
    public static final String NEED_COVER = "YES";
    public static final String GUIDE_FIRST = "FIRST";
    public static final String GUIDE_LOGIN = "LOGIN";

    public static final String SEX_FEMALE = "WOMAN";
    public static final String SEX_MALE = "MAN";
    public static final String CREATIVE_TRUE = "YES";
    public static final String CREATIVE_FALSE = "NO";
    public static final String DEFAULT_ADDRESS = "YES";
    public static final String NOT_DEFAULT_ADDRESS = "NO";
    /**
     * Alias of DEFAULT_YES, and the value getHasJoined checks against.
     */
    public static final String JOINED_JUMP = DEFAULT_YES;
    public static final String JOINED_JUMP_STR = "已参赛";
    public static final String NEXT_STEP = "开启记录";
    public static final String NOT_JOINED_JUMP = "NO";
    public static final String NOT_JOINED_JUMP_STR = "用TA参赛";
    public static final String TU_BANG_OFFICIAL = "official";
    public static final String TU_BANG_USER = "user";
    /**
     * Alias of NO_JUMP, so its value is "NO".
     */
    public static final String NO_COVER = NO_JUMP;
    public static final int PAGE_SIZE = 10;

    public static final int UNDERLINE_PAY = 0;
    public static final int WX_PAY = 1;
    public static final int ALI_PAY = 2;

    public static final int COUPONS_NOT_USE = 0;
    public static final int COUPONS_EXPIRED = 1;
    public static final int COUPONS_CONVERTIBLE = 2;

    public static final int COUPONS_NORMAL = 0;
    public static final int COUPONS_SPECIAL = 1;

    public static final int CREATIVE_AUDIT = 0;
    public static final int CREATIVE_DEFAULT = 1;

    public static final String TYPE_PERSONAL = "PERSONAL";
    public static final String TYPE_BUSINESS = "BUSINESS";

    public static final String ACTIVITY_PAGE_TYPE_CR = "CREATION";
    public static final String ACTIVITY_PAGE_TYPE_CUS = "CUSTOM";

    public static final String BANNER_PAGE_TYPE_CR = "CREATION";
    public static final String BANNER_PAGE_TYPE_CUS = "CUSTOM";

    public static final String BANNER_JUMP_PAGE = "PAGE";
    public static final String BANNER_JUMP_ACTIVITY = "ACTIVITY";
    public static final String BANNER_INDEX = "INDEX";
    public static final String BANNER_BUSINESS = "BUSINESS";
    public static final String BANNER_PERSONAL = "PERSONAL";
    public static final String BANNER_PRODUCT_CENTER = "PRODUCT_CENTER";

    public static final int PHOTO_REQUESCODE = 9999;//照片选择请求码
    public static final int ALBUM_REQUESTCODE = 9998;//图库选择请求码

    public static final int ORIGIN_CUT = 3;//原始裁剪模式

    public static final String TU_SIGN_ERR = "签名不正确";

    /**
     * Compares against the same literal that getSex(String) returns for SEX_MALE, not against a
     * string resource as getSexId does. A null argument throws NullPointerException.
     */
    public static boolean getIsManSelected(String s) {
        return s.equals("男");
    }

    /**
     * Turns the SEX_FEMALE or SEX_MALE code into a fixed label. Any other code, including an empty
     * one, gets the third, prompt-style label, and null throws.
     */
    public static String getSex(String s) {
        if (s.equals(SEX_FEMALE)) {
            return "女";
        } else if (s.equals(SEX_MALE)) {
            return "男";
        } else {
            return "请选择";
        }
    }

    /**
     * Values other than UNDERLINE_PAY, WX_PAY and ALI_PAY produce an empty string rather than an
     * error.
     */
    public static String getWayOfPaymentStr(Context context, int way) {
        String str = "";
        switch (way) {
            case UNDERLINE_PAY:
                str = context.getString(R.string.string_offline_pay);
                break;
            case WX_PAY:
                str = context.getString(R.string.string_wx_pay);
                break;
            case ALI_PAY:
                str = context.getString(R.string.string_ali_pay);
                break;
        }
        return str;
    }

    /**
     * Index 0 gives the male resource label and 1 the female one; any other index gives an empty
     * string. getSexId performs the reverse mapping.
     */
    public static String getSex(Context context, int idx) {
        String str = "";
        switch (idx) {
            case 0:
                str = context.getString(R.string.male_text);
                break;
            case 1:
                str = context.getString(R.string.female_text);
                break;
        }
        return str;
    }

    /**
     * The reverse of getSex(Context, int): the male label gives 0, the female label 1, anything
     * else -1.
     */
    public static int getSexId(Context context, String sex) {
        return sex.equals(context.getString(R.string.male_text)) ? 0 : sex.equals(context.getString(R.string.female_text)) ? 1 : -1;
    }

    /**
     * Indexes 1 to 5 map to WAITE_ORDER, WAITE_PAY, WAITE_DELIVER, WAITE_RECEIVING and ENDING.
     * Index 0 or any other value yields the empty ALL_ORDERS value. Example: 3 returns
     * "WAITE_DELIVER".
     */
    public static String getOrderListType(int index) {
        String str = "";
        switch (index) {
            case 1:
                str = "WAITE_ORDER";
                break;
            case 2:
                str = "WAITE_PAY";
                break;
            case 3:
                str = "WAITE_DELIVER";
                break;
            case 4:
                str = "WAITE_RECEIVING";
                break;
            case 5:
                str = "ENDING";
                break;
        }
        return str;
    }

    public static boolean isRead(int s) {
        // Only the exact value 1 counts as read.
        return s == 1;
    }

    public static boolean needJump(String s) {
        return s.equals(DEFAULT_YES);
    }

    public static boolean isUsersCoupons(String s) {
        // Any value other than "0" counts, including the empty string; a null argument throws.
        return !s.equals(NOT_USERS_COUPONS);
    }

    public static String isDefault(boolean b) {
        return b ? DEFAULT_YES : DEFAULT_NO;
    }

    public static String isLoginStr(boolean b) {
        return b ? LOGIN_TYPE : REGISTER_TYPE;
    }

    public static String getSavePath() {
        // Absolute path of whatever file ImgFileUtils.genEditFile returns.
        File editFile = ImgFileUtils.genEditFile();
        return editFile.getAbsolutePath();
    }

    public static String getApkSavePath(Context context){
        // For package name p the result is <external storage>/Android/data/p/apkdownload. The
        // folder is created through FileUtils.createFolderTotal when FileUtil.checkFileExist
        // reports it missing.
        String path = Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + "/apkdownload";
        if (!FileUtil.checkFileExist(path)) {
            FileUtils.createFolderTotal(path);
        }
        return path;
    }

    public static String getApkSavedFolder(Context context){
        // Appends "/V" plus the version name to the apk folder. Only that parent folder is ensured
        // here; the versioned subfolder is not created.
        return getApkSavePath(context) + "/V" + VersionHelper.getVersionName(context);
    }

    public static String getBoxSavePath(Context context) {
        // Same pattern as getApkSavePath, but ending in the PictureTemplates folder.
        String path = Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + "/PictureTemplates";
        if (!FileUtil.checkFileExist(path)) {
            FileUtils.createFolderTotal(path);
        }
        return path;
    }

    public static String getBoxSaveTemplatePath(Context context) {
        // Child folders of getBoxSavePath, which ensures the parent exists first. These two paths
        // end in a slash, unlike the apk and template roots above.
        String path = getBoxSavePath(context) + "/TPictures/";
        if (!FileUtil.checkFileExist(path)) {
            FileUtils.createFolderTotal(path);
        }
        return path;
    }

    public static String getBoxSaveMusic(Context context) {
        String path = getBoxSavePath(context) + "/captureMusic/";
        if (!FileUtil.checkFileExist(path)) {
            FileUtils.createFolderTotal(path);
        }
        return path;
    }

    /**
     * The model URL is URL encoded except for ":" and "/"; the title is appended as given. Bottle
     * ids are read from TuLeApp at call time.
     */
    public static String getModelCenterDefault(String model, String title) {
        return "https://3d-preview.app.example/custCenter.html" + "?url=" + Uri.encode(model, ":/") + "&id=" + title + "&bottleSizeId=" + TuLeApp.getBottleSizeId() + "&bottleTypeId=" + TuLeApp.getBottleTypeId();
    }

    public static String getModelCenterHome() {
        // Same preview page with no model, carrying only needCreate=1.
        return "https://3d-preview.app.example/custCenter.html" + "?needCreate=1";
    }

    public static String getWineModelCenterBundle(String url) {
        // Like getModelCenterDefault, but with no id parameter and with needCreate=1 appended
        // after the bottle ids.
        return "https://3d-preview.app.example/custCenter.html" + "?url=" + Uri.encode(url, ":/") + "&bottleSizeId=" + TuLeApp.getBottleSizeId() + "&bottleTypeId=" + TuLeApp.getBottleTypeId() + "&needCreate=1";
    }

    public static String getCouponsButton(Context context, int idx) {
        String str;
        // Index 2 (COUPONS_CONVERTIBLE) gets the redeem label. Every other index, out-of-range
        // ones included, falls to default and gets the use label.
        switch (idx) {
            case 2:
                str = context.getString(R.string.string_redeem_now);
                break;
            default:
                str = context.getString(R.string.string_use_now);
                break;
        }
        return str;
    }

    public static String getBottleSizeType(String key) {
        String str = "";
        // A switch on a String throws NullPointerException for a null key. Keys other than
        // TYPE_PERSONAL and TYPE_BUSINESS give an empty string.
        switch (key) {
            case TYPE_PERSONAL:
                str = "私人定制";
                break;
            case TYPE_BUSINESS:
                str = "商务定制";
                break;
        }
        return str;
    }

    public static String getHasJoined(String isJoined) {
        // Only the exact value of DEFAULT_YES counts as joined; every other string yields the
        // not-joined label.
        return isJoined.equals(JOINED_JUMP) ? JOINED_JUMP_STR : NOT_JOINED_JUMP_STR;
    }

    public static String getReturnSex(Context context, String sex) {
        String str = "";
        // Turns the male or female resource label back into SEX_MALE or SEX_FEMALE. Any other text
        // gives an empty string, which matches neither code.
        if (sex.equals(context.getString(R.string.male_text))) {
            str = SEX_MALE;
        } else if (sex.equals(context.getString(R.string.female_text))) {
            str = SEX_FEMALE;
        }
        return str;
    }

    public static boolean checkTuLoginMap(Context context) {

        // A null from any getter is treated as empty, so missing data just makes the check return
        // false. AppHelper.getCoop and getUser return a fresh bean when nothing is stored, so
        // these getters are never called on null.
        String timestamp = AppHelper.getCoop().getTimestamp() == null ? "" : AppHelper.getCoop().getTimestamp();
        String uid = AppHelper.getUser().getTubangzhuId() == null ? "" : AppHelper.getUser().getTubangzhuId();
        String username = AppHelper.getUser().getNickname() == null ? "" : AppHelper.getUser().getNickname();
        String sign = AppHelper.getCoop().getSign() == null ? "" : AppHelper.getCoop().getSign();

        // True only when all four values are non-empty; getTuLoginMap relies on this check having
        // passed.
        return !timestamp.isEmpty() && !uid.isEmpty() && !username.isEmpty() && !sign.isEmpty();
    }

    public static Map<String, Object> getTuLoginMap() {
        Map<String, Object> mMap = new HashMap<>();

        mMap.put("app_id", "YOUR_APP_ID");
        // Long.parseLong throws NumberFormatException on a null, empty or non-numeric timestamp.
        // checkTuLoginMap rules out null and empty values but does not check that the timestamp is
        // numeric.
        mMap.put("timestamp", Long.parseLong(AppHelper.getCoop().getTimestamp()));
        mMap.put("uid", AppHelper.getUser().getTubangzhuId());
        mMap.put("username", AppHelper.getUser().getNickname());
        mMap.put("sign", AppHelper.getCoop().getSign());

        return mMap;
    }

    public static String getLoStatus(Context context, String key) {
        String str = "";
        // Valid keys are "0" to "7" and "10" to "14". Anything else, such as "8", "9" or the empty
        // string, falls to the search-failed text, and a null key throws.
        switch (key) {
            case "0":
                str = context.getString(R.string.string_on_the_way);
                break;
            case "1":
                str = context.getString(R.string.string_collect);
                break;
            case "2":
                str = context.getString(R.string.string_difficult);
                break;
            case "3":
                str = context.getString(R.string.string_sign_for);
                break;
            case "4":
                str = context.getString(R.string.string_lo_wthdrawal);
                break;
            case "5":
                str = context.getString(R.string.string_dispatch);
                break;
            case "6":
                str = context.getString(R.string.string_lo_return);
                break;
            case "7":
                str = context.getString(R.string.string_transfer_investment);
                break;
            case "10":
                str = context.getString(R.string.string_to_be_cleared);
                break;
            case "11":
                str = context.getString(R.string.string_clearance_n_progress);
                break;
            case "12":
                str = context.getString(R.string.string_has_clearance);
                break;
            case "13":
                str = context.getString(R.string.string_clearance_err);
                break;
            case "14":
                str = context.getString(R.string.string_deny_sb);
                break;
            default:
                str = context.getString(R.string.string_search_failed);
                break;
        }
        return str;
    }

    @SuppressLint("CheckResult")
    public static void startCreative(final FragmentActivity activity, final String imgUrl, final boolean isShare, final String tid, final String style, final boolean isCustomized, final String remark) {
        // RxPermissions emits true only when every permission in PermissionContract.PHOTO is
        // granted. The subscription is not kept, which is what the CheckResult suppression covers.
        new RxPermissions(activity).request(PermissionContract.PHOTO)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            // imgUrl is passed through PathUtil.imgPath before being handed to
                            // CreativeActivity, along with the other arguments.
                            CreativeActivity.start(activity, PathUtil.imgPath(imgUrl), style, isShare, tid, isCustomized, remark);
                        } else {
                            ToastUtil.getInstance().showNormal(activity, activity.getString(R.string.string_accept_failed));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An error in the permission stream gets the same toast as a refusal, so
                        // the user sees no difference between the two.
                        ToastUtil.getInstance().showNormal(activity, activity.getString(R.string.string_accept_failed));
                    }
                });
    }

    @SuppressLint("CheckResult")
    public static void startWebCreative(final FragmentActivity activity, final String originId, final String templateId, final String templateName, final String method, final String loginCode, final String gameId, final boolean from3D, final boolean edit3DMode) {
        // Same permission flow as startCreative, but it opens CreativeWebActivity instead.
        new RxPermissions(activity).request(PermissionContract.PHOTO)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            // Arguments pass through in order, except that the fixed "12931" is
                            // inserted after templateName.
                            CreativeWebActivity.startThis(activity, originId, templateId, templateName, "12931", method, loginCode, gameId, from3D, edit3DMode);
                        } else {
                            ToastUtil.getInstance().showNormal(activity, activity.getString(R.string.string_accept_failed));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.getInstance().showNormal(activity, activity.getString(R.string.string_accept_failed));
                    }
                });
    }

}
