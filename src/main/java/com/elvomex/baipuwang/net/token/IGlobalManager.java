/*
 * Implemented by the app; ProxyHandler calls it when the refresh fails.
 */
package com.elvomex.baipuwang.net.token;

/**
 * description：令牌刷新失败时由调用方处理（例如退出登录）
 */
public interface IGlobalManager {
    void tokenRefreshFailed();
}
