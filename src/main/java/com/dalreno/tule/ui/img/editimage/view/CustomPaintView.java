/*
 * For each touch event, onTouchEvent chooses paint, set by setColor and setWidth, or eraserPaint,
 * which is fixed at 20 dp, from the eraser flag. The stroke bitmap is created on the first touch
 * after layout. Each event draws its segment straight into that bitmap, and path holds only the
 * unfinished piece. onDraw only copies the bitmap to the screen, and reset throws it away so
 * getPaintBit is null again.
 */
package com.dalreno.tule.ui.img.editimage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Free-hand drawing layer over the main image. Strokes go into a transparent bitmap of the view's
 * size (getPaintBit), in view coordinates; the eraser clears pixels of that bitmap.
 */
public class CustomPaintView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint eraserPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap paintBit;
    private Canvas paintCanvas;
    private final Path path = new Path();
    /**
     * Read on each event, so switching it mid-stroke changes the paint from the next event on.
     */
    private boolean eraser = false;
    /**
     * Previous touch point, used as the control point of the next curve.
     */
    private float lastX;
    private float lastY;

    public CustomPaintView(Context context) {
        this(context, null);
    }

    public CustomPaintView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomPaintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(6F * density);
        // Copies the round join and cap; later setColor and setWidth calls change only paint.
        eraserPaint.set(paint);
        eraserPaint.setStrokeWidth(20F * density);
        // CLEAR makes pixels of paintBit transparent again, so erased parts show the image
        // underneath.
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setWidth(float width) {
        // Taken as pixels; any dp conversion is up to the caller.
        paint.setStrokeWidth(width);
    }

    public void setEraser(boolean eraser) {
        this.eraser = eraser;
    }

    /**
     * The strokes so far (transparent elsewhere), or null before the first stroke.
     */
    public Bitmap getPaintBit() {
        return paintBit;
    }

    /**
     * Removes every stroke.
     */
    public void reset() {
        if (paintBit != null && !paintBit.isRecycled()) {
            // A bitmap that has been recycled cannot be drawn, so an earlier getPaintBit result is
            // no longer usable after this.
            paintBit.recycle();
        }
        paintBit = null;
        paintCanvas = null;
        path.reset();
        invalidate();
    }

    private void ensureBitmap() {
        // Before layout the size is 0, so no bitmap is created and the touch is rejected.
        if (paintBit == null && getWidth() > 0 && getHeight() > 0) {
            paintBit = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            paintCanvas = new Canvas(paintBit);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (paintBit != null) {
            // The bitmap matches the view's size, so it is drawn at the origin without scaling.
            canvas.drawBitmap(paintBit, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ensureBitmap();
        if (paintCanvas == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        Paint current = eraser ? eraserPaint : paint;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path.reset();
                path.moveTo(x, y);
                // A tap leaves a dot.
                paintCanvas.drawPoint(x, y, current);
                break;
            case MotionEvent.ACTION_MOVE:
                // Curves through the previous point to the midpoint. For example, last (10, 10)
                // and x (20, 30) end the curve at (15, 20), and the next piece starts there.
                path.quadTo(lastX, lastY, (x + lastX) / 2F, (y + lastY) / 2F);
                paintCanvas.drawPath(path, current);
                // Reset after drawing, so each piece goes into the bitmap once and path never
                // grows.
                path.reset();
                path.moveTo((x + lastX) / 2F, (y + lastY) / 2F);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Closes the gap from the last midpoint to the point where the finger lifted.
                path.lineTo(x, y);
                paintCanvas.drawPath(path, current);
                path.reset();
                break;
            default:
                break;
        }
        // Set after the switch, so ACTION_MOVE uses the previous event's point.
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }
}
