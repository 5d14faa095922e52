/*
 * Loads a course's catalog tree, fetches play codes, records the user's agreement to the viewing
 * protocol and saves watch progress, each through one CourseDirPlayModel request whose outcome
 * goes to the contract View. Every request follows the same order: reset the ParameterUtils
 * parameters, put the request fields, take the map, sign it with getSign, pass the signature and
 * the map's time-stamp entry to the model along with the raw values, then register the
 * subscription with addSubscription. The user id is read once in the constructor, so all requests
 * from one presenter use that id. getCourseDirectory also numbers the catalog tree through
 * workingData before the view receives it.
 */
package com.talrivel.peisheng.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.peisheng.base.BasePresenter;
import com.talrivel.peisheng.constant.Address;
import com.talrivel.peisheng.contract.CourseDirPlayContract;
import com.talrivel.peisheng.entity.CourseDetailEntity;
import com.talrivel.peisheng.entity.PlayInfoEntity;
import com.talrivel.peisheng.entity.PublicEntity;
import com.talrivel.peisheng.entity.PublishTopicEntity;
import com.talrivel.peisheng.model.CourseDirPlayModel;
import com.talrivel.peisheng.util.Constant;
import com.talrivel.peisheng.util.NetWorkUtils;
import com.talrivel.peisheng.util.ParameterUtils;
import com.talrivel.peisheng.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.TreeMap;

public class CourseDirPlayPresenter extends BasePresenter<CourseDirPlayContract.View> implements CourseDirPlayContract.Presenter {

    private final CourseDirPlayModel courseDirPlayModel;
    private final Context mContext;
    private final String userId;

