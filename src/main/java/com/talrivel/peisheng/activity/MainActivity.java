/*
 * Hosts the four bottom tabs and runs the background checks for the stored session. After setup it
 * polls login status through VersionCheckPresenter every 10 seconds. A negative answer closes
 * other activities, clears the stored user id and SID, and shows the login popup. A permission
 * check gates both the download manager init and the version check. A newer server version opens
 * AppUpdatePop, and confirming it starts DownloadAppService with the url saved from that check.
 * Sticky EventBus Messages switch tabs, and two back presses within 2 seconds close the app.
 */
package com.talrivel.peisheng.activity;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;

import com.koo96.sdk.DownloadManager;
import com.talrivel.peisheng.R;
import com.talrivel.peisheng.app.DemoApplication;
import com.talrivel.peisheng.base.AppManager;
import com.talrivel.peisheng.base.BaseActivity;
import com.talrivel.peisheng.binder.DownloadBinder;
import com.talrivel.peisheng.constant.Address;
import com.talrivel.peisheng.contract.VersionCheckContract;
import com.talrivel.peisheng.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.peisheng.course96k.download.greendao.GreenDaoManager;
import com.talrivel.peisheng.course96k.video.Const96k;
import com.talrivel.peisheng.entity.VersionCheckEntity;
import com.talrivel.peisheng.exam.fragment.ExamMainFragment;
import com.talrivel.peisheng.fragment.ChooseLessonFragment;
import com.talrivel.peisheng.fragment.MeFragment;
import com.talrivel.peisheng.fragment.StudyFragment;
import com.talrivel.peisheng.presenter.VersionCheckPresenter;
import com.talrivel.peisheng.service.DownloadAppService;
import com.talrivel.peisheng.util.Constant;
import com.talrivel.peisheng.util.FileUtil;
import com.talrivel.peisheng.util.PreferencesUtils;
import com.talrivel.peisheng.util.VersionUtils;
import com.talrivel.peisheng.widget.AppUpdatePop;
import com.talrivel.peisheng.widget.FragmentTabHost;
import com.talrivel.peisheng.widget.LoginPop;
import com.talrivel.peisheng.widget.PromptPaymentPop;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseActivity<VersionCheckPresenter, VersionCheckEntity> implements EasyPermissions.PermissionCallbacks,
        DownloadManager.OnDownloaderInitCompleteListener, VersionCheckContract.View, AppUpdatePop.OnUpdateClickListener {

    @BindView(R.id.main_fragment)
    FrameLayout mainFragment;
    private String[] tabArray;
    private String[] tabFlag;
    @BindView(android.R.id.tabhost)
    FragmentTabHost tabhost;
    private LoginPop loginPop;
    /**
     * Time in ms of the last back press that showed the exit toast. It is 0 until then, so the
     * first press always only shows the toast.
     */
    private long mExitTime;
    private VersionCheckPresenter versionCheckPresenter;
    private int userId;
    private AppUpdatePop appUpdatePop;
    /**
     * Download url from the newest version check that reported a higher version.
     * againApplyPermissions reads it when the update is confirmed, and it stays null until such a
     * check.
     */
    private String updateUrl;
    private Handler handler;
    /**
     * Holds only the login polling subscription. clear() disposes it but leaves the container
     * usable, so checkStart can restart the poll.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.activity_main);
    }

    @Override
    protected void initToolbar() {
    }

    @Override
    public VersionCheckPresenter getPresenter() {
        // The presenter is stored as well as returned, because initData, the poll and the
        // permission path call versionCheckPresenter directly; it must be set before initData
        // runs.
        versionCheckPresenter = new VersionCheckPresenter(this);
        return versionCheckPresenter;
    }


    @Override
    protected void initView() {

    }

    @Override
    public void setAdapter() {

    }

    /**
     * Both string arrays are read at indexes 0, 1, 2 and 4, so each needs at least five entries.
     */
    private void initBottomTab() {
        tabFlag = getResources().getStringArray(R.array.mainActivityFlag);
        tabArray = getResources().getStringArray(R.array.mainActivityTab);
        tabhost.setup(this, getSupportFragmentManager(), R.id.main_fragment);
        tabhost.getTabWidget().setDividerDrawable(null);
        TabHost.TabSpec studyTabSpec = tabhost.newTabSpec(tabFlag[0]);
        studyTabSpec.setIndicator(getIndicatorView(R.drawable.tab_icon_study, tabArray[0]));
        TabHost.TabSpec chooseLessonTabSpec = tabhost.newTabSpec(tabFlag[1]);
        chooseLessonTabSpec.setIndicator(getIndicatorView(R.drawable.tab_icon_chooselesson, tabArray[1]));
        TabHost.TabSpec examTabSpec = tabhost.newTabSpec(tabFlag[2]);
        examTabSpec.setIndicator(getIndicatorView(R.drawable.tab_icon_exam, tabArray[2]));
        // Index 3 of both arrays is skipped, so the me tab takes entry 4. Tab positions are still
        // 0 to 3 in addTab order, and getShowPageEvent relies on that order.
        TabHost.TabSpec meTabSpec = tabhost.newTabSpec(tabFlag[4]);
        meTabSpec.setIndicator(getIndicatorView(R.drawable.tab_icon_me, tabArray[4]));
        tabhost.addTab(studyTabSpec, StudyFragment.class, null);
        tabhost.addTab(chooseLessonTabSpec, ChooseLessonFragment.class, null);
        tabhost.addTab(examTabSpec, ExamMainFragment.class, null);
        tabhost.addTab(meTabSpec, MeFragment.class, null);
    }

    private View getIndicatorView(int resId, String name) {
        // The view is inflated with a null parent, so the root attributes of the indicator layout
        // that need a parent are not applied.
        View indicatorView = LayoutInflater.from(this).inflate(R.layout.main_fragment_tab_indicator, null);
        ImageView bottom_img = (ImageView) indicatorView.findViewById(R.id.bottom_img);
        TextView bottom_tv = (TextView) indicatorView.findViewById(R.id.bottom_tv);
        bottom_img.setBackgroundResource(resId);
        bottom_tv.setText(name);
        return indicatorView;
    }

    private void checkStart() {
        Log.i("wtf", "checkStart,checkStart,checkStart");
        // Clearing first disposes any earlier timer, so calling checkStart again still leaves a
        // single poll.
        compositeDisposable.clear();
        // The first check comes after 1 second and the rest every 10 seconds, e.g. at 1, 11 and 21
        // s. interval emits on RxJava's computation scheduler by default, and nothing here
        // switches threads, so checkUserLogin is called from that scheduler.
        Disposable subscribe = Observable.interval(1, 10, TimeUnit.SECONDS)
                .subscribe(aLong -> {
                    Log.i("wtf", "onNext:" + aLong.toString());
                    // The SID is read fresh on every tick, so once onCheckUserLogin has emptied
                    // it, later polls send an empty SID.
                    versionCheckPresenter.checkUserLogin(PreferencesUtils.getString(MainActivity.this, Constant.SID));
                });
        compositeDisposable.add(subscribe);
    }

    private void checkStop() {
        compositeDisposable.clear();
    }

    @Override
    protected void initData() {
        versionCheckPresenter.attachView(this, this);
        loginPop = new LoginPop(this);
        loginPop.setOnExitClickListener(new LoginPop.OnExitClickListener() {

            @Override
            public void onExitClick() {

            }
        });
        checkStart();
        userId = PreferencesUtils.getInt(this, Constant.USERIDKEY);
        // Created before applyPermissions, because the version check it can start reports to
        // showDataSuccess, which fills and shows this popup.
        appUpdatePop = new AppUpdatePop(this, "发现新版本,修复了bug,改善了体验");
        appUpdatePop.setOnUpdateClickListener(this);
        // Only a stored user id of 1 or more runs the order query.
        if (userId >= 1) {
            versionCheckPresenter.getQueryCrmInitOrder();
        }
        applyPermissions();
        DownloadBinder.getInstance(this);
        // onComplete uses this Handler to delay checkDownload; exit sets it to null.
        handler = new Handler();
        initBottomTab();
        // Registered once the tabs exist, so a pending tab message can select one. EventBus throws
        // if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * Runs on every poll. When isLogin is false, the logout steps below run only while the login
     * popup is hidden, so later polls do not repeat them.
     */
    @Override
    public void onCheckUserLogin(boolean isLogin) {
        Log.i("wtf", "activities:" + DemoApplication.getInstance().activities);
        if (!isLogin) {
            if (!loginPop.isShowing()) {
                Log.i("wtf", "loginPop.showPopupWindow");
                // getTopActivity returns a fully qualified class name. The clean-up below runs
                // only when an activity other than MainActivity is on top of the task.
                if (!getTopActivity(this).equals("com.talrivel.peisheng" + "." + "activity.MainActivity")) {
                    Log.i("wtf", "top:" + getTopActivity(this));
                    Log.i("wtf", "this:" + getPackageName() + "." + getLocalClassName());
                    // Walks the list from last entry to first and skips null entries. It finishes
                    // every activity whose package plus local class name, e.g.
                    // com.talrivel.peisheng + . + activity.MainActivity, differs from
                    // MainActivity's, so only this activity stays open.
                    for (int i = DemoApplication.getInstance().activities.size() - 1; i >= 0; i--) {
                        if (DemoApplication.getInstance().activities.get(i) != null) {
                            if (!(DemoApplication.getInstance().activities.get(i).getPackageName()
                                    + "." + DemoApplication.getInstance().activities.get(i)
                                    .getLocalClassName())
                                    .equals("com.talrivel.peisheng" + "." + "activity.MainActivity")) {
                                Log.i("wtf", DemoApplication.getInstance().activities.get(i)
                                        .getPackageName()
                                        + "."
                                        + DemoApplication.getInstance().activities.get(i)
                                        .getLocalClassName() + " finish");
                                DemoApplication.getInstance().activities.get(i).finish();
                            }
                        }
                    }
                }
                // Stores the default user id and an empty SID. Later polls then send an empty SID,
                // and a restarted initData reads the default id.
                PreferencesUtils.putInt(this, Constant.USERIDKEY, Constant.USERDEFAULTID);
                PreferencesUtils.putString(this, Constant.SID, "");
                FileUtil.deleteFolderFile(DemoApplication.getAppContext().getExternalCacheDir()
                        .getAbsolutePath(), false);
                // Posted as a plain, non-sticky event, so only subscribers registered at this
                // moment receive it. getShowPageEvent also gets it, but what 27 matches none of
                // its cases, so the tab stays.
                Message event = new Message();
                event.what = 27;
                event.arg1 = 28;
                EventBus.getDefault().post(event);
                loginPop.showPopupWindow();
            }
        } else {
            Log.i("wtf", "登录中，或已被下线");
        }
    }

    @Override
    public void showDataSuccess(VersionCheckEntity versionCheckEntity) {// 查询是否有新版本
        Log.e("zqupdate", "服务器版本---" + VersionUtils.getVersionNum(versionCheckEntity.getEntity().getAnVersion()));
        Log.e("zqupdate", "当前版本---" + VersionUtils.getVersionNum(VersionUtils.getVersionName(this)));
        // Only a strictly greater server number shows the popup. Equal numbers do nothing, and
        // updateUrl then keeps its previous value.
        if (VersionUtils.getVersionNum(versionCheckEntity.getEntity().getAnVersion()) > VersionUtils.getVersionNum(VersionUtils.getVersionName(this))) {
            String message = versionCheckEntity.getEntity().getAnDepict();
            updateUrl = versionCheckEntity.getEntity().getAnUrl();
            appUpdatePop.setUpdateMsg(message);
            appUpdatePop.showPopupWindow();
        }
    }

    /*
     * 在使用之前,检查权限
     */
    private void applyPermissions() {
        // All four permissions, CAMERA included, must already be held. If any is missing, all four
        // are requested under code 1, and neither the init nor the version check happens in this
        // call.
        String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.READ_PHONE_STATE"};
        // 已经打开的权限
        if (EasyPermissions.hasPermissions(this, perms)) {
            Log.i("zqper", "权限已经通过已经具有:" + perms[0].toString() + perms[1].toString());
            /*
             * 必须先有WRITE_EXTERNAL_STORAGE权限, 才能去检查版本更新
			 */
            DownloadManager.init(Const96k.DOWNLOAD_PATH, this);
            versionCheckPresenter.checkVersion();
        } else {
            // 没有打开的权限，申请
            EasyPermissions.requestPermissions(this, "广和训需要开启您的下载功能,请打开权限", 1, perms);
        }
    }

    /*
     * 检查被中断的下载任务(状态为8或6),继续下载
     */
    private void checkDownload() {
        // Every saved download record is loaded before the stop flag is checked. A true
        // SERVICE_STOP_SELF (default false) then ends the method without resuming anything.
        List<OwnDownloadInfo> dataList = GreenDaoManager.getInstance()
                .getNewSession().getOwnDownloadInfoDao().loadAll();
        if (PreferencesUtils.getBoolean(this, Constant.SERVICE_STOP_SELF, false)) {
            return;
        }
        if (dataList != null && dataList.size() != 0) {
            for (OwnDownloadInfo downloadInfo : dataList) {
                if (downloadInfo.getStatus() == 8 || downloadInfo.getStatus() == 6) {
                    // Each matching record is resumed by its download id and url, with its isVideo
                    // value passed through; records in any other status are left alone.
                    DownloadBinder.getInstance(this).getDownloadService().callGoOnDownload(downloadInfo.getDownloadId(), downloadInfo.getUrl(),
                            downloadInfo.isVideo());
                }
            }
        }
    }

    @Override
    public void showDataError(String error) {
        showShortToast(error);
    }

    /**
     * Sticky and delivered on the main thread, so a tab Message posted before this activity
     * registered still arrives at registration and touches tabhost on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getShowPageEvent(Message event) {
        // Indexes follow the addTab order in initBottomTab: 112 selects 2 (ExamMainFragment), 111
        // selects 0 (StudyFragment) and 119 selects 1 (ChooseLessonFragment). Any other what
        // leaves the tab unchanged.
        if (event.what == 112) {
            tabhost.setCurrentTab(2);
        } else if (event.what == 111) {
            tabhost.setCurrentTab(0);
        } else if (event.what == 119) {
            tabhost.setCurrentTab(1);
        }
    }

    @Override
    public void unRegisterSomething() {
        checkStop();
        if (EventBus.getDefault().isRegistered(this)) {
            // removeAllStickyEvents clears every sticky event on the default bus, not only
            // Messages, so a stale tab switch cannot replay at the next registration.
            EventBus.getDefault().removeAllStickyEvents();
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 双击退出
     */
    private void exit() {
        // The gap must exceed 2000 ms to count as a fresh first press. E.g. a press at 10000 shows
        // the toast; the next at 11500 (gap 1500) exits, while one at 12500 (gap 2500) shows the
        // toast again. A gap of exactly 2000 exits.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            showShortToast("再按一次离开广和训");
            mExitTime = System.currentTimeMillis();
        } else {
            handler = null;
			/*
			 * 退出app,保存下载列表状态
			 */
            try {
                // Download state is saved before the service is stopped. Any exception is only
                // logged, so the app still closes below.
                DownloadBinder.getInstance(this).getDownloadService().callSaveDownload();
                DownloadBinder.getInstance(this).stopService();
            } catch (Exception e) {
                Log.e("zqdown", "exit: 解绑下载服务异常" + e.getMessage());
                e.printStackTrace();
            }
            PreferencesUtils.putBoolean(this, Constant.REALMSGKEY, false);
            AppManager.getAppManager().AppExit(DemoApplication.getAppContext(), false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a back press is handled here. Repeats from a held key, with
        // repeatCount above 0, go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Log.d("onKeyDown", Integer.toString(keyCode));
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Log.i("zqper", "已经通过的权限:" + perms.toString());
        // Both permission requests use code 1, and this ignores requestCode and the granted list.
        // Any grant, including one from againApplyPermissions, runs only this init; neither the
        // version check nor the update download starts here.
        DownloadManager.init(Const96k.DOWNLOAD_PATH, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Log.i("zqper", "拒绝了的权限:" + perms.toString());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the system result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);// 这一行是必须的
    }

    /*
     * 下载管理初始化完成,检查是否有被异常中断的下载任务
     */
    @Override
    public void onComplete() {
        Log.i("zqdown", "MainAc中初始化下载成功!");
        Runnable checkDownloadThread = new Runnable() {
            @Override
            public void run() {
                checkDownload();
            }
        };
        // checkDownload runs 3000 ms after init completes, posted through the Handler created in
        // initData.
        handler.postDelayed(checkDownloadThread, 3000);
    }

    /*
     * 下载管理初始化异常
     */
    @Override
    public void onError(Exception e) {
        Log.i("zqdown", "MainAc中初始化下载异常:" + e.getMessage());
    }

    @Override
    public void onUpdateClick(boolean enterOrCancel) {
        // A false value (cancel) does nothing.
        if (enterOrCancel) {
            // 点击确定的话就开始下载
            againApplyPermissions();
        }
    }

    private void againApplyPermissions() {
        // Same as applyPermissions but without CAMERA. Only when all three are held are updateUrl
        // and an APK path under getExternalFilesDir handed to DownloadAppService.
        String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"};
        // 已经打开的权限
        if (EasyPermissions.hasPermissions(this, perms)) {
			/*
			 * 必须有WRITE_EXTERNAL_STORAGE权限,否则不会进入
			 */
            DownloadAppService.startUpdateService(this, updateUrl, getExternalFilesDir(null) + Address.APK_DIR);
        } else {
            // 没有打开的权限，申请
            EasyPermissions.requestPermissions(this, "广和训需要开启您的下载功能,请打开权限", 1, perms);
        }
    }

    @Override
    public void showQueryCrmInitOrder() {
        // A new popup is built on every call. The listener is set after it is shown and opens
        // MyOrderActivity.
        PromptPaymentPop promptPaymentPop = new PromptPaymentPop(MainActivity.this);
        promptPaymentPop.showPopupWindow();
        promptPaymentPop.setPormptPayment(new PromptPaymentPop.OnKnowClickListener() {
            @Override
            public void listenter() {
                startActivity(MyOrderActivity.class);
            }
        });
    }

    @Override
    protected void reloadActivity() {

    }

    public String getTopActivity(Context context) {
        // Takes the first entry of getRunningTasks(1); an empty list would make get(0) throw. The
        // value returned is the fully qualified class name, e.g.
        // com.talrivel.peisheng.activity.MainActivity.
        ComponentName topActivity = ((ActivityManager) context.getSystemService(ACTIVITY_SERVICE)).getRunningTasks(1).get(0).topActivity;
        Log.i("wtf", "pkg:" + topActivity.getPackageName());
        Log.i("wtf", "cls:" + topActivity.getClassName());
        return topActivity.getClassName();
    }
}
