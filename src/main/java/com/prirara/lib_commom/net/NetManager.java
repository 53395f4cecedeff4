/*
 * Builds, once per process, a single OkHttp client and Retrofit instance and creates both API
 * interfaces from it. Every request first passes through TokenInterceptor, which adds the stored
 * login token except on calls marked with the tubangzhu Domain-Name header. It then passes through
 * the URL manager, which replaces the placeholder host. Responses are adapted through RxJava2 and
 * Gson, so the services return Observables. The token is read from shared preferences on each
 * request, so logging in or out takes effect without rebuilding the client.
 */
package com.prirara.lib_commom.net;

import android.text.TextUtils;

import com.prirara.lib_commom.util.SharedPrefUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求管理。域名由RetrofitUrlManager在请求时替换(全局域名, "images", "tubangzhu"),
 * 这里的baseUrl只提供占位的scheme和host。
 */
public class NetManager {

    private static final String BASE_URL = "https://api.shop.example/";

    /**
     * 上传时第一个part的内容(文件服务器上的目录)
     */
    private static final String AREA_FIEL = "tule";

    private static volatile NetManager instance;

    private final BaseApiService baseApiService;
    private final TuBangApiService tuBangApiService;

    /**
     * Double-checked locking. The volatile field publishes the fully built instance to other
     * threads, and the synchronized recheck means the constructor runs at most once.
     */
    public static NetManager getInstance() {
        if (instance == null) {
            synchronized (NetManager.class) {
                if (instance == null) {
                    instance = new NetManager();
                }
            }
        }
        return instance;
    }

    private NetManager() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                // 放在域名替换之前,这样还能看到Domain-Name头
                .addInterceptor(new TokenInterceptor());
        // with(builder) adds the URL manager's interceptor to this same builder, after
        // TokenInterceptor in the chain.
        OkHttpClient client = RetrofitUrlManager.getInstance().with(builder).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // Both services use the one client, so tubangzhu calls also reach TokenInterceptor; that
        // is why the interceptor checks their header.
        baseApiService = retrofit.create(BaseApiService.class);
        tuBangApiService = retrofit.create(TuBangApiService.class);
    }

    public BaseApiService getBaseApiService() {
        return baseApiService;
    }

    public TuBangApiService getTuBangApiService() {
        return tuBangApiService;
    }

    public static String getAreaFiel() {
        return AREA_FIEL;
    }

    /**
     * 登录后的token放在请求头"token"里,屠榜的请求不带
     */
    private static class TokenInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Requests from TuBangApiService.opLogin carry this header value and go out without a
            // token.
            if ("tubangzhu".equals(request.header("Domain-Name"))) {
                return chain.proceed(request);
            }
            // Read on every request. A null or empty value sends the request without the header.
            String token = SharedPrefUtil.open(SharedPrefUtil.NAME).getString("token");
            if (TextUtils.isEmpty(token)) {
                return chain.proceed(request);
            }
            // header() replaces any token header the caller already set instead of adding a second
            // one.
            return chain.proceed(request.newBuilder().header("token", token).build());
        }
    }
}