    public CourseDirPlayPresenter(Context context) {
        this.mContext = context;

        courseDirPlayModel = new CourseDirPlayModel();
        // The user id is read as an int from preferences and turned into a string once here; a
        // later change of the stored id is not seen by this presenter.
        userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY));
    }

    @Override
    public void getCourseDirectory(String courseId, String orderNo) {
        // 判断网络
        if (!NetWorkUtils.isWifiByType(mContext)) {
            mView.showNetErrorView();
            return;
        }
        // Each request starts with resetParams before putting its own fields, and orderNo is added
        // only when present, so the signed map holds just the fields this call supplies.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("userId", userId);
        if (orderNo != null) {
            ParameterUtils.putParams("orderNo", orderNo);
        }


        // The signature and the time stamp both come from this one map, so they describe the same
        // parameter set; the model still receives courseId, orderNo and userId separately, orderNo
        // even when null.
        final TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(courseDirPlayModel.getCourseDirectory(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), courseId, orderNo, userId)
                .subscribe(new Consumer<CourseDetailEntity.DirectoryEntity>() {
                    @Override
                    public void accept(CourseDetailEntity.DirectoryEntity directoryEntity) throws Exception {
                        // Three outcomes: success with an entity numbers the tree and shows it;
                        // success without an entity shows the empty view; a server failure shows
                        // its message and still returns to the content view.
                        if (directoryEntity.isSuccess()) {
                            if (null != directoryEntity.getEntity()) {
                                // workingData runs before showCourseDirData so the view receives
                                // beans that already carry their indexes and parent names.
                                workingData(directoryEntity);
                                mView.showCourseDirData(directoryEntity);
                                mView.showContentView();
                            } else {
                                mView.showCommentEmptyView();
                            }
                        } else {
                            mView.showDataError(directoryEntity.getMessage());
                            mView.showContentView();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("zqerror", "获取课程目录异常:" + throwable.getMessage());
                        // A thrown error, unlike a server failure, leads to the retry view.
                        mView.showRetryView();
                    }
                }));
    }

    /**
     * Walks every course and, for each course with a catalog list, stores each chapter's position
     * as its catalogIndex; each section under a chapter gets its own position, the chapter's name
     * and the chapter's index. Example: with chapters A and B where B has two sections, B gets
     * catalogIndex 1 and its sections get catalogIndex 0 and 1, parentName B and
     * parentCatalogIndex 1. Indexes restart at 0 inside each chapter and inside each course.
     */
    private void workingData(CourseDetailEntity.DirectoryEntity entity) {
        if (entity.getEntity() != null) {
            for (CourseDetailEntity.DirectoryEntity.EntityBean.CourseListBean courseListBean : entity.getEntity().getCourseList()) {
                // 判断单个课程
                if (courseListBean.getCourse() != null && courseListBean.getCourse().getCatalogList() != null) {
                    List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseListBean.CourseBean.CatalogListBean> catalogList = courseListBean.getCourse().getCatalogList();
                    // 循环父节点
                    for (int i = 0; i < catalogList.size(); i++) {
                        catalogList.get(i).setCatalogIndex(i);
                        // Chapters without sub-catalogs keep only their own index.
                        if (catalogList.get(i).getSubCatalogList() != null) {
                            // 循环遍历父节点下的子节点
                            for (int j = 0; j < catalogList.get(i).getSubCatalogList().size(); j++) {
                                // 设置小节点(章下面的节的)索引
                                catalogList.get(i).getSubCatalogList().get(j).setCatalogIndex(j);
                                // 设置子节点所属父节点目录的名称
                                catalogList.get(i).getSubCatalogList().get(j).setParentName(catalogList.get(i).getCatalogName());

                                Log.i("zqin", "设置父类章节索引--setParentCatalogIndex" + i + "子节点索引---setCatalogIndex" + j);
                                // 设置子节点所属父节点目录的索引
                                catalogList.get(i).getSubCatalogList().get(j).setParentCatalogIndex(i);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void getVideoPlayCode(String courseId, String catalogId, String orderNo, String packCourseId) {
        // 判断网络
        if (!NetWorkUtils.isWifiByType(mContext)) {
            mView.showNetErrorView();
            return;
        }

        // catalogId, packCourseId and orderNo enter the signed map only when non-null, while the
        // model call below passes them through as given.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        if (catalogId != null) {
            ParameterUtils.putParams("catalogId", catalogId);
        }
        ParameterUtils.putParams("userId", userId);
        if (packCourseId != null) {
            ParameterUtils.putParams("packCourseId", packCourseId);
        }

        if (orderNo != null) {
            ParameterUtils.putParams("orderNo", orderNo);
        }
        // from is fixed to "1" here and the same literal is passed to the model below, so the
        // signed value and the sent value agree.
        ParameterUtils.putParams("from", "1");

        final TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(courseDirPlayModel.getVideoPlayCode(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), courseId, catalogId, userId,orderNo, "1", packCourseId)
                .subscribe(new Consumer<PlayInfoEntity>() {
                    @Override
                    public void accept(PlayInfoEntity playInfoEntity) throws Exception {
                        // A failure whose message is exactly notReadProtocol goes to
                        // showVideoPlayCodeError so the view can tell it apart from other
                        // failures, which go to showDataError.
                        if (playInfoEntity.isSuccess()) {
                            mView.onPlayCodeSuccess(playInfoEntity);
                        } else if ("notReadProtocol".equals(playInfoEntity.getMessage())) {
                            mView.showVideoPlayCodeError(playInfoEntity.getMessage());
                        } else {
                            mView.showDataError(playInfoEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Thrown errors show the message and restore the content view rather than
                        // offering a retry view.
                        Log.e("zqerror", "获取课程播放码异常:" + throwable.getMessage());
                        mView.showDataError("获取课程播放码异常:" + throwable.getMessage());
                        mView.showContentView();
                    }
                }));
    }

    @Override
    public void getAliyunVideoPlayCode() {
        // No network check and no request fields here: only what resetParams and noParams leave in
        // the map is signed.
        ParameterUtils.resetParams();
        ParameterUtils.noParams();

        final TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(courseDirPlayModel.getAliyunVideoPlayCode(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP))
                .subscribe(new Consumer<PlayInfoEntity>() {
                    @Override
                    public void accept(PlayInfoEntity playInfoEntity) throws Exception {
                        if (playInfoEntity.isSuccess()) {
                            mView.onAliyunPlayCodeSuccess(playInfoEntity);
                        } else {
                            mView.showDataError(playInfoEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("zqerror", "获取阿里云课程播放码异常:" + throwable.getMessage());
                        mView.showDataError("获取阿里云课程播放码异常:" + throwable.getMessage());
                    }
                }));
    }

    @Override
    public void getAgreePlayProtocol(String courseId) {
        // Unlike getVideoPlayCode, this request checks no network and passes no authorization code
        // to the model.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("userId", userId);

        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(courseDirPlayModel.getAgreePlayProtocol(ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, courseId)
                .subscribe(new Consumer<PublishTopicEntity>() {
                    @Override
                    public void accept(PublishTopicEntity publishTopicEntity) throws Exception {
                        // The server message is shown through showDataError whatever the success
                        // flag, so a successful agreement also reaches the view this way.
                        mView.showDataError(publishTopicEntity.getMessage());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("zqerror", "获取同意观看协议异常:" + throwable.getMessage());
                        mView.showDataError("获取同意观看协议异常:" + throwable.getMessage());
                    }
                }));

    }

    @Override
    public void getSavePlayRecord(String courseId, String catalogId, String finish, String lastPosition, String watchVideoTime, String videoTotalTime, String orderNo) {

        // Every field, orderNo included, is put without a null check, unlike the optional fields
        // of the other requests.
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
        addSubscription(courseDirPlayModel.getSavePlayRecord(ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                userId, courseId, catalogId, finish, lastPosition, watchVideoTime, videoTotalTime,orderNo)
                .subscribe(new Consumer<PublicEntity>() {
                    @Override
                    public void accept(PublicEntity publicEntity) throws Exception {
                        // The outcome is only logged; the view is not told about success or
                        // failure.
                        if (publicEntity.isSuccess()) {
                            Log.i("lala", "成功----" + publicEntity.getMessage());
                        } else {
                            Log.i("lala", "保存学习记录异常----" + publicEntity.getMessage());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("zqerror", "课程播放记录:" + throwable.getMessage());
                        // A thrown error only returns the view to its content state.
                        mView.showContentView();
                    }
                }));

    }
}
