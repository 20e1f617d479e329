/*
 * Builds the transformer that requests compose: subscribe on io, observe on the main thread, and
 * optionally show a ProgressUtils loading dialog. The public overloads take an activity or a
 * fragment and both resolve to an Activity for the private method.
 */
package com.elvomex.baipuwang.utils;

import android.app.Activity;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.elvomex.baipuwang.net.common.ProgressUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxUtil {
    public static <T> ObservableTransformer<T, T> rxSchedulerHelper(RxAppCompatActivity activity, boolean showLoading) {
        return rxSchedulerHelper((Activity) activity, showLoading);
    }

    public static <T> ObservableTransformer<T, T> rxSchedulerHelper(RxFragment fragment, boolean showLoading) {
        // getActivity is null when the fragment is not attached; then the loading dialog is
        // skipped and only the thread switching applies.
        return rxSchedulerHelper(fragment.getActivity(), showLoading);
    }

    /**
     * 请求在 io 线程，结果回到主线程；showLoading 时显示加载框
     */
    private static <T> ObservableTransformer<T, T> rxSchedulerHelper(Activity activity, boolean showLoading) {
        return upstream -> {
            Observable<T> observable = upstream.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            // The loading wrapper is composed after observeOn, so the events that reach it arrive
            // on the main thread.
            return showLoading && activity != null
                    ? observable.compose(ProgressUtils.applyProgressBar(activity)) : observable;
        };
    }
}
