package com.dalreno.tule.ui.img.editimage.fragment;

import android.content.Context;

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

    public abstract void onShow();

    public abstract void backToMain();
}
