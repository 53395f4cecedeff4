/*
 * Keeps the stickers in insertion order, draws them in that order and routes touches to them. At
 * most one sticker is selected at a time (currentItem); only that sticker shows handles, and only
 * its handles are tested. A touch-down fixes the gesture's mode, move or rotate, in currentStatus.
 * Each move then applies the step from the previous event, and up or cancel ends the gesture. A
 * touch-down that hits nothing is declined, so the gesture goes to the views underneath.
 */
package com.dalreno.tule.ui.img.editimage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Layer of stickers over the main image. A touch on a sticker selects it and moves it; the
 * selected sticker's corner handles delete it or turn and scale it. Touches that hit nothing
 * pass through to the views below.
 */
public class StickerView extends View {

    private static final int STATUS_IDLE = 0;
    private static final int STATUS_MOVE = 1;
    private static final int STATUS_ROTATE = 2;

    /**
     * Stickers keyed by an id from imageCount. Ids start at 1 and are never reused, and clear
     * leaves the counter alone, so stickers added after a clear keep counting up.
     */
    private final LinkedHashMap<Integer, StickerItem> bank = new LinkedHashMap<>();
    private int imageCount;
    private StickerItem currentItem;
    private int currentStatus = STATUS_IDLE;
    /**
     * Touch position of the previous event; move steps and rotation are measured from it.
     */
    private float oldX;
    private float oldY;
    // Stickers added before the view had a size; they are centred again once it has one.
    private final List<StickerItem> unplaced = new ArrayList<>();

    public StickerView(Context context) {
        super(context);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Adds a sticker in the middle of the view and selects it; a null bitmap is ignored.
     */
    public void addBitImage(Bitmap addBit) {
        if (addBit == null) {
            return;
        }
        StickerItem item = new StickerItem(this);
        item.init(addBit, this);
        // In a view with no size yet, init centres on the bitmap's own size, so the sticker is
        // queued to be placed again in onSizeChanged.
        if (getWidth() == 0 || getHeight() == 0) {
            unplaced.add(item);
        }
        if (currentItem != null) {
            currentItem.isDrawHelpTool = false;
        }
        item.isDrawHelpTool = true;
        currentItem = item;
        bank.put(++imageCount, item);
        invalidate();
    }

    /**
     * All stickers by id, in the order they were added (later ones are drawn on top).
     */
    public LinkedHashMap<Integer, StickerItem> getBank() {
        return bank;
    }

    public void clear() {
        bank.clear();
        unplaced.clear();
        currentItem = null;
        currentStatus = STATUS_IDLE;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0 && !unplaced.isEmpty()) {
            for (StickerItem item : unplaced) {
                // init builds a new matrix, so any move or turn made on these stickers before the
                // first size is replaced by the centred placement.
                item.init(item.bitmap, this);
            }
            unplaced.clear();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Map iteration follows insertion order, so later stickers are painted over earlier ones.
        for (StickerItem item : bank.values()) {
            item.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The delete handle is checked first, so where the two handles overlap on a tiny
                // sticker, a tap deletes it.
                if (currentItem != null && currentItem.hitDelete(x, y)) {
                    removeItem(currentItem);
                    return true;
                }
                if (currentItem != null && currentItem.hitRotate(x, y)) {
                    currentStatus = STATUS_ROTATE;
                } else {
                    StickerItem hit = findItemAt(x, y);
                    if (hit == null) {
                        if (currentItem != null) {
                            currentItem.isDrawHelpTool = false;
                            currentItem = null;
                            invalidate();
                        }
                        currentStatus = STATUS_IDLE;
                        // Returning false on a down event means this view gets no more events of
                        // that gesture, which lets a tap on empty space reach the views below.
                        return false;
                    }
                    select(hit);
                    currentStatus = STATUS_MOVE;
                }
                oldX = x;
                oldY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (currentItem == null) {
                    return false;
                }
                if (currentStatus == STATUS_MOVE) {
                    currentItem.updatePos(x - oldX, y - oldY);
                } else if (currentStatus == STATUS_ROTATE) {
                    currentItem.updateRotateAndScale(oldX, oldY, x, y);
                }
                // updatePos and updateRotateAndScale take the step since the last event, not since
                // the down event, so the previous position is refreshed after every move.
                oldX = x;
                oldY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                currentStatus = STATUS_IDLE;
                return true;
            default:
                // Other actions, such as extra pointers, are claimed only while a gesture is under
                // way.
                return currentStatus != STATUS_IDLE;
        }
    }

    /**
     * The topmost sticker under the point, or null.
     */
    private StickerItem findItemAt(float x, float y) {
        List<StickerItem> items = new ArrayList<>(bank.values());
        // Walks from the last added sticker back to the first, matching the drawing order, so the
        // sticker on top wins.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).contains(x, y)) {
                return items.get(i);
            }
        }
        return null;
    }

    private void select(StickerItem item) {
        if (currentItem != null) {
            currentItem.isDrawHelpTool = false;
        }
        currentItem = item;
        item.isDrawHelpTool = true;
    }

    private void removeItem(StickerItem item) {
        Integer key = null;
        // The bank is keyed by id, so the id is found by scanning for this exact instance.
        for (Integer id : bank.keySet()) {
            if (bank.get(id) == item) {
                key = id;
                break;
            }
        }
        if (key != null) {
            bank.remove(key);
        }
        // Also dropped from the queue so that onSizeChanged does not place a deleted sticker.
        unplaced.remove(item);
        currentItem = null;
        currentStatus = STATUS_IDLE;
        invalidate();
    }
}
