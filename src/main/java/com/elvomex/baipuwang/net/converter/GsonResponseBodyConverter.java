/*
 * Parses a response body with the envelope adapter and turns the server's errno into either the
 * parsed envelope or an exception that ResponseObserver then sorts. Errno 200 returns the envelope
 * object itself. A null parse result throws NoDataExceptionException, 401 and 501 throw
 * RemoteLoginExpiredException, and any other code throws ServerResponseException carrying errno
 * and errmsg. The branches for type 0, 1 and other values differ only in the envelope class they
 * cast to.
 */
package com.elvomex.baipuwang.net.converter;

import com.google.gson.TypeAdapter;
import com.elvomex.baipuwang.net.common.BasicResponse;
import com.elvomex.baipuwang.net.common.BasicResponseF;
import com.elvomex.baipuwang.net.common.BasicResponseR;
import com.elvomex.baipuwang.net.exception.NoDataExceptionException;
import com.elvomex.baipuwang.net.exception.RemoteLoginExpiredException;
import com.elvomex.baipuwang.net.exception.ServerResponseException;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * description：gson自定义设置
 */
final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, Object> {
    private final TypeAdapter<T> adapter;
    /**
     * The envelope type of the factory that made this converter.
     */
    private int mType = 0;

    GsonResponseBodyConverter(TypeAdapter<T> adapter, int type) {
        this.adapter = adapter;
        this.mType = type;
    }


    @Override
    public Object convert(ResponseBody value) throws IOException {
        BasicResponse response;
        BasicResponseF responseF;
        BasicResponseR responseR;
        try {
            // For example, with type 0 a body whose errno is 401 throws
            // RemoteLoginExpiredException, and an errno of 500 throws ServerResponseException.
            if (mType == 0) {
                // The cast holds because the adapter was built by the factory for the same type's
                // envelope class.
                response = (BasicResponse) adapter.fromJson(value.charStream());
                // A JSON null body parses to null and is reported as no data rather than as
                // success.
                if (response == null || response.getErrno() == 200) {
                    if (response == null) {
                        throw new NoDataExceptionException();
                    } else {
                        return response;
                    }
                } else if (response.getErrno() == 501 || response.getErrno() == 401) {
                    // 登录超时，跳转登录
                    throw new RemoteLoginExpiredException(response.getErrno(), response.getErrmsg());
                } else if (response.getErrno() != 200) {
                    // 业务上错误的情况
                    throw new ServerResponseException(response.getErrno(), response.getErrmsg());
                } else {
                    return null;
                }
            } else if (mType == 1) {
                // Same checks as the type 0 branch, applied to BasicResponseF.
                responseF = (BasicResponseF) adapter.fromJson(value.charStream());
                if (responseF == null || responseF.getErrno() == 200) {
                    if (responseF == null) {
                        throw new NoDataExceptionException();
                    } else {
                        return responseF;
                    }
                } else if (responseF.getErrno() == 501 || responseF.getErrno() == 401) {
                    // 登录超时，跳转登录
                    throw new RemoteLoginExpiredException(responseF.getErrno(), responseF.getErrmsg());
                } else if (responseF.getErrno() != 200) {
                    // 业务上错误的情况
                    throw new ServerResponseException(responseF.getErrno(), responseF.getErrmsg());
                } else {
                    return null;
                }
            } else {
                // Any type other than 0 or 1 reads BasicResponseR, matching the factory's
                // fallback.
                responseR = (BasicResponseR) adapter.fromJson(value.charStream());
                if (responseR == null || responseR.getErrno() == 200) {
                    if (responseR == null) {
                        throw new NoDataExceptionException();
                    } else {
                        return responseR;
                    }
                } else if (responseR.getErrno() == 501 || responseR.getErrno() == 401) {
                    // 登录超时，跳转登录
                    throw new RemoteLoginExpiredException(responseR.getErrno(), responseR.getErrmsg());
                } else if (responseR.getErrno() != 200) {
                    // 业务上错误的情况
                    throw new ServerResponseException(responseR.getErrno(), responseR.getErrmsg());
                } else {
                    return null;
                }
            }
        } finally {
            // Closing in finally releases the body whether the method returns or throws.
            value.close();
        }
    }
}
