/*
 * Retrofit declaration of the app's REST calls, instantiated by NetManager. Each method returns an
 * RxJava Observable of the raw ResponseBody, which the caller parses. Paths are relative and get
 * their host from the URL manager. GET calls send their parameters as query strings. POST calls
 * either send a Gson-serialized body (a Map or a bean) or, for many id-based actions, put the id
 * in the query string and send no body. No request is made until the returned Observable is
 * subscribed.
 */
package com.prirara.lib_commom.net;

import com.prirara.lib_commom.entity.LoginBean;
import com.prirara.lib_commom.entity.SaveImgBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 应用接口,路径相对于全局域名(RetrofitUrlManager)
 */
public interface BaseApiService {

    // ---------------- 系统 / 内容 / 地区 / 上传 ----------------

    @GET("version/getByVersion")
    Observable<ResponseBody> getByVersion();

    @GET("systemSetting/info")
    Observable<ResponseBody> systemSettingInfo();

    /**
     * type is a String, so passing null makes Retrofit leave the parameter out of the URL rather
     * than send it empty.
     */
    @GET("guidePage/list")
    Observable<ResponseBody> getGuidePageList(@Query("type") String type);

    @GET("popupWindow/info")
    Observable<ResponseBody> popupWindow();

    @GET("banner/list")
    Observable<ResponseBody> bannerList(@Query("type") String type);

    @GET("dailyActivity/info")
    Observable<ResponseBody> dailyActivityInfo(@Query("id") String id);

    @GET("area/province")
    Observable<ResponseBody> getProvince();

    @GET("area/city")
    Observable<ResponseBody> getCity(@Query("provinceId") String provinceId);

    /**
     * getArea calls area/district, so the Java method name and the path differ; it sends cityId,
     * just as getCity sends provinceId.
     */
    @GET("area/district")
    Observable<ResponseBody> getArea(@Query("cityId") String cityId);

    @Multipart
    @POST
    Observable<ResponseBody> upLoadFields(@Url String url, @Part("area") RequestBody area
            , @Part List<MultipartBody.Part> files);

    // ---------------- 账号 / 用户 ----------------

    @POST("sms/getCode")
    Observable<ResponseBody> getCode(@Query("phone") String phone, @Query("type") String type);

    /**
     * Login and register send the same LoginBean as a JSON body, serialized by the Gson converter
     * that NetManager installs.
     */
    @POST("user/appLogin")
    Observable<ResponseBody> appLogin(@Body LoginBean loginBean);

    @POST("user/appRegister")
    Observable<ResponseBody> appRegister(@Body LoginBean loginBean);

    /**
     * WeChat login, the binding calls and user/edit take a free-form Map, so the JSON field names
     * are fixed only by the callers.
     */
    @POST("user/weChatLogin")
    Observable<ResponseBody> weChatLogin(@Body Map<String, Object> params);

    @POST("user/phoneBinding")
    Observable<ResponseBody> phoneBinding(@Body Map<String, Object> params);

    @POST("user/userBinding")
    Observable<ResponseBody> userBinding(@Body Map<String, Object> params);

    @POST("user/weChatBinding")
    Observable<ResponseBody> weChatBinding(@Body Map<String, Object> params);

    @POST("user/edit")
    Observable<ResponseBody> userEdit(@Body Map<String, Object> params);

    @GET("user/info")
    Observable<ResponseBody> userInfo(@Query("id") String id);

    @GET("user/getSign")
    Observable<ResponseBody> getSign();

    /**
     * These POSTs carry neither a body nor a query. The only per-user data sent is the token
     * header that NetManager adds when a token is stored.
     */
    @POST("user/share")
    Observable<ResponseBody> userShare();

    @POST("user/activeUsers")
    Observable<ResponseBody> activeUsers();

    @GET("user/workSchedule")
    Observable<ResponseBody> workSchedule();

    @GET("userMessage/integerRead")
    Observable<ResponseBody> integerRead();

    /**
     * pageNo is a primitive int, so it is always sent, even as 0.
     */
    @GET("userMessage/list")
    Observable<ResponseBody> userMessageList(@Query("pageNo") int pageNo);

    @GET("userMessage/findById")
    Observable<ResponseBody> userMessageFindById(@Query("id") String id);

    // ---------------- 地址 ----------------

    @GET("userAddress/list")
    Observable<ResponseBody> userAddressList(@Query("pageNo") int pageNo);

    @POST("userAddress/save")
    Observable<ResponseBody> userAddressSave(@Body Map<String, Object> params);

    /**
     * POST with the id in the query string and an empty body. The same shape is used by
     * delOrderById, confirmOrderById, updateOrderStatus, payAmount, couponRedemption, gameWorkDel,
     * capsuleDel and capsuleClicks.
     */
    @POST("userAddress/del")
    Observable<ResponseBody> userAddressDel(@Query("id") String id);

    @GET("userAddress/default")
    Observable<ResponseBody> userAddressDefault();

    @GET("userAddress/getById")
    Observable<ResponseBody> getAddressById(@Query("id") String id);

    // ---------------- 优惠券 / 积分 ----------------

    @GET("coupon/myCoupons")
    Observable<ResponseBody> myCoupons(@Query("pageNo") int pageNo);

    /**
     * type is always sent, but orderId, skuId and the boxed productNum can be null, and Retrofit
     * drops null query parameters.
     */
    @GET("coupon/myCouponsList")
    Observable<ResponseBody> myCouponsList(@Query("type") int type, @Query("orderId") String orderId
            , @Query("skuId") String skuId, @Query("productNum") Integer productNum);

    @POST("coupon/redemption")
    Observable<ResponseBody> couponRedemption(@Query("id") String id);

