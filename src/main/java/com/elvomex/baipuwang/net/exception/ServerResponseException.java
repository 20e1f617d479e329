/*
 * Unchecked; ProxyHandler passes it on unchanged, since only RemoteLoginExpiredException triggers
 * a refresh.
 */
package com.elvomex.baipuwang.net.exception;

/**
 * 服务器接口报错; getMessage() is the server's errmsg
 */
public class ServerResponseException extends RuntimeException {
    public ServerResponseException(int errno, String errmsg) {
        super(errmsg);
    }
}
