/*
 * Bottom share sheet in which each of the three target rows calls one OnClickListener method and
 * then dismisses the sheet; the cancel row only dismisses. The listener is optional and is read at
 * click time, so it may be set before or after the view is built.
 */
package com.dalreno.tule.ui.dialog;

import android.view.View;
import android.widget.TextView;

import com.dalreno.tule.R;
import com.dalreno.tule.base.dialog.BaseBottomDialog;
import com.dalreno.tule.util.clickCheck.AntiShake;

/**
 * Bottom sheet with three share targets: WeChat friend, WeChat Moments and QQ. What is shared is
 * up to the caller's OnClickListener; the sheet only reports the choice and closes.
 */
public class SimpleShareDialog extends BaseBottomDialog {

    private OnClickListener onClickListener;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_simple_share;
    }

    @Override
    public void initView(View view) {
        TextView wxTv = view.findViewById(R.id.wx_tv);
        TextView friendTv = view.findViewById(R.id.friend_tv);
        TextView qqTv = view.findViewById(R.id.qq_tv);
        TextView cancelTv = view.findViewById(R.id.cancel_tv);

        wxTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When AntiShake matches, the click ends without calling the listener or
                // dismissing.
                if (AntiShake.check(v.getId())) return;
                //微信好友
                if (onClickListener != null) {
                    onClickListener.onWxClick();
                }
                // The listener runs before dismissal; isResumed() is handed to dismissThis. The
                // friend and QQ rows do the same.
                dismissThis(isResumed());
            }
        });

        friendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AntiShake.check(v.getId())) return;
                //朋友圈
                if (onClickListener != null) {
                    onClickListener.onFriendClick();
                }
                dismissThis(isResumed());
            }
        });

        qqTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AntiShake.check(v.getId())) return;
                //QQ
                if (onClickListener != null) {
                    onClickListener.onQQClick();
                }
                dismissThis(isResumed());
            }
        });

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel skips both the AntiShake check and the listener.
                dismissThis(isResumed());
            }
        });
    }

    /**
     * Passing null leaves the rows only dismissing the sheet.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onWxClick();

        void onFriendClick();

        void onQQClick();
    }
}
