/*
 * Connects BindPhoneActivity to its layout. It fills the two EditText fields and makes taps on
 * send_code_tv and bind_tv call the activity's onClick. view7f090366 and view7f090081 keep those
 * two views so that unbind can detach their listeners. unbind then clears the fields, and calling
 * it a second time throws IllegalStateException.
 */
package com.dalreno.tule.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreno.tule.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
    private BindPhoneActivity target;

    private View view7f090366;
    private View view7f090081;

    @UiThread
    public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
        // Uses the window's decor view as the root for every view lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
        this.target = target;

        View view;
        target.cellEdt = Utils.findRequiredViewAsType(source, R.id.cell_edt, "field 'cellEdt'", EditText.class);
        target.codeEdt = Utils.findRequiredViewAsType(source, R.id.code_edt, "field 'codeEdt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.send_code_tv, "method 'onClick'");
        view7f090366 = view;
        // DebouncingOnClickListener passes each accepted tap to target.onClick with the tapped
        // view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bind_tv, "method 'onClick'");
        view7f090081 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindPhoneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cellEdt = null;
        target.codeEdt = null;

        view7f090366.setOnClickListener(null);
        view7f090366 = null;
        view7f090081.setOnClickListener(null);
        view7f090081 = null;
    }
}
