/*
 * Builds the Retrofit ProjectApi once per base URL and reuses it until U.getBaseUrl() returns a
 * different string. A single OkHttpClient, with its timeouts and HeaderInterceptor, is created
 * once and shared by every rebuilt Retrofit, so switching the base URL keeps the same connection
 * pool. Responses go through a plain Gson converter and a LiveData call adapter.
 */
package com.jalromex.module_base.base_api.util;

import com.google.gson.Gson;
import com.jalromex.module_base.base_api.module.ProjectApi;
import com.jalromex.module_network.api1.livedata.LiveDataCallAdapterFactory;
import com.jalromex.module_network.constrant.U;
import com.jalromex.module_network.interceptor.HeaderInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * ProjectApi 的创建入口。地址取 U.getBaseUrl()，地址变化（切换环境）时重新创建。
 */
public class ApiUtil {

    private static ProjectApi projectApi;
    private static String projectApiBaseUrl;
    private static OkHttpClient okHttpClient;

    public static synchronized ProjectApi getProjectApi() {
        String baseUrl = U.getBaseUrl();
        // A rebuild happens on the first call, or when the string differs from the one recorded
        // for the cached instance. Retrofit rejects a base URL whose path does not end in / by
        // throwing IllegalArgumentException.
        if (projectApi == null || !baseUrl.equals(projectApiBaseUrl)) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .addCallAdapterFactory(LiveDataCallAdapterFactory.create())
                    .build();
            projectApi = retrofit.create(ProjectApi.class);
            projectApiBaseUrl = baseUrl;
        }
        return projectApi;
    }

    /**
     * This method has no lock of its own. Its only caller holds the class lock, so the client is
     * created once. Timeouts are 15 s to connect and 20 s for reads and writes.
     */
    private static OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .addInterceptor(new HeaderInterceptor())
                    .build();
        }
        return okHttpClient;
    }
}
