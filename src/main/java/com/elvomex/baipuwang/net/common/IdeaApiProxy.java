/*
 * Builds a Retrofit implementation of the given interface for a base URL, then wraps it in a
 * dynamic proxy, so every call on the returned object goes through a ProxyHandler that holds the
 * real service, the global manager and the base URL.
 */
package com.elvomex.baipuwang.net.common;

import com.elvomex.baipuwang.net.token.IGlobalManager;
import com.elvomex.baipuwang.net.token.ProxyHandler;

import java.lang.reflect.Proxy;

/**
 * description：api_service工厂(代理自动刷新token)
 */
public class IdeaApiProxy {

    public <T> T getApiService(Class<T> server, String baseUrl, IGlobalManager globalManager) {
        T t = RetrofitService.getRetrofitBuilder(baseUrl).build().create(server);
        return (T) Proxy.newProxyInstance(server.getClassLoader(), new Class[]{server},
                new ProxyHandler(t, globalManager, baseUrl));
    }

}
