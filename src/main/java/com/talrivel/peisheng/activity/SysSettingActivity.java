/*
 * Runs the system settings screen: it shows the cache size and lets the user clear it, toggles the
 * Wi-Fi-only preference, logs out, opens the about screen and offers an app update. initView
 * connects three popups to this activity as their listener and starts a version check through the
 * presenter, which answers with showDataSuccess or showDataError. A newer server version stores
 * the download URL and sets isUpdate. Only after that does the update row open the update popup,
 * whose confirm path checks permissions before starting the download service. The size shown comes
 * from the internal cache directory, which onClearClick later empties.
 */
package com.talrivel.peisheng.activity;

import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.talrivel.peisheng.R;
import com.talrivel.peisheng.app.DemoApplication;
import com.talrivel.peisheng.base.BaseActivity;
import com.talrivel.peisheng.constant.Address;
import com.talrivel.peisheng.contract.VersionCheckContract;
import com.talrivel.peisheng.entity.VersionCheckEntity;
import com.talrivel.peisheng.presenter.VersionCheckPresenter;
import com.talrivel.peisheng.service.DownloadAppService;
import com.talrivel.peisheng.util.Constant;
import com.talrivel.peisheng.util.FileUtil;
import com.talrivel.peisheng.util.PreferencesUtils;
import com.talrivel.peisheng.util.VersionUtils;
import com.talrivel.peisheng.widget.AppUpdatePop;
import com.talrivel.peisheng.widget.ClearCachePop;
import com.talrivel.peisheng.widget.ExitLoginPop;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

