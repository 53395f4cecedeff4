/*
 * Turns touch gestures on the main image into zoom and pan steps of the base class. A scale
 * detector handles pinches, and a gesture detector handles double taps, drags and flings. Both end
 * in zoomTo or postTranslate, which clamp the zoom and keep the image in view. Flings never move
 * the image and are only passed to the listener, if one is set.
 */
package com.dalreno.tule.ui.img.editimage.view.imagezoom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * The editor's main image: pinch to zoom, double tap to toggle 2x, drag to pan a zoomed image.
 * Flings are handed to the OnImageFlingListener.
 */
public class ImageViewTouch extends ImageViewTouchBase {

    public interface OnImageFlingListener {
        void onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
    }

    private static final float DOUBLE_TAP_ZOOM = 2F;

    private GestureDetector mGestureDetector;
    private ScaleGestureDetector mScaleDetector;
    private OnImageFlingListener mFlingListener;

    public ImageViewTouch(Context context) {
        super(context);
        init(context);
    }

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ImageViewTouch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mGestureDetector = new GestureDetector(context, new GestureListener());
        mScaleDetector = new ScaleGestureDetector(context, new ScaleListener());
    }

    public void setFlingListener(OnImageFlingListener listener) {
        mFlingListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a drawable, the plain ImageView touch handling applies.
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        mScaleDetector.onTouchEvent(event);
        // The gesture detector is skipped during a pinch, so the two fingers do not also pan or
        // register a double tap.
        if (!mScaleDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(event);
        }
        // Claiming every event keeps the whole gesture coming to this view.
        return true;
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Toggles the zoom: any zoom above the fitted size goes back to fitted, otherwise the
            // image zooms to 2x about the tap point.
            float target = getScale() > MIN_ZOOM ? MIN_ZOOM : DOUBLE_TAP_ZOOM;
            zoomTo(target, e.getX(), e.getY());
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (getScale() > MIN_ZOOM) {
                // Scroll distances run from the new point back to the old one, so they are
                // negated; an unzoomed image is not panned.
                postTranslate(-distanceX, -distanceY);
            }
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (mFlingListener != null) {
                mFlingListener.onFling(e1, e2, velocityX, velocityY);
            }
            return true;
        }
    }

    private final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Example: at 3.5x a factor of 1.3 asks for 4.55, which zoomTo clamps to MAX_ZOOM, 4.
            zoomTo(getScale() * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
            return true;
        }
    }
}
