/*
 * Keeps one piece of text as a centre point, a scale and an angle, and rebuilds a text-to-view
 * matrix from them each time it draws or hit-tests. The text block is laid out around its own
 * centre in text space. getTextBox gives its padded bounds there, and getFrameCorners maps them
 * into the view, where the frame, the handles and the handle hit tests use them. Touch gestures
 * change only the centre, scale and rotateAngle, and both onDraw and drawText read those same
 * fields, so the preview and the drawn result match. With empty text nothing is drawn and touches
 * are not taken.
 */
package com.dalreno.tule.ui.img.editimage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A movable text over the main image (one or more lines). Dragging the text moves it, the
 * bottom-right handle turns and scales it, the top-left handle clears it. drawText paints the
 * same text, without the frame, onto the image's own bitmap.
 */
public class TextStickerView extends View {

    private static final int STATUS_IDLE = 0;
    private static final int STATUS_MOVE = 1;
    private static final int STATUS_ROTATE = 2;
    /**
     * Lowest scale that a drag on the handle can reach.
     */
    private static final float MIN_SCALE = 0.3F;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Space in pixels between the text and the frame, on all four sides.
     */
    private final float padding;
    private final float handleRadius;

    private String text = "";
    /**
     * A value of -1 means the centre is not placed yet; centerSet records when ensureCenter has
     * put it in the middle of the view.
     */
    private float centerX = -1;
    private float centerY = -1;
    private boolean centerSet = false;
    private float scale = 1F;
    /**
     * Degrees, added up over gestures and never wrapped into 0..360.
     */
    private float rotateAngle = 0F;
    private int status = STATUS_IDLE;
    private float oldX;
    private float oldY;

    public TextStickerView(Context context) {
        this(context, null);
    }

    public TextStickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextStickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        padding = 8F * density;
        handleRadius = 12F * density;
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 28, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(1.5F * density);
        handlePaint.setColor(Color.WHITE);
        markPaint.setColor(Color.BLACK);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(2F * density);
        markPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setText(String text) {
        // Null becomes empty text, so the later isEmpty checks and split calls never see null.
        this.text = text == null ? "" : text;
        invalidate();
    }

    public String getText() {
        return text;
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    /**
     * No text, back in the middle, unturned and unscaled.
     */
    public void resetView() {
        text = "";
        centerX = -1;
        centerY = -1;
        centerSet = false;
        scale = 1F;
        rotateAngle = 0F;
        status = STATUS_IDLE;
        invalidate();
    }

    /**
     * Draws the text onto canvas (a bitmap's canvas) through toBitmap, the matrix from this view's
     * coordinates to the bitmap's pixels. No frame or handles are drawn.
     */
    public void drawText(Canvas canvas, Matrix toBitmap) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Places the text in the middle first, in case it has never been drawn in this view.
        ensureCenter();
        canvas.save();
        canvas.concat(toBitmap);
        // Concatenated after toBitmap, so a point goes from text space to the view and then to
        // bitmap pixels.
        canvas.concat(getTextMatrix());
        drawLines(canvas);
        canvas.restore();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ensureCenter();
        Matrix matrix = getTextMatrix();
        canvas.save();
        canvas.concat(matrix);
        drawLines(canvas);
        canvas.restore();

        // The frame and handles are drawn after restore, in plain view coordinates, so their
        // stroke widths and handle radius do not scale with the text.
        float[] corners = getFrameCorners(matrix);
        Path frame = new Path();
        frame.moveTo(corners[0], corners[1]);
        frame.lineTo(corners[2], corners[3]);
        frame.lineTo(corners[4], corners[5]);
        frame.lineTo(corners[6], corners[7]);
        frame.close();
        canvas.drawPath(frame, framePaint);

        float d = handleRadius * 0.45F;
        canvas.drawCircle(corners[0], corners[1], handleRadius, handlePaint);
        canvas.drawLine(corners[0] - d, corners[1] - d, corners[0] + d, corners[1] + d, markPaint);
        canvas.drawLine(corners[0] - d, corners[1] + d, corners[0] + d, corners[1] - d, markPaint);
        canvas.drawCircle(corners[4], corners[5], handleRadius, handlePaint);
        canvas.drawCircle(corners[4], corners[5], handleRadius * 0.5F, markPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no text the view takes no touches and they pass through; after the delete handle
        // clears the text, the rest of that gesture is declined as well.
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] corners = getFrameCorners(getTextMatrix());
                // The delete handle sits at the frame's top-left. It is tested before the resize
                // handle, so it wins where the two overlap, and it hits within 1.5 times the
                // radius.
                if (Math.hypot(x - corners[0], y - corners[1]) <= handleRadius * 1.5F) {
                    resetView();
                    return true;
                }
                if (Math.hypot(x - corners[4], y - corners[5]) <= handleRadius * 1.5F) {
                    status = STATUS_ROTATE;
                } else if (frameContains(x, y)) {
                    status = STATUS_MOVE;
                } else {
                    status = STATUS_IDLE;
                    // Returning false on the down event hands the whole gesture to the views
                    // below.
                    return false;
                }
                oldX = x;
                oldY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (status == STATUS_MOVE) {
                    centerX += x - oldX;
                    centerY += y - oldY;
                } else if (status == STATUS_ROTATE) {
                    rotateAndScale(oldX, oldY, x, y);
                } else {
                    return false;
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
                // Other actions, such as extra pointers, are claimed only during a gesture.
                return status != STATUS_IDLE;
        }
    }

