/*
 * Shows the coupon list in a bottom dialog and reports the chosen coupon when it closes. The
 * coupon and its position come first from the first entry flagged selected when the view is built,
 * then from any item tap reported by CouponsDialogAdapter. Whatever is held at dismissal goes to
 * onCertain, whichever button or route closed the dialog.
 */
package com.dalreno.tule.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalreno.tule.R;
import com.dalreno.tule.adapter.CouponsDialogAdapter;
import com.dalreno.tule.base.dialog.BaseBottomDialog;
import com.dalreno.tule.entity.CouponsBean;
import com.dalreno.tule.util.clickCheck.AntiShake;

import java.util.ArrayList;
import java.util.List;

public class CouponsDialog extends BaseBottomDialog {

    private CouponsDialogAdapter mAdapter;
    private List<CouponsBean> mData = new ArrayList<>();
    /**
     * This stays an empty bean, with selectedPos 0, if no coupon is flagged selected and none is
     * tapped.
     */
    private CouponsBean couponsBean = new CouponsBean();
    private int selectedPos = 0;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_coupons;
    }

    @Override
    public void readArguments(Bundle bundle) {
        mData = bundle.getParcelableArrayList("coupons");
        bundle.clear();
    }

    @Override
    public void initView(View view) {
        view.findViewById(R.id.exit_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissThis(isResumed());
            }
        });

        TextView certain_tv = view.findViewById(R.id.certain_tv);
        certain_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    // The confirm button only dismisses when a listener is set and AntiShake.check
                    // returns false. The choice itself is delivered by onDismiss, not here.
                    if (!AntiShake.check(v.getId())) {
                        dismissThis(isResumed());
                    }
                }

            }
        });

        RecyclerView recyclerView = view.findViewById(R.id.mRecyclerView);
        mAdapter = new CouponsDialogAdapter(context, mData);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnClickListener(new CouponsDialogAdapter.OnClickListener() {
            @Override
            public void onItemClick(CouponsBean couponsBean, int position) {
                CouponsDialog.this.couponsBean = couponsBean;
                selectedPos = position;
            }
        });

        // Picks the first coupon whose isSelect is true. For flags false, true, true it sets
        // selectedPos to 1 and stops.
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isSelect()) {
                selectedPos = i;
                couponsBean = mData.get(i);
                break;
            }
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Reports on every dismissal when a listener is set, so closing through the exit button
        // also delivers the current choice.
        if (onClickListener != null) {
            onClickListener.onCertain(couponsBean, selectedPos);
        }
        super.onDismiss(dialog);
    }

    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onCertain(CouponsBean couponsBean, int selectedPos);
    }
}
