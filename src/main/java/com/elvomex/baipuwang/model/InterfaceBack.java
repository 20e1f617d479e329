/*
 * Callback whose success handler is required; overriding the error handler is optional.
 */
package com.elvomex.baipuwang.model;

/**
 * 通用回调
 */
public abstract class InterfaceBack {
    public abstract void onResponse(Object response);

    public void onErrorResponse(Object response) {
    }
}
