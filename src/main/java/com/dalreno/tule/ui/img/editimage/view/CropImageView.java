/*
 * Keeps two rectangles in view coordinates: imageRect, set only by setRatioCropRect, and cropRect,
 * the frame that getCropRect hands out as a copy. ACTION_DOWN picks a mode in status: a touch near
 * a corner starts scaling with the opposite corner held in anchorX/anchorY, and a touch inside
 * starts moving. ACTION_MOVE then applies moveBy or scaleTo and redraws, and ACTION_UP or
 * ACTION_CANCEL goes back to idle. Until setRatioCropRect gives a non-empty frame, the view draws
 * nothing and takes no touches.
 */
package com.dalreno.tule.ui.img.editimage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Crop frame over the main image: a rectangle of a fixed width/height ratio kept inside the
 * image's rectangle. Dragging inside moves it, dragging a corner resizes it about the opposite
 * corner. The area outside the frame is dimmed.
 */
public class CropImageView extends View {

    private static final int STATUS_IDLE = 0;
    private static final int STATUS_MOVE = 1;
    private static final int STATUS_SCALE = 2;

    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Half the side of the square touch zone around each corner; corner marks are 0.8 times this
     * long.
     */
    private final float handleSize;
    /**
     * Smallest frame width while scaling, unless the image leaves less room than that.
     */
    private final float minSize;

