/*
 * Base popup for a dropdown list: it inflates the subclass layout, binds it with ButterKnife,
 * makes the window full width, transparent, focusable and closed by outside touches, then lets
 * initBase fill it from the data list. The height is set only when the popup is shown as a
 * dropdown.
 */
package com.dalreno.tule.base.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import java.util.List;

/**
 * 列表下拉弹窗的基类
 */

public abstract class BaseRecyclePopupWindow<T> extends PopupWindow {

    public Context context;

    /**
     * 数据
     */
    public List<T> mData;

    public BaseRecyclePopupWindow(Context context, List<T> datas) {
        super(context);
        this.context = context;
        this.mData = datas;
        // Inflated with a null root, so the layout root's own layout params are dropped and the
        // width set below decides.
        View view = LayoutInflater.from(context).inflate(getLayout(), null);
        ButterKnife.bind(this, view);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);
        // initBase runs inside the constructor, so it sees only fields set here and in
        // superclasses, not the subclass's own field initializers.
        initBase(view, datas);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        // The height is read when shown, because a subclass sets what getDropHeight uses only after
        // this constructor has run.
        setHeight(getDropHeight());
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    /**
     * 下拉高度（px）
     *
     * @return
     */
    public abstract int getDropHeight();

    /**
     * 布局
     *
     * @return
     */
    public abstract int getLayout();

    /**
     * 初始化
     *
     * @param v
     * @param mData
     */
    public abstract void initBase(View v, List<T> mData);
}
