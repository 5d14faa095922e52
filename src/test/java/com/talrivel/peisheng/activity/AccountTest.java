/*
 * Drives the login, information-completion and agreement screens with Robolectric and checks what
 * they leave behind: saved preferences, a sticky EventBus message, toasts, started activities and
 * rows the backend stores. The login helper builds LoginActivity, types the account and password
 * and taps the login button, and tests then wait for the asynchronous answer. Backend.start runs
 * before each test. The user helper reads one field of a seeded user row, so assertions compare
 * against the backend's own data.
 */
package com.talrivel.peisheng.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.Intent;
import android.os.Message;
import android.widget.CheckBox;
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

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    private static String user(int id, String key) {
        return Backend.server.find("users", "id", String.valueOf(id)).get(key).getAsString();
    }

    private LoginActivity login(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Backend.type(login, R.id.login_account_edt, account);
        Backend.type(login, R.id.login_pwd_edt, password);
        Backend.click(login, R.id.login_tv);
        return login;
    }

    @Test
    public void aBuyerLogsInAndTheSessionIsKept() {
        LoginActivity login = login("buyer", "123456");
        Backend.waitFor(login::isFinishing);
        // A finished login stores the user's id and the session id the backend holds for that
        // user, and it leaves a sticky Message whose what must be 27.
        assertEquals(1, PreferencesUtils.getInt(app, Constant.USERIDKEY));
        assertEquals(user(1, "sid"), PreferencesUtils.getString(app, Constant.SID));
        assertEquals(27, EventBus.getDefault().getStickyEvent(Message.class).what);
    }

    @Test
    public void aWrongPasswordOrAnEmptyFieldIsRefused() {
        LoginActivity login = login("buyer", "bad");
        // The wrong-password refusal comes as a toast after the request, so the test waits for it.
        // The empty-account attempt is asserted without waiting, so that refusal must come
        // synchronously from the click.
        Backend.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        login = login("", "123456");
        assertEquals("请输入账号和密码", ShadowToast.getTextOfLatestToast());
        // Neither attempt may store a user: the id preference still holds the default, and the
        // screen stays open.
        assertEquals(Constant.USERDEFAULTID, PreferencesUtils.getInt(app, Constant.USERIDKEY));
        assertTrue(!login.isFinishing());
    }

    @Test
    public void weChatOrQqSignInAsksToInstallAMissingApp() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Backend.click(login, R.id.login_wechat_tv);
        assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast());
        // Even with this package installed, tapping the second sign-in button must show the same
        // install message as the first.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(app.getPackageManager()).installPackage(qq);
        Backend.click(login, R.id.login_qq_tv);
        assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aUserWithoutPhoneCompletesTheInformationWithTheSmsCode() {
        LoginActivity login = login("newbie", "123456");
        Backend.waitFor(login::isFinishing);
        // A user seeded without a phone is sent to CompleteInformationActivity after login, and
        // the intent it started is reused to build that screen.
        Intent complete = org.robolectric.Shadows.shadowOf(login).getNextStartedActivity();
        assertEquals(CompleteInformationActivity.class.getName(), complete.getComponent().getClassName());
        CompleteInformationActivity activity = Robolectric.buildActivity(CompleteInformationActivity.class, complete).setup().get();
        Backend.type(activity, R.id.register_account_edt, "13800000099");
        Backend.click(activity, R.id.register_getVerfication);
        // The countdown text on the button shows that the code request went through. Only then
        // does the backend's codes table hold the code for this number, which the test reads back
        // and types.
        Backend.waitFor(() -> ((TextView) activity.findViewById(R.id.register_getVerfication)).getText().toString().contains("秒后可重新发送"));
        String code = Backend.server.data.getAsJsonObject("codes").get("13800000099").getAsString();
        Backend.type(activity, R.id.register_verification_edt, code);
        Backend.click(activity, R.id.register_success_tv);
        // A submit before the agreement checkbox is ticked is refused with a toast, so the submit
        // after setChecked is the one that saves.
        assertEquals("请阅读并同意用户协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) activity.findViewById(R.id.register_yes_ckb)).setChecked(true);
        Backend.click(activity, R.id.register_success_tv);
        Backend.waitFor(activity::isFinishing);
        // The typed number ends up in user 2's mobile field, and the finished screen starts
        // GuideChooseLessonActivity.
        assertEquals("13800000099", user(2, "mobile"));
        assertEquals(GuideChooseLessonActivity.class.getName(), Backend.nextStarted(activity));
        Backend.click(activity, R.id.registermsg_tv);
    }

    @Test
    public void theAgreementIsShown() {
        ProtocolActivity activity = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
        // The agreement text only has to exceed 100 characters; the back layout then finishes the
        // screen.
        assertTrue(((TextView) activity.findViewById(R.id.protrocol_content)).getText().length() > 100);
        Backend.click(activity, R.id.relativelayout_back);
        assertTrue(activity.isFinishing());
    }
}
