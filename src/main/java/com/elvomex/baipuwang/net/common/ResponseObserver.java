/*
 * Serves as the base RxJava observer for network calls. It passes each emitted value to onSuccess
 * and sorts each error into a callback: HTTP, connection, timeout, parse and unknown failures
 * become an ExceptionReason shown as a toast. Server errors show their message, a no-data error
 * counts as success with null, and a login-expired error closes every activity and opens the login
 * screen. onFinish runs after each onNext and after onError. Subclasses must implement onSuccess
 * and may override onFail, onException and onFinish.
 */
package com.elvomex.baipuwang.net.common;

import android.content.Intent;
import android.widget.Toast;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.elvomex.baipuwang.MyApp;
import com.elvomex.baipuwang.R;
import com.elvomex.baipuwang.net.exception.NoDataExceptionException;
import com.elvomex.baipuwang.net.exception.RemoteLoginExpiredException;
import com.elvomex.baipuwang.net.exception.ServerResponseException;
import com.elvomex.baipuwang.ui.activity.LoginActivity;
import com.elvomex.baipuwang.utils.ActivityUtil;
import com.elvomex.baipuwang.utils.LogUtils;
import com.elvomex.baipuwang.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

/**
 * description：请求响应回调
 */
public abstract class ResponseObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onNext(T t) {
        // onFinish follows each item, so a stream with several items calls it more than once;
        // onComplete itself does nothing.
        onSuccess(t);
        onFinish();
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.e("Retrofit", e.getMessage());
        // Checks run top to bottom and the first match wins; for example, a SocketTimeoutException
        // is an InterruptedIOException and lands in CONNECT_TIMEOUT.
        if (e instanceof HttpException) {
            //   HTTP错误
            onException(ExceptionReason.BAD_NETWORK);
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            //   连接错误
            onException(ExceptionReason.CONNECT_ERROR);
        } else if (e instanceof InterruptedIOException) {
            //  连接超时
            onException(ExceptionReason.CONNECT_TIMEOUT);
        } else if (e instanceof JsonParseException || e instanceof MalformedJsonException || e instanceof JSONException || e instanceof ParseException) {
            //  解析错误
            onException(ExceptionReason.PARSE_ERROR);
        } else if (e instanceof ServerResponseException) {
            //  服务器接口报错
            onFail(e.getMessage());
        } else if (e instanceof NoDataExceptionException) {
            //  服务器接口无数据
            onSuccess(null);
        } else if (e instanceof RemoteLoginExpiredException) {
            //  异地登录
            onFail(e.getMessage());
            // Clears the activity stack before starting login; FLAG_ACTIVITY_NEW_TASK is required
            // because the start goes through the application context, not an activity.
            ActivityUtil.getInstance().finishAllActivity();
            Intent intent = new Intent(MyApp.getContext(), LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApp.getContext().startActivity(intent);
        } else {
            //  未知错误
            onException(ExceptionReason.UNKNOWN_ERROR);
        }
        // Runs once after whichever branch handled the error, including the no-data case that
        // already called onSuccess.
        onFinish();
    }

    @Override
    public void onComplete() {
    }

    /**
     * 成功回调
     */
    public abstract void onSuccess(T t);

    /**
     * 失败回调
     */
    public void onFail(String errmsg) {
        // Shows the server's errmsg unchanged; subclasses override this to handle business errors
        // differently.
        ToastUtils.show(errmsg);
    }

    /**
     * 网络问题导致请求失败回调
     */
    public void onException(ExceptionReason reason) {
        // Maps each reason to a short toast from string resources; UNKNOWN_ERROR and any other
        // value fall to the default message.
        switch (reason) {
            case CONNECT_ERROR:
                ToastUtils.show(R.string.connect_error, Toast.LENGTH_SHORT);
                break;
            case CONNECT_TIMEOUT:
                ToastUtils.show(R.string.connect_timeout, Toast.LENGTH_SHORT);
                break;
            case BAD_NETWORK:
                ToastUtils.show(R.string.bad_network, Toast.LENGTH_SHORT);
                break;
            case PARSE_ERROR:
                ToastUtils.show(R.string.parse_error, Toast.LENGTH_SHORT);
                break;
            default:
                ToastUtils.show(R.string.unknown_error, Toast.LENGTH_SHORT);
                break;
        }
    }

    /**
     * 请求结束回调
     */
    public void onFinish() {
    }

    /**
     * 请求错误原因
     */
    public enum ExceptionReason {
        //数据解析错误
        PARSE_ERROR,
        //网络错误
        BAD_NETWORK,
        //连接错误
        CONNECT_ERROR,
        //连接超时
        CONNECT_TIMEOUT,
        //未知错误
        UNKNOWN_ERROR,
    }
}
