package com.dalreno.tule.ui.img.editimage.widget;

import android.graphics.Bitmap;
import android.view.View;

import com.dalreno.tule.R;
import com.dalreno.tule.ui.activity.CreativeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Edit history of the main bitmap for the undo (R.id.undo_btn) and redo (R.id.redo_btn) buttons
 * of the panel. Each committed edit stores the bitmap it replaced; undo and redo swap the shown
 * bitmap through changeMainBitmap(bitmap, false), which records nothing.
 */
public class RedoUndoController implements View.OnClickListener {

    private static final int MAX_STEPS = 10;

    private final CreativeActivity mActivity;
    private final View mUndoBtn;
    private final View mRedoBtn;
    private final List<Bitmap> undoList = new ArrayList<>();
    private final List<Bitmap> redoList = new ArrayList<>();

    public RedoUndoController(CreativeActivity activity, View panel) {
        this.mActivity = activity;
        mUndoBtn = panel == null ? null : panel.findViewById(R.id.undo_btn);
        mRedoBtn = panel == null ? null : panel.findViewById(R.id.redo_btn);
        if (mUndoBtn != null) {
            mUndoBtn.setOnClickListener(this);
        }
        if (mRedoBtn != null) {
            mRedoBtn.setOnClickListener(this);
        }
        updateBtns();
    }

    /**
     * Records an edit: mainBit (the bitmap shown until now; null for the first image) can be
     * brought back by undo, and anything undone before can no longer be redone.
     */
    public void switchMainBit(Bitmap mainBit, Bitmap newBit) {
        if (mainBit != null && mainBit != newBit) {
            undoList.add(mainBit);
            if (undoList.size() > MAX_STEPS) {
                undoList.remove(0);
            }
        }
        redoList.clear();
        updateBtns();
    }

    @Override
    public void onClick(View v) {
        if (v == mUndoBtn) {
            undo();
        } else if (v == mRedoBtn) {
            redo();
        }
    }

    private void undo() {
        if (undoList.isEmpty()) {
            return;
        }
        Bitmap previous = undoList.remove(undoList.size() - 1);
        Bitmap current = mActivity.getMainBit();
        if (current != null) {
            redoList.add(current);
        }
        mActivity.changeMainBitmap(previous, false);
        updateBtns();
    }

    private void redo() {
        if (redoList.isEmpty()) {
            return;
        }
        Bitmap next = redoList.remove(redoList.size() - 1);
        Bitmap current = mActivity.getMainBit();
        if (current != null) {
            undoList.add(current);
        }
        mActivity.changeMainBitmap(next, false);
        updateBtns();
    }

    private void updateBtns() {
        if (mUndoBtn != null) {
            mUndoBtn.setEnabled(!undoList.isEmpty());
            mUndoBtn.setAlpha(undoList.isEmpty() ? 0.4F : 1F);
        }
        if (mRedoBtn != null) {
            mRedoBtn.setEnabled(!redoList.isEmpty());
            mRedoBtn.setAlpha(redoList.isEmpty() ? 0.4F : 1F);
        }
    }

    /**
     * Drops the history; bitmaps other than the one shown are recycled.
     */
    public void onDestroy() {
        Bitmap shown = mActivity.getMainBit();
        List<Bitmap> all = new ArrayList<>(undoList);
        all.addAll(redoList);
        undoList.clear();
        redoList.clear();
        for (Bitmap bitmap : all) {
            if (bitmap != null && bitmap != shown && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }
}
