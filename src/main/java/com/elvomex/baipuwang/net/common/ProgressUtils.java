/*
 * Shows a loading dialog for an activity and hands back an RxJava transformer that closes the
 * dialog when the stream ends. The activity is held only through a weak reference, and the close
 * step checks that the activity still exists.
 */
package com.elvomex.baipuwang.net.common;

import android.app.Activity;

import com.elvomex.baipuwang.dialog.DialogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import java.lang.ref.WeakReference;

public class ProgressUtils {
    public static <T> ObservableTransformer<T, T> applyProgressBar(Activity context, String msg) {
        //弱引用解决内存泄漏
        WeakReference<Activity> mWeakActivity = new WeakReference<>(context);
        DialogUtils dialogUtils = new DialogUtils();
        // The dialog is created here, when applyProgressBar is called, and not when the
        // transformed stream is subscribed.
        dialogUtils.createLoadingDialog(mWeakActivity.get(), msg, true);
        //请求结束时关闭加载框
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> observable) {
                return observable.doOnSubscribe(observable1 -> {
                }).doOnTerminate(()->{
                    Activity activity = mWeakActivity.get();
                    // Closing is skipped once the activity has been collected or destroyed; a
                    // finishing activity still closes its dialog.
                    if (activity != null && !activity.isDestroyed()) {
                        dialogUtils.closeDialog();
                    }
                }).doOnSubscribe(subscription -> {
                }
                );
            }
        };
    }
    public static <T> ObservableTransformer<T, T> applyProgressBar(Activity context) {
        // The same as above, with an empty message for the dialog.
        return applyProgressBar(context, "");
    }
}
