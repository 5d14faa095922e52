/*
 * Shared string and int constants: keys used for extras, bundles and preferences, and the fixed
 * values compared against server fields. Nothing here is computed. Each key must match between the
 * side that writes and the side that reads, so changing a value cuts off data stored under the old
 * one.
 */
package com.talrivel.peisheng.util;

/**
 * Keys for extras and preferences, and the values the screens compare against.
 */
public class Constant {
    // 用户
    public static final int USERDEFAULTID = -1;
    /**
     * Presenters read the user id with PreferencesUtils.getInt under this key and send it as text.
     */
    public static final String USERIDKEY = "userId";
    public static final String SID = "sid";
    public static final String USER_NAME_KEY = "userName";
    public static final String USERKEYWORD = "userKeyword";
    public static final String USERSTATUS = "userStatus";
    public static final String TO_LOGIN_TYPE = "toLoginType";
    public static final String USER_HEAD_URL = "userHeadUrl";
    public static final String AGENTID = "agentId";
    // 设置
    public static final String ONLY_WIFI = "onlyWifi";
    public static final String REALMSGKEY = "realMsg";
    public static final String SERVICE_STOP_SELF = "serviceStopSelf";
    public static final String WEEK_HEIGHT = "weekHeight";
    // 签名
    public static final String TIME_STAMP = "timeStamp";
    /**
     * Not a key but a marker: MyCoursePresenter passes it through showDataError when the first
     * page of courses is empty, so the view compares the error text against it.
     */
    public static final String REQ_RECOMMEND = "reqRecommend";
    // 课程
    public static final int DEFAULT_COURSEID = -1;
    public static final String COURSEID = "courseId";
    public static final String COURSE_TYPE_KEY = "courseType";
    public static final String COURSE_TEACHER = "courseTeacher";
    public static final String COURSE_IMG_KEY = "courseImg";
    public static final String COURSE_NAME = "courseName";
    public static final String COURSE_URL_KEY = "courseUrl";
    public static final String COURSE_TIME = "courseTime";
    public static final String COURSE_STU_NUM = "courseStuNum";
    public static final String COURSE_CONTENT = "courseContent";
    public static final String COURSE_CURRENT_DURATION_KEY = "courseCurrentDuration";
    public static final String COURSE_DIR_DATA = "courseDirData";
    public static final String COURSE_DIR_INDEX = "courseDirIndex";
    public static final String COURSE_NUM = "courseNum";
    public static final String CATALOG_ID = "catalogId";
    public static final String PACKCOURSE_ID = "packCourseId";
    public static final String SHARE_MESSAGE = "shareMessage";
    public static final String IS_DOC_TO_AUDIO = "isDocToAudio";
    public static final String DIR_INDEX_INFO = "dirIndexInfo";
    public static final String VOCATIONKEY = "vocation";
    public static final String ONLINEPIC = "onlinePic";
    /**
     * These type values are upper-case text, so comparisons against them are case-sensitive.
     */
    public static final String PACKAGE = "PACKAGE";
    public static final String VIDEO = "VIDEO";
    public static final String AUDIO = "AUDIO";
    public static final String ARTICLE = "ARTICLE";
    public static final String LIVE = "LIVE";
    public static final String DIR_LEVEL_1 = "dirLevel1";
    public static final String DIR_LEVEL_2 = "dirLevel2";
    public static final String DIR_LEVEL_3 = "dirLevel3";
    public static final String DIR_LEVEL_ISCATALOG = "dirLevelIsCatalog";
    public static final int ISCATALOG_YES = 1;
    public static final int ISCATALOG_NO = 0;
    // 排序
    public static final String ASCENDINGBYTIME = "1";
    public static final String DESCENDINGBYTIME = "2";
    public static final String DESCENDINGBYPRICE = "3";
    public static final String ASCENDINGBYPRICE = "4";
    public static final int GLOPBALLANIMA = 1;
    // 考试
    public static final String EXAM_TOTAL_NUM = "examTotalNum";
    public static final String EXAM_NOW_NUM = "examNowNum";
    public static final String EXAM_DATA = "examData";
    public static final String EXAM_CARD_DATA = "examCardData";
    public static final String EXAM_PHOTOS = "examPhotos";
    public static final String EXAM_PHOTO_INDEX = "examPhotoIndex";
    // 订单
    public static final String ORDER_NUM_KEY = "orderNo";
    public static final String ORDER_TYPE_KEY = "orderType";
    /**
     * Order kind texts. ORDER_TYPE_KEY holds the key orderType, the same name SubmitOrderPresenter
     * signs under.
     */
    public static final String ORDER_MEMBER = "MEMBER";
    public static final String ORDER_QA = "QA";
    public static final String ORDER_COMMON_TYPE = "COMMON";
    /**
     * ORDER_ACCOUNT_TYPE and ACCOUNT_TYPE share the text ACCOUNT, so a check against either one
     * matches both.
     */
    public static final String ORDER_ACCOUNT_TYPE = "ACCOUNT";
    public static final String ORDER_TO_COUPON_DATA = "orderToCouponData";
    public static final String MEMBER_ID_KEY = "memberId";
    public static final String COUPON_CODE = "couponCode";
    public static final String COUPON_NAME = "couponName";
    public static final String USE_NUM = "useNum";
    public static final String PAY_TYPE = "payType";
    /**
     * WEIXIN, ALIPAY and ACCOUNT are the payType values.
     */
    public static final String WEIXIN_TYPE = "WEIXIN";
    public static final String ALIPAY_TYPE = "ALIPAY";
    public static final String ACCOUNT_TYPE = "ACCOUNT";
    // 问答
    public static final String TEACHERID_KEY = "teacherId";
    /**
     * Teacher ids default to 0, unlike user and course ids, which default to -1.
     */
    public static final int TEACHERID_DEFAULT = 0;
    public static final String QUESTIONID_KEY = "questionId";
    public static final String QUESTION_CONTENT = "questionContent";
    // 社区
    public static final String CLASS_ID_KEY = "classId";
    public static final String CLASS_NAME = "className";
    public static final String IS_ADD_CLASS = "isAddClass";
}
