/*
 * Robolectric tests of the Me tab, the user-info editor in its profile, password and phone modes,
 * and the system settings screen. Each test starts Backend and logs in as user 1. Edits are
 * checked against user 1's record on Backend.server, read through the user helper. Navigation is
 * checked by the class name of the next started activity. One test stores Constant.USERDEFAULTID
 * as the user id to act as a user who is not logged in.
 */
package com.talrivel.peisheng.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TabHost;
import android.widget.TextView;

import com.talrivel.peisheng.Backend;
import com.talrivel.peisheng.R;
import com.talrivel.peisheng.util.Constant;
import com.talrivel.peisheng.util.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * The application context holds the preferences and cache directory that these tests read and
     * change.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.login(1, "sid-buyer-1", "buyer");
    }

    /**
     * Returns one field of user 1 as a string, matching the id against the string "1" in the
     * server's users records.
     */
    private static String user(String key) {
        return Backend.server.find("users", "id", "1").get(key).getAsString();
    }

    /**
     * The mode, PROFILE, PASSWORD or PHONE, is passed as the CHANGE_TYPE extra and decides which
     * form the editor shows.
     */
    private static ChangeUserInfoActivity open(int mode) {
        return Robolectric.buildActivity(ChangeUserInfoActivity.class,
                new Intent().putExtra(ChangeUserInfoActivity.CHANGE_TYPE, mode)).setup().get();
    }

    @Test
    public void theMeTabShowsTheUserAndOpensEachRowsScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        // The nickname loads asynchronously on tab 3, so the tests wait for it before making the
        // other checks.
        Backend.waitFor(() -> "学员小李".equals(((TextView) main.findViewById(R.id.me_nickName)).getText().toString()));
        assertEquals("每天进步一点点", ((TextView) main.findViewById(R.id.me_sign_text)).getText().toString());
        // The promotion entry stays hidden for this user.
        assertEquals(View.GONE, main.findViewById(R.id.is_apply_promotion).getVisibility());
        // The rows and screens arrays run in parallel: the i-th row must open the i-th activity,
        // so both need the same length and order.
        int[] rows = {R.id.me_my_ticket, R.id.me_my_topic, R.id.me_my_member, R.id.me_my_setting, R.id.me_personal_center, R.id.me_my_msg, R.id.me_my_order};
        Class<?>[] screens = {CouponActivity.class, MyTopicActivity.class, OpenMemberActivity.class, SysSettingActivity.class,
                ChangeUserInfoActivity.class, MyMsgActivity.class, MyOrderActivity.class};
        for (int i = 0; i < rows.length; i++) {
            Backend.click(main, rows[i]);
            assertEquals(screens[i].getName(), Backend.nextStarted(main));
        }
        Backend.click(main, R.id.me_my_account);
        // The account row starts no activity for this user.
        assertEquals(null, Backend.nextStarted(main));
        Backend.click(main, R.id.me_my_exam);
        // The exam row starts no screen; it posts a sticky EventBus Message whose what field is
        // 112.
        assertEquals(112, EventBus.getDefault().getStickyEvent(Message.class).what);
    }

    @Test
    public void aLoggedOutUserIsSentToLoginFromTheRows() {
        // Storing USERDEFAULTID as the user id means no one is logged in, so the ticket row opens
        // login instead of coupons.
        PreferencesUtils.putInt(app, Constant.USERIDKEY, Constant.USERDEFAULTID);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        Backend.click(main, R.id.me_my_ticket);
        assertEquals(LoginActivity.class.getName(), Backend.nextStarted(main));
    }

    @Test
    public void theProfileIsEdited() {
        ChangeUserInfoActivity activity = open(ChangeUserInfoActivity.PROFILE);
        Backend.type(activity, R.id.change_nickName, "小李同学");
        Backend.type(activity, R.id.change_personal_sign, "坚持");
        Backend.click(activity, R.id.change_userInfo_btn);
        Backend.waitFor(() -> "小李同学".equals(user("nickName")));
        assertEquals("坚持", user("signature"));
    }

    /**
     * Two new passwords that differ are rejected at once, since that toast is read without
     * waiting. A wrong old password is rejected only after the server answers, so that toast is
     * awaited. The third try succeeds and stores 654321.
     */
    @Test
    public void thePasswordIsChangedOnlyWithTheOldOneAndTwoEqualNewOnes() {
        ChangeUserInfoActivity activity = open(ChangeUserInfoActivity.PASSWORD);
        Backend.type(activity, R.id.change_old_pwd, "123456");
        Backend.type(activity, R.id.change_input_newpwd, "654321");
        Backend.type(activity, R.id.change_input_newpwd_again, "654322");
        Backend.click(activity, R.id.change_userInfo_btn);
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
        Backend.type(activity, R.id.change_old_pwd, "000000");
        Backend.type(activity, R.id.change_input_newpwd_again, "654321");
        Backend.click(activity, R.id.change_userInfo_btn);
        Backend.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        Backend.type(activity, R.id.change_old_pwd, "123456");
        Backend.click(activity, R.id.change_userInfo_btn);
        Backend.waitFor(() -> "654321".equals(user("password")));
    }

    /**
     * The ten-digit number is refused while the send button stays clickable. The eleven-digit
     * number gets a code in the server's codes map and disables the button. A wrong code is
     * refused, and the real code binds the phone.
     */
    @Test
    public void aPhoneIsBoundWithTheCodeSentToIt() {
        ChangeUserInfoActivity activity = open(ChangeUserInfoActivity.PHONE);
        Backend.type(activity, R.id.change_phoneNum_edt, "1380000007");
        Backend.click(activity, R.id.change_phoneNum_getVerfication);
        Backend.waitFor(() -> "手机号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.findViewById(R.id.change_phoneNum_getVerfication).isClickable());
        Backend.type(activity, R.id.change_phoneNum_edt, "13800000077");
        Backend.click(activity, R.id.change_phoneNum_getVerfication);
        Backend.waitFor(() -> Backend.server.data.has("codes") && Backend.server.data.getAsJsonObject("codes").has("13800000077"));
        Backend.waitFor(() -> !activity.findViewById(R.id.change_phoneNum_getVerfication).isClickable());
        Backend.type(activity, R.id.change_phone_verification_edt, "000000x");
        Backend.click(activity, R.id.change_userInfo_btn);
        Backend.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The code that was sent is read back from the server's codes map, keyed by the phone
        // number.
        Backend.type(activity, R.id.change_phone_verification_edt, Backend.server.data.getAsJsonObject("codes").get("13800000077").getAsString());
        Backend.click(activity, R.id.change_userInfo_btn);
        Backend.waitFor(() -> "13800000077".equals(user("mobile")));
    }

    @Test
    public void settingsClearTheCacheToggleWifiCheckTheVersionAndLogOut() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // A 2048-byte file in the cache directory must be gone once the clear-cache dialog is
        // confirmed.
        File cached = new File(app.getCacheDir(), "cached.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        SysSettingActivity activity = Robolectric.buildActivity(SysSettingActivity.class).setup().get();
        Backend.click(activity, R.id.sys_clear_cache_btn);
        Backend.latestPopup().getContentView().findViewById(R.id.exit_yes).performClick();
        assertFalse(cached.exists());
        CheckBox wifi = activity.findViewById(R.id.sys_only_wifi_switch);
        boolean before = wifi.isChecked();
        Backend.click(activity, R.id.sys_only_wifi_switch);
        assertEquals(before, PreferencesUtils.getBoolean(app, Constant.ONLY_WIFI));
        // The local version text is awaited until it reads 1.1.0.
        Backend.waitFor(() -> "1.1.0".equals(((TextView) activity.findViewById(R.id.local_versionNum)).getText().toString()));
        Backend.click(activity, R.id.sys_out_login_btn);
        Backend.latestPopup().getContentView().findViewById(R.id.exit_yes).performClick();
        // Logging out resets the stored user id to USERDEFAULTID and finishes the settings screen.
        assertEquals(Constant.USERDEFAULTID, PreferencesUtils.getInt(app, Constant.USERIDKEY));
        assertTrue(activity.isFinishing());
    }
}
