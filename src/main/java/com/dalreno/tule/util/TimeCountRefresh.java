/*
 * Drives a countdown shown in a TextView. onTick keeps the view unclickable and shows the
 * remaining time: hours and minutes, or only seconds in the last minute. onFinish shows a timeout
 * string, makes the view clickable again and calls the optional OnTimerFinished set through
 * setOnTimerFinished. Nothing runs until the caller invokes start(), which is inherited from
 * CountDownTimer.
 */
package com.dalreno.tule.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.dalreno.tule.R;

import java.text.DecimalFormat;

public class TimeCountRefresh extends CountDownTimer {
    private TextView textView;
    private long millisUntilFinished;
    private Context context;
    private OnTimerFinished onTimerFinished;

    public TimeCountRefresh(Context context, long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.context = context;
    }

    @Override
    public void onFinish() {// 计时完毕时触发
        // Re-enables the clicks that onTick turned off.
        this.textView.setText(R.string.string_out_of_time);
        this.textView.setClickable(true);
        if (this.onTimerFinished != null) {
            this.onTimerFinished.onTimerFinish();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {// 计时过程显示
        this.millisUntilFinished = millisUntilFinished;
        textView.setClickable(false);
        new DecimalFormat("##.##");
        // Splits the remaining milliseconds into days, hours, minutes and seconds; 90,061,000 ms
        // gives day 1, hour 1, min 1, se 1.
        long day = millisUntilFinished / (1000 * 60 * 60 * 24);
        long hour = (millisUntilFinished / (1000 * 60 * 60)) - (day * 24);
        long min = ((millisUntilFinished / (1000 * 60)) - (day * 24 * 60) - (hour * 60));
        long se = (millisUntilFinished / 1000 - (day * 24 * 60 * 60) - (hour * 60 * 60) - (min * 60));


        // Under one minute only the seconds are shown; otherwise days are folded into hours, so
        // the example above shows 25 hours and 1 minute.
        if (day <= 0 && hour <= 0 && min <= 0) {
            this.textView.setText(context.getString(R.string.string_left_time2, se));
        } else {
            this.textView.setText(context.getString(R.string.string_left_time, day * 24 + hour, min));
        }
    }

    public void setOnTimerFinished(OnTimerFinished onTimerFinished) {
        this.onTimerFinished = onTimerFinished;
    }

    public interface OnTimerFinished {
        void onTimerFinish();
    }
}
