package com.dalreno.tule.ui.img.editimage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Preview of the rotate tool: the main bitmap drawn where the main image showed it, turned by the
 * seek bar's angle about its centre and shrunk when the turned image would leave the view.
 */
public class RotateImageView extends View {

    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private Bitmap bitmap;
    private final RectF dstRect = new RectF();
    private int rotateAngle = 0;

    public RotateImageView(Context context) {
        super(context);
    }

    public RotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RotateImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The bitmap to turn and its rectangle in view coordinates (the main image's bitmap rect).
     */
    public void addBit(Bitmap bit, RectF imageRect) {
        bitmap = bit;
        if (imageRect != null) {
            dstRect.set(imageRect);
        }
        rotateAngle = 0;
        invalidate();
    }

    public void rotateImage(int angle) {
        rotateAngle = angle;
        invalidate();
    }

    public int getRotateAngle() {
        return rotateAngle;
    }

    public void reset() {
        rotateAngle = 0;
        invalidate();
    }

    /**
     * Size, in the bitmap's pixels, of the box that holds the bitmap turned by the current angle;
     * its top-left is (0, 0).
     */
    public RectF getImageNewRect() {
        if (bitmap == null) {
            return new RectF();
        }
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.setRotate(rotateAngle, rect.centerX(), rect.centerY());
        matrix.mapRect(rect);
        return new RectF(0, 0, rect.width(), rect.height());
    }

    /**
     * The panel lies over the main image with the same size, so after a resize the bitmap is
     * fitted to the panel as the main image fits it.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (bitmap == null || w <= 0 || h <= 0) {
            return;
        }
        float scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
        float width = bitmap.getWidth() * scale;
        float height = bitmap.getHeight() * scale;
        dstRect.set((w - width) / 2F, (h - height) / 2F, (w + width) / 2F, (h + height) / 2F);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || bitmap.isRecycled() || dstRect.isEmpty()) {
            return;
        }
        float cx = dstRect.centerX();
        float cy = dstRect.centerY();
        RectF turned = new RectF(dstRect);
        Matrix matrix = new Matrix();
        matrix.setRotate(rotateAngle, cx, cy);
        matrix.mapRect(turned);
        float scale = 1F;
        if (turned.width() > 0 && turned.height() > 0) {
            scale = Math.min(1F, Math.min(getWidth() / turned.width(), getHeight() / turned.height()));
        }
        canvas.save();
        canvas.scale(scale, scale, cx, cy);
        canvas.rotate(rotateAngle, cx, cy);
        canvas.drawBitmap(bitmap, null, dstRect, bitmapPaint);
        canvas.restore();
    }
}
