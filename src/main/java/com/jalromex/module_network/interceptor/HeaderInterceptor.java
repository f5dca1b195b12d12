/*
 * Reads U's static fields on every request, so a token set after login applies to the next request
 * without rebuilding the client.
 */
package com.jalromex.module_network.interceptor;

import com.jalromex.module_network.constrant.U;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 每个 v3 请求都带上登录 token：Authorization: JWT <U.token>（未登录时不带），
 * 以及 App 版本 version: <U.appversion>（服务器据此回答是否有新版本）
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // header() replaces any existing value, so a caller-set version or Authorization header is
        // overwritten.
        builder.header("version", U.appversion);
        String token = U.token;
        if (token != null && token.length() > 0) {
            builder.header("Authorization", "JWT " + token);
        }
        return chain.proceed(builder.build());
    }
}
