/*
 * Unchecked exception for an empty reply, always with the message "no data".
 */
package com.elvomex.baipuwang.net.exception;

/**
 * 服务器接口无数据
 */
public class NoDataExceptionException extends RuntimeException {
    public NoDataExceptionException() {
        super("no data");
    }
}
