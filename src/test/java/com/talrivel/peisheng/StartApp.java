/*
 * Finds the launcher activity from the package manager's launch intent and builds it with
 * Robolectric. It then lets three seconds pass for the screen's requests to answer. Finally it
 * walks the decor view tree recursively, printing one line per visible view and indenting each
 * level by two more spaces.
 */
package com.talrivel.peisheng;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a user does, against the backend stand-in, and prints what the screen shows:
 * run by the README's start command, not among the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Backend.start();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        // The wait condition depends only on the clock, so the wait lasts until three seconds have
        // passed whatever the screen does.
        long end = System.currentTimeMillis() + 3000;
        Backend.waitFor(() -> System.currentTimeMillis() > end);
        System.out.println("Screen of " + activity.getClass().getName() + ":");
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // A view that is not visible is skipped together with its whole subtree, so the children
        // of a hidden layout never print.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A view without an id prints none; otherwise its resource entry name follows a '#'. A
        // TextView adds its text in quotes, so a line reads like: TextView #login_tv "text".
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
