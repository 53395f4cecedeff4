/*
 * Supplies a transformer for compose() that subscribes and unsubscribes the upstream on the io
 * scheduler and delivers items, errors and completion on the Android main thread.
 */
package com.prirara.lib_commom.net;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 线程切换
 */
public class RxHelper {

    /**
     * 请求在io线程执行,结果回到主线程
     */
    public static <T> ObservableTransformer<T, T> rxSchedulerHelper() {
        // A new transformer per call. T passes through unchanged, so an Observable of ResponseBody
        // stays one.
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
