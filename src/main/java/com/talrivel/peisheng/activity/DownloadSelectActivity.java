/*
 * Lets a user pick course catalog entries to download as Aliyun VOD videos, and shows the download
 * list with its in-progress and finished items. A tap on an entry goes to the presenter for a
 * video code and then for STS credentials. onPlayCodeSuccess hands an AliyunVidSts to the download
 * manager, and MyDownloadInfoListener then adds, starts, records and updates that download. The
 * manager, data provider and DAO are set up only once storage permission is held and the asset
 * copy reports success, so every download path depends on initDownLoadManager having finished. The
 * fields filled by onDirDownloadClick are read later by the listener when it saves the database
 * record, so they always describe the most recently tapped entry.
 */
package com.talrivel.peisheng.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.downloader.AliyunDownloadConfig;
import com.aliyun.vodplayer.downloader.AliyunDownloadInfoListener;
import com.aliyun.vodplayer.downloader.AliyunDownloadManager;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.aliyun.vodplayer.downloader.AliyunRefreshStsCallback;
import com.aliyun.vodplayer.media.AliyunVidSts;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.githang.statusbar.StatusBarCompat;
import com.talrivel.peisheng.R;
import com.talrivel.peisheng.adapter.DownloadSelectAdapter;
import com.talrivel.peisheng.base.BaseActivity;
import com.talrivel.peisheng.binder.DownloadBinder;
import com.talrivel.peisheng.contract.DownloadSelectContract;
import com.talrivel.peisheng.course96k.Message.Cons;
import com.talrivel.peisheng.course96k.Message.DownloadMessage;
import com.talrivel.peisheng.entity.CourseDetailEntity;
import com.talrivel.peisheng.entity.DownLoadEvent;
import com.talrivel.peisheng.entity.PlayInfoEntity;
import com.talrivel.peisheng.model.DownloadModel;
import com.talrivel.peisheng.presenter.DownloadSelectPresenter;
import com.talrivel.peisheng.service.ImplDownloadService;
import com.talrivel.peisheng.util.Constant;
import com.talrivel.peisheng.util.DownLoadDaoUtils;
import com.talrivel.peisheng.util.StorageUtils;
import com.talrivel.peisheng.util.VidStsUtils;
import com.talrivel.vodplayerview.constants.PlayParameter;
import com.talrivel.vodplayerview.utils.Commen;
import com.talrivel.vodplayerview.view.download.AlivcDialog;
import com.talrivel.vodplayerview.view.download.AlivcDownloadMediaInfo;
import com.talrivel.vodplayerview.view.download.DownloadDataProvider;
import com.talrivel.vodplayerview.view.download.DownloadView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Two screens share this activity: download_layout holds the catalog list and download_view holds
 * the download list. The back arrow, the back key and the to-downloading button switch between
 * them only by toggling their visibility.
 */
public class DownloadSelectActivity extends BaseActivity<DownloadSelectPresenter, CourseDetailEntity> implements DownloadSelectContract.View, DownloadSelectAdapter.OnDownloadClickListener {
    @BindView(R.id.to_downloading_btn)
    LinearLayout toDownloadingBtn;

    @BindView(R.id.download_view)
    com.talrivel.vodplayerview.view.download.DownloadView download_view;

    //声明权限
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    //请求状态码
    private static final int REQUEST_EXTERNAL_STORAGE = 1;

    @BindView(R.id.download_select_title_back)
    ImageView titleBack;
    @BindView(R.id.download_layout)
    LinearLayout download_layout;

    @BindView(R.id.download_select_list)
    RecyclerView downloadList;
    /**
     * Built once in initDirData, from the catalog of the single course at index.
     */
    private DownloadSelectAdapter downloadSelectAdapter;
    /**
     * One inner list per course in the directory, each holding that course's catalog items;
     * generateDatas refills the same outer list on every call.
     */
    private ArrayList<ArrayList<MultiItemEntity>> dirsDatas;
    private CourseDetailEntity.DirectoryEntity directoryEntity;
    /**
     * Course position from the intent extras, default 0. It picks which course's catalog is shown,
     * and which course's image and name are saved with a download.
     */
    private int index;
    private int courseId;
    private String orderNo;
    private DownloadSelectPresenter presenter;
    private String courseName;
    /**
     * isCatalog through parentName describe the last tapped entry. They are set in
     * onDirDownloadClick and read in MyDownloadInfoListener.onStart, so a second tap before the
     * first download starts replaces the values saved for the first.
     */
    private boolean isCatalog;
    private boolean isVideo;
    private int parentCatalogIndex;
    private int catalogIndex;
    private int catalogId;
    /**
     * Play URL from onCodeSuccess; it becomes the vid of the download request and is saved with
     * the DAO record.
     */
    private String videoCode;
    private String parentName;
    private ImplDownloadService downloadService;
    @BindView(R.id.caching_num)
    TextView cachingNum;

