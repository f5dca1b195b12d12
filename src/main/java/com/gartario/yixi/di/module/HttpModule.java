/*
 * Builds the networking stack for Dagger as singletons. provideGson and provideOkHttpClient each
 * make one object, provideRetrofit joins them with the response converter, the RxJava2 call
 * adapter and Constants.HOST, and provideRetrofitApi turns that Retrofit into the default service.
 * The file service is built separately with its own client and a plain Gson, so it gets neither
 * the auth headers, retries and cache nor the DateTime adapters.
 */
package com.gartario.yixi.di.module;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.gartario.yixi.app.App;
import com.gartario.yixi.app.Constants;
import com.gartario.yixi.di.module.converter.ResponseConverterFactory;
import com.gartario.yixi.model.api.IDefaultRetrofitService;
import com.gartario.yixi.model.api.IFileRetrofitService;
import com.gartario.yixi.utils.CalendarUtils;

import dagger.Module;
import dagger.Provides;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.joda.time.DateTime;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

@Module
public class HttpModule {

    @Provides
    @Singleton
    Gson provideGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // DateTime is written with the yyyy-MM-dd HH:mm pattern, which drops seconds, milliseconds
        // and the time zone.
        gsonBuilder.registerTypeAdapter(DateTime.class, new JsonSerializer<DateTime>() {
            @Override
            public JsonElement serialize(DateTime src, Type typeOfSrc, JsonSerializationContext context) {
                return new JsonPrimitive(src.toString("yyyy-MM-dd HH:mm"));
            }
        });
        // Parsing uses CalendarUtils.formatter rather than the pattern above, so input must match
        // that formatter; a string it cannot parse makes parseDateTime throw
        // IllegalArgumentException.
        gsonBuilder.registerTypeAdapter(DateTime.class, new JsonDeserializer<DateTime>() {
            @Override
            public DateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                return CalendarUtils.formatter.parseDateTime(json.getAsString());
            }
        });
        return gsonBuilder.create();
    }

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BODY level logs headers and full request and response bodies for every call on this
        // client.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        Interceptor addInterceptor = new Interceptor() {
            int maxRetry = 3;       // 最大重试次数

            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();

                // The token is read from preferences on each request, so a newly stored token
                // applies without rebuilding the client.
                String token = App.getAppComponent()
                        .preferencesHelper()
                        .getToken();
                // header() replaces any existing value, so these four headers set by a service
                // method are overwritten; the method and body are carried over unchanged.
                Request newRequest = request.newBuilder()
                        .header("deviceOs", "Android")
                        .header("Accept", "application/json")
                        .header("Content-Type", "application/json")
                        .header("Authorization", "JWT " + token)
                        .method(request.method(), request.body())
                        .build();

                Response response = chain.proceed(newRequest);

                int retryNum = 0;       // 重试的次数
                // A 5xx response to a request other than POST or PATCH is retried up to maxRetry
                // times, so one call can hit the server at most 4 times; each earlier response is closed.
                boolean retryable = !"POST".equals(newRequest.method())
                        && !"PATCH".equals(newRequest.method());
                while (retryable && response.code() >= 500
                        && retryNum < maxRetry) {
                    retryNum++;
                    Log.d(getClass().getSimpleName(), "http request retry num:" + retryNum);
                    response.close();
                    response = chain.proceed(newRequest);
                }
                return response;
            }
        };

        File httpCacheDirectory = new File(Constants.PRIVATE_PATH_CACHE);
        // The cache evicts entries once the directory passes 10 × 1024 × 1024 = 10,485,760 bytes.
        int cacheSize = 10 * 1024 * 1024; // 10 MiB
        Cache cache = new Cache(httpCacheDirectory, cacheSize);

        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        // Interceptors run in the order added, so the logger sees the request before the auth
        // headers are set and logs only the final response of the retry loop; connection failures
        // are retried separately by OkHttp.
        httpClientBuilder
                .retryOnConnectionFailure(true)
                .cache(cache)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(addInterceptor);

        OkHttpClient okHttpClient = httpClientBuilder.build();
        return okHttpClient;
    }

    @Provides
    @Singleton
    Retrofit provideRetrofit(Gson gson, OkHttpClient okHttpClient) {
        // Retrofit rejects a base URL that does not end with a slash, so Constants.HOST must end
        // with one.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(ResponseConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(Constants.HOST)
                .client(okHttpClient)
                .build();
        return retrofit;
    }

    @Provides
    @Singleton
    IDefaultRetrofitService provideRetrofitApi(Retrofit retrofit) {
        return retrofit.create(IDefaultRetrofitService.class);
    }

    @Provides
    @Singleton
    IFileRetrofitService provideUploadRetrofitApi() {
        // BASIC logs only the request line and the response status, size and time, keeping upload
        // bodies out of the log.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        // This client has no cache, auth headers or 5xx retry; it allows 30 s to connect and 10 s
        // to read, the reverse of the default client's limits.
        httpClientBuilder
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor);

        OkHttpClient retrofitClient = httpClientBuilder.build();

        // A plain Gson has no DateTime adapters, so DateTime fields here are not handled with the
        // pattern above.
        Gson gsonConverter = new Gson();

        Retrofit retrofit =  new Retrofit.Builder()
                .client(retrofitClient)
                .addConverterFactory(ResponseConverterFactory.create(gsonConverter))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(Constants.HOST)
                .build();

        return retrofit.create(IFileRetrofitService.class);
    }

}
