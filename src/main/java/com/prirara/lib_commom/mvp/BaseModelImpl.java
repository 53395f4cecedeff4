/*
 * Issues the app's shared network requests for the MVP layer. Each method takes an API service
 * from the NetManager singleton, applies RxHelper's scheduler transformer and subscribes the
 * caller's observer, so all reply parsing and error handling stays in that observer. The version
 * check, popup, upload and capsule click calls go through the base service, and the login call
 * uses a separate login service. The upload builds a multipart request against the domain
 * registered under the key images.
 */
package com.prirara.lib_commom.mvp;

import com.prirara.lib_commom.entity.MultipleFileIm;
import com.prirara.lib_commom.net.NetManager;
import com.prirara.lib_commom.net.RxHelper;

import io.reactivex.Observer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public abstract class BaseModelImpl implements BaseContract.BaseModel {

    //判断当前版本是否是最新的
    @Override
    public void mCheckVersion(Observer<ResponseBody> observer) {
        NetManager.getInstance().getBaseApiService()
                .getByVersion()
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

    @Override
    public void mPopupWindow(Observer<ResponseBody> observer) {
        NetManager.getInstance().getBaseApiService()
                .popupWindow()
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }


    //屠榜的登录
    @Override
    public void mTuLogin(Observer<ResponseBody> observer, Map<String, Object> params) {
        // Login params are passed through as given; the reply's loginCode field is read by the
        // observer the caller supplies.
        NetManager.getInstance().getTuBangApiService()
                .opLogin(params)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

    //文件上传
    @Override
    public void mUpLoadField(Observer<ResponseBody> observer, List<MultipleFileIm> items) {
        // The base URL comes from whatever domain RetrofitUrlManager holds under the key images,
        // and it is joined to the upload path by plain string concatenation below.
        HttpUrl baseUrl = RetrofitUrlManager.getInstance().fetchDomain("images");
        List<MultipartBody.Part> parts = new ArrayList<>();
        // The area value from NetManager is sent as its own request body with every upload,
        // whether or not any file parts follow.
        RequestBody areaPart = RequestBody.create(MediaType.parse("multipart/form-data"), NetManager.getAreaFiel());
        // Only items marked local become file parts. With no local items the request still goes
        // out, carrying just areaPart.
        for (MultipleFileIm im : items) {
            if (im.getMultipleFileBean().isLocal()) {
                File file1 = new File(im.getMultipleFileBean().getPath());
                RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file1);
                // Every file part uses the same form name file, with the file's own name as the
                // filename, so the server receives all files under one field.
                MultipartBody.Part part = MultipartBody.Part.createFormData("file", file1.getName(), body);
                parts.add(part);
            }
        }
        if (parts.isEmpty()) {
        }
        // The #url_ignore suffix tells RetrofitUrlManager to leave this full URL as built instead
        // of swapping in another domain.
        NetManager.getInstance().getBaseApiService()
                .upLoadFields(baseUrl + "upload/images#url_ignore"
                        , areaPart, parts)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

    @Override
    public void mCapsuleClicks(Observer<ResponseBody> observer, String itemPk) {
        NetManager.getInstance().getBaseApiService()
                .capsuleClicks(itemPk)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(observer);
    }

}
