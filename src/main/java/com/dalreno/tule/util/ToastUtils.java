/*
 * Shows a Toast with a custom view for a chosen time. The constructor inflates the layout, sets
 * the message, can load a circle-cropped image with Glide, and places the toast by a gravity code.
 * show(int) starts a TimeCount, clears canceled and enters showUntilCancel, which calls Toast.show
 * and reposts itself through the Handler. The loop stops when TimeCount's onFinish reaches hide,
 * which cancels the toast and sets canceled.
 */
package com.dalreno.tule.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.prirara.lib_commom.util.DensityUtil;
import com.prirara.lib_commom.util.L;

public class ToastUtils {
    /**
     * True means no timed show is running: show(int) starts only when it is true, and
     * showUntilCancel returns at once while it is true.
     */
    private boolean canceled = true;
    private Toast mToast;
    private ImageView mImageView;
    private TextView mTextView;
    private TimeCount timeCount;
    /**
     * Bound to the looper of the thread that builds this object, so the repost loop runs on that
     * thread.
     */
    private Handler mHandler = new Handler();
    private String message;
    private Context context;

    public ToastUtils(Context context, int layoutId, int tvId, int ivId, int gravity, String message, String imgUrl) {
        this.context = context;
        this.message = message;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(layoutId, null);
        L.d("layouttttt", layoutId);
        mTextView = (TextView) view.findViewById(tvId);
        mTextView.setText(message);
        // With a null imgUrl the image view is never looked up or loaded.
        if (imgUrl != null) {
            //启用圆形
            RequestOptions options = new RequestOptions()
                    .circleCrop();
            mImageView = (ImageView) view.findViewById(ivId);
            Glide.with(context).load(imgUrl).apply(options).into(mImageView);
        }
        Log.i("ToastUtil", "Toast start...");

        if (mToast == null) {
            mToast = new Toast(context);
            Log.i("ToastUtil", "Toast create...");
        }
        // Codes 0 to 5 pick a position; 4 is top with a 150-pixel y offset, 5 is bottom raised by
        // 115 dp, and any other value leaves the default position.
        if (gravity == 0) {
            mToast.setGravity(Gravity.CENTER, 0, 0);
        } else if (gravity == 1) {
            mToast.setGravity(Gravity.TOP, 0, 0);
        } else if (gravity == 2) {
            mToast.setGravity(Gravity.END, 0, 0);
        } else if (gravity == 3) {
            mToast.setGravity(Gravity.START, 0, 0);
        } else if (gravity == 4) {
            mToast.setGravity(Gravity.TOP, 0, 150);
        } else if (gravity == 5) {
            mToast.setGravity(Gravity.BOTTOM, 0, DensityUtil.dp2px(115));
        }
        mToast.setView(view);
    }

    public static void showToastUntilCancel(final ToastUtils ctu) {
        ctu.showUntilCancel();
    }

    public static void dismissToast(ToastUtils ctu) {
        ctu.hide();
    }

    private void hide() {
        if (mToast != null) {
            mToast.cancel();
        }
        canceled = true;
        Log.i("ToastUtil", "Toast that customed duration hide...");
    }

    private void showUntilCancel() {
        if (canceled) {
            return;
        }
        mToast.show();
        // Reposts after a 1 ms delay, so the toast is shown again and again while canceled stays
        // false.
        mHandler.postDelayed(new Runnable() {
            public void run() {
                Log.i("ToastUtil", "Toast showUntilCancel...");
                ToastUtils.showToastUntilCancel(ToastUtils.this);
            }
        }, 1);
    }

    public void show() {
        mToast.show();
        Log.i("ToastUtil", "Toast show...");
    }

    public void show(int duration) {
        // duration is in milliseconds; the 1000 ms interval only drives the empty onTick.
        timeCount = new TimeCount(duration, 1000);
        Log.i("ToastUtil", "Toast show...");
        // A second call during a timed show builds a new TimeCount but never starts it, so the
        // first duration still applies.
        if (canceled) {
            timeCount.start();
            canceled = false;
            showUntilCancel();
        }
    }

    /**
     * 定义一个倒计时的内部类
     */
    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Reaching the end of the countdown hides the toast and stops the repost loop;
            // dismissToast can also be called directly.
            ToastUtils.dismissToast(ToastUtils.this);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }
    }
}
