/*
 * Carries only errno and errmsg and has no field for anything else in the reply.
 */
package com.elvomex.baipuwang.net.common;

/**
 * description：菜单列表响应
 */
public class BasicResponseR {
    private int errno;
    private String errmsg;

    public int getErrno() {
        return errno;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
