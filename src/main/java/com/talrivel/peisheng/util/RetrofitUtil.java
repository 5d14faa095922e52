/*
 * Declares the backend calls as a Retrofit interface and builds one shared implementation on
 * demand. Each method's @Headers constant carries a host key, its relative path is resolved
 * against Address.HOST, and the shared OkHttp client's interceptor then routes it; Gson turns the
 * JSON reply into the declared entity. Callers fill ParameterUtils, take its sign and time stamp,
 * and pass them along with the same field values that were signed.
 */
package com.talrivel.peisheng.util;

import com.talrivel.peisheng.constant.Address;
import com.talrivel.peisheng.entity.CouponEntity;
import com.talrivel.peisheng.entity.PublicEntity;
import com.talrivel.peisheng.entity.VersionCheckEntity;

import com.talrivel.peisheng.entity.UserInfoEntity;
import com.talrivel.peisheng.entity.MyCourseEntity;
import com.talrivel.peisheng.entity.RecommendEntity;
import com.talrivel.peisheng.exam.entity.ExamMainEntity;
import com.talrivel.peisheng.entity.CheckInEntity;
import com.talrivel.peisheng.entity.VocationalEntity;
import com.talrivel.peisheng.entity.AllSubjectEntity;
import com.talrivel.peisheng.entity.ExperListEntity;
import com.talrivel.peisheng.entity.ExpertDetailsEntity;
import com.talrivel.peisheng.entity.CourseListEntity;
import com.talrivel.peisheng.entity.ClassAllEntity;
import com.talrivel.peisheng.entity.TopicCommentEntity;
import com.talrivel.peisheng.entity.ClassDetailsEntity;
import com.talrivel.peisheng.entity.ClassTopicListEntity;
import com.talrivel.peisheng.entity.CourseDetailEntity;
import com.talrivel.peisheng.entity.PlayInfoEntity;
import com.talrivel.peisheng.entity.PublishTopicEntity;
import com.talrivel.peisheng.entity.CourseExamEntity;
import com.talrivel.peisheng.entity.InComeListEntity;
import com.talrivel.peisheng.entity.SubordinatePromoterEntity;
import com.talrivel.peisheng.entity.UserMemberListEntity;
import com.talrivel.peisheng.entity.SubmitOrderEntity;
import com.talrivel.peisheng.entity.QuestionClassificationEntity;
import com.talrivel.peisheng.entity.ImgEntity;
import com.talrivel.peisheng.entity.PutQuestionEntity;
import java.util.List;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Multipart;
import retrofit2.http.Part;
import retrofit2.http.Url;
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
    private static final String EXAM = HttpConfig.HEADER_KEY + ":" + HttpConfig.EXAM;
    private static final String SOCIAL = HttpConfig.HEADER_KEY + ":" + HttpConfig.SOCIAL;
    private static final String IMG = HttpConfig.HEADER_KEY + ":" + HttpConfig.IMG;
    /**
     * Built once by getDemoApi and reused; it stays null until the first call, so nothing in this
     * class reads it except through that method.
     */
    private static DemoApi demoApi;

    /**
     * Synchronized so two threads asking at once cannot build two clients; after the first call it
     * only returns the cached proxy.
     */
    public static synchronized DemoApi getDemoApi() {
        if (demoApi == null) {
            // Added as an application interceptor, it sees each request, relative path already
            // resolved, before any connection is opened; connecting gives up after 15 seconds and
            // a stalled read after 30.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new DuipiBaseUrlInterceptor())
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            // Retrofit rejects a base URL that does not end in a slash; the RxJava2 adapter runs
            // each call when its Observable is subscribed, on the subscribing thread unless
            // subscribeOn picks another.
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

    /**
     * Retrofit leaves out a form field whose value is null, just as getSign skips null values, so
     * a null argument is neither sent nor signed.
     */
    public interface DemoApi {
        /**
         * Sends useCourseId and userId to the onlineSchool host; the reply is parsed as the nested
         * CouponEntity.MGiftCardEntity, not CouponEntity itself.
         */
        @FormUrlEncoded
        @Headers(SCHOOL)
        @POST("userApi/api/coupon/getGiftCardList")
        Observable<CouponEntity.MGiftCardEntity> getGiftCardList(@Field("token") String token, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                                                 @Field("useCourseId") String useCourseId, @Field("userId") String userId);

        /**
         * Same host and signed trio as getGiftCardList; this field is spelled couponcode in lower
         * case, unlike couponCode in getOrderInfo and payOrder.
         */
        @FormUrlEncoded
        @Headers(SCHOOL)
        @POST("userApi/api/coupon/getCouponList")
        Observable<CouponEntity.MCouponEntity> getCouponList(@Field("token") String token, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                                             @Field("couponcode") String couponcode, @Field("userId") String userId);

        /**
         * Sends card code and password plus userName and userId; the reply type is the outer
         * CouponEntity.
         */
        @FormUrlEncoded
        @Headers(SCHOOL)
        @POST("userApi/api/coupon/activationCard")
        Observable<CouponEntity> activationCard(@Field("token") String token, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                                @Field("cardCode") String cardCode, @Field("cardPassword") String cardPassword,
                                                @Field("userName") String userName, @Field("userId") String userId);

        /**
         * Beyond the signed trio it adds only a type field; the reply is VersionCheckEntity.
         */
        @FormUrlEncoded
        @Headers(SCHOOL)
        @POST("sysApi/api/version/checkVersion")
        Observable<VersionCheckEntity> checkVersion(@Field("token") String token, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                                    @Field("type") String type);

        /**
         * Sends sid alone, without userId, and reads a PublicEntity.
         */
        @FormUrlEncoded
        @Headers(SCHOOL)
        @POST("userApi/api/user/checkUserLogin")
        Observable<PublicEntity> checkUserLogin(@Field("token") String token, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                                @Field("sid") String sid);

        /**
         * The path sits under orderApi, yet it goes to the onlineSchool host like the user calls;
         * only userId is added.
         */
        @FormUrlEncoded
        @Headers(SCHOOL)
        @POST("orderApi/api/order/getQueryCrmInitOrder")
        Observable<PublicEntity> getQueryCrmInitOrder(@Field("token") String token, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                                      @Field("userId") String userId);

        /**
         * account and password go as plain form fields; the reply is the same UserInfoEntity type
         * that getUserInfo returns.
         */
        @FormUrlEncoded
        @Headers(SCHOOL)
        @POST("userApi/api/user/login")
        Observable<UserInfoEntity> login(@Field("token") String token, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                         @Field("account") String account, @Field("password") String password);

        /**
         * Adds userMobile and type; the same type field name recurs in sendEmailCode and the
         * binding checks.
         */
        @FormUrlEncoded
        @Headers(SCHOOL)
        @POST("userApi/api/user/sendMobileCode")
        Observable<PublicEntity> sendMobileCode(@Field("token") String token, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                                @Field("userMobile") String userMobile, @Field("type") String type);

        /**
         * Five fields follow the trio, among them verifyCode and password; none of them is userId.
         */
        @FormUrlEncoded
        @Headers(SCHOOL)
        @POST("userApi/api/user/completeInformation")
        Observable<PublicEntity> completeInformation(@Field("token") String token, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                                     @Field("userStatus") String userStatus, @Field("verifyCode") String verifyCode,
                                                     @Field("userName") String userName, @Field("userMobile") String userMobile,
                                                     @Field("password") String password);

        /**
         * page is a String here, while the class and topic lists on the social host take an int
         * page.
         */
        @FormUrlEncoded
        @Headers(SCHOOL)
        @POST("courseApi/api/course/getMyCourseList")
        Observable<MyCourseEntity> getMyCourseList(@Field("token") String token, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                                   @Field("userId") String userId, @Field("page") String page);

        /**
         * One of the calls with no token field: only sign and time stamp are sent, so the caller
         * needs no token to build it.
         */
        @FormUrlEncoded
        @Headers(SCHOOL)
        @POST("courseApi/api/course/getBanner")
        Observable<RecommendEntity.BannerEntity> getBanner(@Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp);

        /**
         * Also sent without a token; userId is the only added field.
         */
        @FormUrlEncoded
        @Headers(SCHOOL)
        @POST("courseApi/api/course/getRecommendList")
        Observable<RecommendEntity.RecommendCourseEntity> getRecommendList(@Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                                                           @Field("userId") String userId);

        /**
         * The only call routed with the exam host key; it adds just userId.
         */
        @FormUrlEncoded
        @Headers(EXAM)
        @POST("examApi/api/exam/getExamData")
        Observable<ExamMainEntity> getExamData(@Field("token") String token, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                               @Field("userId") String userId);

        /**
         * Reads check-in data for userId into CheckInEntity, while checkIn below returns the
         * nested SaveCheckInEntity.
         */
        @FormUrlEncoded
        @Headers(SCHOOL)
        @POST("userApi/api/checkIn/getCheckInShowData")
        Observable<CheckInEntity> getCheckInShowData(@Field("token") String token, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                                     @Field("userId") String userId);

        /**
         * Same fields as getCheckInShowData, but a different path and reply type.
         */
        @FormUrlEncoded
        @Headers(SCHOOL)
        @POST("userApi/api/checkIn/checkIn")
        Observable<CheckInEntity.SaveCheckInEntity> checkIn(@Field("token") String token, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                                            @Field("userId") String userId);

        /**
         * Takes userId and parses into UserInfoEntity, as login does.
         */
        @FormUrlEncoded
        @Headers(SCHOOL)
        @POST("userApi/api/user/getUserInfo")
        Observable<UserInfoEntity> getUserInfo(@Field("token") String token, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                               @Field("userId") String userId);

        /**
         * Sends nothing beyond token, sign and time stamp.
         */
        @FormUrlEncoded
        @Headers(SCHOOL)
        @POST("courseApi/api/subject/getVocationData")
        Observable<VocationalEntity> getVocationData(@Field("token") String token, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp);

        /**
         * Likewise sends only the signed trio; the reply is AllSubjectEntity.
         */
        @FormUrlEncoded
        @Headers(SCHOOL)
        @POST("courseApi/api/subject/querySubjectList")
        Observable<AllSubjectEntity> querySubjectList(@Field("token") String token, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp);

        /**
         * Paged by a String page field with no page size, unlike getCourseComment.
         */
        @FormUrlEncoded
        @Headers(SCHOOL)
        @POST("courseApi/api/expert/getExperListData")
        Observable<ExperListEntity> getExperListData(@Field("token") String token, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                                     @Field("page") String page);

        /**
         * Parameter order here does not affect the sign, since getSign walks keys in the sorted
         * order of the TreeMap; only the names and values must match.
         */
        @FormUrlEncoded
        @Headers(SCHOOL)
        @POST("courseApi/api/expert/getExperDetailData")
        Observable<ExpertDetailsEntity> getExperDetailData(@Field("token") String token, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                                           @Field("expertId") String expertId, @Field("userId") String userId);

        /**
         * The widest list query: page, two order-by fields, sales, subjectId, year and
         * courseTypeKey, all Strings, so an unused filter can be passed as null and is then
         * dropped from both form and sign.
         */
        @FormUrlEncoded
        @Headers(SCHOOL)
        @POST("courseApi/api/course/getCourseListData")
        Observable<CourseListEntity> getCourseListData(@Field("token") String token, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                                       @Field("page") String page, @Field("priceOrderBy") String priceOrderBy,
                                                       @Field("timeOrderBy") String timeOrderBy, @Field("sales") String sales,
                                                       @Field("subjectId") String subjectId, @Field("year") String year,
                                                       @Field("courseTypeKey") String courseTypeKey);

        /**
         * First of the social-host calls; page is an int, which Retrofit sends as its decimal
         * text.
         */
        @FormUrlEncoded
        @Headers(SOCIAL)
        @POST("snsApi/api/class/getMyClassList")
        Observable<ClassAllEntity> getMyClassList(@Field("token") String token, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                                  @Field("userId") String userId, @Field("page") int page);

        /**
         * Sends learnClassId and userId on the social host; the reply is read as
         * TopicCommentEntity rather than a class entity.
         */
        @FormUrlEncoded
        @Headers(SOCIAL)
        @POST("snsApi/api/class/addClass")
        Observable<TopicCommentEntity> addClass(@Field("token") String token, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                                @Field("learnClassId") String learnClassId, @Field("userId") String userId);

        /**
         * Same two fields as addClass, but a different path and a ClassDetailsEntity reply.
         */
        @FormUrlEncoded
        @Headers(SOCIAL)
        @POST("snsApi/api/class/getClassDetails")
        Observable<ClassDetailsEntity> getClassDetails(@Field("token") String token, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                                       @Field("learnClassId") String learnClassId, @Field("userId") String userId);

        /**
         * Sends learnClassId with an int page; it shares ClassTopicListEntity with getHotClassList
         * and getMyTopic, so all three replies have one shape.
         */
        @FormUrlEncoded
        @Headers(SOCIAL)
        @POST("snsApi/api/topic/getClassTopicList")
        Observable<ClassTopicListEntity> getClassTopicList(@Field("token") String token, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                                           @Field("learnClassId") String learnClassId, @Field("page") int page);

        /**
         * Identical fields to getClassTopicList; only the path differs.
         */
        @FormUrlEncoded
        @Headers(SOCIAL)
        @POST("snsApi/api/topic/getHotClassList")
        Observable<ClassTopicListEntity> getHotClassList(@Field("token") String token, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                                         @Field("learnClassId") String learnClassId, @Field("page") int page);

        /**
         * Adds which beside userId and the int page; which is passed through as given.
         */
        @FormUrlEncoded
        @Headers(SOCIAL)
        @POST("snsApi/api/topic/getMyTopic")
        Observable<ClassTopicListEntity> getMyTopic(@Field("token") String token, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                                    @Field("which") String which, @Field("userId") String userId, @Field("page") int page);

        /**
         * Back on the onlineSchool host with courseId, orderNo and userId, and a nested
         * CourseDetailEntity.DirectoryEntity reply.
         */
        @FormUrlEncoded
        @Headers(SCHOOL)
        @POST("courseApi/api/course/getCourseDirectory")
        Observable<CourseDetailEntity.DirectoryEntity> getCourseDirectory(@Field("token") String token, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                                                          @Field("courseId") String courseId, @Field("orderNo") String orderNo,
                                                                          @Field("userId") String userId);

        /**
         * The widest play request: courseId, catalogId, userId, orderNo, from and packCourseId;
         * its PlayInfoEntity reply type is shared with getAliyunVideoPlayCode.
         */
        @FormUrlEncoded
        @Headers(SCHOOL)
        @POST("courseApi/api/course/getVideoPlayCode")
        Observable<PlayInfoEntity> getVideoPlayCode(@Field("token") String token, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                                    @Field("courseId") String courseId, @Field("catalogId") String catalogId,
                                                    @Field("userId") String userId, @Field("orderNo") String orderNo,
                                                    @Field("from") String from, @Field("packCourseId") String packCourseId);

        /**
         * Sends only the signed trio to a path under course/ajax, yet parses into the same
         * PlayInfoEntity.
         */
        @FormUrlEncoded
        @Headers(SCHOOL)
        @POST("courseApi/api/course/ajax/getAliSTS")
        Observable<PlayInfoEntity> getAliyunVideoPlayCode(@Field("token") String token, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp);

        /**
         * No token field; userId and courseId follow sign and time stamp, and the reply is read as
         * PublishTopicEntity.
         */
        @FormUrlEncoded
        @Headers(SCHOOL)
        @POST("courseApi/api/course/getAgreePlayProtocol")
        Observable<PublishTopicEntity> getAgreePlayProtocol(@Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                                            @Field("userId") String userId, @Field("courseId") String courseId);

        /**
         * Also tokenless; RecordStudyTools puts exactly these eight names into ParameterUtils
         * before signing, so a field added here must be added there too.
         */
        @FormUrlEncoded
        @Headers(SCHOOL)
        @POST("courseApi/api/course/getSavePlayRecord")
        Observable<PublicEntity> getSavePlayRecord(@Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                                   @Field("userId") String userId, @Field("courseId") String courseId,
                                                   @Field("catalogId") String catalogId, @Field("finish") String finish,
                                                   @Field("lastPosition") String lastPosition, @Field("watchVideoTime") String watchVideoTime,
                                                   @Field("videoTotalTime") String videoTotalTime, @Field("orderNo") String orderNo);

        /**
         * Sends courseId and userId, with the reply as CourseDetailEntity.DetailEntity.
         */
        @FormUrlEncoded
        @Headers(SCHOOL)
        @POST("courseApi/api/course/getCourseDetail")
        Observable<CourseDetailEntity.DetailEntity> getCourseDetail(@Field("token") String token, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                                                    @Field("courseId") String courseId, @Field("userId") String userId);

        /**
         * The one call here with an explicit pageSize beside page, both Strings.
         */
        @FormUrlEncoded
        @Headers(SCHOOL)
        @POST("courseApi/api/course/getCourseComment")
        Observable<CourseDetailEntity.FeedBackEntity> getCourseComment(@Field("token") String token, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                                                       @Field("courseId") String courseId, @Field("page") String page,
                                                                       @Field("pageSize") String pageSize);

        /**
         * Posts content and score for a course and catalog entry; score is a String, so no numeric
         * range is enforced here.
         */
        @FormUrlEncoded
        @Headers(SCHOOL)
        @POST("courseApi/api/course/commentCourse")
        Observable<PublicEntity> commentCourse(@Field("token") String token, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                               @Field("userId") String userId, @Field("courseId") String courseId,
                                               @Field("catalogId") String catalogId, @Field("content") String content,
                                               @Field("score") String score);

        /**
         * Sends courseId, packCourseId, catalogId and userId; packCourseId also appears in
         * getVideoPlayCode and saveCourseExam.
         */
        @FormUrlEncoded
        @Headers(SCHOOL)
        @POST("courseApi/api/exam/getCourseExam")
        Observable<CourseExamEntity> getCourseExam(@Field("token") String token, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                                   @Field("courseId") String courseId, @Field("packCourseId") String packCourseId,
                                                   @Field("catalogId") String catalogId, @Field("userId") String userId);

        /**
         * answers is a single String, so a caller must pack all answers into it before signing,
         * and the sign covers that exact text.
         */
        @FormUrlEncoded
        @Headers(SCHOOL)
        @POST("courseApi/api/exam/saveCourseExam")
        Observable<PublicEntity> saveCourseExam(@Field("token") String token, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                                @Field("courseId") String courseId, @Field("catalogId") String catalogId,
                                                @Field("answers") String answers, @Field("packCourseId") String packCourseId,
                                                @Field("userId") String userId);

        /**
         * Agent calls key on agentId, not userId; this one and getSettlementState send nothing
         * else.
         */
        @FormUrlEncoded
        @Headers(SCHOOL)
        @POST("agentApi/api/agent/getIncomeSum")
        Observable<PublicEntity> getIncomeSum(@Field("token") String token, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                              @Field("agentId") String agentId);

        /**
         * Same single agentId field as getIncomeSum, with a PublicEntity reply.
         */
        @FormUrlEncoded
        @Headers(SCHOOL)
        @POST("agentApi/api/agent/getSettlementState")
        Observable<PublicEntity> getSettlementState(@Field("token") String token, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                                    @Field("agentId") String agentId);

        /**
         * Sends agentId with a String page; the reply is InComeListEntity.
         */
        @FormUrlEncoded
        @Headers(SCHOOL)
        @POST("agentApi/api/agent/getIncomeList")
        Observable<InComeListEntity> getIncomeList(@Field("token") String token, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                                   @Field("agentId") String agentId, @Field("page") String page);

        /**
         * Same agentId and page pair as getIncomeList, read into SubordinatePromoterEntity.
         */
        @FormUrlEncoded
        @Headers(SCHOOL)
        @POST("agentApi/api/agent/queryChildAgentUserList")
        Observable<SubordinatePromoterEntity> queryChildAgentUserList(@Field("token") String token, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                                                      @Field("agentId") String agentId, @Field("page") String page);

        /**
         * Under orderApi but sent to the onlineSchool host with the signed trio only.
         */
        @FormUrlEncoded
        @Headers(SCHOOL)
        @POST("orderApi/api/member/queryUserMemberList")
        Observable<UserMemberListEntity> queryUserMemberList(@Field("token") String token, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp);

        /**
         * Six profile fields at once; a field named signature sits beside sign, and the two are
         * separate form keys.
         */
        @FormUrlEncoded
        @Headers(SCHOOL)
        @POST("userApi/api/user/updateUserInfo")
        Observable<PublicEntity> updateUserInfo(@Field("token") String token, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                                @Field("signature") String signature, @Field("headUrl") String headUrl,
                                                @Field("userId") String userId, @Field("nickName") String nickName,
                                                @Field("realName") String realName, @Field("userAge") String userAge);

        /**
         * Old and new password plus userId and umc; umc is passed through unchanged.
         */
        @FormUrlEncoded
        @Headers(SCHOOL)
        @POST("userApi/api/user/updateUserPwd")
        Observable<PublicEntity> updateUserPwd(@Field("token") String token, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                               @Field("userNewPwd") String userNewPwd, @Field("userOldPwd") String userOldPwd,
                                               @Field("userId") String userId, @Field("umc") String umc);

        /**
         * Sends email and type, mirroring sendMobileCode.
         */
        @FormUrlEncoded
        @Headers(SCHOOL)
        @POST("userApi/api/user/sendEmailCode")
        Observable<PublicEntity> sendEmailCode(@Field("token") String token, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                               @Field("email") String email, @Field("type") String type);

        /**
         * Sends phoneCode, userId, userMobile and userName; the email twin uses emailCode and
         * userEmail instead.
         */
        @FormUrlEncoded
        @Headers(SCHOOL)
        @POST("userApi/api/user/bindingPhoneNum")
        Observable<PublicEntity> bindingPhoneNum(@Field("token") String token, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                                 @Field("phoneCode") String phoneCode, @Field("userId") String userId,
                                                 @Field("userMobile") String userMobile, @Field("userName") String userName);

        /**
         * Same shape as bindingPhoneNum, with the email names.
         */
        @FormUrlEncoded
        @Headers(SCHOOL)
        @POST("userApi/api/user/bindingEmailNum")
        Observable<PublicEntity> bindingEmailNum(@Field("token") String token, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                                 @Field("emailCode") String emailCode, @Field("userId") String userId,
                                                 @Field("userEmail") String userEmail, @Field("userName") String userName);

        /**
         * Sends userMobile, type, userName and originalUmc; no userId is sent.
         */
        @FormUrlEncoded
        @Headers(SCHOOL)
        @POST("userApi/api/user/checkBindingPhoneNum")
        Observable<PublicEntity> checkBindingPhoneNum(@Field("token") String token, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                                      @Field("userMobile") String userMobile, @Field("type") String type,
                                                      @Field("userName") String userName, @Field("originalUmc") String originalUmc);

        /**
         * The email counterpart, with userEmail in place of userMobile.
         */
        @FormUrlEncoded
        @Headers(SCHOOL)
        @POST("userApi/api/user/checkBindingEmailNum")
        Observable<PublicEntity> checkBindingEmailNum(@Field("token") String token, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                                      @Field("userEmail") String userEmail, @Field("type") String type,
                                                      @Field("userName") String userName, @Field("originalUmc") String originalUmc);

        /**
         * Sends userId, orderType, goodsId and couponCode; payOrder sends the same four plus
         * payType.
         */
        @FormUrlEncoded
        @Headers(SCHOOL)
        @POST("orderApi/api/order/getOrderInfo")
        Observable<SubmitOrderEntity> getOrderInfo(@Field("token") String token, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                                   @Field("userId") String userId, @Field("orderType") String orderType,
                                                   @Field("goodsId") String goodsId, @Field("couponCode") String couponCode);

        /**
         * Same four fields as getOrderInfo plus payType, and the same SubmitOrderEntity reply.
         */
        @FormUrlEncoded
        @Headers(SCHOOL)
        @POST("orderApi/api/order/payOrder")
        Observable<SubmitOrderEntity> payOrder(@Field("token") String token, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                               @Field("userId") String userId, @Field("orderType") String orderType,
                                               @Field("goodsId") String goodsId, @Field("couponCode") String couponCode,
                                               @Field("payType") String payType);

        /**
         * Sends only teacherId beyond the trio.
         */
        @FormUrlEncoded
        @Headers(SCHOOL)
        @POST("questionApi/api/question/getQuestionClassification")
        Observable<QuestionClassificationEntity> getQuestionClassification(@Field("token") String token, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                                                           @Field("teacherId") String teacherId);

        /**
         * A multipart upload: it goes straight to the url given, since DuipiBaseUrlInterceptor would
         * turn a request with the host header into a plain form.
         */
        @Multipart
        @POST
        Observable<ImgEntity> updateImg(@Url String url, @Part("sign") RequestBody sign, @Part(Constant.TIME_STAMP) RequestBody timeStamp,
                                        @Part("userId") RequestBody userId, @Part List<MultipartBody.Part> files);

        /**
         * Sends userId, anonymous, typeId, teacherId, content and imgs, all Strings; imgs is one
         * String, so any set of images has to be packed into one value by the caller before
         * signing.
         */
        @FormUrlEncoded
        @Headers(SCHOOL)
        @POST("questionApi/api/question/putQuestion")
        Observable<PutQuestionEntity> putQuestion(@Field("token") String token, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                                  @Field("userId") String userId, @Field("anonymous") String anonymous,
                                                  @Field("typeId") String typeId, @Field("teacherId") String teacherId,
                                                  @Field("content") String content, @Field("imgs") String imgs);
    }
}
