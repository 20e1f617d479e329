/*
 * Holds the token field that Gson fills from the data object of the refresh reply; ProxyHandler
 * reads it and stores it in MyApp.mToken.
 */
package com.elvomex.baipuwang.net.token;

import com.elvomex.baipuwang.net.common.BasicResponse;

/**
 * description：刷新令牌的响应 {errno, errmsg, data: {token}}
 * The converter hands back the BasicResponse envelope itself, so the reply is read as a
 * BasicResponse and its data is read into this class: getData(RefreshTokenResponse.class).getToken().
 */
public class RefreshTokenResponse extends BasicResponse {
    private String token;

    public String getToken() {
        return token;
    }
}
