/*
 * Shows a share image built from a path passed in and shares it to one of three targets. initData
 * sends that path to the presenter, vGetImage stores the returned image address and shows a
 * resized preview, and every share button first asks for the photo permission. Two buttons hand
 * the address to WxShareUtils and close the screen at once. The third downloads the image;
 * onImageStart, onImageErr and onImageComplete then drive the loading state until the file is
 * decoded, recoloured and handed to PlatformUtil, after which the screen closes.
 */
package com.dalreno.tule.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.prirara.lib_commom.glide.LoadImageUtils;
import com.prirara.lib_commom.util.BitmapUtil;
import com.prirara.lib_commom.util.PathUtil;
import com.prirara.lib_commom.util.StatusBarUtil;
import com.prirara.lib_commom.util.ToastUtil;
import com.dalreno.tule.R;
import com.dalreno.tule.base.activity.BaseMVPActivity;
import com.dalreno.tule.mvp.contract.ShareContract;
import com.dalreno.tule.mvp.presenter.SharePresenterImpl;
import com.dalreno.tule.util.CacheActivity;
import com.dalreno.tule.util.PermissionContract;
import com.dalreno.tule.util.PlatformUtil;
import com.dalreno.tule.util.WxShareUtils;
import com.dalreno.tule.util.clickCheck.AntiShake;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.xuexiang.xhttp2.exception.ApiException;

import io.reactivex.functions.Consumer;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ShareActivity extends BaseMVPActivity<SharePresenterImpl> implements ShareContract.View {

    @BindView(R.id.mImageView)
    public ShapedImageView mImageView;
    @BindView(R.id.status_bar_v)
    public View statusBarV;
    /**
     * 权限对象
     */
    private RxPermissions rxPermissions;
    /**
     * 复合图片路径
     */
    private String totalPath = "";
    /**
     * 线上图片地址
     */
    private String image = "";
    /**
     * 微信分享帮助类
     */
    private WxShareUtils wxShareUtils;

    public static void startThis(Context context, String totalPath) {
        Intent intent = new Intent(context.getApplicationContext(), ShareActivity.class);
        // A null path is stored as an empty string, so initData reads a non-null value.
        intent.putExtra("totalPath", totalPath == null ? "" : totalPath);
        context.startActivity(intent);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CacheActivity.addActivity(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        StatusBarUtil.setHeight(this, statusBarV);
        totalPath = getIntent().getStringExtra("totalPath");
        // Created here, before any click is possible, because onClick uses it directly.
        rxPermissions = new RxPermissions(this);
        Map<String, Object> map = new HashMap<>();
        // Sends totalPath under the "image" key to the presenter's image request; image stays
        // empty until vGetImage sets it.
        map.put("image", totalPath);
        presenter.pGetImage(this, map);
    }

    @Override
    public void onRetry() {

    }

    @Override
    public SharePresenterImpl createPresenter() {
        return new SharePresenterImpl(this);
    }

    @Override
    public boolean isStatusBarTransparent() {
        return true;
    }

    @SuppressLint("CheckResult")
    @OnClick({R.id.wx_share_tv, R.id.friend_share_tv, R.id.wx_share_qq})
    public void onClick(View view) {
        // The switch runs only inside the permission callback and only when access is granted; a
        // denial does nothing. The first two buttons differ only in the second argument to
        // shareImageWx (0 or 1) and finish right away. The third does not finish here, because
        // onImageComplete finishes once the download is done.
        if (AntiShake.check(view.getId())) return;
        rxPermissions.request(PermissionContract.PHOTO)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            switch (view.getId()) {
                                case R.id.wx_share_tv:
                                    wxShareUtils = new WxShareUtils(ShareActivity.this);
                                    wxShareUtils.shareImageWx(PathUtil.urlPath(image), 0);
                                    finish();
                                    break;
                                case R.id.friend_share_tv:
                                    wxShareUtils = new WxShareUtils(ShareActivity.this);
                                    wxShareUtils.shareImageWx(PathUtil.urlPath(image), 1);
                                    finish();
                                    break;
                                case R.id.wx_share_qq:
                                    downLoadImage(PathUtil.urlPath(image));
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     * 获取图片成功
     *
     * @param image 图片地址
     */
    @Override
    public void vGetImage(String image) {
        this.image = image;
        // The preview appends a resize query for width 360 and height 640, while sharing uses the
        // unresized address kept in image.
        LoadImageUtils.loadImage(PathUtil.urlPath(this.image + "?x-oss-process=image/resize,w_360,h_640"), mImageView);
    }

    @Override
    public void onImageStart() {
        super.onImageStart();
        // Hides any current indicator before showing the new one, so only one loading view is up
        // during the download.
        hideLoading();
        ToastUtil.getInstance().showNormalApp(ShareActivity.this, getString(R.string.string_creating_image));
        showLoading(true,0.85f,false,false,"");
    }

    @Override
    public void onImageErr(ApiException e) {
        super.onImageErr(e);
        // Does not finish, so the user stays on the screen and can tap a share button again.
        ToastUtil.getInstance().showNormalApp(ShareActivity.this, getString(R.string.string_creating_image_failed));
        hideLoading();
    }

    @Override
    public void onImageUpdate() {
        super.onImageUpdate();
    }

    @Override
    public void onImageComplete(String url) {
        hideLoading();
        try {
            // url is read as a local file path; the stream is closed in finally, and a failed
            // close is ignored because the bitmap is already decoded.
            FileInputStream in = new FileInputStream(url);
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
//            最后处理
            Bitmap newBitmap = BitmapUtil.changeColor(bitmap);
            // Passes the bitmap recoloured by BitmapUtil.changeColor, not the raw decode, to
            // PlatformUtil.
            PlatformUtil.shareImageToQQ(this, newBitmap);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToastUtil.getInstance().showNormalApp(ShareActivity.this, getString(R.string.string_share_qq_image_failed));
        }
        // Reached after a successful share and after a missing file alike, so the screen closes in
        // both cases.
        finish();
    }
}
