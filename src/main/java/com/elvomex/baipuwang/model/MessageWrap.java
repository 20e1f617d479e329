/*
 * An immutable event that carries one string; getInstance returns a new object on every call,
 * never a shared one.
 */
package com.elvomex.baipuwang.model;

/**
 * EventBus 消息
 */
public class MessageWrap {
    public final String message;

    private MessageWrap(String message) {
        this.message = message;
    }

    public static MessageWrap getInstance(String message) {
        return new MessageWrap(message);
    }
}
