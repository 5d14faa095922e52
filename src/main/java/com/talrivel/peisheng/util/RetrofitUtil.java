package com.talrivel.peisheng.util;

import com.talrivel.peisheng.constant.Address;
import com.talrivel.peisheng.entity.CouponEntity;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * The app's backend API. Every call is a signed form POST whose host DuipiBaseUrlInterceptor picks
 * from the HttpConfig header; the first fields are the authorization code, the sign and the time
 * stamp that was signed.
 */
public class RetrofitUtil {
    private static final String SCHOOL = HttpConfig.HEADER_KEY + ":" + HttpConfig.ONLINESCHOOL;
    private static DemoApi demoApi;

    public static synchronized DemoApi getDemoApi() {
        if (demoApi == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new DuipiBaseUrlInterceptor())
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            demoApi = new Retrofit.Builder()
                    .baseUrl(Address.HOST)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(DemoApi.class);
        }
        return demoApi;
    }

    public interface DemoApi {
        @FormUrlEncoded
        @Headers(SCHOOL)
        @POST("userApi/api/coupon/getGiftCardList")
        Observable<CouponEntity.MGiftCardEntity> getGiftCardList(@Field("token") String token, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                                                 @Field("useCourseId") String useCourseId, @Field("userId") String userId);

        @FormUrlEncoded
        @Headers(SCHOOL)
        @POST("userApi/api/coupon/getCouponList")
        Observable<CouponEntity.MCouponEntity> getCouponList(@Field("token") String token, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                                             @Field("couponcode") String couponcode, @Field("userId") String userId);

        @FormUrlEncoded
        @Headers(SCHOOL)
        @POST("userApi/api/coupon/activationCard")
        Observable<CouponEntity> activationCard(@Field("token") String token, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                                @Field("cardCode") String cardCode, @Field("cardPassword") String cardPassword,
                                                @Field("userName") String userName, @Field("userId") String userId);
    }
}
