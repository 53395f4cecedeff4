/*
 * Shows the fixed fragment_creative layout, with no view setup, data loading or listeners.
 */
package com.dalreno.tule.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.dalreno.tule.R;
import com.dalreno.tule.base.fragment.BaseFragment;

public class CreativeFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_creative;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }

    /**
     * Takes no arguments, so the fragment carries no Bundle.
     */
    public static CreativeFragment newInstance() {
        CreativeFragment f = new CreativeFragment();
        return f;
    }

}