public class SysSettingActivity extends BaseActivity<VersionCheckPresenter, VersionCheckEntity>
        implements EasyPermissions.PermissionCallbacks, VersionCheckContract.View,
        ClearCachePop.OnClearCacheListener, ExitLoginPop.OnExitClickListener, AppUpdatePop.OnUpdateClickListener {

    @BindView(R.id.sys_only_wifi_switch)
    CheckBox sysOnlyWifiSwitch;
    @BindView(R.id.sys_sdcard_space)
    TextView sysSdcardSpace;
    /**
     * Internal cache directory, set in initData and reused by onClearClick, so the folder that
     * gets deleted is the one that was measured.
     */
    private File files;
    private long cacheSize;
    private String formetFileSize;
    private ClearCachePop clearCachePop;
    private ExitLoginPop exitLoginPop;
    @BindView(R.id.sys_out_login_btn)
    TextView outLogin;
    /**
     * Assigned in getPresenter; initView calls attachView and checkVersion on it, so getPresenter
     * must have run before initView.
     */
    private VersionCheckPresenter versionCheckPresenter;
    @BindView(R.id.version_dis)
    TextView versionDis;
    @BindView(R.id.local_versionNum)
    TextView localVersionNum;
    @BindView(R.id.has_new_apk)
    ImageView hasNewApk;
    private AppUpdatePop appUpdatePop;
    private boolean isUpdate;//是否可以更新
    /**
     * Download address from the version check; it stays null unless a newer version was found, and
     * the update popup is reachable only in that case because isUpdate gates it.
     */
    private String updateUrl;


    @Override
    public void applyResult() {

    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.activity_sys_setting);
    }

    @Override
    public VersionCheckPresenter getPresenter() {
        versionCheckPresenter = new VersionCheckPresenter(this);
        return versionCheckPresenter;
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.col_b5b5b5));
        versionCheckPresenter.attachView(this, this);
        clearCachePop = new ClearCachePop(this);
        clearCachePop.setOnClearCacheListener(this);
        exitLoginPop = new ExitLoginPop(this);
        exitLoginPop.setOnExitClickListener(this);
        appUpdatePop = new AppUpdatePop(this, "有新的版本更新,修复了bug,改善了体验");
        appUpdatePop.setOnUpdateClickListener(this);
        // The switch shows the inverse of the stored ONLY_WIFI flag: a stored true leaves it
        // unchecked and false checks it. onViewClicked writes the flag with the same inverse
        // mapping.
        boolean only_wifi = PreferencesUtils.getBoolean(this, Constant.ONLY_WIFI);
        if (only_wifi) {
            sysOnlyWifiSwitch.setChecked(false);
        } else {
            sysOnlyWifiSwitch.setChecked(true);
        }
        // The logout button is hidden when the stored user id equals USERDEFAULTID, which is the
        // value onExitClick writes on logout.
        localUserId = PreferencesUtils.getInt(this, Constant.USERIDKEY);
        if (localUserId == Constant.USERDEFAULTID) {
            outLogin.setVisibility(View.GONE);
        } else {
            outLogin.setVisibility(View.VISIBLE);
        }
        // Shows the installed version and clears isUpdate before any reply arrives, so the update
        // popup stays closed until checkVersion reports a newer build.
        showLocalVersion();
        versionCheckPresenter.checkVersion();
    }

    @Override
    protected void initData() {
        // Measures the whole internal cache folder and shows the formatted size; any exception is
        // caught with no handling, so the label keeps its layout text.
        try {
            files = getCacheDir();
            cacheSize = FileUtil.getFolderSize(files);
            formetFileSize = FileUtil.FormetFileSize(cacheSize);
            sysSdcardSpace.setText(formetFileSize);
        } catch (Exception e) {
        }
    }

    @Override
    public void showDataSuccess(VersionCheckEntity newDataList) {
        // Both versions pass through VersionUtils.getVersionNum and are compared as ints. For
        // example, if the server's parses to 12 and the installed one to 11, the row shows the
        // server version string and the new-APK icon, and isUpdate is set. An equal or lower
        // number falls back to showLocalVersion.
        int newVersionCode = VersionUtils.getVersionNum(newDataList.getEntity().getAnVersion());
        int oldVersionCode = VersionUtils.getVersionNum(VersionUtils.getVersionName(this));
        if (newVersionCode > oldVersionCode) {
            String anDepict = newDataList.getEntity().getAnDepict();
            updateUrl = newDataList.getEntity().getAnUrl();
            appUpdatePop.setUpdateMsg(anDepict);
            versionDis.setText("有新版本");
            localVersionNum.setText(newDataList.getEntity().getAnVersion());
            hasNewApk.setVisibility(View.VISIBLE);
            isUpdate = true;
        } else {
            showLocalVersion();
        }
    }

    /**
     * Resets the version row to the installed version name and turns off the update path. Used
     * before the check and whenever the server version is not newer.
     */
    private void showLocalVersion() {
        versionDis.setText("当前版本");
        localVersionNum.setText(VersionUtils.getVersionName(this));
        hasNewApk.setVisibility(View.GONE);
        isUpdate = false;
    }


    @Override
    public void showDataError(String errorMsg) {
        // A failed check only shows a toast; the row keeps the local version and isUpdate stays
        // false.
        showShortToast(errorMsg);
    }

    @OnClick({R.id.sys_setting_back, R.id.sys_clear_cache_btn, R.id.sys_only_wifi_switch,
            R.id.sys_out_login_btn, R.id.sys_about_btn, R.id.sys_apk_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sys_setting_back:
                finish();
                break;
            case R.id.sys_clear_cache_btn:
                clearCachePop.showPopupWindow();
                break;
            // The tap has already flipped the CheckBox, so isChecked is the new state. A checked
            // switch stores ONLY_WIFI false and an unchecked one stores true, matching initView's
            // mapping. The setChecked calls re-apply that same state.
            case R.id.sys_only_wifi_switch:
                if (sysOnlyWifiSwitch.isChecked()) {
                    Log.i("zq","6666");
                    PreferencesUtils.putBoolean(this, Constant.ONLY_WIFI, false);
                    sysOnlyWifiSwitch.setChecked(true);
                } else {
                    Log.i("zq","9999");
                    PreferencesUtils.putBoolean(this, Constant.ONLY_WIFI, true);
                    sysOnlyWifiSwitch.setChecked(false);
                }
                break;
            case R.id.sys_out_login_btn:
                exitLoginPop.showPopupWindow();
                break;
            case R.id.sys_about_btn:
                //关于
                startActivity(SysAboutActivity.class);
                break;
            case R.id.sys_apk_update:
                if(isUpdate){
                    appUpdatePop.showPopupWindow();
                }
                break;
        }
    }

    @Override
    public void onClearClick() {
        //清除缓存
        FileUtil.deleteFolderFile(files.getAbsolutePath(), true);
        // After deletion the size label is set to empty rather than measured again.
        sysSdcardSpace.setText("");
        clearCachePop.dismiss();
    }

    @Override
    public void onExitClick() {
        //退出登录
        PreferencesUtils.putInt(this, Constant.USERIDKEY, Constant.USERDEFAULTID);
        // Runs after the user id has been reset to USERDEFAULTID and clears the app's external
        // cache folder. It passes a different boolean than onClearClick's call on the internal
        // cache.
        FileUtil.deleteFolderFile(DemoApplication.getAppContext().getExternalCacheDir().getAbsolutePath(), false);
        exitLoginPop.dismiss();
        // The Message with what 27 and arg1 28 is posted on the default EventBus after the stored
        // id already reads as logged out; finish then closes this screen.
        Message message = new Message();
        message.what = 27;
        message.arg1 = 28;
        EventBus.getDefault().post(message);
        finish();
    }


    @Override
    public void setAdapter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sys_setting;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void onCheckUserLogin(boolean isLogin) {

    }

    @Override
    public void showQueryCrmInitOrder() {

    }

    /**
     * The popup's boolean shadows the isUpdate field, and only a true value goes on to the
     * permission check.
     */
    @Override
    public void onUpdateClick(boolean isUpdate) {
        //去更新应用
        if (isUpdate) {
            againApplyPermissions();
        }
    }

    /**
     * 升级应用需要的权限
     */
    private void againApplyPermissions() {
        // All three permissions must already be held to start DownloadAppService with updateUrl
        // and a target path of the external files directory plus Address.APK_DIR. Otherwise they
        // are requested with code 1. onPermissionsGranted is empty, so after granting, the
        // download starts only when the user confirms the update again.
        String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.READ_PHONE_STATE"};
        if (EasyPermissions.hasPermissions(this, perms)) {
            DownloadAppService.startUpdateService(this, updateUrl, getExternalFilesDir(null) + Address.APK_DIR);
        } else {
            EasyPermissions.requestPermissions(this, "示例学堂需要开启您的下载功能,请打开权限",
                    1, perms);
        }
    }
}
