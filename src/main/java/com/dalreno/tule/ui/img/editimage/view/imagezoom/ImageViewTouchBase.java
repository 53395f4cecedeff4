package com.dalreno.tule.ui.img.editimage.view.imagezoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that places its bitmap with a matrix: a base matrix fits the bitmap into the view
 * (by the display type) and a second matrix holds the user's zoom and pan on top of it. The
 * product of both, getImageViewMatrix(), maps bitmap pixels to view coordinates.
 */
public abstract class ImageViewTouchBase extends AppCompatImageView {

    /**
     * How the bitmap is fitted: NONE keeps its pixel size (centred), FIT_TO_SCREEN scales it up
     * or down to fit, FIT_IF_BIGGER only scales it down.
     */
    public enum DisplayType {
        NONE, FIT_TO_SCREEN, FIT_IF_BIGGER
    }

    protected static final float MAX_ZOOM = 4F;
    protected static final float MIN_ZOOM = 1F;

    protected final Matrix mBaseMatrix = new Matrix();
    protected final Matrix mSuppMatrix = new Matrix();
    private final float[] mMatrixValues = new float[9];
    private DisplayType mDisplayType = DisplayType.FIT_IF_BIGGER;

    public ImageViewTouchBase(Context context) {
        this(context, null);
    }

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageViewTouchBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.MATRIX);
    }

    /**
     * A new bitmap starts unzoomed, fitted by the current display type.
     */
    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        resetMatrix();
    }

    public void setDisplayType(DisplayType type) {
        mDisplayType = type == null ? DisplayType.FIT_IF_BIGGER : type;
        resetMatrix();
    }

    /**
     * Bitmap bounds in view coordinates as currently shown; empty when there is no bitmap.
     */
    public RectF getBitmapRect() {
        Drawable drawable = getDrawable();
        RectF rect = new RectF();
        if (drawable == null) {
            return rect;
        }
        rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageViewMatrix().mapRect(rect);
        return rect;
    }

    /**
     * A copy of the matrix from bitmap pixels to view coordinates.
     */
    public Matrix getImageViewMatrix() {
        Matrix matrix = new Matrix(mBaseMatrix);
        matrix.postConcat(mSuppMatrix);
        return matrix;
    }

    /**
     * The user's zoom on top of the fitted size (1 = fitted).
     */
    public float getScale() {
        mSuppMatrix.getValues(mMatrixValues);
        return mMatrixValues[Matrix.MSCALE_X];
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            resetMatrix();
        }
    }

    protected void resetMatrix() {
        mSuppMatrix.reset();
        updateBaseMatrix();
        setImageMatrix(getImageViewMatrix());
    }

    private void updateBaseMatrix() {
        mBaseMatrix.reset();
        Drawable drawable = getDrawable();
        float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable == null || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        float width = drawable.getIntrinsicWidth();
        float height = drawable.getIntrinsicHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        float scale;
        switch (mDisplayType) {
            case FIT_TO_SCREEN:
                scale = Math.min(viewWidth / width, viewHeight / height);
                break;
            case FIT_IF_BIGGER:
                scale = Math.min(1F, Math.min(viewWidth / width, viewHeight / height));
                break;
            default:
                scale = 1F;
                break;
        }
        mBaseMatrix.postScale(scale, scale);
        mBaseMatrix.postTranslate(getPaddingLeft() + (viewWidth - width * scale) / 2F,
                getPaddingTop() + (viewHeight - height * scale) / 2F);
    }

    /**
     * Zooms to scale (clamped to MIN_ZOOM..MAX_ZOOM) about the view point (centerX, centerY).
     */
    protected void zoomTo(float scale, float centerX, float centerY) {
        scale = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, scale));
        float delta = scale / getScale();
        mSuppMatrix.postScale(delta, delta, centerX, centerY);
        center();
        setImageMatrix(getImageViewMatrix());
    }

    protected void postTranslate(float dx, float dy) {
        mSuppMatrix.postTranslate(dx, dy);
        center();
        setImageMatrix(getImageViewMatrix());
    }

    /**
     * Keeps the image on screen: centred along an axis where it is smaller than the view, and
     * with no gap at the edges where it is larger.
     */
    private void center() {
        RectF rect = getBitmapRect();
        if (rect.isEmpty()) {
            return;
        }
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        float dx = 0;
        float dy = 0;
        if (rect.width() <= viewWidth) {
            dx = (viewWidth - rect.width()) / 2F - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < viewWidth) {
            dx = viewWidth - rect.right;
        }
        if (rect.height() <= viewHeight) {
            dy = (viewHeight - rect.height()) / 2F - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < viewHeight) {
            dy = viewHeight - rect.bottom;
        }
        mSuppMatrix.postTranslate(dx, dy);
    }
}
