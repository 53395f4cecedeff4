/*
 * Turns a ListView into a wheel picker whose adapter pads the data with blank rows, so every item
 * can reach the middle row. onLayout measures the first row's height once, resizes the view to
 * exactly wheelSize rows, then draws the skin background and styles the row texts. While
 * scrolling, the scroll listener keeps mCurrentPosition up to date, and when scrolling stops it
 * snaps to a whole row. setWheelAdapter has to come before setWheelData, which throws when no
 * adapter is set.
 */
package com.dalreno.tule.widget.wheel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalreno.tule.widget.wheel.adapter.BaseWheelAdapter;
import com.dalreno.tule.widget.wheel.graphics.DrawableFactory;
import com.dalreno.tule.widget.wheel.util.WheelViewException;

import java.util.List;

/**
 * Wheel picker on a ListView: shows wheelSize rows, the middle one being the selected item. After
 * a fling or drag it snaps so that a row sits exactly in the middle. The text of the selected row
 * and of the others is styled from WheelViewStyle; the background is drawn by the skin.
 */
public class WheelView<T> extends ListView {

    /**
     * Length of the snap animation in milliseconds.
     */
    private static final int SNAP_DURATION = 50;

    public enum Skin {
        Common, Holo, None
    }

    /**
     * Colors and text sizes (sp) of the wheel.
     */
    public static class WheelViewStyle {
        public int backgroundColor = Color.TRANSPARENT;
        public int holoBorderColor = 0xFFDDDDDD;
        public int textColor = 0xFF999999;
        public int selectedTextColor = Color.BLACK;
        public int textSize = 16;
        public int selectedTextSize = 16;

        public WheelViewStyle() {
        }
    }