    private void rotateAndScale(float fromX, float fromY, float toX, float toY) {
        double oldDist = Math.hypot(fromX - centerX, fromY - centerY);
        double newDist = Math.hypot(toX - centerX, toY - centerY);
        // Points within one pixel of the centre are skipped, since the distance ratio and the
        // angle would jump there.
        if (oldDist < 1 || newDist < 1) {
            return;
        }
        // The scale is multiplied by the ratio of distances from the centre and kept at MIN_SCALE
        // or above; for example, 1.0 with the finger going from 100 to 150 px becomes 1.5.
        scale = Math.max(MIN_SCALE, (float) (scale * newDist / oldDist));
        // Angle swept around the centre between the two points; positive means clockwise on
        // screen, since y points down.
        double delta = Math.atan2(toY - centerY, toX - centerX) - Math.atan2(fromY - centerY, fromX - centerX);
        rotateAngle += (float) Math.toDegrees(delta);
    }

    private void ensureCenter() {
        if (!centerSet) {
            // Uses the view size at the first draw; if the view is resized later, the text keeps
            // that position.
            centerX = getWidth() / 2F;
            centerY = getHeight() / 2F;
            centerSet = true;
        }
    }

    /**
     * From text space (origin at the middle of the text block) to view coordinates.
     */
    private Matrix getTextMatrix() {
        Matrix matrix = new Matrix();
        // The order matters: scale and turn about the text's own centre, which is the origin, then
        // move that centre to (centerX, centerY).
        matrix.postScale(scale, scale);
        matrix.postRotate(rotateAngle);
        matrix.postTranslate(centerX, centerY);
        return matrix;
    }

    /**
     * The text block in text space, padding included.
     */
    private RectF getTextBox() {
        // String.split drops trailing empty strings, so a final newline adds no line; drawLines
        // splits the same way, which keeps the box and the drawing in step.
        String[] lines = text.split("\n");
        float width = 0;
        for (String line : lines) {
            width = Math.max(width, textPaint.measureText(line));
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Example: two lines with ascent -30 and descent 10 give a height of 80; with the widest
        // line at 200 and padding 8, the box is (-108, -48, 108, 48).
        float height = (fm.descent - fm.ascent) * lines.length;
        return new RectF(-width / 2F - padding, -height / 2F - padding, width / 2F + padding, height / 2F + padding);
    }

    /**
     * Corners top-left, top-right, bottom-right, bottom-left of the text frame, as x,y pairs.
     */
    private float[] getFrameCorners(Matrix matrix) {
        RectF box = getTextBox();
        float[] corners = {box.left, box.top, box.right, box.top, box.right, box.bottom, box.left, box.bottom};
        matrix.mapPoints(corners);
        return corners;
    }

    private boolean frameContains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!getTextMatrix().invert(inverse)) {
            return false;
        }
        float[] p = {x, y};
        inverse.mapPoints(p);
        return getTextBox().contains(p[0], p[1]);
    }

    private void drawLines(Canvas canvas) {
        String[] lines = text.split("\n");
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        // Centres the block vertically on the origin; with two lines of height 40, top is -40.
        float top = -lineHeight * lines.length / 2F;
        for (int i = 0; i < lines.length; i++) {
            // Each baseline is the line's top minus the ascent. With ascent -30 in the example
            // above, the baselines fall at -10 and 30, and CENTER alignment centres each line on x
            // = 0.
            canvas.drawText(lines[i], 0, top + lineHeight * i - fm.ascent, textPaint);
        }
    }
}
