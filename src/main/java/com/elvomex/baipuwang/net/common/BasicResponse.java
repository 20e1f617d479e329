/*
 * Envelope for server replies: errno and errmsg are read directly, while data stays a raw
 * JsonElement until a caller asks for it, either loosely through getData() or typed through
 * getData(Type).
 */
package com.elvomex.baipuwang.net.common;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

/**
 * description：响应信息 {errno, errmsg, data}
 */
public class BasicResponse {
    private int errno;
    private String errmsg;
    private JsonElement data;
    private String url;

    public int getErrno() {
        return errno;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public String getUrl() {
        return url;
    }

    /**
     * A JSON boolean comes back as Boolean, a number as Number, a string as String.
     */
    public Object getData() {
        if (data == null || data.isJsonNull()) {
            return null;
        }
        if (data.isJsonPrimitive()) {
            JsonPrimitive p = data.getAsJsonPrimitive();
            if (p.isBoolean()) {
                return p.getAsBoolean();
            } else if (p.isNumber()) {
                return p.getAsNumber();
            }
            return p.getAsString();
        }
        // Objects and arrays come back as the JsonElement itself, so callers must check its type
        // or use getData(Type).
        return data;
    }

    public <T> T getData(Type type) {
        if (data == null || data.isJsonNull()) {
            return null;
        }
        // A new Gson is built on each call. A TypeToken type such as List<GoodsBean> keeps the
        // element type.
        return new Gson().fromJson(data, type);
    }
}