    /**
     * Row height in px. It stays 0 until a layout with a child measures it, and setWheelSize
     * resets it to 0 so the next layout measures and resizes again.
     */
    private int mItemH = 0;
    private int mWheelSize = 3;
    /**
     * Data index of the middle row, or -1 until data or a selection is set.
     */
    private int mCurrentPosition = -1;
    private Skin mSkin = Skin.None;
    private WheelViewStyle mStyle = new WheelViewStyle();
    private BaseWheelAdapter<T> mWheelAdapter;
    private List<T> mList;

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setVerticalScrollBarEnabled(false);
        setScrollingCacheEnabled(false);
        setCacheColorHint(Color.TRANSPARENT);
        setFadingEdgeLength(0);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setDividerHeight(0);
        setSelector(new ColorDrawable(Color.TRANSPARENT));
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    // The list has come to rest, so the partly scrolled row is settled.
                    snap();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (visibleItemCount > 0) {
                    refreshCurrentPosition();
                }
            }
        });
    }

    /**
     * Scrolls the rest of the way so that the nearest row sits in the middle.
     */
    private void snap() {
        View first = getChildAt(0);
        if (first == null || mItemH == 0) {
            return;
        }
        // Top of the first visible row, either 0 or negative: how far that row is scrolled out
        // above the view.
        int deltaY = first.getTop();
        if (deltaY == 0) {
            return;
        }
        // For example, with 90 px rows and a top of -30, the list scrolls back 30 so that row is
        // fully shown. With a top of -60 it scrolls forward 30 to the next row.
        if (Math.abs(deltaY) < mItemH / 2) {
            smoothScrollBy(deltaY, SNAP_DURATION);
        } else {
            smoothScrollBy(mItemH + deltaY, SNAP_DURATION);
        }
    }

    public void setWheelAdapter(BaseWheelAdapter<T> adapter) {
        mWheelAdapter = adapter;
        // The adapter needs the wheel size to add its blank rows. Data set before the adapter
        // existed is handed over here.
        mWheelAdapter.setWheelSize(mWheelSize);
        if (mList != null) {
            mWheelAdapter.setData(mList);
        }
        super.setAdapter(mWheelAdapter);
    }

    public void setSkin(Skin skin) {
        mSkin = skin == null ? Skin.None : skin;
        refreshBackground();
    }

    public void setWheelData(List<T> list) {
        if (mWheelAdapter == null) {
            throw new WheelViewException("wheel adapter is null");
        }
        mList = list;
        mWheelAdapter.setData(list);
        // New data defaults to index 0. An existing selection is kept, and getSelectionItem clamps
        // it if the list is shorter.
        if (mCurrentPosition < 0 && list != null && !list.isEmpty()) {
            mCurrentPosition = 0;
        }
    }

    /**
     * Number of visible rows; odd, so that one of them is in the middle.
     */
    public void setWheelSize(int wheelSize) {
        // An even size has no single middle row, so 2, 4 and so on are rejected, as is anything
        // below 1.
        if (wheelSize < 1 || wheelSize % 2 == 0) {
            throw new WheelViewException("wheel size error, must be 1, 3, 5, 7...");
        }
        mWheelSize = wheelSize;
        // Makes the next onLayout measure the rows and resize the view for the new count.
        mItemH = 0;
        if (mWheelAdapter != null) {
            mWheelAdapter.setWheelSize(wheelSize);
        }
    }

    public void setStyle(WheelViewStyle style) {
        mStyle = style;
        refreshBackground();
        refreshTextStyle();
    }

    /**
     * Puts the item at this index of the data into the middle row.
     */
    @Override
    public void setSelection(int selection) {
        mCurrentPosition = selection;
        // Data index selection is adapter row selection + wheelSize / 2, so making row selection
        // the top row puts that data item in the middle.
        super.setSelection(selection);
        // Posted so the refresh runs after the list has laid out the new position.
        post(new Runnable() {
            @Override
            public void run() {
                refreshCurrentPosition();
            }
        });
    }

    /**
     * Index in the data of the item in the middle row.
     */
    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    public T getSelectionItem() {
        int position = mCurrentPosition;
        if (mList == null || mList.isEmpty()) {
            return null;
        }
        // An out-of-range index is clamped to the first or last item.
        if (position < 0) {
            position = 0;
        } else if (position >= mList.size()) {
            position = mList.size() - 1;
        }
        return mList.get(position);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mItemH == 0 && getChildCount() > 0) {
            // For example, 90 px rows with wheelSize 5 make the view 450 px high. The new params
            // are applied in a posted call after this layout pass.
            mItemH = getChildAt(0).getHeight();
            if (mItemH > 0) {
                final ViewGroup.LayoutParams params = getLayoutParams();
                if (params != null && params.height != mItemH * mWheelSize) {
                    params.height = mItemH * mWheelSize;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            setLayoutParams(params);
                        }
                    });
                }
                refreshBackground();
                refreshTextStyle();
            }
        }
    }

    private void refreshBackground() {
        if (mItemH == 0) {
            setBackgroundColor(mStyle.backgroundColor);
            return;
        }
        // With wheel size 5 and 90 px rows, the middle row spans 180 to 270 px from the top, and
        // those bounds are passed to the skin.
        int half = mWheelSize / 2;
        // Line thickness is about 1 dp, and never under 1 px.
        int lineThickness = Math.max(1, (int) getResources().getDisplayMetrics().density);
        setBackground(DrawableFactory.createDrawable(mSkin, mStyle.backgroundColor, lineThickness, mStyle,
                mItemH * half, mItemH * (half + 1)));
    }

    /**
     * The middle row is the first visible row, moved one on once it is scrolled more than half
     * out.
     */
    private void refreshCurrentPosition() {
        if (mList == null || mList.isEmpty() || getChildCount() == 0 || mItemH == 0) {
            return;
        }
        int position = getFirstVisiblePosition();
        View first = getChildAt(0);
        // For example, with 90 px rows and a top of -50, the first row is more than 45 px out, so
        // the next row counts as the middle one.
        if (first != null && Math.abs(first.getTop()) > mItemH / 2) {
            position++;
        }
        // Clamped to a valid data index.
        position = Math.max(0, Math.min(position, mList.size() - 1));
        if (position != mCurrentPosition) {
            mCurrentPosition = position;
        }
        refreshTextStyle();
    }

    private void refreshTextStyle() {
        int first = getFirstVisiblePosition();
        // Adapter row of the middle row: the data index plus the blank rows above it.
        int middle = mCurrentPosition + mWheelSize / 2;
        for (int i = 0; i < getChildCount(); i++) {
            TextView textView = findTextView(getChildAt(i));
            if (textView == null) {
                continue;
            }
            // first + i is the adapter row of child i.
            boolean selected = first + i == middle;
            textView.setTextColor(selected ? mStyle.selectedTextColor : mStyle.textColor);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? mStyle.selectedTextSize : mStyle.textSize);
        }
    }

    /**
     * Depth-first search that returns the first TextView found, for example the text of a
     * WheelItem after skipping its image.
     */
    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView textView = findTextView(group.getChildAt(i));
                if (textView != null) {
                    return textView;
                }
            }
        }
        return null;
    }
}
