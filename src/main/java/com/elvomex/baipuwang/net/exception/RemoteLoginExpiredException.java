/*
 * Unchecked; ProxyHandler treats it as the signal to refresh the token and retry the call.
 */
package com.elvomex.baipuwang.net.exception;

/**
 * 登录超时; getMessage() is the server's errmsg
 */
public class RemoteLoginExpiredException extends RuntimeException {
    public RemoteLoginExpiredException(int errno, String errmsg) {
        super(errmsg);
    }
}
