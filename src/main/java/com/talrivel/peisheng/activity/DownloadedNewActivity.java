/*
 * Shows the finished downloads of one course as a fully expanded list, lets the user enter an edit
 * mode to select and delete them, and opens a lesson in the local player on tap. The course name
 * from the intent keys every DownloadModel call, and each change of mode or selection rebuilds
 * downloadList through DownloadModel.setShowDelete, whose first flag is true only in edit mode and
 * second true only after select-all. The entries chosen for deletion live in downloadedCheckDatas,
 * which the select-all box, checkEvent, addBrother and removeBrother update and the delete button
 * reads. A sticky EventBus subscription refreshes the list when a download finishes; it is
 * registered in initView and removed in unRegisterSomething, which also clears the edit flags.
 */
package com.talrivel.peisheng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.githang.statusbar.StatusBarCompat;
import com.talrivel.peisheng.R;
import com.talrivel.peisheng.adapter.DownloadNewAdapter;
import com.talrivel.peisheng.app.DemoApplication;
import com.talrivel.peisheng.base.BaseActivity;
import com.talrivel.peisheng.contract.DownloadedNewContract;
import com.talrivel.peisheng.course96k.Message.Cons;
import com.talrivel.peisheng.course96k.Message.DownloadMessage;
import com.talrivel.peisheng.course96k.video.Const96k;
import com.talrivel.peisheng.entity.CourseDetailEntity;
import com.talrivel.peisheng.model.DownloadModel;
import com.talrivel.peisheng.presenter.DownloadedNewPresenter;
import com.talrivel.peisheng.util.Constant;
import com.talrivel.peisheng.util.DownLoadDaoUtils;
import com.talrivel.peisheng.util.StorageUtils;
import com.talrivel.vodplayerview.constants.PlayParameter;
import com.talrivel.vodplayerview.view.download.DownloadDataProvider;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 自定列表可展开下载详情
 */

