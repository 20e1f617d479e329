package com.elvomex.baipuwang.net.common;

/**
 * description：
 */
public interface Constants {
    //连接超时20秒
    int DEFAULT_TIMEOUT = 20 * 1000;
}
