/*
 * Builds the signed save-play-record request by filling ParameterUtils under the same names as the
 * form fields and posting it through CourseDirPlayModel; the outcome is only logged. One lazily
 * created instance holds the model, and the user id is read from preferences on each call.
 */
package com.talrivel.peisheng.util;

import android.util.Log;

import com.talrivel.peisheng.app.DemoApplication;
import com.talrivel.peisheng.model.CourseDirPlayModel;

import java.util.TreeMap;

/**
 * Saves the study record of a lesson read outside the player, as CourseDirPlayPresenter does for
 * the player.
 */
public class RecordStudyTools {
    private static RecordStudyTools instance;
    private final CourseDirPlayModel model = new CourseDirPlayModel();

    public static synchronized RecordStudyTools getInstance() {
        if (instance == null) {
            instance = new RecordStudyTools();
        }
        return instance;
    }

    public void getSavePlayRecord(String courseId, String catalogId, String finish, String lastPosition, String watchVideoTime,
                                  String videoTotalTime, String orderNo) {
        // A user who never logged in yields the text of Constant.USERDEFAULTID, which is still
        // sent and signed.
        String userId = String.valueOf(PreferencesUtils.getInt(DemoApplication.mContext, Constant.USERIDKEY));
        // Resetting first clears fields left by any earlier request and stamps the time that both
        // the sign and the time stamp field must share.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("catalogId", catalogId);
        ParameterUtils.putParams("finish", finish);
        ParameterUtils.putParams("lastPosition", lastPosition);
        ParameterUtils.putParams("watchVideoTime", watchVideoTime);
        ParameterUtils.putParams("videoTotalTime", videoTotalTime);
        ParameterUtils.putParams("orderNo", orderNo);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        model.getSavePlayRecord(ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, courseId, catalogId,
                finish, lastPosition, watchVideoTime, videoTotalTime, orderNo)
                .subscribe(entity -> Log.i("zqrecord", "学习记录:" + entity.getMessage()),
                        throwable -> Log.e("zqerror", "保存学习记录异常:" + throwable.getMessage()));
    }
}
