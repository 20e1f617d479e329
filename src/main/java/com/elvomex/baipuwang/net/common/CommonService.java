/*
 * Declares a Retrofit GET call to refresh_token whose decoded RefreshTokenResponse arrives through
 * an RxJava Observable.
 */
package com.elvomex.baipuwang.net.common;

import com.elvomex.baipuwang.net.token.RefreshTokenResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;

/**
 * description：响应服务
 */
public interface CommonService {

    @GET("refresh_token")
    Observable<RefreshTokenResponse> refreshToken();

}
