package com.talrivel.peisheng;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.talrivel.peisheng.entity.CourseDetailToOtherMessage;
import com.talrivel.peisheng.server.BackendServer;
import com.talrivel.peisheng.util.Constant;
import com.talrivel.peisheng.util.PreferencesUtils;

import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Comparator;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The backend stand-in for a test, a clean app state, and waiting for answers that arrive on the
 * main looper.
 */
public class Backend {
    public static BackendServer server;
    private static Path storage;

    /**
     * Starts a fresh backend and forgets what the app kept from earlier tests in the same JVM.
     */
    public static BackendServer start() throws Exception {
        if (server != null) {
            server.stop();
        }
        reset("org.greenrobot.eventbus.EventBus", "defaultInstance");
        reset("com.talrivel.peisheng.course96k.download.greendao.GreenDaoManager", "instance");
        reset("com.talrivel.peisheng.binder.DownloadBinder", "instance");
        reset("com.talrivel.peisheng.util.VideoCodeNetTools", "instance");
        reset("com.talrivel.peisheng.cacheprovider.CacheProvider", "userCache");
        reset("com.talrivel.vodplayerview.view.download.DownloadDataProvider", "instance");
        reset("com.aliyun.vodplayer.downloader.AliyunDownloadManager", "instance");
        Logger.clearLogAdapters();
        // Ends the timers and requests of screens that earlier tests left running, such as the
        // home screen's login poll.
        Schedulers.shutdown();
        Schedulers.start();
        emptyStorage();
        server = BackendServer.start();
        com.aliyun.vodplayer.downloader.AliyunDownloadManager.VOD_HOST = server.base();
        return server;
    }

    /**
     * One external storage for the whole run, emptied for each test, as a device has one: the
     * app's constants (Const96k) keep the folder they first saw.
     */
    private static void emptyStorage() throws Exception {
        if (storage == null) {
            storage = Files.createTempDirectory("storage");
        }
        try (Stream<Path> files = Files.walk(storage)) {
            files.sorted(Comparator.reverseOrder()).filter(file -> !file.equals(storage)).forEach(file -> file.toFile().delete());
        }
        ShadowEnvironment.setExternalStorageDirectory(storage);
    }

    private static void reset(String className, String field) throws Exception {
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /**
     * Has the user agreed to the course's play protocol already, as the protocol popup's yes does.
     */
    public static void agreed(int userId, int courseId) {
        JsonObject agreement = new JsonObject();
        agreement.addProperty("userId", String.valueOf(userId));
        agreement.addProperty("courseId", String.valueOf(courseId));
        server.list("agreements").add(agreement);
    }

    /**
     * Logs a seeded user in, as LoginActivity leaves the preferences.
     */
    public static void login(int userId, String sid, String userName) {
        Context context = RuntimeEnvironment.getApplication();
        PreferencesUtils.putInt(context, Constant.USERIDKEY, userId);
        PreferencesUtils.putString(context, Constant.SID, sid);
        PreferencesUtils.putString(context, Constant.USER_NAME_KEY, userName);
    }

    public static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * The class name of the next activity the given one started, past requests without a
     * component (permission requests).
     */
    public static String nextStarted(Activity activity) {
        Intent next = nextStartedIntent(activity);
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * The intent as another activity receives it: through a Parcel, as the system passes it.
     */
    public static Intent parceled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    public static Intent nextStartedIntent(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    /**
     * Clicks a view once the main looper is idle, as ButterKnife's debounced clicks need.
     */
    public static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the first view under root whose text is the given one, or the row that holds it.
     */
    public static boolean clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            View target = root;
            while (!target.isClickable() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            target.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Lays a list out and clicks its row at the position.
     */
    public static void clickRow(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits for a course page's directory and its detail, whose share and order data the directory's
     * buttons use.
     */
    public static void waitForCourse(Activity course) {
        waitFor(() -> rows(course, R.id.course_detail_directory_recyclerView) == 10
                && EventBus.getDefault().getStickyEvent(CourseDetailToOtherMessage.class) != null);
    }

    public static int rows(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Waits for the condition, running the main looper with its clock moving along.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
