/*
 * Shows a bottom-sheet wheel picker over a list of BaseWheelIm items and reports the chosen item
 * to a listener. Callers open it with showThis, which copies the list and start index into fields,
 * and initView later feeds those fields to the WheelView and styles it. Confirm passes the
 * selected item, the fragment tag and the wheel position to the listener, then closes the dialog.
 * Cancel only closes it.
 */
package com.dalreno.tule.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.dalreno.tule.R;
import com.dalreno.tule.adapter.WheelAdapter;
import com.dalreno.tule.base.dialog.BaseBottomDialog;
import com.dalreno.tule.entity.base.BaseWheelIm;
import com.dalreno.tule.widget.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

public class MultipleBottomDialog<T extends BaseWheelIm> extends BaseBottomDialog {
    private WheelView<T> mWheelView;
    private int selectPosition = 0;
    /**
     * One instance, refilled in place by showThis. This same list is what initView hands to the
     * wheel.
     */
    private List<T> dataList = new ArrayList<>();
    private OnSelectListener onSelectListener;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_multiple_bottom;
    }

    @Override
    public void initView(View view) {
        mWheelView = (WheelView<T>) view.findViewById(R.id.mWheelview);
        mWheelView.setWheelAdapter(new WheelAdapter<>(getContext()));
        mWheelView.setSkin(WheelView.Skin.Holo);
        mWheelView.setWheelData(dataList);
        mWheelView.setWheelSize(5);

        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        // Selected and normal text share size 15, so the centred row stands out only by colour.
        style.selectedTextSize = 15;
        style.textSize = 15;
        style.backgroundColor = ContextCompat.getColor(context, R.color.window_bg);
        style.holoBorderColor = ContextCompat.getColor(context, R.color.color_DDDDDD);
        style.textColor = ContextCompat.getColor(context, R.color.color_999999);
        style.selectedTextColor = ContextCompat.getColor(context, R.color.color_main);
        mWheelView.setStyle(style);
        // Applied after the data and style are set, so selectPosition indexes into dataList. The
        // default 0 picks the first item.
        mWheelView.setSelection(selectPosition);

        view.findViewById(R.id.sure_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, confirm neither reports nor closes the dialog.
                if (null != onSelectListener) {
                    T selected = mWheelView.getSelectionItem();
                    onSelectListener.onSetect(selected, getTag(), mWheelView.getCurrentPosition());
                    dismissThis(isResumed());
                }
            }
        });
        view.findViewById(R.id.cancle_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the dialog without notifying the listener.
                dismissThis(isResumed());
            }
        });
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }


    /**
     * Copies the caller's items instead of keeping their list, so later changes to it don't reach
     * the wheel. A null list throws NullPointerException from addAll. selectPosition is read only
     * by initView, so it should be a valid index into list.
     */
    public void showThis(FragmentManager fragmentManager, String type, List<T> list, int selectPosition) {
        super.showThis(fragmentManager, type);
        this.dataList.clear();
        this.dataList.addAll(list);
        this.selectPosition = selectPosition;
    }

    public interface OnSelectListener<T> {
        void onSetect(T text, String type, int position);
    }
}
