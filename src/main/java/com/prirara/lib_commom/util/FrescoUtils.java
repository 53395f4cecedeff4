/*
 * Loads images into SimpleDraweeView in two ways. Most methods build a DFresco chain (source,
 * enterImageConfig, display options, finishImageConfig, intoTarget). loadImageFitSize instead uses
 * Fresco's controller builder directly. The chain variants differ only in scale type, corner
 * shape, border, fade value and placeholder. When its final image is set, loadImageFitSize calls
 * adjustAspectSize, which rewrites the view's layout params from the image's own width and height.
 */
package com.prirara.lib_commom.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.ViewGroup;

import com.dasu.fresco.DFresco;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.prirara.lib_commom.R;

import java.io.File;

import org.jetbrains.annotations.NotNull;

/**
 * Fresco 通用工具类
 */
public class FrescoUtils {

    /**
     * Delegates unchanged to adjustSdv. width and height are the image's pixel size, and dp is
     * subtracted from both computed view dimensions.
     */
    public static void adjustAspectSize(Context context, SimpleDraweeView simpleDraweeView, int width, int height, int dp) {
        adjustSdv(context, simpleDraweeView, width, height, dp);
    }

    /**
     * Sets the view to the full screen width and keeps the image's height-to-width ratio. Example:
     * screen 1080, image 400x300, dp 20 gives width 1080-20=1060 and height 300/400*1080-20=790.
     * The ratio is computed in float before the int cast, and dp is subtracted as given, with no
     * unit conversion.
     */
    private static void adjustSdv(Context context, SimpleDraweeView simpleDraweeView, int width, int height, int dp) {
        ViewGroup.LayoutParams layoutParams = simpleDraweeView.getLayoutParams();
        layoutParams.width = DensityUtil.getScreenWidth(context) - dp;
        layoutParams.height = (int) ((float) height / (float) width * DensityUtil.getScreenWidth(context)) - dp;//注意此处需要根据图像来设定高度（还可能是宽度，所以可以用不同的布局管理器，也可以传入比例）
        simpleDraweeView.setLayoutParams(layoutParams);
    }

    /**
     * Circular, center-cropped image with a colored ring, fade value 1000 and the img_loading
     * placeholder.
     */
    public static void loadCircleImage(String url, SimpleDraweeView simpleDraweeView,
                                       int borderColor, int borderWidth) {
        DFresco.source(url).enterImageConfig()
                .allCenterCrop().animFade(1000)
                .placeholderScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .actualScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .asCircle().roundBorderColor(borderColor)
                .roundBorderWidth(borderWidth)
                .placeholder(R.drawable.img_loading)
                .finishImageConfig().intoTarget(simpleDraweeView);
    }

    /**
     * Same chain as loadCircleImage except for the placeholder, which is the ic_head_default
     * mipmap.
     */
    public static void loadHeadImage(String url, SimpleDraweeView simpleDraweeView,
                                     int borderColor, int borderWidth) {
        DFresco.source(url).enterImageConfig()
                .allCenterCrop().animFade(1000)
                .placeholderScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .actualScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .asCircle().roundBorderColor(borderColor)
                .roundBorderWidth(borderWidth)
                .placeholder(R.mipmap.ic_head_default)
                .finishImageConfig().intoTarget(simpleDraweeView);
    }

