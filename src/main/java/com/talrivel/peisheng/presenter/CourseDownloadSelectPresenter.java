/*
 * Lists courses available for download and queues a single lesson for download. findDownloadCourse
 * fetches one page of the list for a user and hands it to the view; download asks the server
 * whether the user may download a lesson, rejects an empty URL and a video or audio file already
 * recorded in the local GreenDao table, then initialises DownloadManager with a listener. When
 * initialisation completes, the listener starts MyDownLoadService with the file type, the URL, the
 * joined course and lesson name and the image, using the key fields declared here as the Intent
 * extra names.
 */
package com.talrivel.peisheng.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.koo96.sdk.DownloadManager;
import com.talrivel.peisheng.base.BasePresenter;
import com.talrivel.peisheng.contract.CourseDownloadSelectContract;
import com.talrivel.peisheng.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.peisheng.course96k.download.greendao.GreenDaoManager;
import com.talrivel.peisheng.course96k.download.greendao.OwnDownloadInfoDao;
import com.talrivel.peisheng.course96k.service.MyDownLoadService;
import com.talrivel.peisheng.course96k.video.Const96k;
import com.talrivel.peisheng.entity.CourserDownListEntity;
import com.talrivel.peisheng.entity.DownloadInfo;
import com.talrivel.peisheng.entity.PublicEntity;
import com.talrivel.peisheng.model.CourseDownloadSelectModel;

import io.reactivex.functions.Consumer;

public class CourseDownloadSelectPresenter extends BasePresenter<CourseDownloadSelectContract.View> implements CourseDownloadSelectContract.Presenter {

    private CourseDownloadSelectModel courseDownloadSelectModel;
    /**
     * Keys of the Intent extras that MyDownLoadService is started with in onComplete.
     */
    private String FILETYPE = "fileType";
    private String VIDEOURL = "videoUrl";
    private String COURSENAME = "courseName";
    private String COURSEIMG = "courseImg";
    private PublicEntity testEntity;

    public CourseDownloadSelectPresenter() {
        courseDownloadSelectModel = new CourseDownloadSelectModel();
    }

    @Override
    public void findDownloadCourse(int pageNo, int pageSize, int userId) {
        // The loading view is shown before the request; any response, with no success flag
        // checked, switches to content and passes the whole entity to the view.
        mView.showLoadingView();
        addSubscription(
                courseDownloadSelectModel.findDownloadCourse(pageNo, pageSize, userId).subscribe(
                        new Consumer<CourserDownListEntity>() {
                            @Override
                            public void accept(CourserDownListEntity courserDownListEntity) throws Exception {
                                mView.showContentView();
                                mView.showDataSuccess(courserDownListEntity);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                mView.showDataError(throwable.getMessage());
                            }
                        }
                )
        );
    }

    @Override
    public void download(int userId, int kPointId, boolean isok, final String kpointName, String courseName, String courseId, String courseImg) {
        addSubscription(
                courseDownloadSelectModel.downloadCheck(userId, kPointId).subscribe(
                        new Consumer<DownloadInfo>() {
                            @Override
                            public void accept(DownloadInfo downloadInfo) throws Exception {
                                if (downloadInfo.isSuccess()) {
                                    DownloadInfo.DownLoadInfoEntity downLoadInfoEntity = downloadInfo.getEntity();
                                    String videoUrl = downLoadInfoEntity.getVideoUrl();
                                    String fileType = downLoadInfoEntity.getFileType();
                                    // An empty or null URL stops here because the URL is both the
                                    // base of the local download id and the value handed to the
                                    // service.
                                    if (TextUtils.isEmpty(videoUrl)) {
                                        mView.showDownloadStatuesInfo("无视频路径");
                                        return;
                                    }
                                    //是否存储过此视频
                                    if ("VIDEO".equals(fileType)) {
                                        OwnDownloadInfo ownDownloadInfo = (OwnDownloadInfo) GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao().queryBuilder().where(OwnDownloadInfoDao.Properties.DownloadId.eq(videoUrl + ".1" + ".10")).build().unique();
                                        if (ownDownloadInfo != null) {
                                            mView.showDownloadStatuesInfo("该视频已下载");
                                            return;
                                        } else {
                                            // For a video not yet recorded, a status message is
                                            // shown and the flow continues to the download.
                                            mView.showDownloadStatuesInfo("查询是否下载");
                                        }

                                    }
                                    if ("AUDIO".equals(fileType)) {
                                        OwnDownloadInfo ownDownloadInfo = (OwnDownloadInfo) GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao().queryBuilder().where(OwnDownloadInfoDao.Properties.DownloadId.eq(videoUrl + ".3" + ".10")).build().unique();
                                        if (ownDownloadInfo != null) {
                                            mView.showDownloadStatuesInfo("该音频已下载");
                                            return;
                                        }
                                    }
                                    // The service is started only from the listener's onComplete,
                                    // after DownloadManager has initialised with the download
                                    // path; the listener carries the values the service needs.
                                    DownloadManager.init(Const96k.DOWNLOAD_PATH, new MyOnDownloaderInitCompleteListener(fileType,
                                            videoUrl, kpointName, courseName, courseImg));
                                } else {
                                    // When the server refuses, the message depends first on the
                                    // caller's isok flag, then on userId: 0 gives the
                                    // login-and-buy message, any other id gives the buy message.
                                    if (isok) {
                                        mView.showDownloadStatuesInfo("该视频无法下载");
                                    } else if (userId == 0) {
                                        mView.showDownloadStatuesInfo("请登录购买后下载");
                                    } else {
                                        mView.showDownloadStatuesInfo("请购买后下载");
                                    }

                                }

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                mView.showDownloadStatuesInfo("onError" + throwable.toString());
                            }
                        }
                )
        );

    }


    /**
     * Holds the lesson details captured in download until DownloadManager reports that it has
     * initialised.
     */
    private class MyOnDownloaderInitCompleteListener implements DownloadManager.OnDownloaderInitCompleteListener {
        private String fileType;
        private String videoUrl;
        private String kpointName;
        private String courseImg;
        private String courseName;

        public MyOnDownloaderInitCompleteListener(String fileType, String videoUrl, String kpointName, String courseName, String courseImg) {
            this.videoUrl = videoUrl;
            this.kpointName = kpointName;
            this.fileType = fileType;
            this.courseImg = courseImg;
            this.courseName = courseName;
        }

        @Override
        public void onComplete() {
            // Course and lesson names travel as one extra joined by "&", for example "Math" and
            // "Lesson 3" become "Math&Lesson 3".
            String coursenames = courseName + "&" + kpointName;
            Intent intent = new Intent(context, MyDownLoadService.class);
            intent.putExtra(FILETYPE, fileType);
            intent.putExtra(VIDEOURL, videoUrl);
            intent.putExtra(COURSENAME, coursenames);
            intent.putExtra(COURSEIMG, courseImg);
            context.startService(intent);
            mView.showDownloadStatuesInfo("加入下载成功");
        }

        @Override
        public void onError(Exception e) {
        }
    }
}