    @BindView(R.id.usable_space)
    TextView usableSpace;

    private Commen commenUtils;
    AliyunDownloadConfig config;

    private AliyunDownloadManager downloadManager;

    private DownloadDataProvider downloadDataProvider;
    /**
     * Static, so one instance is shared across activity instances; it is replaced with a new DAO
     * each time the asset copy succeeds and is null before that.
     */
    public static DownLoadDaoUtils downLoadDaoUtils;
    private static final String DOWNLOAD_ERROR_KEY = "error_key";

    String TAG = "zqdown";
    /**
     * The value "from_index_down" means the activity opened straight onto the download list: the
     * catalog list is never built, and back closes the activity at once.
     */
    String jumptag = "";

    @Override
    protected View injectTarget() {
        return findViewById(R.id.download_layout);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_download_select;
    }

    @Override
    public DownloadSelectPresenter getPresenter() {
        // Creates and stores a new presenter on each call, so initView can attach the same
        // instance that is returned here.
        presenter = new DownloadSelectPresenter(this);
        return presenter;
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.col_b5b5b5));
        // Number of active downloads from DownloadModel; it is refreshed again on restart, after
        // setup and after a delete.
        cachingNum.setText(String.valueOf(DownloadModel.getDownloadingNum()));

        // Free storage, converted to a readable size string.
        usableSpace.setText(StorageUtils.convertFileSize(StorageUtils.checkStorage()));

        // Attached before any request, since every presenter callback lands in this view.
        presenter.attachView(this, this);
        // Runtime permissions are checked only above API 21; on older versions the manager is set
        // up directly.
        if (Build.VERSION.SDK_INT > 21) {
            //申請權限
            if (ContextCompat.checkSelfPermission(DownloadSelectActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Until initDownLoadManager runs, from here or from onRequestPermissionsResult,
                // downloadManager and downloadDataProvider stay null, and a download tap only
                // shows a toast. The download view listeners depend on them being set.
                ActivityCompat.requestPermissions(DownloadSelectActivity.this,
                        PERMISSIONS_STORAGE,
                        REQUEST_EXTERNAL_STORAGE);
            } else {
                initDownLoadManager();
            }
        } else {
            initDownLoadManager();
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Both counters are refreshed on return, because downloads may have progressed or been
        // removed while the activity was stopped.
        cachingNum.setText(String.valueOf(DownloadModel.getDownloadingNum()));
        usableSpace.setText(StorageUtils.convertFileSize(StorageUtils.checkStorage()));
    }

    @Override
    protected void initData() {
        // Mirrors onBackPressed: from the index entry back closes the activity; otherwise the
        // first back leaves the download list for the catalog list.
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("from_index_down".equals(jumptag)) {
                    finish();
                } else {
                    if (download_view.getVisibility() == View.VISIBLE) {
                        download_layout.setVisibility(View.VISIBLE);
                        download_view.setVisibility(View.GONE);

                    } else {
                        finish();
                    }
                }
            }
        });
        toDownloadingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download_layout.setVisibility(View.GONE);
                download_view.setVisibility(View.VISIBLE);
            }
        });
        // Without extras the fields keep their defaults: index 0, courseId 0, and a null entity
        // and order number.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            directoryEntity = (CourseDetailEntity.DirectoryEntity) bundle.getSerializable(Constant.COURSE_DIR_DATA);
            index = bundle.getInt(Constant.COURSE_DIR_INDEX, 0);
            courseId = bundle.getInt(Constant.COURSEID, 0);
            orderNo = bundle.getString(Constant.ORDER_NUM_KEY);
        }
        downloadService = DownloadBinder.getInstance(DownloadSelectActivity.this).getDownloadService();
        // Read after the extras; it decides which screen is shown first and whether the catalog
        // list is built at all.
        jumptag = getIntent().getStringExtra("jumptag");
        if ("from_index_down".equals(jumptag)) {
            download_layout.setVisibility(View.GONE);
            download_view.setVisibility(View.VISIBLE);
        } else {
            initDirData();

        }

    }

    private void initDirData() {
        // All courses are rebuilt but only the one at index is shown, so index must be below the
        // number of courses in the directory.
        ArrayList<ArrayList<MultiItemEntity>> list = generateDatas();
        downloadSelectAdapter = new DownloadSelectAdapter(list.get(index));
        downloadSelectAdapter.setOnDownloadClickListener(this);
        downloadList.setAdapter(downloadSelectAdapter);
        downloadList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Expands every item so sub catalogs, attached as sub items in generateDatas, show without
        // a tap.
        downloadSelectAdapter.expandAll();
    }

    @Override
    public void onDirDownloadClick(boolean isCatalog, boolean isVideo, int parentCatalogIndex, int catalogIndex, int catalogId, String courseName, String parentName) {
        Log.i(TAG,"点击的是否是视频"+isVideo);
        this.isCatalog = isCatalog;
        this.isVideo = isVideo;
        this.parentCatalogIndex = parentCatalogIndex;
        this.catalogIndex = catalogIndex;
        this.catalogId = catalogId;
        this.courseName = courseName;
        this.parentName = parentName;
        // Without the storage permission or the copied assets there is no manager to download with.
        if (downloadManager == null) {
            showShortToast("没有sd卡读写权限");
            return;
        }
        // Ids go out as strings, so courseId 12 and catalogId 305 become "12" and "305"; the last
        // argument is passed as null.
        presenter.getResDownloadCode(String.valueOf(courseId), String.valueOf(catalogId), orderNo, null);
    }

    @Override
    public void onCodeSuccess(PlayInfoEntity playInfoEntity) {
        // The play URL field carries the video id that is later used as the vid.
        videoCode = playInfoEntity.getEntity().getPlayUrl();
        if (!TextUtils.isEmpty(videoCode)) {
            // Second request, for STS credentials; the result comes back in onPlayCodeSuccess.
            presenter.getAliyunVideoPlayCode();
        } else {
            showShortToast("视频码错误！");
        }
    }

    @Override
    public void onPlayCodeSuccess(PlayInfoEntity playInfoEntity) {
        PlayInfoEntity.EntityBean secBean = playInfoEntity.getEntity().getSecurityTokenInfo();
        // Vid, key id, secret and token together let the SDK fetch the media; the title is the
        // tapped entry's name.
        AliyunVidSts aliyunVidSts = new AliyunVidSts();
        aliyunVidSts.setVid(videoCode);
        aliyunVidSts.setAcId(secBean.getAccessKeyId());
        aliyunVidSts.setAkSceret(secBean.getAccessKeySecret());
        aliyunVidSts.setSecurityToken(secBean.getSecurityToken());
        aliyunVidSts.setTitle(courseName);
        VcPlayerLog.e("lala", "accessKeyId = " + secBean.getAccessKeyId());
        // Preparing does not start the download. The manager answers through
        // MyDownloadInfoListener.onPrepared, which checks for a duplicate vid before adding and
        // starting it, so the toast below appears before that check is made.
        downloadManager.prepareDownloadMedia(aliyunVidSts);
        Toast.makeText(DownloadSelectActivity.this, "已加入下载列表", Toast.LENGTH_SHORT).show();
    }

    /**
     * Sticky on the main thread, so the latest DownloadMessage posted earlier is delivered upon
     * registration; types other than the three checked are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getDownloadServiceEvent(DownloadMessage downloadMessage) {
        if (downloadMessage.type == Cons.HASDOWNLOAD) {
            showShortToast("该文件已在下载列表中!");
        } else if (downloadMessage.type == Cons.ADD_DOWNLOAD_SUCCESS) {
            showShortToast("添加至下载列表成功!");
        } else if (downloadMessage.type == Cons.DOWNLOAD_ERROR) {
            showShortToast("源文件错误,下载失败!");
        }

    }


    /**
     * For each course, puts its catalog entries into one list and attaches each entry's sub
     * catalogs as expandable sub items. The catalog beans are reused between calls, so the
     * hasSubItem check keeps a second call from attaching the same children twice. Example: a
     * course with two catalogs, the first holding three sub catalogs, gives two top-level items,
     * the first carrying three sub items.
     */
    private ArrayList<ArrayList<MultiItemEntity>> generateDatas() {
        if (dirsDatas == null) {
            dirsDatas = new ArrayList<>();
        } else {
            dirsDatas.clear();
        }
        List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseListBean> courseEntities = directoryEntity.getEntity().getCourseList();
        for (int i = 0; i < courseEntities.size(); i++) {
            ArrayList<MultiItemEntity> dirData = new ArrayList<>();
            List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseListBean.CourseBean.CatalogListBean> catalogList = courseEntities.get(i).getCourse().getCatalogList();
            for (int j = 0; j < catalogList.size(); j++) {
                dirData.add(catalogList.get(j));
                if (catalogList.get(j).getSubCatalogList() != null && !catalogList.get(j).hasSubItem()) {
                    for (int z = 0; z < catalogList.get(j).getSubCatalogList().size(); z++) {
                        catalogList.get(j).addSubItem(catalogList.get(j).getSubCatalogList().get(z));
                    }
                }
            }
            dirsDatas.add(dirData);
        }
        return dirsDatas;
    }

    @Override
    public void setAdapter() {
    }

    @Override
    public void showDataSuccess(CourseDetailEntity data) {
    }

    /**
     * Any data error from the presenter is shown as the same purchase-required message, whatever
     * its text.
     */
    @Override
    public void showDataError(String exception) {
        showShortToast("请购买后下载");
    }

    @Override
    public void applyResult() {
    }

    @Override
    protected void reloadActivity() {
    }


    /**
     * 初始化ＤｏｗｎＬｏａｄＭａｎａｇｅｒ
     */
    public void initDownLoadManager() {

        // Copies the "encrypt" assets into an "aliyun" folder on external storage. All setup waits
        // for onSuccess, because the config below reads its secret image from that folder.
        commenUtils = Commen.getInstance(this.getApplicationContext()).copyAssetsToSD("encrypt",
                "aliyun");
        commenUtils.setFileOperateCallback(new Commen.FileOperateCallback() {
            @Override
            public void onSuccess() {
                //创建新的配置实例
                config = new AliyunDownloadConfig();
                // The manager is a singleton bound to this context.
                downloadManager = AliyunDownloadManager.getInstance(DownloadSelectActivity.this);
                downLoadDaoUtils = new DownLoadDaoUtils();

                config.setSecretImagePath(Environment.getExternalStorageDirectory().getAbsolutePath() + "/aliyun/encryptedApp.dat");

                // Downloads are saved under test_save; mkdir creates only that last folder level.
                File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/test_save/");

                if (!file.exists()) {
                    file.mkdir();
                }

                config.setDownloadDir(file.getAbsolutePath());

                //设置同时下载数为2
                config.setMaxNums(2);

                // The config must be set on the manager before any media is prepared or started.
                downloadManager.setDownloadConfig(config);

                //设置鉴权信息更新回调接口，每次需要刷新STS token的时候会调用，获取新的鉴权信息。
                downloadManager.setRefreshStsCallback(new MyRefreshStsCallback());

                //获取下载列表数据
                downloadDataProvider = DownloadDataProvider.getSingleton(DownloadSelectActivity.this.getApplicationContext());

                //设置下载监听
                downloadManager.setDownloadInfoListener(new MyDownloadInfoListener(download_view));


                // The view is filled and wired only now, because its listeners call
                // downloadManager and downloadDataProvider.
                downloadViewSetting(download_view);
            }

            @Override
            public void onFailed(String error) {

            }
        });
    }

    /**
     * Returns true only when the first prepared info has the same vid as an entry already in the
     * provider. Only element 0 is compared, which matches onPrepared, since it adds only element
     * 0. A null or empty argument, or an empty provider, gives false. Example: provider holds vids
     * A and B; prepared [B] gives true, and [C] gives false.
     */
    public boolean checkIsDownLoad(List<AliyunDownloadMediaInfo> aliyunDownloadMediaInfoLists) {
        ArrayList<AliyunDownloadMediaInfo> downloadedDataList = downloadDataProvider.getAllDownloadMediaInfo();
        if (downloadedDataList == null || downloadedDataList.size() <= 0) {
            return false;
        } else {
            //过滤掉重复添加的信息
            for (int i = 0; i < downloadedDataList.size(); i++) {

                if (aliyunDownloadMediaInfoLists != null && aliyunDownloadMediaInfoLists.size() > 0 && aliyunDownloadMediaInfoLists.get(0).getVid().equals(downloadedDataList.get(i).getVid())) {
                    Log.d("onPrepared", "555");
                    return true;
                }
            }
        }
        return false;
    }


    private void downloadViewSetting(final com.talrivel.vodplayerview.view.download.DownloadView downloadView) {
        cachingNum.setText(String.valueOf(DownloadModel.getDownloadingNum()));
        // Only entries in Start or Stop state go to the downloading list here; entries in any
        // other state are not added by this step.
        ArrayList<AliyunDownloadMediaInfo> downloadedDataList = downloadDataProvider.getAllDownloadMediaInfo();
        //得到当前正在下载的视频
        if (downloadedDataList != null && downloadedDataList.size() > 0) {
            ArrayList<AliyunDownloadMediaInfo> mDownLoadingList = new ArrayList<>();
            //得到当前所有的下载列表
            for (int i = 0; i < downloadedDataList.size(); i++) {
                //当前下载状态
                if (downloadedDataList.get(i).getStatus() == AliyunDownloadMediaInfo.Status.Start
                        || downloadedDataList.get(i).getStatus() == AliyunDownloadMediaInfo.Status.Stop) {
                    mDownLoadingList.add(downloadedDataList.get(i));
                }
            }
            //下载展示添加
            downloadView.addAllDownloadMediaInfo(mDownLoadingList);
        }

        // Logging only; it reads the provider list a second time.
        if (downloadDataProvider.getAllDownloadMediaInfo() != null) {
            Log.d("onStart_", "" + downloadDataProvider.getAllDownloadMediaInfo().size());
        }


        // Stop and start requests from the view are passed straight to the manager.
        downloadView.setOnDownloadViewListener(new com.talrivel.vodplayerview.view.download.DownloadView.OnDownloadViewListener() {

            @Override
            public void onStop(AliyunDownloadMediaInfo downloadMediaInfo) {
                downloadManager.stopDownloadMedia(downloadMediaInfo);
            }


            @Override
            public void onStart(AliyunDownloadMediaInfo downloadMediaInfo) {
                Log.d("onStart", downloadMediaInfo.getVid());
                downloadManager.startDownloadMedia(downloadMediaInfo);
            }

            @Override
            public void onDeleteDownloadInfo(final ArrayList<AlivcDownloadMediaInfo> downloadMediaInfos) {
                // Deleting asks for confirmation first; nothing is removed on cancel.
                final AlivcDialog dialog = new AlivcDialog(DownloadSelectActivity.this);
                dialog.setDialogIcon(R.drawable.icon_delete_tips);
                dialog.setMessage(getResources().getString(R.string.alivc_delete_confirm));
                dialog.setOnConfirmclickListener(getResources().getString(R.string.alivc_dialog_sure),
                        new AlivcDialog.onConfirmClickListener() {
                            @Override
                            public void onConfirm() {
                                dialog.dismiss();
                                if (downloadMediaInfos != null && downloadMediaInfos.size() > 0) {
                                    // Removal goes in order: the view drops its selected rows, the
                                    // provider deletes the infos, the DAO deletes each record by
                                    // vid, and then the counter is refreshed.
                                    downloadView.deleteDownloadInfo();
                                    downloadDataProvider.deleteAllDownloadInfo(downloadMediaInfos);
                                    //同时删除Dao,dao删除选中的下载项的vid
                                    for (int i = 0; i < downloadMediaInfos.size(); i++) {
                                        downLoadDaoUtils.deleteDownLoadBeanByVideoid(downloadMediaInfos.get(i).getAliyunDownloadMediaInfo().getVid());
                                    }
                                    cachingNum.setText(String.valueOf(DownloadModel.getDownloadingNum()));

                                } else {
                                    // Confirming with nothing selected only shows a toast.
                                    Toast.makeText(DownloadSelectActivity.this, "没有删除的视频选项...", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                dialog.setOnCancelOnclickListener(getResources().getString(R.string.alivc_dialog_cancle),
                        new AlivcDialog.onCancelOnclickListener() {
                            @Override
                            public void onCancel() {
                                dialog.dismiss();
                            }
                        });
                dialog.show();
            }

        });

        downloadView.setOnDownloadedItemClickListener(new DownloadView.OnDownloadItemClickListener() {
            @Override
            public void onDownloadedItemClick(int position) {
                // Rebuilds the order in which the view lists downloaded items, and position
                // indexes into that rebuilt list. It takes completed items (progress 100) newest
                // first, then the provider's last item, then every remaining item in provider
                // order that is not yet present. Example: [A 100, B 40, C 100, D 10] gives [C, A]
                // plus D, then B, so [C, A, D, B].
                ArrayList<AliyunDownloadMediaInfo> downloadFinishList = downloadDataProvider.getAllDownloadMediaInfo();
                ArrayList<AliyunDownloadMediaInfo> tmpList = new ArrayList<>();
                int size = downloadFinishList.size();
                for (int i = 0; i < size; i++) {
                    if (downloadFinishList.get(i).getProgress() == 100) {
                        tmpList.add(downloadFinishList.get(i));
                    }
                }
                Collections.reverse(tmpList);
                //将为下载完成的任务添加到列表尾部
                tmpList.add(downloadFinishList.get(downloadFinishList.size() - 1));
                for (int i = 0; i < size; i++) {
                    AliyunDownloadMediaInfo downloadMediaInfo = downloadFinishList.get(i);
                    if (!tmpList.contains(downloadMediaInfo)) {
                        tmpList.add(downloadMediaInfo);
                    }
                }

                // A negative position means no matching item, so only a toast is shown.
                if (position < 0) {
                    Toast.makeText(DownloadSelectActivity.this, "视频资源不存在", Toast.LENGTH_SHORT).show();
                } else {
                    AliyunDownloadMediaInfo aliyunDownloadMediaInfo = tmpList.get(position);
                    // PlayParameter is static and is set before PlayVideoActivity starts; the save
                    // path is also passed as an extra.
                    PlayParameter.PLAY_PARAM_TYPE = "localSource";
                    if (aliyunDownloadMediaInfo != null) {
                        PlayParameter.PLAY_PARAM_URL = aliyunDownloadMediaInfo.getSavePath();
                        Intent intentMode = new Intent(DownloadSelectActivity.this, PlayVideoActivity.class);
                        intentMode.putExtra("PLAY_PARAM_URL", PlayParameter.PLAY_PARAM_URL);
                        startActivity(intentMode);// 跳转
                    }
                }
            }

            @Override
            public void onDownloadingItemClick(ArrayList<AlivcDownloadMediaInfo> downloadingArray, int position) {
                // Only items in Error or Wait state are restarted on tap; a tap on an item in any
                // other state does nothing.
                AlivcDownloadMediaInfo alivcDownloadMediaInfo = downloadingArray.get(position);
                AliyunDownloadMediaInfo aliyunDownloadMediaInfo = alivcDownloadMediaInfo.getAliyunDownloadMediaInfo();
                AliyunDownloadMediaInfo.Status status = aliyunDownloadMediaInfo.getStatus();
                if (status == AliyunDownloadMediaInfo.Status.Error || status == AliyunDownloadMediaInfo.Status.Wait) {
                    downloadManager.startDownloadMedia(aliyunDownloadMediaInfo);
                }
            }
        });
    }


    /**
     * Inner class, so the callbacks can read the activity's manager, provider, DAO and last-tap
     * fields.
     */
    private class MyDownloadInfoListener implements AliyunDownloadInfoListener {

        private DownloadView downloadView;

        public MyDownloadInfoListener(DownloadView downloadView) {
            this.downloadView = downloadView;
        }

        @Override
        public void onPrepared(List<AliyunDownloadMediaInfo> infos) {

            Log.e("wtf", "onPrepared");
            if (downloadManager != null) {
                if (!checkIsDownLoad(infos)) {
                    Log.e("wtf", "没有下载过");
                    downloadManager.addDownloadMedia(infos.get(0));
                    Log.e("wtf", "addDownload");
                    downloadManager.startDownloadMedia(infos.get(0));
                    if (download_view != null) {
                        Log.e("wtf", "addDownloadMediaInfo");
                        download_view.addDownloadMediaInfo(infos.get(0));
                    }
                } else {
                    Log.e("wtf", "checkIsDownLoad false");
                }
            }
        }

        @Override
        public void onStart(AliyunDownloadMediaInfo infos) {
            Toast.makeText(DownloadSelectActivity.this, "开始下载", Toast.LENGTH_SHORT).show();

            if (!downloadDataProvider.hasAdded(infos)) {
                downloadDataProvider.addDownloadMediaInfo(infos);
                //添加数据库
                downLoadDaoUtils.saveDownLoadBean(videoCode, isCatalog, isVideo, parentCatalogIndex, catalogIndex, courseId, directoryEntity.getEntity().getCourseList().get(index).getCourse().getImageMap().getMobileUrlMap().getSmall(), directoryEntity.getEntity().getCourseList().get(index).getCourse().getCourseName(), courseName, parentName, index, infos);
                int i = DownloadModel.getDownloadingNum();
                i = i + 1;
                cachingNum.setText(String.valueOf(i));
            }

        }

        @Override
        public void onProgress(AliyunDownloadMediaInfo infos, int percent) {

            Log.e("wtf", "percent" + ":" + percent);
            // The percentage is only logged; the view takes its progress from the info object.
            downloadView.updateInfo(infos);
        }

        @Override
        public void onStop(AliyunDownloadMediaInfo infos) {

            Log.e("wtf", "onStop");
            downloadView.updateInfo(infos);
        }

        @Override
        public void onCompletion(AliyunDownloadMediaInfo infos) {

            Log.e("wtf", "onCompletion");
            // On completion the view, the provider and the DAO record (matched by vid, set to
            // status 3) are updated, and a DownLoadEvent is posted to other subscribers.
            downloadView.updateInfoByComplete(infos);
            downloadDataProvider.addDownloadMediaInfo(infos);
            downLoadDaoUtils.updateDownLoadBean(infos.getVid(), 3);
            EventBus.getDefault().post(new DownLoadEvent());
        }

        @Override
        public void onError(AliyunDownloadMediaInfo infos, int code, String msg, String requestId) {

            Log.e("wtf", "onError" + msg + "," + code + "," + requestId);
            // Errors only mark the item in the view; the code, message and request id are logged.
            downloadView.updateInfoByError(infos);
        }

        @Override
        public void onWait(AliyunDownloadMediaInfo infos) {
            // Waiting items are only logged.
            Log.d("yds100", "onWait");
        }

        @Override
        public void onM3u8IndexUpdate(AliyunDownloadMediaInfo infos, int index) {
            Log.e("wtf", "onM3u8IndexUpdate");
        }

    }

    /**
     * Called by the SDK when credentials need refreshing. It fetches new ones for the vid through
     * VidStsUtils, using the current courseName, then overwrites vid, quality and title with the
     * SDK's values. It returns null when none are obtained; format and encript are not used.
     */
    public class MyRefreshStsCallback implements AliyunRefreshStsCallback {
        @Override
        public AliyunVidSts refreshSts(String vid, String quality, String format, String title, boolean encript) {
            VcPlayerLog.d("refreshSts ", "refreshSts , vid = " + vid);
            AliyunVidSts vidSts = VidStsUtils.getVidSts(vid,courseName);
            if (vidSts == null) {
                // 鉴权信息为空
                VcPlayerLog.d("refreshSts ", "为空");
                return null;
            } else {
                // 返回STS信息，设置给SDK
                VcPlayerLog.d("refreshSts ", "不为空");
                vidSts.setVid(vid);
                vidSts.setQuality(quality);
                vidSts.setTitle(title);
                return vidSts;
            }

        }
    }

    @Override
    public void onBackPressed() {
        if ("from_index_down".equals(jumptag)) {
            finish();
        } else {
            if (download_view.getVisibility() == View.VISIBLE) {
                download_layout.setVisibility(View.VISIBLE);
                download_view.setVisibility(View.GONE);

            } else {
                finish();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the storage request is handled here; grantResults is empty when the request was
        // cancelled.
        if (requestCode == REQUEST_EXTERNAL_STORAGE) {
            //如果请求被取消，则结果阵列为空。
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //允许
                initDownLoadManager();
            } else {
                //拒绝
                Toast.makeText(DownloadSelectActivity.this, "没有sd卡读写权限", Toast.LENGTH_SHORT).show();
            }
            return;

        } else {
            // Other request codes go to the superclass.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // commenUtils is null when setup never ran; otherwise it is released and the reference is
        // dropped.
        if (commenUtils != null) {
            commenUtils.onDestroy();
            commenUtils = null;
        }

    }
}
