/*
 * Lets a WebView pass vertical touch scrolling through the AndroidX nested-scrolling protocol. On
 * each move the parent is offered the delta first, the page scrolls what is left, and what the
 * page could not scroll is reported back to the parent. onTouchEvent does this on a copy of each
 * event shifted by mNestedOffsetY, so the page sees coordinates that ignore how far the parent has
 * moved the view in the window. Every NestedScrollingChild call is forwarded to a
 * NestedScrollingChildHelper.
 */
package com.dalreno.tule.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

/**
 * WebView that takes part in nested scrolling, so a scrolling parent (CoordinatorLayout,
 * NestedScrollView) moves together with the page.
 */
public class NestedScrollWebView extends WebView implements NestedScrollingChild {

    /**
     * Output arrays reused by every dispatch call; index 1 holds the vertical value.
     */
    private final int[] mScrollOffset = new int[2];
    private final int[] mScrollConsumed = new int[2];
    /**
     * Y of the previous event, corrected for any movement of the view by the parent during the
     * gesture.
     */
    private int mLastY;
    /**
     * Total window offset of the view since ACTION_DOWN. It is added to each copied event.
     */
    private int mNestedOffsetY;
    private NestedScrollingChildHelper mChildHelper;

    public NestedScrollWebView(Context context) {
        this(context, null);
    }

    public NestedScrollWebView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public NestedScrollWebView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The null checks in setNestedScrollingEnabled and isNestedScrollingEnabled cover any call
        // made before this line assigns the helper.
        mChildHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The copy is shifted and passed on, so ev stays untouched. The copy is recycled before
        // returning.
        MotionEvent event = MotionEvent.obtain(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mNestedOffsetY = 0;
        }
        // Raw Y of this event, without the accumulated nested offset.
        int eventY = (int) ev.getY();
        event.offsetLocation(0, mNestedOffsetY);
        boolean returnValue;
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up. For example, a last Y of 500 and a current Y
                // of 460 give 40.
                int deltaY = mLastY - eventY;
                // the parent scrolls first
                if (dispatchNestedPreScroll(0, deltaY, mScrollConsumed, mScrollOffset)) {
                    // The page gets only what the parent left. For example, 40 with 15 consumed by
                    // the parent leaves 25.
                    deltaY -= mScrollConsumed[1];
                    // The parent moved the view in the window, which shifts the finger's local Y.
                    // The offset is therefore taken out of mLastY and out of the event, and added
                    // to the running total.
                    mLastY = eventY - mScrollOffset[1];
                    event.offsetLocation(0, -mScrollOffset[1]);
                    mNestedOffsetY += mScrollOffset[1];
                } else {
                    mLastY = eventY;
                }
                int oldY = getScrollY();
                returnValue = super.onTouchEvent(event);
                // what the page could not scroll goes back to the parent
                int scrolledDeltaY = getScrollY() - oldY;
                // The part the page did not scroll goes back to the parent. For example, 25
                // requested and 10 scrolled leaves 15 unconsumed.
                int unconsumedY = deltaY - scrolledDeltaY;
                if (dispatchNestedScroll(0, scrolledDeltaY, 0, unconsumedY, mScrollOffset)) {
                    event.offsetLocation(0, mScrollOffset[1]);
                    mNestedOffsetY += mScrollOffset[1];
                    mLastY -= mScrollOffset[1];
                }
                break;
            case MotionEvent.ACTION_DOWN:
                returnValue = super.onTouchEvent(event);
                mLastY = eventY;
                // Opens the vertical nested scroll, so the later pre-scroll and scroll dispatches
                // reach a parent.
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                break;
            default:
                returnValue = super.onTouchEvent(event);
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    // The gesture is over, so the nested scroll is closed.
                    stopNestedScroll();
                }
                break;
        }
        event.recycle();
        return returnValue;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        if (mChildHelper != null) {
            mChildHelper.setNestedScrollingEnabled(enabled);
        }
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return mChildHelper != null && mChildHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return mChildHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        mChildHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return mChildHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return mChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return mChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return mChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return mChildHelper.dispatchNestedPreFling(velocityX, velocityY);
    }
}
