/*
 * Holds one sticker's bitmap and a matrix from its pixels to view coordinates, and answers the hit
 * tests and gestures its owning view passes on. init places the bitmap, and updatePos and
 * updateRotateAndScale change only the matrix through post-operations in view coordinates, so each
 * step builds on the ones before it. Every hit test and both handles in draw come from the
 * bitmap's four corners pushed through that matrix, so the handles follow the sticker as it turns
 * and scales. The corners and point arrays are scratch space reused across calls, and getCenter
 * copies its result into a new PointF.
 */
package com.dalreno.tule.ui.img.editimage.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.View;

/**
 * One sticker on a StickerView: its bitmap and the matrix that maps the bitmap's pixels into the
 * view. When selected it draws a frame, a delete handle on the top-left corner and a
 * rotate-and-scale handle on the bottom-right corner.
 */
public class StickerItem {

    /**
     * Floor for the sticker's scale relative to its bitmap's own pixels; updateRotateAndScale
     * clamps to it.
     */
    private static final float MIN_SCALE = 0.15F;
    private static final float HANDLE_RADIUS_DP = 12F;

    public Bitmap bitmap;
    public Matrix matrix;
    /**
     * StickerView sets this for the selected sticker only; when it is false, draw paints the
     * bitmap alone.
     */
    public boolean isDrawHelpTool = false;

    /**
     * Handle radius in pixels, the 12 dp constant times screen density; a tap counts as a handle
     * hit within 1.5 times this radius.
     */
    private final float handleRadius;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] corners = new float[8];
    private final float[] point = new float[2];

    public StickerItem(View view) {
        float density = view.getResources().getDisplayMetrics().density;
        handleRadius = HANDLE_RADIUS_DP * density;
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(1.5F * density);
        handlePaint.setColor(Color.WHITE);
        markPaint.setColor(Color.BLACK);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(2F * density);
        markPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Centres the bitmap in the view, scaled down to at most half the view's width and height.
     */
    public void init(Bitmap addBit, View parentView) {
        bitmap = addBit;
        matrix = new Matrix();
        float viewWidth = parentView.getWidth() > 0 ? parentView.getWidth() : addBit.getWidth();
        float viewHeight = parentView.getHeight() > 0 ? parentView.getHeight() : addBit.getHeight();
        // Example: a 1000x800 view and a 1200x600 bitmap give min(500/1200, 400/600) = 0.4167, so
        // the sticker is 500x250 and the translation below puts its top-left at (250, 275). The
        // outer min with 1 keeps small bitmaps at their own size. When the view has no size yet,
        // the bitmap's size is used instead, which gives scale 0.5.
        float scale = Math.min(1F, Math.min(viewWidth / 2F / addBit.getWidth(), viewHeight / 2F / addBit.getHeight()));
        matrix.postScale(scale, scale);
        matrix.postTranslate((viewWidth - addBit.getWidth() * scale) / 2F, (viewHeight - addBit.getHeight() * scale) / 2F);
    }

    /**
     * Fills corners with the bitmap's top-left, top-right, bottom-right and bottom-left mapped
     * into the view; draw and both handle tests read the top-left at indices 0-1 and the
     * bottom-right at 4-5.
     */
    private void mapCorners() {
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        corners[0] = 0;
        corners[1] = 0;
        corners[2] = w;
        corners[3] = 0;
        corners[4] = w;
        corners[5] = h;
        corners[6] = 0;
        corners[7] = h;
        matrix.mapPoints(corners);
    }

    /**
     * The bitmap's centre in view coordinates.
     */
    public PointF getCenter() {
        point[0] = bitmap.getWidth() / 2F;
        point[1] = bitmap.getHeight() / 2F;
        matrix.mapPoints(point);
        return new PointF(point[0], point[1]);
    }

    public boolean contains(float x, float y) {
        // Maps the touch back into bitmap pixels through the inverse matrix, so the test follows
        // the sticker's rotation rather than an axis-aligned box; a matrix that cannot be inverted
        // counts as no hit.
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        point[0] = x;
        point[1] = y;
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
    }

    public boolean hitDelete(float x, float y) {
        mapCorners();
        return distance(x, y, corners[0], corners[1]) <= handleRadius * 1.5F;
    }

    public boolean hitRotate(float x, float y) {
        mapCorners();
        return distance(x, y, corners[4], corners[5]) <= handleRadius * 1.5F;
    }

    public void updatePos(float dx, float dy) {
        matrix.postTranslate(dx, dy);
    }

    /**
     * Turns and scales about the centre so that the corner handle follows the finger from
     * (oldX, oldY) to (newX, newY).
     */
    public void updateRotateAndScale(float oldX, float oldY, float newX, float newY) {
        PointF center = getCenter();
        float oldDist = distance(oldX, oldY, center.x, center.y);
        float newDist = distance(newX, newY, center.x, center.y);
        if (oldDist < 1F || newDist < 1F) {
            return;
        }
        // The factor is the ratio of the finger's distances from the centre, for example 80 px
        // growing to 120 px gives 1.5.
        float scale = newDist / oldDist;
        float[] values = new float[9];
        matrix.getValues(values);
        // Length of the matrix's first column, which is the sticker's current uniform scale
        // whatever its rotation.
        float current = (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
        // Example: at scale 0.2 a factor of 0.5 would give 0.1, so the factor becomes 0.15 / 0.2 =
        // 0.75 and the sticker stops at 0.15.
        if (current * scale < MIN_SCALE) {
            scale = MIN_SCALE / current;
        }
        double oldAngle = Math.atan2(oldY - center.y, oldX - center.x);
        double newAngle = Math.atan2(newY - center.y, newX - center.x);
        // Angle the finger sweeps around the centre; since y points down, moving from (r, 0) to
        // (0, r) relative to the centre gives +90, a clockwise turn on screen.
        float degrees = (float) Math.toDegrees(newAngle - oldAngle);
        // Both operations pivot on the sticker's centre, so the centre stays fixed while the
        // sticker grows and turns.
        matrix.postScale(scale, scale, center.x, center.y);
        matrix.postRotate(degrees, center.x, center.y);
    }

    public void draw(Canvas canvas) {
        canvas.drawBitmap(bitmap, matrix, null);
        if (!isDrawHelpTool) {
            return;
        }
        // The frame and handles use the mapped corners and are painted after the bitmap, so they
        // lie on top of it.
        mapCorners();
        Path frame = new Path();
        frame.moveTo(corners[0], corners[1]);
        frame.lineTo(corners[2], corners[3]);
        frame.lineTo(corners[4], corners[5]);
        frame.lineTo(corners[6], corners[7]);
        frame.close();
        canvas.drawPath(frame, framePaint);

        // Delete handle: a cross in a circle.
        float cx = corners[0];
        float cy = corners[1];
        float d = handleRadius * 0.45F;
        canvas.drawCircle(cx, cy, handleRadius, handlePaint);
        canvas.drawLine(cx - d, cy - d, cx + d, cy + d, markPaint);
        canvas.drawLine(cx - d, cy + d, cx + d, cy - d, markPaint);

        // Rotate-and-scale handle: a circle with a ring.
        cx = corners[4];
        cy = corners[5];
        canvas.drawCircle(cx, cy, handleRadius, handlePaint);
        canvas.drawCircle(cx, cy, handleRadius * 0.5F, markPaint);
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x1 - x2, y1 - y2);
    }
}
