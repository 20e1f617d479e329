/*
 * Builds the app's Retrofit setup. It makes one shared OkHttp client with header, cache and
 * logging interceptors, a 100 MB disk cache and 20-second timeouts, and Retrofit builders that
 * pair that client with a custom Gson converter and the RxJava2 call adapter. A static Api service
 * for ServerConfig.BASE_URL is kept. getApiService(type) rebuilds it only when the requested
 * envelope type differs from the last one, since the type is fixed into the converter when each
 * builder is made.
 */
package com.elvomex.baipuwang.net.common;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.elvomex.baipuwang.httpUtils.Api;
import com.elvomex.baipuwang.httpUtils.ServerConfig;
import com.elvomex.baipuwang.net.converter.GsonConverterFactory;
import com.elvomex.baipuwang.net.interceptor.HttpCacheInterceptor;
import com.elvomex.baipuwang.net.interceptor.HttpHeaderInterceptor;
import com.elvomex.baipuwang.utils.LogUtils;
import com.elvomex.baipuwang.utils.Utils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * description：retrofit封装
 */
public class RetrofitService {

    /**
     * The one OkHttp client, with its connection pool and disk cache, that every service built
     * here shares. Built when the class loads, so Utils.getContext() must be ready by then.
     */
    private static final OkHttpClient mOkHttpClient = getOkHttpClientBuilder().build();
    /**
     * Built when the class loads.
     */
    private static Api mIdeaApiService = IdeaApi.getApiService(Api.class, ServerConfig.BASE_URL);
    /**
     * Envelope type passed to GsonConverterFactory: 0, 1 or any other value selects BasicResponse,
     * BasicResponseF or BasicResponseR. The service built at class load reads it as 0.
     */
    private static int mType = 0;

    public static Api getApiService() {
        return getApiService(0);
    }

    /**
     * For example, getApiService(1) after the default rebuilds the service with type 1, and a
     * later getApiService() rebuilds it again with type 0; repeated calls with the same type reuse
     * the cached service.
     */
    public static Api getApiService(int type) {
        if (mType != type) {
            // Must be set before rebuilding, because getRetrofitBuilder reads mType while
            // building. The base URL and the client stay the same.
            mType = type;
            mIdeaApiService = null;
            mIdeaApiService = IdeaApi.getApiService(Api.class, ServerConfig.BASE_URL);
        } else {
            mType = type;
        }
        return mIdeaApiService;
    }

    /**
     * 获得 api_service
     */
    public static Retrofit.Builder getRetrofitBuilder(String baseUrl) {
        Gson gson = new GsonBuilder()
                //配置 Gson
                .setDateFormat("yyyy-MM-dd HH:mm:ss")   //时间转化为特定的格式
                .serializeNulls()                       // 序列化 null
                .create();
        return new Retrofit.Builder()
                .client(mOkHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson, mType))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl);
    }

    /**
     * okhttp配置
     */
    public static OkHttpClient.Builder getOkHttpClientBuilder() {
        /*设置缓存文件夹*/
        File cacheDir = new File(Utils.getContext().getCacheDir(), "cache");
        // 1024 * 1024 * 100 = 104,857,600 bytes, a 100 MB cache limit.
        Cache cache = new Cache(cacheDir, 1024 * 1024 * 100);
        /*OkHttp默认的日志拦截器*/
        HttpLoggingInterceptor loggingInterceptor = getLogInterceptor(HttpLoggingInterceptor.Level.BODY);
        // Application interceptors run in the order added, so the logger sees the request after
        // HttpHeaderInterceptor has handled it; HttpCacheInterceptor, as a network interceptor,
        // runs only for requests that reach the network and not for cache hits.
        return new OkHttpClient
                .Builder()
                .addInterceptor(new HttpHeaderInterceptor())
                .addNetworkInterceptor(new HttpCacheInterceptor())
                .addInterceptor(loggingInterceptor)
                .readTimeout(Constants.DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .connectTimeout(Constants.DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .cache(cache);
    }

    /**
     * log
     */
    private static HttpLoggingInterceptor getLogInterceptor(HttpLoggingInterceptor.Level level) {
        // Every log line, including full bodies at level BODY, goes to LogUtils at error level
        // under one tag.
        HttpLoggingInterceptor.Logger logger = new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                LogUtils.e("OKHttp-----", message);
            }
        };
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(logger);
        interceptor.setLevel(level);
        return interceptor;
    }

}