    /**
     * Treats url as a local file path, requests a bitmap resized to w by h, and sets it on the
     * view directly rather than attaching a drawee controller.
     */
    public static void loadImage(String url, SimpleDraweeView simpleDraweeView, int w, int h) {
        DFresco.source(new File(url)).resize(w, h).intoTarget(new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(Bitmap bitmap) {
                // The bitmap passed to the subscriber belongs to the pipeline and is only valid
                // during this callback, so the view keeps an immutable copy. A null result clears
                // the view.
                simpleDraweeView.setImageBitmap(bitmap == null ? null : bitmap.copy(bitmap.getConfig(), false));
            }

            @Override
            public void onFailureImpl(@NotNull DataSource<CloseableReference<CloseableImage>> dataSource) {
                L.e("!!!!!!", "onFailureImpl");
            }
        });
    }

    /**
     * Rounded corners of the given radius with FIT_CENTER, so the whole image shows inside the
     * view instead of being cropped.
     */
    public static void loadImageFit(String url, SimpleDraweeView simpleDraweeView, int radius) {
        DFresco.source(url).enterImageConfig()
                .animFade(1000)
                .placeholderScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                .actualScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                .asRound(radius)
                .placeholder(R.drawable.img_loading)
                .finishImageConfig().intoTarget(simpleDraweeView);
    }

    public static void loadImageFitSize(final Context context, final SimpleDraweeView simpleDraweeView,
                                        String uri, final int dp) {
        // setOldController lets Fresco reuse the view's current controller rather than build a
        // fresh one.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setOldController(simpleDraweeView.getController())
                .setControllerListener(
                        new ControllerListener<ImageInfo>() {
                            @Override
                            public void onFinalImageSet(String id,
                                                        ImageInfo imageInfo,
                                                        Animatable anim) {
                                // The final image's decoded size drives the resize, so the view
                                // changes size only after loading finishes. Intermediate images,
                                // failures and releases leave it as it was.
                                adjustAspectSize(context, simpleDraweeView, imageInfo.getWidth(), imageInfo.getHeight(), dp);
                            }

                            @Override
                            public void onIntermediateImageSet(String id,
                                                               ImageInfo imageInfo) {
                            }

                            @Override
                            public void onIntermediateImageFailed(String id,
                                                                  Throwable throwable) {
                            }

                            @Override
                            public void onFailure(String id, Throwable throwable) {
                            }

                            @Override
                            public void onRelease(String id) {
                            }

                            @Override
                            public void onSubmit(String id, Object callerContext) {
                            }
                        })
                .setUri(Uri.parse(uri))
                .build();
        // Setting the controller starts the load, and the view keeps its current layout until
        // onFinalImageSet.
        simpleDraweeView.setController(controller);
    }

    /**
     * The caller picks one scale type for both the placeholder and the final image, with rounded
     * corners and fade value 500.
     */
    public static void loadImageScale(String url, SimpleDraweeView simpleDraweeView, int radius,
                                      ScalingUtils.ScaleType scaleType) {
        DFresco.source(url).enterImageConfig()
                .animFade(500)
                .placeholderScaleType(scaleType)
                .actualScaleType(scaleType)
                .asRound(radius)
                .placeholder(R.drawable.img_loading)
                .finishImageConfig().intoTarget(simpleDraweeView);
    }

    /**
     * Same as loadImageScale plus a border color and width, with fade value 1000.
     */
    public static void loadImageScaleBorder(String url, SimpleDraweeView simpleDraweeView, int radius,
                                            ScalingUtils.ScaleType scaleType,
                                            int borderColor, int borderWidth) {
        DFresco.source(url).enterImageConfig()
                .animFade(1000)
                .placeholderScaleType(scaleType)
                .actualScaleType(scaleType)
                .asRound(radius)
                .roundBorderColor(borderColor)
                .roundBorderWidth(borderWidth)
                .placeholder(R.drawable.img_loading)
                .finishImageConfig().intoTarget(simpleDraweeView);
    }

    public static void loadImages(String url, SimpleDraweeView simpleDraweeView, int animDu, int radius, int placeResId) {
        // A placeResId of 0 means no placeholder, so that branch skips placeholder() entirely.
        if (placeResId == 0) {
            DFresco.source(url).enterImageConfig()
                    .allCenterCrop().animFade(animDu)
                    .placeholderScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                    .actualScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                    .asRound(radius)
                    .finishImageConfig().intoTarget(simpleDraweeView);
        } else {
            DFresco.source(url).enterImageConfig()
                    .allCenterCrop().animFade(animDu)
                    .placeholderScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                    .actualScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                    .asRound(radius)
                    .placeholder(placeResId)
                    .finishImageConfig().intoTarget(simpleDraweeView);
        }
    }

    /**
     * Center-cropped image with rounded corners, fade value 1000 and the img_loading placeholder.
     * Unlike the sized overload, url is passed straight to the source rather than wrapped in a
     * File.
     */
    public static void loadImage(String url, SimpleDraweeView simpleDraweeView, int radius) {
        DFresco.source(url).enterImageConfig()
                .animFade(1000)
                .placeholderScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .actualScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .asRound(radius)
                .placeholder(R.drawable.img_loading)
                .finishImageConfig().intoTarget(simpleDraweeView);
    }
}
