/*
 * Keeps the application context, the login token and the merchant record in static fields, so any
 * class can reach them without holding a Context of its own.
 */
package com.elvomex.baipuwang;

import android.app.Application;
import android.content.Context;

import com.elvomex.baipuwang.bean.QuerMerchantBean;
import com.elvomex.baipuwang.utils.Utils;

public class MyApp extends Application {
    private static Context context;
    //登录令牌，HttpHeaderInterceptor 随每个请求发送
    public static String mToken = "";
    //商户信息（扫码支付开通状态）
    public static QuerMerchantBean merchantBean;

    @Override
    public void onCreate() {
        super.onCreate();
        // getContext returns null until this line has run, because context is assigned only here.
        context = getApplicationContext();
        // RetrofitService reads Utils.getContext() when it loads.
        Utils.init(this);
    }

    public static Context getContext() {
        return context;
    }
}