public class DownloadedNewActivity extends BaseActivity<DownloadedNewPresenter, CourseDetailEntity.DirectoryEntity>
        implements DownloadedNewContract.View, DownloadNewAdapter.OnDownloadedClickListener {


    @BindView(R.id.download_ed_title)
    TextView downloadEdTitle;
    @BindView(R.id.download_ed_edit)
    TextView downloadEdEdit;
    @BindView(R.id.downloaded_recyclerView)
    RecyclerView downloadedRecyclerView;
    @BindView(R.id.caching_space)
    TextView cachingSpace;
    @BindView(R.id.usable_space)
    TextView usableSpace;
    @BindView(R.id.all_ckb)
    CheckBox allCkb;
    @BindView(R.id.downloaded_del)
    Button downloadedDel;
    /**
     * The list the adapter shows; each model rebuild replaces it rather than editing it here.
     */
    private ArrayList<MultiItemEntity> downloadList;
    private DownloadNewAdapter downloadNewAdapter;

    /**
     * Local database helper whose rows are removed by video id after the downloader's own records
     * are deleted.
     */
    DownLoadDaoUtils downLoadDaoUtils;
    private String courseName;
    private String courseId;
    /**
     * Entries currently selected for deletion. It is null until the select-all box or checkEvent
     * fills it, and is set back to null on entering edit mode, so addBrother and removeBrother do
     * nothing then and delete returns early.
     */
    private ArrayList<String> downloadedCheckDatas;
    /**
     * Set as a side effect of getPresenter; initView and the more button both use it.
     */
    private DownloadedNewPresenter downloadedNewPresenter;
    /**
     * Directory index from the intent, -1 when the extra is absent, forwarded to the selection
     * screen.
     */
    private int courseIndex;

    @Override
    public void setAdapter() {

    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.downloaded_stateView);
    }

    @Override
    public DownloadedNewPresenter getPresenter() {
        // Creates a new presenter on every call and keeps it in the field as well as returning it.
        return downloadedNewPresenter = new DownloadedNewPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_downloaded_new;
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.col_b5b5b5));
        downloadedNewPresenter.attachView(this,this);
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initView harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        downLoadDaoUtils = new DownLoadDaoUtils();
        //设置已缓存大小和sdcard的可用空间
        cachingSpace.setText(StorageUtils.convertFileSize(StorageUtils.getFolderSize(new File(Const96k.DOWNLOAD_PATH))));
        usableSpace.setText(StorageUtils.convertFileSize(StorageUtils.checkStorage()));

        // Every later list lookup and rebuild uses this name, so the screen shows and edits only
        // this course.
        courseName = getIntent().getStringExtra(Constant.COURSE_NAME);
        downloadEdTitle.setText(courseName);
        //展开更多需要
        courseId = getIntent().getStringExtra(Constant.COURSEID);
        courseIndex = getIntent().getIntExtra(Constant.COURSE_DIR_INDEX, -1);
    }

    @Override
    protected void initData() {

        downloadList = DownloadModel.getDownloadList(courseName);

        // Clears edit flags left from an earlier visit; the returned list is not used here.
        DownloadModel.setShowDelete(courseName, false, false);
        // With no items the adapter is never created, and hiding the edit label removes the only
        // way into the click branches that use it.
        if (downloadList.size() == 0) {
            showEmptyView("当前课程下没有下载完成的数据,快去下载吧!");
            downloadEdEdit.setVisibility(View.GONE);
        } else {
            downloadNewAdapter = new DownloadNewAdapter(downloadList);
            downloadNewAdapter.setOnDownloadedClickListener(this);
            downloadedRecyclerView.setAdapter(downloadNewAdapter);
            downloadedRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

            // Every later setNewData is followed by expandAll as well, so the list stays fully
            // open.
            downloadNewAdapter.expandAll();//全部展开
        }
    }


    /**
     * Being sticky, a finish event posted before registration is still delivered once registered;
     * main-thread delivery lets the adapter be touched directly.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getDownloadServiceEvent(DownloadMessage message) {
        // Other message types are ignored.
        if (message.type == Cons.DOWNLOAD_FINISH) {
            downloadList = DownloadModel.getDownloadList(courseName);
            // 没有已下载数据时未创建adapter
            if (downloadNewAdapter != null) {
                downloadNewAdapter.setNewData(downloadList);
                downloadNewAdapter.expandAll();
            }
        }
    }

    /**
     * 展开更多
     *
     * @param t
     */
    @Override
    public void showDataSuccess(CourseDetailEntity.DirectoryEntity t) {

        // Passes the fetched directory to DownloadSelectActivity with the course index and id;
        // courseId must be a numeric string since it is parsed to an int here.
        Bundle bundle = new Bundle();
        bundle.putSerializable(Constant.COURSE_DIR_DATA, t);
        bundle.putInt(Constant.COURSE_DIR_INDEX, courseIndex);
        bundle.putInt(Constant.COURSEID, Integer.parseInt(courseId));
        startActivity(DownloadSelectActivity.class, bundle);

    }

    @Override
    public void showDataError(String error) {
        showShortToast(error);
    }

    @OnClick({R.id.download_ed_title_back, R.id.downloading_more, R.id.download_ed_edit, R.id.all_ckb, R.id.downloaded_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.download_ed_title_back:
                finish();
                break;

            case R.id.downloading_more:
                // The presenter answers through showDataSuccess or showDataError.
                downloadedNewPresenter.getCourseDirectory(courseId, null);
                break;

            case R.id.download_ed_edit:
                // The label's own text holds the mode: one text enters edit mode and the other
                // leaves it.
                if (downloadEdEdit.getText().toString().equals("编辑")) {

                    // Rebuilds with selection boxes shown and nothing selected.
                    downloadList = DownloadModel.setShowDelete(courseName, true, false);
                    // Edit mode starts with nothing selected, as the model now has it.
                    downloadedCheckDatas = null;
                    downloadNewAdapter.setNewData(downloadList);
                    downloadNewAdapter.expandAll();

                    // The select-all box and delete button are visible only in edit mode.
                    allCkb.setVisibility(View.VISIBLE);
                    downloadedDel.setVisibility(View.VISIBLE);
                    allCkb.setChecked(false);
                    downloadEdEdit.setText("取消");

                } else if (downloadEdEdit.getText().toString().equals("取消")) {

                    // Rebuilds with selection boxes hidden.
                    downloadList = DownloadModel.setShowDelete(courseName, false, false);
                    downloadNewAdapter.setNewData(downloadList);
                    downloadNewAdapter.expandAll();

                    allCkb.setVisibility(View.GONE);
                    downloadedDel.setVisibility(View.GONE);
                    downloadEdEdit.setText("编辑");
                }
                break;

            case R.id.all_ckb:
                Log.i("zq", "allCkb" + allCkb.isChecked());
                // The checkbox has already toggled itself when the click arrives, so isChecked
                // gives its new state; the setChecked calls restate it.
                if (allCkb.isChecked()) {
                    allCkb.setChecked(true);
                    // Rebuilds with every entry marked selected, or with none in the branch below.
                    downloadList = DownloadModel.setShowDelete(courseName, true, true);
                    downloadNewAdapter.setNewData(downloadList);
                    downloadNewAdapter.expandAll();
                } else {
                    allCkb.setChecked(false);
                    downloadList = DownloadModel.setShowDelete(courseName, true, false);
                    downloadNewAdapter.setNewData(downloadList);
                    downloadNewAdapter.expandAll();
                }

                // The selection is read back from the rebuilt list, so it matches what the box now
                // shows.
                downloadedCheckDatas = DownloadModel.getDownloadedCheckDatas(downloadList);
                Log.i("zqdel", "点击获取选中的数据" + downloadedCheckDatas.toString());

                break;

            case R.id.downloaded_del:
                // Nothing has been selected since entering edit mode, so the click does nothing
                // and edit mode stays on.
                if (downloadedCheckDatas == null) {
                    return;
                }

                // Every media record the downloader holds, across all courses.
                ArrayList<AliyunDownloadMediaInfo> allDownloadMediaInfo = DownloadDataProvider.getSingleton(this).getAllDownloadMediaInfo();

                //对比取得要删除的,同时删除数据库的和files内的数据
                ArrayList<AliyunDownloadMediaInfo> delList = new ArrayList<>();

                // A record is chosen when its vid occurs anywhere inside a selected entry's
                // string; for example entry "x/abc_1.mp4" picks the record with vid "abc".
                for (int i = 0; i < downloadedCheckDatas.size(); i++) {
                    for (int j = 0; j < allDownloadMediaInfo.size(); j++) {

                        String vid = allDownloadMediaInfo.get(j).getVid();

                        if (downloadedCheckDatas.get(i).contains(vid)) {

                            delList.add(allDownloadMediaInfo.get(j));

                        }
                    }
                }

                if (delList != null) {

                    // The downloader's records and files go first, then the matching database rows
                    // by vid.
                    DownloadDataProvider.getSingleton(this).deleteAllDownloadMediaInfo(delList);


                    for (int m = 0; m < delList.size(); m++) {

                        downLoadDaoUtils.deleteDownLoadBeanByVideoid(delList.get(m).getVid());

                    }
                }

                // Leaves edit mode and rebuilds; an empty result switches to the empty view
                // exactly as initData does.
                downloadList = DownloadModel.setShowDelete(courseName, false, false);
                if (downloadList.size() == 0) {
                    showEmptyView("当前课程下没有下载完成的数据,快去下载吧!");
                    downloadEdEdit.setVisibility(View.GONE);
                } else {
                    downloadNewAdapter.setNewData(downloadList);
                    downloadNewAdapter.expandAll();
                    downloadEdEdit.setText("编辑");
                }
                allCkb.setVisibility(View.GONE);
                downloadedDel.setVisibility(View.GONE);

                break;


        }
    }


    @Override
    public void applyResult() {

    }

    @Override
    public void unRegisterSomething() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Clears the edit flags on teardown so the next visit opens in view mode.
        DownloadModel.setShowDelete(courseName, false, false);
    }

    @Override
    protected void reloadActivity() {

    }

    /**
     * 已加载
     *
     * @param position
     */
    @Override
    public void onDirDownloadedClick(boolean isSelect, boolean showDelete, int position, String downUrl, String aliyunvodId, String vid, String imageUrl, boolean isOffline) {
        // Only plays when isOffline is false; otherwise the tap does nothing.
        if (!isOffline) {

            // A lesson that the start-up resume finished is the download service's file, under its
            // download id; one the Aliyun downloader finished is found in its provider.
            PlayParameter.PLAY_PARAM_URL = new File(Const96k.DOWNLOAD_PATH, downUrl).getAbsolutePath();
            ArrayList<AliyunDownloadMediaInfo> allDownloadMediaInfo = DownloadDataProvider.getSingleton(DemoApplication.getAppContext()).getAllDownloadMediaInfo();
            if (allDownloadMediaInfo != null && allDownloadMediaInfo.size() > 0) {
                for (int i = 0; i < allDownloadMediaInfo.size(); i++) {
                    // The last finished matching item wins.
                    if (vid.equals(allDownloadMediaInfo.get(i).getVid()) && allDownloadMediaInfo.get(i).getStatus() == AliyunDownloadMediaInfo.Status.Complete) {
                        PlayParameter.PLAY_PARAM_URL = allDownloadMediaInfo.get(i).getSavePath();
                    }
                }
            }

            // The path goes both into the static PlayParameter field and into the intent extra,
            // with isLocal set to true.
            Intent intent = new Intent(this, PlayVideoActivity.class);

            intent.putExtra("PLAY_PARAM_URL", PlayParameter.PLAY_PARAM_URL);
            intent.putExtra("PLAY_PARAM_TITLE", courseName);
            intent.putExtra("isLocal", true);
            startActivity(intent);

        }
    }

    @Override
    public void checkEvent() {

        // Recomputes the selection and ticks select-all exactly when every downloaded entry is
        // selected, for example 3 of 3 ticks it and 2 of 3 clears it.
        downloadedCheckDatas = DownloadModel.getDownloadedCheckDatas(downloadList);
        if (downloadedCheckDatas.size() == DownloadModel.getDownloadedNum(downloadList)) {
            allCkb.setChecked(true);
        } else {
            allCkb.setChecked(false);
        }
        Log.i("zqdel", "点击获取选中的数据" + downloadedCheckDatas.toString());

    }

    @Override
    public void addBrother(String url) {

        Log.i("zeb", "Ac章节选中添加附属" + url + "-----" + downloadedCheckDatas);
        // Adds a companion entry only while a selection list exists, and never twice.
        if (downloadedCheckDatas != null) {
            if (!downloadedCheckDatas.contains(url)) {
                downloadedCheckDatas.add(url);
            }
        }

    }

    @Override
    public void removeBrother(String url) {
        Log.i("zeb", "Ac章节移除添加附属" + url + "-----" + downloadedCheckDatas);
        if (downloadedCheckDatas != null) {
            // remove(Object) drops the first equal string.
            if (downloadedCheckDatas.contains(url)) {
                downloadedCheckDatas.remove(url);
            }
        }
    }


}