    // ---------------- 模板 / 作品 / 胶囊 ----------------

    @GET("themeType/list")
    Observable<ResponseBody> themeTypeList();

    /**
     * Paged overload: sends pageNo, themeTypes and pageSize to the same path as the overload
     * below.
     */
    @GET("template/list")
    Observable<ResponseBody> templateList(@Query("pageNo") int pageNo, @Query("themeTypes") String themeTypes
            , @Query("pageSize") int pageSize);

    /**
     * Same path as the paged overload but sends only themeTypes, with no paging parameters.
     */
    @GET("template/list")
    Observable<ResponseBody> templateList(@Query("themeTypes") String themeTypes);

    @GET("template/hotList")
    Observable<ResponseBody> templateHotList();

    @GET("template/findById")
    Observable<ResponseBody> templateFindById(@Query("id") String id);

    @GET("element/list")
    Observable<ResponseBody> elementList(@Query("typeId") String typeId);

    /**
     * The whole SaveImgBean becomes the JSON body.
     */
    @POST("works/save")
    Observable<ResponseBody> worksSave(@Body SaveImgBean saveImgBean);

    @GET("works/list")
    Observable<ResponseBody> worksList(@Query("pageNo") int pageNo);

    @POST("works/joinGame")
    Observable<ResponseBody> worksJoinGame(@Body Map<String, Object> params);

    @GET("works/get")
    Observable<ResponseBody> workGet(@Query("id") String id);

    @GET("capsule/list")
    Observable<ResponseBody> capsuleList(@Query("pageNo") int pageNo);

    @GET("capsule/get")
    Observable<ResponseBody> capsuleGet(@Query("id") String id);

    @POST("capsule/save")
    Observable<ResponseBody> capsuleSave(@Body Map<String, Object> params);

    @POST("capsule/del")
    Observable<ResponseBody> capsuleDel(@Query("id") String id);

    @POST("capsule/clicks")
    Observable<ResponseBody> capsuleClicks(@Query("id") String id);

    @GET("capsule/timePicture")
    Observable<ResponseBody> timePicture();

    // ---------------- 挑战赛 ----------------

    @GET("game/list")
    Observable<ResponseBody> gameList();

    @GET("game/viewById")
    Observable<ResponseBody> gameViewById(@Query("id") String id);

    @GET("gameWork/list")
    Observable<ResponseBody> gameWork(@Query("gameId") String gameId, @Query("pageNo") int pageNo
            , @Query("pageSize") int pageSize);

    /**
     * status is sent as an int query value next to the id, in the URL of a POST with no body.
     */
    @POST("gameWork/thumbUp")
    Observable<ResponseBody> gameWorkThumbUp(@Query("id") String id, @Query("status") int status);

    @POST("gameWork/save")
    Observable<ResponseBody> gameworkSave(@Body Map<String, Object> params);

    @POST("gameWork/del")
    Observable<ResponseBody> gameWorkDel(@Query("id") String id);

    @POST("gameWork/share")
    Observable<ResponseBody> gameWorkShare(@Body Map<String, Object> params);

    // ---------------- 产品中心 / 定制 / 订单 / 支付 ----------------

    @GET("proType/list")
    Observable<ResponseBody> proTypeWorkList();

    @GET("centerWorkPro/list")
    Observable<ResponseBody> centerWorkProList(@Query("proType") String proType, @Query("pageNo") int pageNo
            , @Query("pageSize") int pageSize);

    @GET("proCenterWork/list")
    Observable<ResponseBody> proCenterWorkList(@Query("pageNo") int pageNo, @Query("type") String type);

    @GET("proCenterWork/info")
    Observable<ResponseBody> proCenterWorkInfo(@Query("id") String id);

    @GET("product/info")
    Observable<ResponseBody> productInfo(@Query("id") String id);

    @POST("customOrder/save")
    Observable<ResponseBody> customOrderSave(@Body Map<String, Object> params);

    @POST("appointmentCustom/save")
    Observable<ResponseBody> appointmentCustomSave(@Body Map<String, Object> params);

    @GET("productOrder/list")
    Observable<ResponseBody> productOrderList(@Query("status") String status, @Query("pageNo") int pageNo
            , @Query("pageSize") int pageSize);

    @GET("productOrder/findById")
    Observable<ResponseBody> findOrderById(@Query("id") String id);

    @POST("productOrder/delById")
    Observable<ResponseBody> delOrderById(@Query("id") String id);

    @POST("productOrder/confirmById")
    Observable<ResponseBody> confirmOrderById(@Query("id") String id);

    /**
     * priceCompute and productOrderSave share the parameter name and the Map type, so one request
     * map can be sent first for pricing and then for saving.
     */
    @POST("productOrder/priceCompute")
    Observable<ResponseBody> priceCompute(@Body Map<String, Object> shoppingCarOrOneKeyRequest);

    @POST("productOrder/save")
    Observable<ResponseBody> productOrderSave(@Body Map<String, Object> shoppingCarOrOneKeyRequest);

    @POST("productOrder/updateStatus")
    Observable<ResponseBody> updateOrderStatus(@Query("id") String id);

    @GET("productOrder/orderNumber")
    Observable<ResponseBody> orderNumber();

    @GET("productOrder/logistics")
    Observable<ResponseBody> logisticsInformation(@Query("id") String id);

    @POST("pay/payAmount")
    Observable<ResponseBody> payAmount(@Query("id") String id);

    /**
     * The only call under pay/ that sends a JSON body; payAmount above sends just the order id as
     * a query value.
     */
    @POST("pay/aliPaySign")
    Observable<ResponseBody> aliPaySign(@Body Map<String, Object> params);
}
