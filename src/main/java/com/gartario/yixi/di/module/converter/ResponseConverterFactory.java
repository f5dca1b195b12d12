/*
 * Retrofit converter factory built on Gson. Responses go through GsonResponseBodyConverter with an
 * adapter for the declared return type, and request bodies are serialized by the same Gson into
 * UTF-8 JSON. create with no arguments uses a default Gson. Both create methods reach the private
 * constructor only after a null check, so gson is never null.
 */
package com.gartario.yixi.di.module.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 响应先按 Rep 外层检查 error_code（GsonResponseBodyConverter），请求体按 JSON 写出。
 */
public class ResponseConverterFactory extends Converter.Factory {

    /**
     * Declares UTF-8, which matches the bytes produced in convert.
     */
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    private final Gson gson;

    public static ResponseConverterFactory create() {
        return create(new Gson());
    }

    public static ResponseConverterFactory create(Gson gson) {
        if (gson == null) {
            // Rejects null up front, so a missing Gson fails when the factory is built, not on the
            // first request.
            throw new NullPointerException("gson == null");
        }
        return new ResponseConverterFactory(gson);
    }

    private ResponseConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // This accepts every type and never returns null, so converter factories added after it on
        // the Retrofit builder are never consulted for responses.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, type, adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new Converter<Object, RequestBody>() {
            @Override
            @SuppressWarnings("unchecked")
            public RequestBody convert(Object value) throws IOException {
                String json = ((TypeAdapter<Object>) adapter).toJson(value);
                // Encodes the JSON string explicitly as UTF-8. For example, a CollectReq whose
                // speech_id is "7" becomes the body {"speech_id":"7"}.
                return RequestBody.create(MEDIA_TYPE, json.getBytes(Charset.forName("UTF-8")));
            }
        };
    }
}
