/*
 * Shows a saved work's preview image and lets the user share it or open it in the model viewer.
 * initData reads the launch extras written by startThis and loads the image. When the app flags a
 * pending new-user coupon, it shows the coupon dialog and clears the flag once that dialog is
 * dismissed. Taps go through onClick, and a tap on the preview row also reports a capsule click to
 * the presenter. The image callbacks drive a loading overlay; on completion they decode the
 * produced file, hand it to QQ sharing and close the screen.
 */
package com.dalreno.tule.ui.activity;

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
import com.prirara.lib_commom.util.PathUtil;
import com.prirara.lib_commom.util.StatusBarUtil;
import com.prirara.lib_commom.util.ToastUtil;
import com.dalreno.tule.R;
import com.dalreno.tule.TuLeApp;
import com.dalreno.tule.base.activity.BaseMVPActivity;
import com.dalreno.tule.base.dialog.BaseDialog;
import com.dalreno.tule.helper.KeyWordsHelper;
import com.dalreno.tule.mvp.contract.SaveReviewContract;
import com.dalreno.tule.mvp.presenter.SaveReviewPresenterImpl;
import com.dalreno.tule.ui.dialog.NewCouponsDialog;
import com.dalreno.tule.ui.dialog.SimpleShareDialog;
import com.dalreno.tule.util.CacheActivity;
import com.dalreno.tule.util.PlatformUtil;
import com.dalreno.tule.util.WxShareUtils;
import com.dalreno.tule.util.clickCheck.AntiShake;
import com.xuexiang.xhttp2.exception.ApiException;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class SaveReviewActivity extends BaseMVPActivity<SaveReviewPresenterImpl> implements SaveReviewContract.View {

    @BindView(R.id.mImageView)
    public ShapedImageView mImageView;

    @BindView(R.id.status_bar_v)
    public View statusBarV;

    /**
     * Only one share dialog is kept; showDialog dismisses any earlier one before it creates a new
     * instance.
     */
    private SimpleShareDialog mDialog;

    private WxShareUtils wxShareUtils;

    // 需要传递的参数
    private String capsuleId = "";
    /**
     * Holds the URL form of the path once initData has run; later uses still pass it through
     * PathUtil.urlPath.
     */
    private String imagePath = "";
    private String userTemplateId = "";
    private String templateName = "";
    private String originId = "";
    /**
     * Replaced rather than reused: initData dismisses any existing instance before it creates a
     * new one.
     */
    private NewCouponsDialog couponsDialog;

    /**
     * 显示分享弹窗
     */
    private void showDialog() {
        // Dismissing first keeps two share sheets from stacking when showDialog is called again.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        //底部分享程序
        mDialog = new SimpleShareDialog();
        mDialog.setOnClickListener(new SimpleShareDialog.OnClickListener() {
            @Override
            public void onWxClick() {
                wxShareUtils = new WxShareUtils(SaveReviewActivity.this);
                // Differs from onFriendClick only in this integer argument (0 here, 1 there),
                // which WxShareUtils interprets.
                wxShareUtils.shareImageWx(PathUtil.urlPath(imagePath),
                        0);

                mDialog.dismiss();
            }

            @Override
            public void onFriendClick() {
                wxShareUtils = new WxShareUtils(SaveReviewActivity.this);
                wxShareUtils.shareImageWx(PathUtil.urlPath(imagePath), 1);

                mDialog.dismiss();
            }

            @Override
            public void onQQClick() {
                // The QQ option starts a download instead of sharing here; onImageComplete is
                // where a decoded bitmap goes to PlatformUtil.shareImageToQQ.
                downLoadImage(PathUtil.urlPath(imagePath));
                mDialog.dismiss();
            }
        });
        mDialog.showThis(getSupportFragmentManager(), SimpleShareDialog.class.getSimpleName());
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        subscribeRxBus();
        // Sizes the placeholder status bar view, which pairs with isStatusBarTransparent returning
        // true.
        StatusBarUtil.setHeight(this, statusBarV);

        imagePath = getIntent().getStringExtra("imagePath");
        userTemplateId = getIntent().getStringExtra("userTemplateId");
        templateName = getIntent().getStringExtra("templateName");
        originId = getIntent().getStringExtra("originId");
        capsuleId = getIntent().getStringExtra("capsuleId");
        // The raw extra is first turned into URL form, then converted once more with imgPath for
        // loading into the view.
        imagePath = PathUtil.urlPath(imagePath);
        String imgPath = PathUtil.imgPath(imagePath);
        LoadImageUtils.loadImage(imgPath, mImageView);

        // 判断是否需要显示新人券
        if (TuLeApp.hasNewCoupon) {
            if (couponsDialog != null) couponsDialog.dismiss();
            couponsDialog = new NewCouponsDialog();
            couponsDialog.setDismissListanner(new BaseDialog.DismissListanner() {
                @Override
                public void onDialogMiss() {
                    TuLeApp.setHasNewCoupon(false);
                }
            });
            couponsDialog.showThis(getSupportFragmentManager(), NewCouponsDialog.class.getSimpleName(),
                    TuLeApp.getNewCoupon());
        }
    }


    @OnClick({R.id.share_iv, R.id.review_ll})
    public void onClick(View v) {
        // When AntiShake.check reports true for this view id, the tap is dropped; this is a second
        // guard on top of the binding's debouncing listener.
        if (AntiShake.check(v.getId())) return;
        switch (v.getId()) {
            case R.id.share_iv: //分享
                ShareActivity.startThis(this, PathUtil.urlPath(imagePath));
                break;
            case R.id.review_ll:
                // The click is reported to the presenter before navigation starts.
                mPresenter.pCapsuleClicks(capsuleId);
                // Opens the model viewer with the user's template id and the literal source type
                // "user"; the first argument is a value that KeyWordsHelper builds from the same
                // URL and template id.
                ModelCenterActivity.startThis(this,
                        KeyWordsHelper.getModelCenterDefault(PathUtil.urlPath(imagePath), userTemplateId),
                        PathUtil.urlPath(imagePath), userTemplateId, templateName, "user", originId);
                //去查看3d
                break;
        }
    }

    @Override
    public SaveReviewPresenterImpl createPresenter() {
        return new SaveReviewPresenterImpl(this);
    }

    @Override
    public boolean isStatusBarTransparent() {
        return true;
    }

    @Override
    public void onRetry() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_save_review;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen with CacheActivity so that its finish helpers can close it later.
        CacheActivity.addActivity(this);
    }

    /**
     * 启动保存预览页面
     *
     * @param imagePath    静态图地址
     */
    public static void startThis(Context context, String imagePath, String userTemplate, String templateName, String OriginId, String capsuleId) {
        // Starts from the application context; every extra except capsuleId is written as an empty
        // string when null, and initData reads back those values.
        Intent intent = new Intent(context.getApplicationContext(), SaveReviewActivity.class);
        intent.putExtra("imagePath", imagePath == null ? "" : imagePath);
        intent.putExtra("userTemplateId", userTemplate == null ? "" : userTemplate);
        intent.putExtra("templateName", templateName == null ? "" : templateName);
        intent.putExtra("originId", OriginId == null ? "" : OriginId);
        intent.putExtra("capsuleId", capsuleId);
        context.startActivity(intent);
    }


    @Override
    public void onImageStart() {
        super.onImageStart();
        // Any existing overlay is hidden first so that the new one, shown with 0.85 as its second
        // argument, does not stack.
        hideLoading();
        ToastUtil.getInstance().showNormalApp(this, getString(R.string.string_creating_image));
        showLoading(true, 0.85f, false, false, "");
    }

    @Override
    public void onImageUpdate() {
        super.onImageUpdate();
    }

    @Override
    public void onImageComplete(String path) {
        hideLoading();
        Bitmap bmImg = null;
        try {
            // The inner finally closes the stream even if decoding fails; a close error is ignored
            // because the bitmap has already been read.
            FileInputStream in = new FileInputStream(path);
            try {
                bmImg = BitmapFactory.decodeStream(in);
            } finally {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            PlatformUtil.shareImageToQQ(this, bmImg);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToastUtil.getInstance().showNormalApp(this, getString(R.string.string_share_qq_image_failed));
        }
        // The screen closes whether or not the file was found.
        finish();
    }

    @Override
    public void onImageErr(ApiException mApiException) {
        super.onImageErr(mApiException);
        // Unlike onImageComplete, an error keeps the screen open and only dismisses the overlay.
        ToastUtil.getInstance().showNormalApp(this, getString(R.string.string_creating_image_failed));
        hideLoading();
    }
}
