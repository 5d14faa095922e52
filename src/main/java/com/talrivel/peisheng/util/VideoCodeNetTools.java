/*
 * Lazily created singleton that requests play information for a course video from the backend and
 * reports the outcome to one registered listener. getInstance builds the instance once and, at
 * that moment, stores the saved user id and a CourseDetailModel in static fields. getVideoPlayCode
 * checks the connection with NetWorkUtils.isWifiByType, builds a signed parameter map and calls
 * the model. It then passes success, the server's message or an error text to the listener. The
 * listener must be set through setNetCheckPlayDataListener before any request, because every path
 * calls it without a null check.
 */
package com.talrivel.peisheng.util;

import com.talrivel.peisheng.app.DemoApplication;
import com.talrivel.peisheng.constant.Address;
import com.talrivel.peisheng.entity.PlayInfoEntity;
import com.talrivel.peisheng.model.CourseDetailModel;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class VideoCodeNetTools {

    private String TAG = "zqservice";
    private NetCheckPlayDataListener listener;
    private static VideoCodeNetTools instance;
    private static String userId;
    private static CourseDetailModel courseDetailModel;

    public static VideoCodeNetTools getInstance() {
        synchronized (VideoCodeNetTools.class) {
            if (instance == null) {
                instance = new VideoCodeNetTools();
                // Read once on creation, so a user id saved later is not picked up by this
                // instance.
                userId = String.valueOf(PreferencesUtils.getInt(DemoApplication.mContext, Constant.USERIDKEY));
                courseDetailModel = new CourseDetailModel();

            }
        }
        return instance;
    }

    public void getVideoPlayCode(String courseId, String catalogId, String orderId, String packCourseId) {
        if (!NetWorkUtils.isWifiByType(DemoApplication.mContext)) {
            listener.checkPlayFailed("请检查网络!");
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        // Null optional ids are left out of the signed map but are still passed, as null, to the
        // model call below.
        if (catalogId != null) ParameterUtils.putParams("catalogId", catalogId);
        ParameterUtils.putParams("userId", userId);
        if (packCourseId != null) ParameterUtils.putParams("packCourseId", packCourseId);
        if (orderId != null) ParameterUtils.putParams("orderNo", orderId);
        ParameterUtils.putParams("from", "1");
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        String sign = ParameterUtils.getSign(paramsMap);
        String timestamps = paramsMap.get(Constant.TIME_STAMP);


        // Arguments go in the model's positional order, and the literal "1" matches the from value
        // signed above.
        courseDetailModel.getVideoPlayCode(Address.AUTHORIZATION_CODE,sign,timestamps,courseId,catalogId,userId,orderId,"1",packCourseId)
        .subscribe(new Consumer<PlayInfoEntity>() {
            @Override
            public void accept(PlayInfoEntity playInfoEntity) throws Exception {
                if (playInfoEntity.isSuccess()){
                    listener.checkPlaySuccess(playInfoEntity);
                }else {
                    listener.checkPlayFailed(playInfoEntity.getMessage());
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Any error from the request chain lands here, with the throwable's message
                // appended to the failure text.
                listener.checkPlayFailed("服务器播放地址错误! 错误代码:" + throwable.getMessage());
            }
        });
    }

    public void setNetCheckPlayDataListener(NetCheckPlayDataListener listener) {
        this.listener = listener;
    }

    public interface NetCheckPlayDataListener {
        void checkPlaySuccess(PlayInfoEntity playInfoEntity);

        void checkPlayFailed(String message);
    }

}
