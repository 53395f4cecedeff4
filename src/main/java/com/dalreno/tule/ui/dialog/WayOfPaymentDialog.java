/*
 * Bottom sheet for picking one of three payment ways and confirming it. The choice lives in
 * selectPosition. showThis sets it, and readArguments may then replace it from the
 * "selectPosition" argument. Row taps change it, and refreshChecked copies it onto the radio
 * buttons. Only the confirm button sends it out, through the listener set with setOnClickListener;
 * the close button dismisses with no callback.
 */
package com.dalreno.tule.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.dalreno.tule.R;
import com.dalreno.tule.base.dialog.BaseBottomDialog;
import com.dalreno.tule.helper.KeyWordsHelper;
import com.dalreno.tule.util.clickCheck.AntiShake;

/**
 * 支付方式. Three rows in KeyWordsHelper order: in store (0), WeChat (1), Alipay (2). A row tap
 * only moves the check; confirm hands the checked position to onCertainPayment.
 */
public class WayOfPaymentDialog extends BaseBottomDialog {

    /**
     * Alipay is checked when neither showThis nor the arguments supply a position.
     */
    private int selectPosition = KeyWordsHelper.ALI_PAY;
    private RadioButton[] checkRbs;
    private OnClickListener onClickListener;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_way_of_payment;
    }

    @Override
    public void readArguments(Bundle bundle) {
        // A missing key keeps the value already in the field, such as the one showThis stored.
        selectPosition = bundle.getInt("selectPosition", selectPosition);
    }

    @Override
    public void initView(View view) {
        int[] rowIds = {R.id.underline_way_ll, R.id.wx_way_ll, R.id.ali_way_ll};
        int[] nameIds = {R.id.underline_way_tv, R.id.wx_way_tv, R.id.ali_way_tv};
        int[] checkIds = {R.id.underline_way_rb, R.id.wx_way_rb, R.id.ali_way_rb};
        // The four arrays run in parallel, so index i of each one belongs to the same row.
        int[] ways = {KeyWordsHelper.UNDERLINE_PAY, KeyWordsHelper.WX_PAY, KeyWordsHelper.ALI_PAY};
        checkRbs = new RadioButton[ways.length];
        for (int i = 0; i < ways.length; i++) {
            // Copied into a final local so that each row's listener keeps its own way rather than
            // the loop's last one.
            final int way = ways[i];
            TextView nameTv = view.findViewById(nameIds[i]);
            nameTv.setText(KeyWordsHelper.getWayOfPaymentStr(context, way));
            checkRbs[i] = view.findViewById(checkIds[i]);
            // The radio buttons only show the state; the whole row takes the tap.
            checkRbs[i].setClickable(false);
            view.findViewById(rowIds[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectPosition = way;
                    refreshChecked();
                }
            });
        }
        // Runs once after the loop so the starting selection shows before any tap.
        refreshChecked();

        view.findViewById(R.id.exit_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing sends no callback, so the caller keeps whatever payment way it had
                // before.
                dismissThis(isResumed());
            }
        });

        view.findViewById(R.id.certain_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click that AntiShake.check flags is dropped, so a quick double tap does not
                // report the choice twice.
                if (AntiShake.check(v.getId())) return;
                if (onClickListener != null) {
                    onClickListener.onCertainPayment(selectPosition);
                }
                dismissThis(isResumed());
            }
        });
    }

    private void refreshChecked() {
        for (int i = 0; i < checkRbs.length; i++) {
            // The array index is compared with a way value, so this needs UNDERLINE_PAY, WX_PAY
            // and ALI_PAY to equal 0, 1 and 2. A value outside 0..2 leaves every row unchecked.
            checkRbs[i].setChecked(i == selectPosition);
        }
    }

    /**
     * The caller also puts "selectPosition" into the arguments; both carry the same value.
     */
    public void showThis(FragmentManager manager, String tag, int selectPosition) {
        this.selectPosition = selectPosition;
        super.showThis(manager, tag);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onCertainPayment(int positionInt);
    }
}
