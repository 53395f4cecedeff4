/*
 * Loads images for PictureSelector's picker and preview screens with Glide, through one shared
 * GlideEngine instance. Plain previews, folder covers and grid thumbnails go straight into an
 * ImageView, the last two at fixed sizes and centre-cropped. The richer preview loads a Bitmap
 * into a CustomTarget, reports the start and end of loading to the callback, and decides whether
 * the subsampling view or the ImageView shows the result.
 */
package com.dalreno.tule.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * PictureSelector's image loading done with Glide.
 */
public class GlideEngine implements ImageEngine {

    /**
     * Created lazily by createGlideEngine and then reused for every later request.
     */
    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        // The null check is repeated inside the lock so that two threads passing the first check
        // together still create only one instance.
        if (instance == null) {
            synchronized (GlideEngine.class) {
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Preview of one picture: tall pictures go to the subsampling view (shown, the ImageView
     * hidden), the others to the ImageView.
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull final ImageView imageView,
                          final SubsamplingScaleImageView longImageView, final OnImageCompleteCallback callback) {
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                if (callback != null) {
                    callback.onShowLoading();
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // A failed load only hides the loading indicator; neither view is changed.
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (callback != null) {
                    callback.onHideLoading();
                }
                // Long means taller than three widths: 1080x4000 is long (4000 > 3240), 1080x3000
                // is not. The width check keeps a zero-width bitmap from counting as long, and
                // isLong is false without a long view, so the branch below can use longImageView.
                boolean isLong = longImageView != null && resource.getWidth() > 0
                        && resource.getHeight() > resource.getWidth() * 3;
                if (longImageView != null) {
                    longImageView.setVisibility(isLong ? ImageView.VISIBLE : ImageView.GONE);
                }
                imageView.setVisibility(isLong ? ImageView.GONE : ImageView.VISIBLE);
                if (isLong) {
                    longImageView.setQuickScaleEnabled(true);
                    longImageView.setZoomEnabled(true);
                    longImageView.setDoubleTapZoomDuration(100);
                    longImageView.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
                    longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                    longImageView.setImage(ImageSource.cachedBitmap(resource));
                } else {
                    imageView.setImageBitmap(resource);
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Glide applies sizeMultiplier to the override, so folder covers are decoded at about 90
        // by 90 pixels.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().sizeMultiplier(0.5f)
                .into(imageView);
    }

    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Grid thumbnails are requested at 200 by 200 and centre-cropped to fill the cell.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }
}
