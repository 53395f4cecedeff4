/*
 * Static helpers that load images into ImageViews through Glide, each building RequestOptions
 * (cache strategy, RGB_565 decoding, placeholder and error drawables) and starting the request.
 * Every method returns at once when the view is null. Most tie the request to the view's lifecycle
 * via Glide.with(iv); loadFitImage uses the given context and one loadImage overload the
 * application context. Two methods use custom targets to react to results: loadFitImage resizes
 * the view to the image height and loadImageWine switches scale type. Blurring goes through
 * GlideBlurformation.
 */
package com.prirara.lib_commom.glide;

import static com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.drawee.view.SimpleDraweeView;
import com.prirara.lib_commom.R;
import com.prirara.lib_commom.util.PathUtil;
import com.prirara.lib_commom.util.ViewUtils;

/**
 * 图片加载工具
 */

public class LoadImageUtils {
    /**
     * 图片加载工具
     *
     * @param url
     * @param iv
     */
    public static void loadDefault(String url, ImageView iv) {
        if (iv == null) {
            return;
        }
        // ALL caches both the source data and the transformed result on disk; PREFER_RGB_565 uses
        // 2 bytes per pixel instead of 4 for images without alpha, so a 1000x1000 image takes
        // about 2 MB instead of 4 MB.
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .format(DecodeFormat.PREFER_RGB_565);
        Glide.with(iv).load(url).apply(requestOptions).transition(withCrossFade()).into(iv);
    }

    /**
     * 图片加载工具,加载完成后按图片高度设置控件高度
     *
     * @param context
     * @param url
     * @param iv
     */
    public static void loadFitImage(Context context, String url, SimpleDraweeView iv) {
        if (iv == null) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .format(DecodeFormat.PREFER_RGB_565)
                .error(R.drawable.img_load);
        // The url passes through PathUtil.urlPath first, and a custom target replaces into(iv) so
        // the view height can be adjusted after loading.
        Glide.with(context).load(PathUtil.urlPath(url)).apply(requestOptions).transition(withCrossFade()).into(new DrawableImageViewTarget(iv) {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                super.onResourceReady(resource, transition);
                // Height comes from the bitmap when the drawable is a BitmapDrawable, otherwise
                // from the intrinsic height, which is -1 for drawables with no inherent size.
                Bitmap resourceBitmap = resource instanceof BitmapDrawable ? ((BitmapDrawable)(resource)).getBitmap() : null;
                final int height = resourceBitmap != null ? resourceBitmap.getHeight() : resource.getIntrinsicHeight();
                if (resourceBitmap != null) {
                    resourceBitmap.getWidth();
                }
                // Posting defers the resize to the view's message queue, so it runs after
                // super.onResourceReady has set the drawable; the height is in image pixels, not
                // scaled to the view width.
                iv.post(new Runnable() {
                    @Override
                    public void run() {
                        ViewUtils.setVHeight(height,iv);
                    }
                });
            }
        });
    }

    /**
     * 图片加载工具
     *
     * @param url
     * @param iv
     */
    public static void loadImage(String url, ImageView iv) {
        if (iv == null) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.ic_img_loading)
                .format(DecodeFormat.PREFER_RGB_565)
                .error(R.mipmap.ic_img_load_failed);
        // No cross-fade here, so the image replaces the placeholder without a transition.
        Glide.with(iv).load(url).apply(requestOptions).into(iv);
    }


    /**
     * 图片加载工具
     *
     * @param iv
     * @param resId
     */
    public static void loadImage(int resId, ImageView iv) {
        if (iv == null) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .format(DecodeFormat.PREFER_RGB_565)
                .error(R.drawable.img_load);
        Glide.with(iv).load(resId).apply(requestOptions).transition(withCrossFade()).into(iv);
    }


    /**
     * 图片加载工具
     *
     * @param url
     * @param iv
     * @param resIdError
     */
    public static void loadImage(String url, ImageView iv, int resIdError) {
        if (iv == null) {
            return;
        }
        // The same drawable serves as placeholder and error image, so the view shows it while
        // loading and keeps it on failure.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(resIdError)
                .error(resIdError)
                .format(DecodeFormat.PREFER_RGB_565)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // The application context ties the request to the application lifecycle, so it is not
        // paused or cancelled when the view's Activity or Fragment stops.
        Glide.with(iv.getContext().getApplicationContext()).load(url).apply(requestOptions).transition(withCrossFade()).into(iv);
    }

    /**
     * 图片加载工具
     *
     * @param uri
     * @param iv
     */
    public static void loadImage(Uri uri, ImageView iv) {
        if (iv == null) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .format(DecodeFormat.PREFER_RGB_565)
                .error(R.drawable.img_load);
        Glide.with(iv).load(uri).apply(requestOptions).transition(withCrossFade()).into(iv);
    }

    /**
     * 头像加载工具
     *
     * @param url
     * @param iv
     */
    public static void loadImageHead(String url, ImageView iv) {
        if (iv == null) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.ic_head_default)
                .format(DecodeFormat.PREFER_RGB_565)
                .error(R.mipmap.ic_head_default);
        Glide.with(iv).load(url).apply(requestOptions).transition(withCrossFade()).into(iv);
    }

    /**
     * 加载模糊图片
     *
     * @param resId
     * @param iv
     */
    public static void loadBlurImage(int resId, ImageView iv) {
        if (iv == null) {
            return;
        }
        // Only the blur transformation is set; cache strategy and format keep Glide's defaults.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new GlideBlurformation(iv.getContext()));
        Glide.with(iv).load(resId).apply(requestOptions).transition(withCrossFade()).into(iv);
    }

    /**
     * 加载模糊图片
     *
     * @param url
     * @param iv
     */
    public static void loadBlurImage(String url, ImageView iv) {
        if (iv == null) {
            return;
        }
        RequestOptions requestOptions = RequestOptions
                .bitmapTransform(new GlideBlurformation(iv.getContext()))
                .placeholder(R.drawable.img_loading)
                .format(DecodeFormat.PREFER_RGB_565)
                .error(R.drawable.img_load);
        // On failure a second request loads R.mipmap.ic_error with the same options, so the
        // fallback image is blurred too.
        Glide.with(iv).load(url).apply(requestOptions).transition(withCrossFade())
                .error(Glide.with(iv).load(R.mipmap.ic_error).apply(requestOptions).transition(withCrossFade()))
                .into(iv);
    }




    /**
     * 美酒图片专用
     *
     * @param url
     * @param mImageView
     */
    public static void loadImageWine(String url, ImageView mImageView) {
        if (mImageView == null) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.ic_img_loading)
                .format(DecodeFormat.PREFER_RGB_565)
                .error(R.mipmap.ic_img_load_failed);
        // The scale type is FIT_XY while the placeholder or error drawable shows and CENTER_CROP
        // once the real image arrives, so status icons stretch to fill the view while photos are
        // cropped to fill it at their aspect ratio.
        Glide.with(mImageView).load(url).apply(requestOptions).into(new DrawableImageViewTarget(mImageView) {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            }

            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                super.onLoadStarted(placeholder);
                mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                super.onResourceReady(resource, transition);
                mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        });
    }


    /**
     * 图片加载工具,opt
     *
     * @param url
     * @param iv
     * @param opt
     */
    public static void loadImage(String url, ImageView iv, RequestOptions opt) {
        if (iv == null) {
            return;
        }
        // The caller's options are applied as given, with no defaults added and no transition.
        Glide.with(iv).load(url).apply(opt).into(iv);
    }
}
