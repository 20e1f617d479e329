/*
 * Forwards each request unchanged and rewrites only the response headers, so any HTTP cache that
 * sees them must revalidate before reuse.
 */
package com.elvomex.baipuwang.net.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * description：缓存策略，业务数据每次都向服务器确认
 */
public class HttpCacheInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces every Cache-Control value the server sent rather than adding another
        // one.
        return chain.proceed(chain.request()).newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", "no-cache")
                .build();
    }
}
