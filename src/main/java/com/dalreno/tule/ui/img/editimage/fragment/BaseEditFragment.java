package com.dalreno.tule.ui.img.editimage.fragment;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dalreno.tule.ui.activity.CreativeActivity;

/**
 * Base of the editor's tool panels (rotate, crop, text, paint, filter, beauty). Each one opens
 * with onShow, leaves with backToMain and commits its result through
 * CreativeActivity.changeMainBitmap.
 */
public abstract class BaseEditFragment extends Fragment {

    public CreativeActivity activity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        getCreativeActivity();
    }

    /**
     * The hosting CreativeActivity, cached in activity.
     */
    public CreativeActivity getCreativeActivity() {
        if (activity == null && getActivity() instanceof CreativeActivity) {
            activity = (CreativeActivity) getActivity();
        }
        return activity;
    }

    /**
     * Opens this tool: the activity takes its mode, and the rotate button and the redo/undo panels hide.
     */
    protected void enterTool(int mode) {
        activity.mode = mode;
        activity.rotateTv.setVisibility(View.GONE);
        activity.redoBtn.setVisibility(View.GONE);
        activity.redoUndoPanel.setVisibility(View.GONE);
    }

    /**
     * Leaves this tool: no mode, the rotate button and the redo/undo panels show, the main menu page is selected.
     */
    protected void leaveTool() {
        activity.mode = CreativeActivity.MODE_NONE;
        activity.rotateTv.setVisibility(View.VISIBLE);
        activity.redoBtn.setVisibility(View.VISIBLE);
        activity.redoUndoPanel.setVisibility(View.VISIBLE);
        activity.bottomGallery.setCurrentItem(MainMenuFragment.INDEX);
    }

    public abstract void onShow();

    public abstract void backToMain();
}
