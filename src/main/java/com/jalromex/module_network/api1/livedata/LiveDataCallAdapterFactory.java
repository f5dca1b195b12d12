/*
 * Retrofit CallAdapter factory that accepts only LiveData<ApiResponse<T>> return types and hands
 * the inner ApiResponse<T> type to LiveDataCallAdapter as the body type.
 */
package com.jalromex.module_network.api1.livedata;

import androidx.lifecycle.LiveData;

import com.jalromex.module_network.bean.ApiResponse;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * 让 Retrofit 接口可以直接返回 LiveData<ApiResponse<T>>
 */
public class LiveDataCallAdapterFactory extends CallAdapter.Factory {

    public static LiveDataCallAdapterFactory create() {
        return new LiveDataCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null lets Retrofit try the next registered factory for methods that do not
        // return LiveData.
        if (getRawType(returnType) != LiveData.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            // A raw LiveData or any other element type fails when Retrofit builds the method, not
            // at call time.
            throw new IllegalArgumentException("LiveData return type must be parameterized as LiveData<ApiResponse<T>>");
        }
        // For LiveData<ApiResponse<User>> this is ApiResponse<User>, which the converter then
        // parses.
        Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);
        if (getRawType(observableType) != ApiResponse.class) {
            throw new IllegalArgumentException("LiveData type must be ApiResponse<T>");
        }
        return new LiveDataCallAdapter<>(observableType);
    }
}
