/*
 * Adds the current MyApp.mToken as a "token" header to every request. It reads the value per
 * request, so a token set by login or refresh applies at once. With a null or empty token the
 * request goes out without the header.
 */
package com.elvomex.baipuwang.net.interceptor;

import com.elvomex.baipuwang.MyApp;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * description：请求头，携带登录令牌
 */
public class HttpHeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        if (MyApp.mToken != null && !MyApp.mToken.isEmpty()) {
            builder.header("token", MyApp.mToken);
        }
        return chain.proceed(builder.build());
    }
}
