package com.veldevik.app.net;

import android.text.TextUtils;

import com.veldevik.app.ui.LoginLogic;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's one way to its backend: one Retrofit client for the presenters' RxJava {@link Api} and one for the
 * suspending {@link ApiKotlin}. The backend's address is a setting, the system property {@value #BASE_URL_PROPERTY}
 * (for example http://127.0.0.1:40123/), which the tests and the start command point at the stand-in server.
 * Every request carries the signed-in user's token in the header "token".
 */
public class NetManager {
    public static final String BASE_URL_PROPERTY = "app.baseUrl";

    private static NetManager instance;

    private final String baseUrl;
    private final Api api;
    private final ApiKotlin apiKotlin;

    public static synchronized NetManager getInstance() {
        if (instance == null) {
            instance = new NetManager();
        }
        return instance;
    }

    private NetManager() {
        baseUrl = System.getProperty(BASE_URL_PROPERTY);
        if (TextUtils.isEmpty(baseUrl)) {
            throw new IllegalStateException("The backend's address is not set: system property " + BASE_URL_PROPERTY);
        }
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    String token = LoginLogic.getToken();
                    if (!TextUtils.isEmpty(token)) {
                        request = request.newBuilder().header("token", token).build();
                    }
                    return chain.proceed(request);
                })
                .build();
        api = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(Api.class);
        apiKotlin = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiKotlin.class);
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public Api getApi() {
        return api;
    }

    public ApiKotlin getApiKotlin() {
        return apiKotlin;
    }
}
