package com.elvomex.baipuwang.net.common;

/**
 * description：api_service工厂
 */
public class IdeaApi {

    /**
     * Each call builds a new Retrofit on RetrofitService's one OkHttp client; nothing is cached here.
     */
    public static <T> T getApiService(Class<T> server, String baseUrl) {
        return RetrofitService.getRetrofitBuilder(baseUrl).build().create(server);
    }

}
