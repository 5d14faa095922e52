/*
 * Robolectric tests of the home screen MainActivity against the test Backend. They cover its tabs
 * and switching them by sticky EventBus messages, and logout when the server has ended the
 * session. They also check that no polling happens after the screen is destroyed. The rest cover
 * the update offer with its APK download, the unpaid-order reminder, and exit on a double back
 * press. setUp only starts the backend; tests that need a user log in themselves. onTop fakes the
 * ActivityManager task list so the app sees a chosen activity as the top one.
 */
package com.talrivel.peisheng.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.view.KeyEvent;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import com.talrivel.peisheng.Backend;
import com.talrivel.peisheng.R;
import com.talrivel.peisheng.exam.fragment.ExamMainFragment;
import com.talrivel.peisheng.fragment.StudyFragment;
import com.talrivel.peisheng.service.DownloadAppService;
import com.talrivel.peisheng.util.Constant;
import com.talrivel.peisheng.util.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static TabHost tabs(MainActivity activity) {
        return activity.findViewById(android.R.id.tabhost);
    }

    private void onTop(Class<?> activity) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, activity);
        // Only one task is reported, and its top activity is the given class.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    @Test
    public void startsOnTheStudyTabAndSwitchesTabsOnStickyMessages() {
        MainActivity activity = start();
        assertEquals(4, tabs(activity).getTabWidget().getChildCount() + tabs(activity).getChildCount() - 1);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment) instanceof StudyFragment);
        Message message = new Message();
        message.what = 112;
        // The message is sticky, so it stays posted after the first home screen handles it; this
        // is what lets a later home screen also open on the "exam" tab.
        EventBus.getDefault().postSticky(message);
        Backend.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("exam") != null
                && activity.getSupportFragmentManager().findFragmentByTag("exam").isVisible());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("exam") instanceof ExamMainFragment);
        // A message still pending when a home screen starts selects its tab.
        MainActivity later = start();
        assertTrue(later.getSupportFragmentManager().findFragmentByTag("exam").isVisible());
    }

    @Test
    public void aSessionTheServerEndedLogsTheUserOut() {
        // The stale session id is what the server rejects in this test, leading to the logout
        // checked below.
        Backend.login(1, "stale-sid", "buyer");
        onTop(DateCheckInActivity.class);
        MainActivity activity = start();
        DateCheckInActivity other = Robolectric.buildActivity(DateCheckInActivity.class).setup().get();
        // On logout the user id returns to the default, the session id becomes an empty string,
        // and the activity faked as on top is finished.
        Backend.waitFor(() -> PreferencesUtils.getInt(app, Constant.USERIDKEY) == Constant.USERDEFAULTID);
        assertEquals("", PreferencesUtils.getString(app, Constant.SID));
        assertTrue(other.isFinishing());
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        // Confirming the logout popup leads to the login screen.
        pop.getContentView().findViewById(R.id.exit_yes).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDestroyedHomeScreenNoLongerPolls() throws Exception {
        Backend.login(1, "sid-buyer-1", "buyer");
        onTop(MainActivity.class);
        // The home screen is fully destroyed before the server moves the user's session to another
        // id.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        Backend.server.find("users", "sid", "sid-buyer-1").addProperty("sid", "sid-elsewhere");
        // A real 12 s wait lets background timers run; idling the main looper then delivers
        // anything they posted. The user must still be 1, with no popup containing "其他设备".
        Thread.sleep(12000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, PreferencesUtils.getInt(app, Constant.USERIDKEY));
        PopupWindow pop = Backend.latestPopup();
        assertTrue(pop == null || !((TextView) pop.getContentView().findViewById(R.id.confirm_msg)).getText().toString().contains("其他设备"));
    }

    @Test
    public void aNewerVersionIsOfferedAndItsApkDownloaded() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
        MainActivity activity = start();
        Backend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("新增离线下载,修复了已知问题", ((android.widget.TextView) pop.getContentView().findViewById(R.id.app_update_msg)).getText().toString());
        pop.getContentView().findViewById(R.id.update_yes).performClick();
        Intent update = shadowOf(activity).getNextStartedService();
        // Other services may be started first, so intents are skipped until the one for
        // DownloadAppService.
        while (!DownloadAppService.class.getName().equals(update.getComponent().getClassName())) {
            update = shadowOf(activity).getNextStartedService();
        }
        DownloadAppService service = Robolectric.buildIntentService(DownloadAppService.class, update).create().get();
        // onHandleIntent is protected, so it is invoked by reflection on this thread instead of
        // going through the IntentService worker. The test then waits until the APK file reaches
        // 40960 bytes.
        Method handle = DownloadAppService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        handle.invoke(service, update);
        File apk = new File(activity.getExternalFilesDir(null) + "//edu268update.apk");
        Backend.waitFor(() -> apk.length() == 40960);
    }

    @Test
    public void anUnpaidOrderIsRemindedAndLeadsToMyOrders() {
        Backend.login(1, "sid-buyer-1", "buyer");
        MainActivity activity = start();
        Backend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // On this reminder popup the confirm button opens MyOrderActivity.
        pop.getContentView().findViewById(R.id.exit_yes).performClick();
        assertEquals(MyOrderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity activity = start();
        // The first back press only shows the "press again" toast and keeps the screen. A second
        // press with no time advanced in between finishes the activity and kills the process.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次离开广和训", ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
