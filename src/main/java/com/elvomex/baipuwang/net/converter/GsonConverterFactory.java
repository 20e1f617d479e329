/*
 * Retrofit converter factory that decodes each response body as one of three envelope classes,
 * chosen by the factory's type, with the method's declared response type as the type argument. It
 * encodes request bodies with plain Gson. For a response type Foo and type 0, the body is read as
 * BasicResponse<Foo> and handed to GsonResponseBodyConverter, which checks the server's error
 * code.
 */
package com.elvomex.baipuwang.net.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.elvomex.baipuwang.net.common.BasicResponse;
import com.elvomex.baipuwang.net.common.BasicResponseF;
import com.elvomex.baipuwang.net.common.BasicResponseR;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * description：gson自定义设置
 */
public final class GsonConverterFactory extends Converter.Factory {
    private final Gson gson;
    /**
     * Each factory keeps the type it was created with, so factories already installed keep their
     * envelope.
     */
    private final int mType;

    /**
     * Uses a default Gson and envelope type 0.
     */
    public static GsonConverterFactory create() {
        return create(new Gson(), 0);
    }

    public static GsonConverterFactory create(Gson gson, int type) {
        return new GsonConverterFactory(gson, type);
    }

    private GsonConverterFactory(Gson gson, int type) {
        // Fails fast here rather than on the first conversion.
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
        this.mType = type;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // This hand-made ParameterizedType lets Gson build an adapter for the envelope with the
        // declared type as its one argument; for example, type 2 with List<Foo> gives
        // BasicResponseR<List<Foo>>. The owner type is null, so the envelope is treated as a
        // top-level class.
        ParameterizedType pt = new ParameterizedType() {
            @Override
            public Type[] getActualTypeArguments() {
                return new Type[]{type};
            }

            @Override
            public Type getOwnerType() {
                return null;
            }

            @Override
            public Type getRawType() {
                // The factory's own mType decides the envelope.
                if (mType == 0) {
                    return BasicResponse.class;
                } else if (mType == 1) {
                    return BasicResponseF.class;
                } else {
                    return BasicResponseR.class;
                }
            }
        };
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(pt));
        return new GsonResponseBodyConverter<>(adapter, mType);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Request bodies use the declared parameter type directly, with no envelope.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }
}
