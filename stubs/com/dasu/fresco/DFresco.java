// Stand-in for DFresco (com.dasu.fresco), which the registry does not serve.
// A small builder over the served Fresco: init(..) starts Fresco without its native code (Java
// decoding, transcoding and memory, so it also runs on a JVM); source(..) builds an image request,
// and intoTarget(..) shows it in a SimpleDraweeView (with the placeholder, scale types, fade and
// rounding of enterImageConfig()) or hands the decoded bitmap to a subscriber.
package com.dasu.fresco;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;

public class DFresco {

    private final Uri uri;
    private ResizeOptions resizeOptions;
    private ImageConfig imageConfig;

    private DFresco(Uri uri) {
        this.uri = uri;
    }

    public static void init(Context context) {
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(context)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .experiment().setNativeCodeDisabled(true)
                .build();
        Fresco.initialize(context, config, null, false);
    }

    /**
     * A URL with a scheme (http, https, file, res, asset, content) or a local file path.
     */
    public static DFresco source(String url) {
        if (TextUtils.isEmpty(url)) {
            return new DFresco(null);
        }
        Uri uri = Uri.parse(url);
        return new DFresco(uri.getScheme() == null ? Uri.fromFile(new File(url)) : uri);
    }

    public static DFresco source(File file) {
        return new DFresco(Uri.fromFile(file));
    }

    public DFresco resize(int width, int height) {
        this.resizeOptions = new ResizeOptions(width, height);
        return this;
    }

    public ImageConfig enterImageConfig() {
        if (imageConfig == null) {
            imageConfig = new ImageConfig(this);
        }
        return imageConfig;
    }

    public void intoTarget(SimpleDraweeView view) {
        if (imageConfig != null) {
            imageConfig.applyTo(view.getHierarchy());
        }
        view.setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(buildRequest())
                .setOldController(view.getController())
                .build());
    }

    /**
     * Decodes the image and hands the bitmap (or the failure) to subscriber on the UI thread.
     */
    public void intoTarget(BaseBitmapDataSubscriber subscriber) {
        DataSource<CloseableReference<CloseableImage>> dataSource =
                Fresco.getImagePipeline().fetchDecodedImage(buildRequest(), null);
        dataSource.subscribe(subscriber, UiThreadImmediateExecutorService.getInstance());
    }

    private ImageRequest buildRequest() {
        if (uri == null) {
            return null;
        }
        return ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(resizeOptions)
                .build();
    }

    /**
     * How the drawee shows the image: placeholder, scale types, fade and rounding.
     */
    public static class ImageConfig {

        private final DFresco dFresco;
        private int placeholderResId;
        private ScalingUtils.ScaleType placeholderScaleType;
        private ScalingUtils.ScaleType actualScaleType;
        private int fadeDuration = -1;
        private boolean circle;
        private float cornersRadius;
        private Integer borderColor;
        private float borderWidth;

        ImageConfig(DFresco dFresco) {
            this.dFresco = dFresco;
        }

        public ImageConfig placeholder(int resId) {
            this.placeholderResId = resId;
            return this;
        }

        public ImageConfig placeholderScaleType(ScalingUtils.ScaleType scaleType) {
            this.placeholderScaleType = scaleType;
            return this;
        }

        public ImageConfig actualScaleType(ScalingUtils.ScaleType scaleType) {
            this.actualScaleType = scaleType;
            return this;
        }

        public ImageConfig allCenterCrop() {
            this.placeholderScaleType = ScalingUtils.ScaleType.CENTER_CROP;
            this.actualScaleType = ScalingUtils.ScaleType.CENTER_CROP;
            return this;
        }

        public ImageConfig animFade(int durationMs) {
            this.fadeDuration = durationMs;
            return this;
        }

        public ImageConfig asCircle() {
            this.circle = true;
            return this;
        }

        public ImageConfig asRound(float radius) {
            this.circle = false;
            this.cornersRadius = radius;
            return this;
        }

        public ImageConfig roundBorderColor(int color) {
            this.borderColor = color;
            return this;
        }

        public ImageConfig roundBorderWidth(float width) {
            this.borderWidth = width;
            return this;
        }

        public DFresco finishImageConfig() {
            return dFresco;
        }

        void applyTo(GenericDraweeHierarchy hierarchy) {
            if (fadeDuration >= 0) {
                hierarchy.setFadeDuration(fadeDuration);
            }
            if (placeholderResId != 0) {
                hierarchy.setPlaceholderImage(placeholderResId, placeholderScaleType);
            }
            if (actualScaleType != null) {
                hierarchy.setActualImageScaleType(actualScaleType);
            }
            RoundingParams roundingParams = null;
            if (circle) {
                roundingParams = RoundingParams.asCircle();
            } else if (cornersRadius > 0) {
                roundingParams = RoundingParams.fromCornersRadius(cornersRadius);
            }
            if (borderColor != null && borderWidth > 0) {
                if (roundingParams == null) {
                    roundingParams = new RoundingParams();
                }
                roundingParams.setBorder(borderColor, borderWidth);
            }
            if (roundingParams != null) {
                hierarchy.setRoundingParams(roundingParams);
            }
        }
    }
}
