/*
 * Holds the single login call whose Domain-Name header makes the URL manager route it to the
 * tubangzhu host and makes NetManager's TokenInterceptor skip the token.
 */
package com.prirara.lib_commom.net;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 屠榜(tubangzhu 域名)的接口
 */
public interface TuBangApiService {

    @Headers("Domain-Name: tubangzhu")
    @POST("opLogin")
    Observable<ResponseBody> opLogin(@Body Map<String, Object> params);
}
