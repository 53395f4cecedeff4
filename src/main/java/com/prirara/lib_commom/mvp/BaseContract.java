/*
 * Declares the three MVP layers screens build on. The view receives prompts, loading and content
 * states, and the results of version check, login and upload. The presenter starts those actions
 * and can be detached from its view. The model runs each request and hands the raw ResponseBody to
 * an RxJava Observer. Only signatures are fixed here; which view callback follows which presenter
 * call is left to the implementations.
 */
package com.prirara.lib_commom.mvp;

import android.content.Context;

import com.prirara.lib_commom.entity.MultipleFileIm;
import com.prirara.lib_commom.entity.NetFielBean;
import com.prirara.lib_commom.entity.VersionBean;

import io.reactivex.Observer;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * MVP的基础约定
 */
public interface BaseContract {

    /**
     * Apart from loginCode and notice, vTuLogin takes the same template, method, game, 3D and
     * origin values that the presenter's pTuLogin and pPopupWindow receive, so those values can be
     * passed back to the view unchanged.
     */
    interface BaseView {
        /**
         * 提示信息
         */
        void doPrompt(String message);

        /**
         * 显示loading
         *
         * @param cancelable 返回键可取消
         * @param dimAmount  背景暗度(0 默认)
         */
        void showLoading(boolean cancelable, float dimAmount, boolean outsideCancelable, boolean showText, String message);

        void hideLoading();

        void showContent();

        void showEmpty();

        /**
         * 网络出错
         */
        void onNetError(String message);

        /**
         * 账号掉线
         */
        void onNoLogin(String message);

        /**
         * 版本信息
         */
        void onVersionChecked(VersionBean versionBean);

        /**
         * 屠榜登录失败
         */
        void fTuLogin(String message);

        /**
         * 屠榜登录成功
         */
        void vTuLogin(String loginCode, String notice, String templateId, String templateName, String method, String gameId
                , boolean from3D, boolean edit3DMode, String originId);

        /**
         * 文件上传成功
         */
        void upLoadFields(List<NetFielBean> list);

        /**
         * 文件上传失败
         */
        void upLoadFieldsFail(String message);
    }

    interface BasePresenter {
        void detachView();

        void pCheckVersion();

        /**
         * pTuLogin takes a Context and a parameter map, while pPopupWindow takes a loginCode. Both
         * carry the same trailing template, method, game, 3D and origin arguments.
         */
        void pTuLogin(Context mContext, Map<String, Object> mapParams, String templateId, String templateName
                , String method, String gameId, boolean from3D, boolean edit3DMode, String originId);

        void pPopupWindow(String loginCode, Map<String, Object> params, String templateId
                , String templateName, String method, String gameId, boolean from3D, boolean edit3DMode, String originId);

        void pUpLoadField(List<MultipleFileIm> items);

        void pCapsuleClicks(String capsuleId);
    }

    /**
     * Model methods take the Observer that will receive the unparsed response body instead of
     * returning a stream, so parsing is left to whoever supplies the Observer.
     */
    interface BaseModel {
        void mCheckVersion(Observer<ResponseBody> observer);

        void mPopupWindow(Observer<ResponseBody> observer);

        void mTuLogin(Observer<ResponseBody> observer, Map<String, Object> params);

        void mUpLoadField(Observer<ResponseBody> observer, List<MultipleFileIm> items);

        void mCapsuleClicks(Observer<ResponseBody> observer, String itemPk);
    }
}
