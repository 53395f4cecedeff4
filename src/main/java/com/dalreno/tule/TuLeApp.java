/*
 * Application subclass that holds process-wide static state shared across screens (bottle size and
 * type ids, coupon flags, a coupon to use, a game height) and, in onCreate, initialises push,
 * image loading, HTTP, update checking, URL switching and the X5 web core. INSTANCE is set in the
 * constructor and context in onCreate, so neither is usable before the application object exists
 * and onCreate has run. The static getters turn missing values into empty or zero strings instead
 * of null.
 */
package com.dalreno.tule;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.dasu.fresco.DFresco;
import com.prirara.lib_commom.global.GlobalApplication;
import com.prirara.lib_commom.util.L;
import com.prirara.lib_commom.util.ToastUtil;
import com.dalreno.tule.entity.CouponsBean;
import com.dalreno.tule.helper.AppHelper;
import com.dalreno.tule.util.OKHttpUpdateHttpService;
import com.tencent.smtt.sdk.QbSdk;
import com.xuexiang.xhttp2.XHttpSDK;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.utils.UpdateUtils;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

public class TuLeApp extends GlobalApplication {

    public static TuLeApp INSTANCE;
    public static Context context;
    public static boolean hasNewCoupon;
    public static String newCoupon = "0.00";
    public static CouponsBean goUse;

    public static String bottleSizeId = "";

    /**
     * A null value stored through setBottleSizeId is read back as an empty string.
     */
    public static String getBottleSizeId() {
        if (TuLeApp.bottleSizeId == null) {
            return "";
        }

        return TuLeApp.bottleSizeId;
    }

    /**
     * Returns an empty string for null and for the sentinel "66666", so callers never see that
     * sentinel even if bottleTypeId is assigned directly instead of through the setter.
     */
    public static String getBottleTypeId() {
        if (TuLeApp.bottleTypeId == null) {
            return "";
        } else if (TuLeApp.bottleTypeId.equals("66666")) {
            return "";
        }

        return TuLeApp.bottleTypeId;
    }

    /**
     * The sentinel "66666" is stored as an empty string; any other value is stored unchanged.
     */
    public static void setBottleTypeId(String bottleTypeId) {
        if (bottleTypeId.equals("66666"))
            bottleTypeId = "";
        TuLeApp.bottleTypeId = bottleTypeId;
    }

    public static String bottleTypeId = "";

    public static void setBottleSizeId(String bottleSizeId) {
        TuLeApp.bottleSizeId = bottleSizeId;
    }

    public static float gameHeight;

    public static float getGameHeight() {
        return gameHeight;
    }

    public static void setGameHeight(float gameHeight) {
        TuLeApp.gameHeight = gameHeight;
    }

    public TuLeApp() {
        super();
        INSTANCE = this;
    }

    public static TuLeApp getInstance() {
        return INSTANCE;
    }

    public static boolean isHasNewCoupon() {
        return hasNewCoupon;
    }

    public static void setHasNewCoupon(boolean hasNewCoupon) {
        TuLeApp.hasNewCoupon = hasNewCoupon;
    }

    /**
     * A null coupon reads as "0", while the initial value is "0.00", so callers may receive either
     * form.
     */
    public static String getNewCoupon() {
        if (TuLeApp.newCoupon == null) {
            return "0";
        }
        return TuLeApp.newCoupon;
    }

    public static void setNewCoupon(String newCoupon) {
        TuLeApp.newCoupon = newCoupon;
    }

    public static CouponsBean getGoUse() {
        return TuLeApp.goUse;
    }

    public static void setGoUse(CouponsBean goUse) {
        TuLeApp.goUse = goUse;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        L.e("phoneName", ">>> " + Build.MANUFACTURER);
        // Assigned before XUpdate is configured because the failure listener below reads this
        // static context when it shows a toast.
        context = getApplicationContext();
        JPushInterface.init(this);
        DFresco.init(this);
        RetrofitUrlManager.getInstance().setDebug(true);

        XHttpSDK.init(this);
        XHttpSDK.setBaseUrl("https://api.shop.example/api/app-api/");

        // Update checks use GET on any network, are not started automatically, send versionCode
        // and the package name as appKey with every request, and go through
        // OKHttpUpdateHttpService.
        XUpdate.get()
                .debug(false)
                .isWifiOnly(false)               //不限于wifi下检查版本更新
                .isGet(true)                     //默认设置使用get请求检查版本
                .isAutoMode(false)               //默认设置非自动模式，可根据具体使用配置
                .param("versionCode", UpdateUtils.getVersionCode(this))          //设置默认公共请求参数
                .param("appKey", getPackageName())
                .setOnUpdateFailureListener(new OnUpdateFailureListener() { //设置版本更新出错的监听
                    @Override
                    public void onFailure(UpdateError error) {
                        // Every update error except code 2004 is shown to the user as a toast with
                        // the error text; code 2004 produces no message.
                        if (error.getCode() != 2004) {          //对不同错误进行处理
                            ToastUtil.getInstance().showNormalApp(context, "XUpdate failed:" + error.toString());
                        }
                    }
                })
                .supportSilentInstall(true)
                .setIUpdateHttpService(new OKHttpUpdateHttpService())
                .init(this);

        AppHelper.putLaterUpdate(false);

        // Requests use the global domain by default; the names images and tubangzhu map to
        // separate hosts for requests that name them.
        RetrofitUrlManager.getInstance().setGlobalDomain("https://api.shop.example/api/app-api/");
        RetrofitUrlManager.getInstance().putDomain("images", "https://api.shop.example/fileServer/");
        RetrofitUrlManager.getInstance().putDomain("tubangzhu", "http://api5.tubangzhu.net/");

        //	x5内核初始化接口
        QbSdk.setDownloadWithoutWifi(true);
        // The callback only logs whether the X5 view initialisation succeeded; the core-finished
        // event does nothing.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5內核初始化完成的回調，其中arg0为true则初始化成功，false为失败
                Log.e("app", " onViewInitFinished is " + arg0);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        // Started after setDownloadWithoutWifi(true), so the core download is not limited to
        // Wi-Fi.
        QbSdk.initX5Environment(getApplicationContext(),cb);

    }

}
