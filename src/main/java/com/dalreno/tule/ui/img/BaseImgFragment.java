package com.dalreno.tule.ui.img;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalreno.tule.ui.activity.CreativeActivity;

/**
 * Base of the editor's bottom panels that have a layout with ButterKnife bindings (main menu and
 * the two sticker pages). The view is inflated from getLayoutId() and bound here; subclasses that
 * inflate a copy of their own before calling super keep that copy unused.
 */
public abstract class BaseImgFragment extends Fragment {

    public CreativeActivity activity;
    public Context context;
    private Unbinder unbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // The panels only ever live in CreativeActivity's bottom pager.
        if (context instanceof CreativeActivity) {
            activity = (CreativeActivity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Both hooks run, onViewInit first, once the bound view exists.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewInit(view, savedInstanceState);
        onViewReady(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public void onViewInit(View view, Bundle savedInstanceState) {

    }

    public void onViewReady(View view, Bundle savedInstanceState) {

    }

    /**
     * Set-up hooks subclasses call from onViewInit/onViewReady; nothing to do by default.
     */
    public void initView() {

    }

    public void initViews() {

    }

    public abstract int getLayoutId();

    /**
     * Called by the activity or the main menu when this panel's tool opens.
     */
    public abstract void onShow();

    /**
     * Leaves the tool and returns the pager to the main menu.
     */
    public abstract void backToMain();
}
