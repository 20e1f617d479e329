/*
 * Invocation handler for a dynamic proxy around an API service. Each call is forwarded to the real
 * target by reflection. When the call returns an Observable that fails with
 * RemoteLoginExpiredException, the handler fetches a new token, stores it in MyApp.mToken and
 * replays the same call once. HttpHeaderInterceptor reads MyApp.mToken on each request, which is
 * why the replay carries the new token. Other errors and results that are not Observables pass
 * through untouched.
 */
package com.elvomex.baipuwang.net.token;

import com.elvomex.baipuwang.MyApp;
import com.elvomex.baipuwang.net.common.BasicResponse;
import com.elvomex.baipuwang.net.common.CommonService;
import com.elvomex.baipuwang.net.common.IdeaApi;
import com.elvomex.baipuwang.net.exception.RemoteLoginExpiredException;

import io.reactivex.Observable;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * description：令牌过期（errno 401 或 501）时刷新一次令牌并重试请求
 */
public class ProxyHandler implements InvocationHandler {
    private final Object target;
    private final IGlobalManager globalManager;
    private final String baseUrl;

    public ProxyHandler(Object target, IGlobalManager globalManager, String baseUrl) {
        this.target = target;
        this.globalManager = globalManager;
        this.baseUrl = baseUrl;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Object result = call(method, args);
        if (!(result instanceof Observable)) {
            return result;
        }
        @SuppressWarnings("unchecked")
        Observable<Object> observable = (Observable<Object>) result;
        return observable.onErrorResumeNext((Throwable throwable) -> {
            // Any other failure, such as ServerResponseException, reaches the subscriber
            // unchanged.
            if (!(throwable instanceof RemoteLoginExpiredException)) {
                return Observable.error(throwable);
            }
            // The retry goes to the target itself, so it is not refreshed a second time.
            return refreshToken().flatMap(token -> (Observable<Object>) call(method, args));
        });
    }

    /**
     * Sends the dropped token (HttpHeaderInterceptor adds MyApp.mToken) and keeps the new one.
     */
    private Observable<String> refreshToken() {
        return IdeaApi.getApiService(CommonService.class, baseUrl).refreshToken()
                .map((BasicResponse response) -> {
                    // Writing MyApp.mToken before the retry is what makes the replayed request
                    // send the new token.
                    MyApp.mToken = response.<RefreshTokenResponse>getData(RefreshTokenResponse.class).getToken();
                    return MyApp.mToken;
                })
                .doOnError(throwable -> globalManager.tokenRefreshFailed());
    }

    /**
     * Unwraps InvocationTargetException so callers see the target's own exception instead of the
     * reflection wrapper; Errors are rethrown as Errors.
     */
    private Object call(Method method, Object[] args) throws Exception {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof Error) {
                throw (Error) e.getCause();
            }
            throw (Exception) e.getCause();
        }
    }
}
