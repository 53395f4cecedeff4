/*
 * Bottom sheet for choosing male or female. initData reads the current choice from the passed
 * bundle, and initView marks the matching row as selected. A tap on either row sends that option's
 * localized label, not an index, to the listener and closes the sheet. The background dims to
 * 0.85.
 */
package com.dalreno.tule.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalreno.tule.R;
import com.dalreno.tule.base.dialog.BaseBottomDialog;
import com.dalreno.tule.util.clickCheck.AntiShake;

public class SexSelectDialog extends BaseBottomDialog {

    private TextView maleTv;
    private TextView femaleTv;
    private TextView cancelTv;
    private OnClickListener onClickListener;

    /**
     * 0 marks male, 1 marks female, and any other value, including the default -1, leaves both
     * rows unmarked.
     */
    private int select=-1;

    @Override
    public void initData(Bundle saveedBundle) {
        // The bundle must hold an Integer under "select"; unboxing a missing value throws. The
        // bundle is cleared after reading, so the value is taken only once.
        select= (int) saveedBundle.get("select");
        saveedBundle.clear();
    }

    @Override
    public void initView(View view) {
        maleTv = view.findViewById(R.id.male_tv);
        femaleTv = view.findViewById(R.id.female_tv);
        cancelTv = view.findViewById(R.id.cancel_tv);

        maleTv.setSelected(select==0);
        femaleTv.setSelected(select==1);

        maleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When AntiShake.check returns true for this view id the tap is ignored.
                if (AntiShake.check(v.getId()))return;
                if (onClickListener != null) {
                    // The selection state is updated after the listener runs and just before the
                    // sheet closes.
                    onClickListener.onSelect(context.getString(R.string.male_text));
                    maleTv.setSelected(true);
                    femaleTv.setSelected(false);
                    dismissThis(isResumed());
                }
            }
        });

        femaleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AntiShake.check(v.getId()))return;
                if (onClickListener != null) {
                    onClickListener.onSelect(context.getString(R.string.female_text));
                    maleTv.setSelected(false);
                    femaleTv.setSelected(true);
                    dismissThis(isResumed());
                }
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AntiShake.check(v.getId()))return;
                // Cancel closes the sheet only when a listener has been set.
                if (onClickListener != null) {
                    dismissThis(isResumed());
                }
            }
        });

    }

    public void setOnClickListener(OnClickListener listener) {
        this.onClickListener = listener;
    }

    public interface OnClickListener {
        void onSelect(String text);
    }
    @Override
    public float getDimAmount() {
        return 0.85f;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sex_select;
    }

}
