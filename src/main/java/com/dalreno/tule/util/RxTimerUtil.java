package com.dalreno.tule.util;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Repeating timer on RxJava; each tick is delivered on the main thread.
 */
public class RxTimerUtil {

    private Disposable mDisposable;

    /**
     * Calls next every milliseconds ms, the first time after one period.
     */
    public void interval(long milliseconds, final IRxNext next) {
        cancel();
        mDisposable = Observable.interval(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(number -> {
                    if (next != null) {
                        next.doNext(number);
                    }
                });
    }

    /**
     * Stops the running timer; does nothing when none runs.
     */
    public void cancel() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    public interface IRxNext {
        void doNext(long number);
    }
}