    private final RectF imageRect = new RectF();
    private final RectF cropRect = new RectF();
    /**
     * Width divided by height; 3/4 until setRatioCropRect replaces it.
     */
    private float ratio = 3F / 4F;
    private int status = STATUS_IDLE;
    // The corner that stays put while another one is dragged.
    private float anchorX;
    private float anchorY;
    /**
     * Last touch point, used for the move deltas.
     */
    private float oldX;
    private float oldY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        handleSize = 24F * density;
        minSize = 48F * density;
        dimPaint.setColor(Color.parseColor("#99000000"));
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(1.5F * density);
        gridPaint.setColor(Color.parseColor("#80FFFFFF"));
        gridPaint.setStrokeWidth(1F);
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setStrokeWidth(4F * density);
    }

    /**
     * Sets the image's rectangle (view coordinates) and the frame's width/height ratio; the frame
     * becomes the largest rectangle of that ratio centred in the image.
     */
    public void setRatioCropRect(RectF imageRect, float ratio) {
        this.imageRect.set(imageRect);
        this.ratio = ratio;
        float width = imageRect.width();
        // Example: an image rect 400 wide and 300 high with ratio 3/4 gives height 533.3, which is
        // too tall, so height becomes 300 and width 225, and left is 200 - 112.5 = 87.5.
        float height = width / ratio;
        if (height > imageRect.height()) {
            height = imageRect.height();
            width = height * ratio;
        }
        float left = imageRect.centerX() - width / 2F;
        float top = imageRect.centerY() - height / 2F;
        cropRect.set(left, top, left + width, top + height);
        invalidate();
    }

    /**
     * A copy of the frame, in view coordinates.
     */
    public RectF getCropRect() {
        return new RectF(cropRect);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // cropRect starts as all zeros and so is empty until setRatioCropRect is called.
        if (cropRect.isEmpty()) {
            return;
        }
        float w = getWidth();
        float h = getHeight();
        // Top and bottom bands span the full width, while the side bands span only between them,
        // so no area is dimmed twice.
        canvas.drawRect(0, 0, w, cropRect.top, dimPaint);
        canvas.drawRect(0, cropRect.bottom, w, h, dimPaint);
        canvas.drawRect(0, cropRect.top, cropRect.left, cropRect.bottom, dimPaint);
        canvas.drawRect(cropRect.right, cropRect.top, w, cropRect.bottom, dimPaint);

        float thirdW = cropRect.width() / 3F;
        float thirdH = cropRect.height() / 3F;
        // i = 1 and 2 give the two lines at one third and two thirds of each side.
        for (int i = 1; i < 3; i++) {
            canvas.drawLine(cropRect.left + thirdW * i, cropRect.top, cropRect.left + thirdW * i, cropRect.bottom, gridPaint);
            canvas.drawLine(cropRect.left, cropRect.top + thirdH * i, cropRect.right, cropRect.top + thirdH * i, gridPaint);
        }
        canvas.drawRect(cropRect, framePaint);

        float len = handleSize * 0.8F;
        // Each entry holds a corner's x and y and the signs that point its two marks inward along
        // the frame's edges.
        float[][] corners = {{cropRect.left, cropRect.top, 1, 1}, {cropRect.right, cropRect.top, -1, 1},
                {cropRect.right, cropRect.bottom, -1, -1}, {cropRect.left, cropRect.bottom, 1, -1}};
        for (float[] c : corners) {
            canvas.drawLine(c[0], c[1], c[0] + len * c[2], c[1], cornerPaint);
            canvas.drawLine(c[0], c[1], c[0], c[1] + len * c[3], cornerPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (cropRect.isEmpty()) {
            // Returning false leaves the touch unconsumed when there is no frame.
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Corners are tested before the inside test, so their zones win. On a frame
                // smaller than two handleSize the zones overlap, and the first match in this order
                // wins.
                if (near(x, y, cropRect.left, cropRect.top)) {
                    startScale(cropRect.right, cropRect.bottom);
                } else if (near(x, y, cropRect.right, cropRect.top)) {
                    startScale(cropRect.left, cropRect.bottom);
                } else if (near(x, y, cropRect.right, cropRect.bottom)) {
                    startScale(cropRect.left, cropRect.top);
                } else if (near(x, y, cropRect.left, cropRect.bottom)) {
                    startScale(cropRect.right, cropRect.top);
                } else if (cropRect.contains(x, y)) {
                    status = STATUS_MOVE;
                } else {
                    status = STATUS_IDLE;
                    // Rejecting ACTION_DOWN means the rest of this gesture is not sent to this
                    // view.
                    return false;
                }
                oldX = x;
                oldY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (status == STATUS_MOVE) {
                    // Deltas are taken from the previous event, and the old point is then updated
                    // below.
                    moveBy(x - oldX, y - oldY);
                } else if (status == STATUS_SCALE) {
                    scaleTo(x, y);
                }
                oldX = x;
                oldY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                status = STATUS_IDLE;
                return true;
            default:
                // Other actions, such as a second finger, are consumed only while a drag is in
                // progress.
                return status != STATUS_IDLE;
        }
    }

    /**
     * A square zone, 2 * handleSize wide, centred on the corner.
     */
    private boolean near(float x, float y, float px, float py) {
        return Math.abs(x - px) <= handleSize && Math.abs(y - py) <= handleSize;
    }

    private void startScale(float fixedX, float fixedY) {
        status = STATUS_SCALE;
        anchorX = fixedX;
        anchorY = fixedY;
    }

    private void moveBy(float dx, float dy) {
        // Clamps dx so neither side leaves imageRect; e.g. with cropRect.left 10 and
        // imageRect.left 0, dx cannot go below -10.
        dx = Math.max(imageRect.left - cropRect.left, Math.min(imageRect.right - cropRect.right, dx));
        dy = Math.max(imageRect.top - cropRect.top, Math.min(imageRect.bottom - cropRect.bottom, dy));
        cropRect.offset(dx, dy);
    }

    /**
     * Resizes about the anchor towards (x, y), keeping the ratio and the image bounds.
     */
    private void scaleTo(float x, float y) {
        // The finger may cross the anchor, and the frame then grows on the anchor's other side.
        boolean toRight = x >= anchorX;
        boolean toBottom = y >= anchorY;
        float maxWidth = toRight ? imageRect.right - anchorX : anchorX - imageRect.left;
        float maxHeight = toBottom ? imageRect.bottom - anchorY : anchorY - imageRect.top;
        // The larger of the horizontal distance and the vertical distance converted by ratio
        // decides the width. Example: ratio 0.75, anchor (100, 100) and touch (200, 300) give
        // max(100, 150) = 150, so the frame is 150 by 200.
        float width = Math.max(Math.abs(x - anchorX), Math.abs(y - anchorY) * ratio);
        // Caps the width to the room left in the image. In the example above, with imageRect.right
        // 220, maxWidth is 120, so the frame becomes 120 by 160.
        width = Math.min(width, Math.min(maxWidth, maxHeight * ratio));
        // Raises the width to minSize, but never past the room, so a small image gives a frame as
        // large as the room allows.
        width = Math.max(width, Math.min(minSize, Math.min(maxWidth, maxHeight * ratio)));
        float height = width / ratio;
        float left = toRight ? anchorX : anchorX - width;
        float top = toBottom ? anchorY : anchorY - height;
        cropRect.set(left, top, left + width, top + height);
    }
}
